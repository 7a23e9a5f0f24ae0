/*
 * Drives the settings screen of SettingActivity: on every resume it copies the cached member
 * profile from MemberModel into the avatar, nickname, email, WeChat and phone views. Changing the
 * avatar runs as a chain. modifyCover asks for storage permission and opens a gallery picker, then
 * onResult hands the picked image to ClipImageActivity. When the crop returns, onResult resolves
 * the cropped Uri to a file path, and uploadPic compresses and uploads it. A successful upload
 * writes the returned image path back into the cached profile and calls onResume to redraw the
 * screen.
 */
package com.beldalin.module.mine.settings;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.PermissionIntentUtils;
import com.github.zenlenix.utils.Utils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.widget.clipView.ClipImageActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 设置
 */

public class SettingPresenter extends BasePresenter<SettingActivity> {


    /**
     * Snapshot of the member profile, re-read from MemberModel each time onResume runs; it is null
     * when no profile is cached.
     */
    MemberInfoEntity userInfo;

    @Override
    protected void onResume() {
        super.onResume();

        userInfo = MemberModel.getInstance().getUserInfo();
        // With no cached profile the views are left as they are.
        if (userInfo != null) {
            // If the image fails to load, the default cover drawable is shown instead.
            Glide.with(getView())
                    .load("http://static.images.example/" + userInfo.getLimgPath())
                    .centerCrop()
                    .error(R.mipmap.icon_default_cover)
                    .into(getView().ivCover);
            getView().tvNickName.setText(userInfo.getSnickname());
            // An empty or null email or WeChat id is shown as an empty string; the phone number
            // below is set as it is.
            getView().tvEmail.setText(TextUtils.isEmpty(userInfo.getSemail()) ? "" : userInfo.getSemail());
            getView().tvWechat.setText(TextUtils.isEmpty(userInfo.getSwechatid()) ? "" : userInfo.getSwechatid());
            Glide.with(getView())
                    .load("http://static.images.example/" + userInfo.getLimgPath())
                    .centerCrop()
                    .error(R.mipmap.icon_default_cover)
                    .into(getView().ivCover);

            getView().tvPhone.setText(userInfo.getSmobilePhone());
        }
    }


    /**
     * Starts the avatar change. Both storage permissions are requested as one combined result, so
     * granted means every one was granted. A denial that the system can still ask about again only
     * shows a toast. A denial with no more system prompt opens a dialog that can jump to the app's
     * permission settings.
     */
    protected void modifyCover() {
        //申请权限
        RxPermissions rxPermissions = new RxPermissions(getView());
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() { // 申请权限
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //选择照片
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // The picker's result comes back through onResult under
                            // REQUEST_CODE_CHOOSE.
                            getView().startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_CODE_CHOOSE);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Utils.showToast("您拒绝了存储权限,不能使用选择照片功能");
                        } else {
                            new AlertDialog.Builder(getView())
                                    .setMessage("您拒绝了存储权限,不能使用选择照片功能")
                                    .setPositiveButton("开启权限", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            new PermissionIntentUtils().gotoPermissionSetting(getView());

                                        }
                                    })
                                    .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * Request codes that onResult switches on; the two values must stay distinct, or a pick result
     * would be handled as a crop result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CROP_PHOTO = 0x66;

    /**
     * Receives the activity results passed on from the view. Any result other than RESULT_OK is
     * ignored, which covers the user backing out of the picker or the crop screen.
     */
    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image's Uri goes to the crop screen; a null Uri ends the chain
                    // inside gotoClipActivity.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop screen returns its image as the intent's data Uri, which is turned
                    // into a file path for compression.
                    Uri uri = data.getData();
                    if (uri != null) {
                        String cropImagePath = getRealFilePathFromUri(getView(), uri);
                        uploadPic(cropImagePath);
                    }

                }

                break;
        }
    }


    /**
     * Opens ClipImageActivity on the picked image with the extra type set to 1; its result comes
     * back to onResult as REQUEST_CROP_PHOTO.
     */
    private void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getView(), ClipImageActivity.class);
        //在intent中传递type的值
        intent.putExtra("type", 1);
        intent.setData(uri);
        getView().startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    /**
     * 根据Uri返回文件绝对路径
     * 兼容了file:///开头的 和 content://开头的情况
     *
     * @param context 上下文对象
     * @param uri     资源标识符
     * @return 本地的实际文件路径
     */
    private static String getRealFilePathFromUri(final Context context, final Uri uri) {


        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
            // Null is returned when the query yields no cursor, no first row or no DATA column;
            // the cursor is closed whether or not a row was read.
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Compresses the cropped file with Luban before uploading. The progress dialog opens when
     * compression starts and closes once it succeeds or fails; the upload itself then runs under
     * DialogCallback.
     */
    private void uploadPic(String cropImagePath) {

        Luban.with(getView())
                .load(new File(cropImagePath))                     //传入要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        getView().showProgressDialog();

                    }

                    @Override
                    public void onSuccess(File file) {
                        getView().dismissProgressDialog();
                        HttpParams params = new HttpParams();
                        // The compressed file is sent under the form field name videoimg.
                        params.put("videoimg", file);
                        MemberModel.getInstance().updateUserCover(getView(), params,
                                new DialogCallback<LzyResponse<String>>(getView()) {
                                    @Override
                                    public void onSuccess(LzyResponse<String> response, Call call, Response response2) {
                                        // On a success flag, the returned string becomes the
                                        // profile's new image path and the profile is saved back
                                        // to MemberModel. onResume then runs again so the avatar
                                        // reloads from that path.
                                        if (response.success) {
                                            MemberInfoEntity userinfo = MemberModel.getInstance().getUserInfo();
                                            userinfo.setLimgPath(response.data);
                                            MemberModel.getInstance().setUserInfo(userinfo);
                                            onResume();

                                        } else {
                                            // A reply that arrives but reports failure gets the
                                            // same toast as a network error.
                                            tipsUploadFail();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        // The base callback's error handling runs first, then the
                                        // upload-failure toast.
                                        super.onError(call, response, e);
                                        tipsUploadFail();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the chain here, with no upload.
                        tipsUploadFail();
                        getView().dismissProgressDialog();
                    }
                }).launch();    //启动压缩


    }

    /**
     * Shared failure toast for compression errors, network errors and server-side rejections.
     */
    private void tipsUploadFail() {
        Utils.showToast("上传新头像失败");
    }
}
