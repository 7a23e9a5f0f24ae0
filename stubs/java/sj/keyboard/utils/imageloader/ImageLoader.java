/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Loads the local images of emoticons and tool bar icons: assets, drawables by name, files and content uris. */
public class ImageLoader implements ImageBase {
    private static ImageLoader sInstance;
    private final Context mContext;

    private ImageLoader(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoader(context);
        }
        return sInstance;
    }

    @Override
    public void displayImage(String uri, ImageView imageView) throws IOException {
        switch (Scheme.ofUri(uri)) {
            case ASSETS:
                InputStream in = mContext.getAssets().open(Scheme.ASSETS.crop(uri));
                try {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
                break;
            case DRAWABLE:
                String name = Scheme.DRAWABLE.crop(uri);
                int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
                if (id == 0) {
                    id = mContext.getResources().getIdentifier(name, "mipmap", mContext.getPackageName());
                }
                if (id == 0) {
                    throw new IOException("no drawable " + name);
                }
                imageView.setImageResource(id);
                break;
            case FILE:
            case CONTENT:
                imageView.setImageURI(Uri.parse(uri));
                break;
            default:
                throw new IOException("unsupported image uri " + uri);
        }
    }
}
