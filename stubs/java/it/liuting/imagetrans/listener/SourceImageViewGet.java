// Small replacement for the ImageTrans library (it.liuting.imagetrans), written from the project's call sites.
package it.liuting.imagetrans.listener;

import android.widget.ImageView;

/** Gives the on-screen thumbnail of picture pos; the viewer shows its drawable until the picture is loaded. */
public interface SourceImageViewGet {
    ImageView getImageView(int pos);
}
