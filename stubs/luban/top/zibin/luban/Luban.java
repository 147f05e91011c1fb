// Stand-in for Luban (not the real library): shrinks pictures to JPEG files in a target folder on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Luban.with(context).load(..).setTargetDir(..).setCompressListener(..).launch(): each picture is
 * decoded with a sample size that brings its longer side to at most {@link #MAX_SIDE} pixels,
 * turned upright by its EXIF orientation and written as a JPEG into the target folder (the cache
 * folder when none is set). The listener hears onStart and then onSuccess or onError per picture.
 */
public class Luban {

    static final int MAX_SIDE = 1600;
    static final int QUALITY = 70;

    /** One thread for every launch, as the library runs its compressions on a serial executor. */
    private static final Executor SERIAL = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Luban");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context mContext;
    private final List<File> mFiles = new ArrayList<>();
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFiles.add(file);
        return this;
    }

    public Luban load(List<String> paths) {
        for (String path : paths) {
            mFiles.add(new File(path));
        }
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /** Compresses the loaded pictures one after another on the background thread, after earlier launches. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        final List<File> files = new ArrayList<>(mFiles);
        SERIAL.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < files.size(); i++) {
                    post(main, 0, null);
                    try {
                        post(main, 1, compress(files.get(i), dir, i));
                    } catch (Throwable e) {
                        post(main, 2, e);
                    }
                }
            }
        });
    }

    private void post(Handler main, final int what, final Object arg) {
        if (mListener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (what == 0) {
                    mListener.onStart();
                } else if (what == 1) {
                    mListener.onSuccess((File) arg);
                } else {
                    mListener.onError((Throwable) arg);
                }
            }
        });
    }

    private static File compress(File source, File dir, int index) throws IOException {
        // Every readable picture is decoded and written again here, unlike Luban, which by default
        // returns a picture under its ignoreBy size (100 KB) unchanged through onSuccess.
        if (!source.isFile()) {
            throw new FileNotFoundException(source.getPath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int degrees = rotation(source);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotated;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private static int rotation(File source) {
        try {
            switch (new ExifInterface(source.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
