/*
 * Image viewer overlay that inflates its own layout and keeps the dialog handle it is given. A
 * click on an image cancels that dialog. All pull and open/close transition callbacks are left
 * empty.
 */
package com.beldalin.utils.watcher;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.beldalin.R;

import it.liuting.imagetrans.ImageTransAdapter;

public class MyImageTransAdapter extends ImageTransAdapter {

    private View view;
    /**
     * Assigned in onCreateView, so it is null until the overlay is created. onClick checks for
     * that.
     */
    DialogInterface dialogInterface;
    @Override
    protected View onCreateView(View parent, ViewPager viewPager, DialogInterface dialogInterface) {
        this.dialogInterface=dialogInterface;
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        view= LayoutInflater.from(parent.getContext()).inflate(R.layout.image_trans_adapter,null);
         return view;
    }

    @Override
    public void onPullRange(float v) {

    }

    @Override
    public void onPullCancel() {

    }

    @Override
    protected void onOpenTransStart() {

    }

    @Override
    protected void onOpenTransEnd() {

    }

    @Override
    protected void onCloseTransStart() {

    }

    @Override
    protected void onCloseTransEnd() {

    }

    @Override
    protected boolean onClick(View view, int i) {
        if(dialogInterface!=null){
            dialogInterface.cancel();
        }
        // Returns true whether or not a dialog was stored and cancelled.
        return true;
    }

    @Override
    protected void onLongClick(View view, int i) {

    }
}
