// Stand-in for a document renderer, not the real one: text files are shown, other kinds by their
// name and size.
package com.renvivex.scissorsearch.modules.collect.read.document;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Shows a document file: the text of a .txt file (UTF-8, else GBK), otherwise the file's name and size, since no
 * renderer for office or PDF files is built in. show() asks the listener for the file, which it
 * then hands to displayFile.
 */
public class SuperFileReaderView extends FrameLayout {

    /**
     * Text files larger than this are shown up to this many bytes.
     */
    private static final int MAX_TEXT_BYTES = 1024 * 1024;

    private final TextView mTextView;
    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileReaderView(Context context) {
        this(context, null);
    }

    public SuperFileReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 16dp to pixels for the current screen, e.g. 32 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        mTextView = new TextView(context);
        mTextView.setPadding(padding, padding, padding, padding);
        mTextView.setTextIsSelectable(true);
        ScrollView scrollView = new ScrollView(context);
        // WRAP_CONTENT height lets the text grow past the screen, so the ScrollView can scroll it.
        scrollView.addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    /**
     * Starts showing: the listener finds the file and passes it to displayFile.
     */
    public void show() {
        mTextView.setText("正在加载…");
        // With no listener, the loading text stays until displayFile is called some other way.
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // Null, a missing path and a directory all show the not-found message.
        if (file == null || !file.isFile()) {
            mTextView.setText("文件不存在");
            return;
        }
        // Only the extension decides, and case is ignored, so .TXT also counts.
        if (file.getName().toLowerCase().endsWith(".txt")) {
            try {
                mTextView.setText(readText(file));
                return;
            } catch (IOException e) {
                mTextView.setText("文件读取失败：" + file.getName());
                return;
            }
        }
        mTextView.setText("文件：" + file.getName() + "\n大小：" + Formatter.formatFileSize(getContext(), file.length())
                + "\n\n此类文件暂不支持预览");
    }

    /**
     * Clears what is shown.
     */
    public void onStopDisplay() {
        mTextView.setText(null);
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            // The limit is checked before each read, so up to 8191 bytes beyond MAX_TEXT_BYTES can
            // be kept. The rest of the file is never read.
            while (out.size() < MAX_TEXT_BYTES && (len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            byte[] bytes = out.toByteArray();
            try {
                // REPORT makes bad UTF-8 throw instead of being replaced, and that throw is what
                // triggers the GBK fallback. An unsupported charset surfaces as an IOException,
                // which displayFile shows as a read failure.
                return Charset.forName("UTF-8").newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(bytes)).toString();
            } catch (CharacterCodingException e) {
                // Not UTF-8: Chinese text files are often saved in GBK.
                return new String(bytes, "GBK");
            }
        } finally {
            // Closed on every path, including decode failures.
            in.close();
        }
    }

    public interface OnGetFilePathListener {

        void onGetFilePath(SuperFileReaderView superFileReaderView);
    }
}
