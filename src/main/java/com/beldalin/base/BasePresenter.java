package com.beldalin.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.github.zenlenix.beam.bijection.Presenter;
import com.lzy.okgo.OkGo;

/**
 * Presenter base of the app. Every request a presenter makes is tagged with the presenter itself,
 * so the requests still running are cancelled when its view is destroyed.
 */
public class BasePresenter<V> extends Presenter<V> {

    /**
     * Starts an activity from the view, which is either an activity or a fragment.
     */
    public void startActivity(Intent intent) {
        // Anything that is not a Fragment is taken to be an Activity; any other view type fails
        // the cast.
        Object view = getView();
        if (view instanceof Fragment) {
            ((Fragment) view).startActivity(intent);
        } else {
            ((Activity) view).startActivity(intent);
        }
    }

    /**
     * Trimmed text of the view.
     */
    public String getString(TextView textView) {
        return textView.getText().toString().trim();
    }

    @Override
    public void dispatchDestroy() {
        // Subclasses may override onDestroy without calling super, so the cancel happens here.
        super.dispatchDestroy();
        // Only requests tagged with this presenter are cancelled, so models must be given the
        // presenter as tag.
        OkGo.getInstance().cancelTag(this);
    }
}
