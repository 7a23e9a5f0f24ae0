// Small replacement for RxPermissions2 (com.tbruyelle.rxpermissions2), written from the project's call
// sites: permissions already granted are answered at once; otherwise a headless fragment asks the
// framework and the combined answer is emitted from its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one Permission: granted if all are granted, rationale if any denied one still shows it. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(combined(permissions));
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = activity.getFragmentManager();
                PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
                if (fragment == null) {
                    fragment = new PermissionsFragment();
                    fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
                }
                fragment.request(RxPermissions.this, permissions, emitter);
            }
        });
    }

    boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    Permission combined(String[] permissions) {
        boolean rationale = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && activity.shouldShowRequestPermissionRationale(p)) rationale = true;
        }
        return new Permission(TextUtils.join(", ", permissions), allGranted(permissions), rationale);
    }

    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private RxPermissions owner;
        private String[] permissions;
        private ObservableEmitter<Permission> emitter;

        void request(RxPermissions owner, String[] permissions, ObservableEmitter<Permission> emitter) {
            this.owner = owner;
            this.permissions = permissions;
            // Only one pending request is kept, so a second request made before the answer
            // replaces the stored owner, permissions and emitter. The library tracks each
            // permission separately, so overlapping requests are each answered.
            this.emitter = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) return;
            ObservableEmitter<Permission> e = emitter;
            emitter = null;
            e.onNext(owner.combined(permissions));
            e.onComplete();
        }
    }
}
