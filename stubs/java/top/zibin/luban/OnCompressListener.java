// Stand-in for the Luban library (top.zibin.luban): told, on the main thread, when a photo's
// compression starts and ends.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
