// Small replacement for Luban's OnCompressListener (top.zibin.luban), written from the project's call
// sites. All callbacks arrive on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
