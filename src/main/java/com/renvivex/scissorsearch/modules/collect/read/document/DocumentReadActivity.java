/*
 * Shows a document in a SuperFileReaderView, taking its location from a CollectItemBean passed in
 * the launch bundle. initData reads the bean and its URL, and initView registers a path listener
 * on the reader and calls show(). The listener hands the reader to getFilePathAndShowFile. A local
 * path is displayed at once, while an http(s) URL is downloaded through LoadFileModel into a cache
 * file named by the URL's MD5 hash and extension, then displayed. Both the back button and
 * onDestroy stop the reader's display.
 */
package com.renvivex.scissorsearch.modules.collect.read.document;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.common.Constant;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.cyvolia.corelib.download.LoadFileModel;
import com.cyvolia.corelib.utils.MD5Utils;
import com.cyvolia.corelib.utils.log.KLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentReadActivity extends BaseCommonActivity {

    /**
     * Cache folder on external storage; getCacheFile appends file names directly to this string
     * and adds no separator.
     */
    public static final String DOWNLOAD_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + Constant.DOCUMENT_DIR;

    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    @BindView(R.id.tv_category)
    AppCompatTextView mTvCategory;
    @BindView(R.id.img_share)
    AppCompatImageView mImgShare;
    @BindView(R.id.img_more)
    AppCompatImageView mImgMore;
    @BindView(R.id.reader)
    protected SuperFileReaderView mReader;
    @BindView(R.id.layout_comment)
    FrameLayout mLayoutComment;
    /**
     * Set only in initData; it stays null when there is no intent or the bundle has no "itemData".
     */
    protected CollectItemBean mItemData;

    /**
     * Either a local file path or an http(s) URL copied from mItemData; it is null when no item
     * was passed.
     */
    private String mDocumentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_document;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // initData looks for the bean under "itemData" inside the "value" bundle extra, the
            // same key that startActivity below uses.
            Bundle bundle = getIntent().getBundleExtra("value");
            mItemData = bundle.getParcelable("itemData");
            if (mItemData != null) {
                mDocumentUrl = mItemData.getUrl();
            }
        }
        KLogger.e("文档地址：" + mDocumentUrl);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLayoutComment.setVisibility(View.GONE);
        // The reader passes itself to this callback, so the local-or-download choice is made for
        // that exact reader instance.
        mReader.setOnGetFilePathListener(new SuperFileReaderView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileReaderView mSuperFileReaderView) {
                getFilePathAndShowFile(mSuperFileReaderView);
            }
        });

        mReader.show();
    }


    @OnClick({R.id.img_back, R.id.img_more, R.id.tv_category, R.id.img_share})
    public void onViewClicked(View view) {
        // Only img_back has a case, which stops the display before finish(); the other bound views
        // do nothing in this switch.
        switch (view.getId()) {
            case R.id.img_back:
                if (mReader != null) {
                    mReader.onStopDisplay();
                }
                finish();
                break;
        }
    }


    private void getFilePathAndShowFile(final SuperFileReaderView mSuperFileReaderView) {
        // Only an http(s) URL is sent to the downloader; anything else is a local path.
        if (mDocumentUrl.startsWith("http://") || mDocumentUrl.startsWith("https://")) {
            downLoadFromNet(mDocumentUrl, mSuperFileReaderView);
        } else {
            mSuperFileReaderView.displayFile(new File(mDocumentUrl));
        }
    }

    private void downLoadFromNet(final String url, final SuperFileReaderView fileReaderView) {
        // Any existing cache file is overwritten by a fresh download; an empty one is deleted
        // first.
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists()) {
            KLogger.e("文件存在");
            if (cacheFile.length() <= 0) {
                KLogger.d("删除空文件！！");
                cacheFile.delete();
            }
        }
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                KLogger.d("下载文件-->onResponse");
                InputStream is = null;
                // The body is copied in 2048-byte chunks.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {

                    ResponseBody body = response.body();
                    is = body.byteStream();
                    // contentLength is used only to work out the logged progress percentage.
                    long total = body.contentLength();
                    // The cache directory is created on demand before the file is opened for
                    // writing.
                    File dirFile = getCacheDir(url);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                        KLogger.d("创建缓存目录： " + dirFile.toString());
                    }
                    File cacheFile = getCacheFile(url);
                    KLogger.d("创建缓存文件： " + cacheFile.toString());
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                    }
                    // FileOutputStream without append truncates whatever the cache file already
                    // held.
                    fos = new FileOutputStream(cacheFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // For example, after 1024 of 4096 bytes the value is 1024 / 4096 * 100 =
                        // 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        KLogger.d("写入缓存文件" + cacheFile.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    // 下载完成
                    KLogger.d("文件下载成功,准备展示文件。");

                    // Displayed only after the whole body is written and flushed; any exception
                    // skips display and removes a possibly partial file.
                    fileReaderView.displayFile(cacheFile);
                } catch (Exception e) {
                    KLogger.d("文件下载异常 = " + e.toString());
                    // The path is rebuilt from url because the cacheFile variable is declared
                    // inside the try block.
                    getCacheFile(url).delete();
                } finally {
                    // The two streams are closed in separate try blocks, so a failing close on one
                    // still lets the other close. Close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                KLogger.d("文件下载失败");
                File cacheFile = getCacheFile(url);
                if (cacheFile.exists()) {
                    KLogger.d("删除下载失败文件");
                    cacheFile.delete();
                }
            }
        });
    }

    private File getCacheFile(String url) {
        File file = new File(DOWNLOAD_FOLDER + getFileName(url));
        KLogger.e("缓存文件 = " + file.toString());
        return file;
    }

    private String getFileName(String url) {
        return MD5Utils.md5(url) + "." + getFileType(url);
    }


    private File getCacheDir(String url) {
        // The same folder is returned whatever url is passed.
        return new File(DOWNLOAD_FOLDER);
    }

    //获取文件类型
    private String getFileType(String fileUrl) {
        String fileType = "";
        if (!TextUtils.isEmpty(fileUrl)) {
            // Takes the text after the last dot in the URL's last path segment, so the host and a
            // query string are left out; with no dot there the name ends in a bare ".".
            String path = Uri.parse(fileUrl).getPath();
            int dotPosition = path.lastIndexOf('.');
            if (dotPosition > path.lastIndexOf('/')) {
                fileType = path.substring(dotPosition + 1);
            }
        }
        return fileType;
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        KLogger.e("销毁文档界面");
        // The reader's display is stopped when the activity is destroyed, not only when back is
        // pressed.
        if (mReader != null) {
            mReader.onStopDisplay();
        }
    }

    /**
     * ctx must be a BaseCommonActivity, or the cast throws ClassCastException.
     */
    public static void startActivity(Context ctx, CollectItemBean itemData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData", itemData);
        ((BaseCommonActivity) ctx).startActivity(DocumentReadActivity.class, bundle);
    }

}
