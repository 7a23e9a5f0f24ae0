/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.utils.imageloader;

import android.widget.ImageView;

import java.io.IOException;
import java.util.Locale;

/** Shows an image given by uri; the Scheme tells where the uri points ("assets://a.png", "drawable://name", ...). */
public interface ImageBase {

    void displayImage(String uri, ImageView imageView) throws IOException;

    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            uriPrefix = scheme + "://";
        }

        /** The scheme of uri; UNKNOWN for null or a plain path. */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && uri.toLowerCase(Locale.US).startsWith(s.uriPrefix)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        public String toUri(String path) {
            return uriPrefix + path;
        }

        /** The path part of uri, i.e. uri without this scheme's prefix. */
        public String crop(String uri) {
            return uri.substring(uriPrefix.length());
        }
    }
}
