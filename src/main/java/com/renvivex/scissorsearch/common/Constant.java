package com.renvivex.scissorsearch.common;

import android.content.Context;

import com.renvivex.scissorsearch.ScissorSearchApplication;

import java.io.File;

/**
 * Folders the app writes to, under its own external files folder (its internal one when there is
 * no external storage). Both end with a separator, so a file name can be appended directly.
 * Resolved when the class is first used, which is after the Application has started.
 */
public class Constant {

    /**
     * Where pictures are compressed before they are uploaded.
     */
    public static final String COMPRESS_PICS_DIR = folder("compress_pics");

    /**
     * Where downloaded documents are kept.
     */
    public static final String DOCUMENT_DIR = folder("document");

    private static String folder(String name) {
        // Needs the Application already created; used earlier, the context here is null.
        Context context = ScissorSearchApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        // E.g. a base of .../files and the name document give .../files/document/.
        return dir.getAbsolutePath() + File.separator;
    }
}
