// Stand-in for Luban (not the real library): callbacks of one compression run, on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called before each picture is compressed. */
    void onStart();

    /** Called with the compressed file of each picture. */
    void onSuccess(File file);

    /** Called when a picture cannot be read or written. */
    void onError(Throwable e);
}
