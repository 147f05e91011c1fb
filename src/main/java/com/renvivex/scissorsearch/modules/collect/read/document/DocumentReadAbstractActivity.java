/*
 * Shows a document in a SuperFileReaderView and leaves the more and category buttons to subclasses
 * via moreAction and categoryAction. initData keeps the item's URL in mDocumentUrl; initView hides
 * the comment and annotation panels and registers the listener through which the reader's path
 * request reaches getFilePathAndShowFile. HTTP and HTTPS URLs are served from a disk cache named
 * by the MD5 of the URL plus its extension, downloaded through LoadFileModel when no non-empty
 * copy exists; any other string is opened as a local file. finish stops the reader before closing.
 */
package com.renvivex.scissorsearch.modules.collect.read.document;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.modules.share.ShareActivity;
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

public abstract class DocumentReadAbstractActivity extends BaseCommonActivity {
    @BindView(R.id.reader)
    protected SuperFileReaderView mReader;
    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    @BindView(R.id.img_share)
    AppCompatImageView mImgShare;
    @BindView(R.id.layout_comment)
    FrameLayout mLayoutComment;
    @BindView(R.id.layout_annotation)
    FrameLayout mLayoutAnnotation;
    @BindView(R.id.img_more)
    AppCompatImageView mImgMore;
    @BindView(R.id.tv_category)
    AppCompatTextView mTvCategory;

    /**
     * Set only by initData; getFilePathAndShowFile calls startsWith on it, so it must be filled
     * before the reader asks for a path.
     */
    private String mDocumentUrl;
    protected ArticalDetailBean mItemData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_document;
    }

    @Override
    protected void initData() {
        if (getIntent() != null){
            mItemData = getIntent().getBundleExtra("value").getParcelable("itemData");
            if (mItemData != null) {
                mDocumentUrl = mItemData.getUrl();
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both panels start hidden, and nothing in this class shows them again.
        mLayoutComment.setVisibility(View.GONE);
        mLayoutAnnotation.setVisibility(View.GONE);

        //设置文件路径监听
        mReader.setOnGetFilePathListener(new SuperFileReaderView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileReaderView mSuperFileReaderView) {
                getFilePathAndShowFile(mSuperFileReaderView);
            }
        });
        //初始化控件
        mReader.show();
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.img_more, R.id.tv_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                ShareActivity.startActivity(this,mItemData.getId(),0,mItemData.getTitle(),"分享文档",mItemData.getImgurl());
                break;
            case R.id.img_more:
                moreAction();
                break;
            case R.id.tv_category:
                categoryAction();
                break;
            default:
                break;

        }
    }

    private void getFilePathAndShowFile(SuperFileReaderView mSuperFileReaderView) {
        //网络地址先下载，否则按本地文件展示
       if (mDocumentUrl.startsWith("http://")||mDocumentUrl.startsWith("https://")){
           downLoadFromNet(mDocumentUrl,mSuperFileReaderView);
       }else {
           mSuperFileReaderView.displayFile(new File(mDocumentUrl));
       }
    }

    //网络下载文件
    private void downLoadFromNet(final String url,final SuperFileReaderView mSuperFileReaderView) {
        // A cached file of zero length is deleted and downloaded again. A non-empty cached file is
        // shown as it is.
        File mfile = getCacheFile(url);
        if (mfile.exists()) {
            KLogger.e("文件存在");
            // 判断文件长度是否为0
            if (mfile .length() <= 0) {
                KLogger.d("删除空文件！！");
                mfile. delete ();
            } else {
                mSuperFileReaderView.displayFile(mfile);
                return;
            }
        }
        // The callback copies the response into the cache file and displays it only after the
        // whole stream is read; on an error it deletes the file, so the cache check above does not
        // later take a partial copy as complete.
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                KLogger.d("下载文件-->onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // Retrofit's body() is null for a non-successful HTTP status, so such a reply
                    // throws on the next line and ends in the catch, which removes the cache file.
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    long total = body.contentLength();
                    // 创建目录
                    File dirFile = getCacheDir(url);
                    if (!dirFile.exists()) {
                        // mkdirs has to run before createNewFile below, which throws an
                        // IOException when the parent directory is missing.
                        dirFile.mkdirs();
                        KLogger.d("创建缓存目录： " + dirFile.toString());
                    }
                    File file = getCacheFile(url);
                    KLogger.d("创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Opening the stream truncates any earlier content of the file, so each write
                    // starts from empty.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Used only for the log line. For example, total 10000 and sum 2048 give
                        // 20, since the cast drops 20.48; when the length is unknown (-1) or 0 the
                        // number is meaningless, but nothing else reads it.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        KLogger.d("写入缓存文件" + file.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    // 下载完成
                    KLogger.d("文件下载成功,准备展示文件。");
                    // Runs only once the loop reaches end of stream, so the reader receives the
                    // complete file.
                    mSuperFileReaderView.displayFile(file);
                } catch(Exception e){
                    KLogger.d("文件下载异常 = " + e.toString());
                    // 删除写了一半的文件，免得下次当作完整文件展示
                    getCacheFile(url).delete();
                } finally{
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
                File mfile = getCacheFile(url);
                if (mfile.exists()){
                    KLogger.d("删除下载失败文件");
                    mfile.delete();
                }
            }
        };
        // The file reaches the reader only through the callback above, not from this call.
        LoadFileModel.loadPdfFile(url,callback);
    }

    //获取缓存文件对象
    private File getCacheFile(String url) {
        // DOCUMENT_DIR is joined by plain string concatenation, so the file sits inside that
        // directory only if the constant ends with a separator.
        File file = new File(Constant.DOCUMENT_DIR + getFileName(url));
        KLogger.e("缓存文件 = " + file.toString());
        return file;
    }

    //获取文件名称
    private String getFileName(String url) {
        // The MD5 of the full URL plus its extension. For example, "a/b.pdf" becomes md5 + ".pdf".
        // A URL whose path has no extension gives a name ending in ".".
        return MD5Utils.md5(url)+"."+getFileType(url);
    }

    //获取缓存目录对象
    private File getCacheDir(String url) {
        return new File(Constant.DOCUMENT_DIR);
    }

    //判断文件类型
    private String getFileType(String url) {
        String fileType = "";
        if (!TextUtils.isEmpty(url)) {
            // Only the URL's last path segment is looked at: a dot in the host or the query string
            // is no extension. For example, "x.com/f.pdf?v=1.2" gives "pdf", "x.com/f" gives "".
            String path = Uri.parse(url).getPath();
            int dotIndex = path.lastIndexOf('.');
            // With no dot, dotIndex is -1 and the test fails, giving an empty type; a dot only in
            // a directory name, as in "/v1.2/file", lies left of the last slash and is ignored as
            // well.
            if (dotIndex > path.lastIndexOf('/')) {
                fileType = path.substring(dotIndex + 1);

            }
        }
        return fileType;
    }

    @Override
    public void finish() {
        // 调用销毁
        if (mReader != null) {
            // mReader is set to null by the binding's unbind, so this check lets finish run after
            // that without stopping a missing reader.
            mReader.onStopDisplay();
        }
        super.finish();
    }

    /**
     * context must be a BaseCommonActivity or the cast throws ClassCastException; the item goes
     * into the bundle under itemData, the key initData reads.
     */
    public static void startActivity(Context context, CollectItemBean itemData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData",itemData);
        ((BaseCommonActivity)context).startActivity(DocumentReadActivity.class,bundle);
    }

    protected abstract void moreAction();

    protected abstract void categoryAction();

}
