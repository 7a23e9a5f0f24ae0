// Small replacement for the ImageTrans library (it.liuting.imagetrans), written from the project's call sites.
package it.liuting.imagetrans.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads the pictures shown by the ImageTrans viewer. The viewer calls loadImage for each page it
 * shows and cancel when that page goes away.
 */
public interface ImageLoad {

    /**
     * Starts loading url for the page's imageView. The result is handed to callback on the main
     * thread (a null drawable when the load failed). unique names the request for cancel.
     */
    void loadImage(String url, LoadCallback callback, ImageView imageView, String unique);

    /** Stops the request started with the same url and unique, if it is still running. */
    void cancel(String url, String unique);

    interface LoadCallback {
        void loadFinish(Drawable drawable);
    }
}
