// Small replacement for the ImageTrans library (it.liuting.imagetrans), written from the project's call sites.
package it.liuting.imagetrans;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Hooks of the ImageTrans viewer: onCreateView gives a view laid over the pictures, the trans
 * callbacks bracket opening and closing, and taps and long presses on a picture come to onClick
 * (return true when handled; otherwise a tap closes the viewer) and onLongClick.
 */
public abstract class ImageTransAdapter {

    protected View onCreateView(View parent, ViewPager viewPager, DialogInterface dialogInterface) {
        return null;
    }

    public void onPullRange(float range) {
    }

    public void onPullCancel() {
    }

    protected void onOpenTransStart() {
    }

    protected void onOpenTransEnd() {
    }

    protected void onCloseTransStart() {
    }

    protected void onCloseTransEnd() {
    }

    protected boolean onClick(View view, int pos) {
        return false;
    }

    protected void onLongClick(View view, int pos) {
    }
}
