/*
 * Compresses a list of pictures with Luban and uploads all the compressed files in one request,
 * then posts EventMsg(28) on EventBus when the server answers with status 2000. startUploadImg
 * packs the paths into the intent. onHandleIntent creates the compression folder, starts one Luban
 * run over all the paths, and counts results in the listener. The files list and the failure
 * counter belong to one intent and are shared only by that listener's callbacks, which call
 * handleUploadImg once every path has been accounted for.
 */
package com.renvivex.scissorsearch.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.common.Constant;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 批量上传图片：压缩后一次性批量上传
 */
public class UploadMultipleImgService extends IntentService {

    private static final String ACTION_UPLOAD_IMG = "com.renvivex.scissorsearch" +
            ".intentservice.action.UPLOAD_IMAGES";
    public static final String EXTRA_IMG_PATH = "com.renvivex.scissorsearch.intentservice.extra.IMG_PATHS";
    public static final String UPLOAD_RESULT = "com.renvivex.scissorsearch.intentservice.UPLOAD_RESULTS";


    /**
     * The list is put into the intent as given; onHandleIntent compares the results against its
     * size to know when the batch is done.
     */
    public static void startUploadImg(Context context, ArrayList<String> paths) {
        Intent intent = new Intent(context, UploadMultipleImgService.class);
        intent.setAction(ACTION_UPLOAD_IMG);
        intent.putStringArrayListExtra(EXTRA_IMG_PATH, paths);
        context.startService(intent);
    }


    public UploadMultipleImgService() {
        super("UploadMultipleImgService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String action = intent.getAction();
        if (ACTION_UPLOAD_IMG.equals(action)) {
            final ArrayList<String> filePaths = intent.getStringArrayListExtra(EXTRA_IMG_PATH);
            // Each batch counts its own files, as a later intent comes before an earlier batch is
            // compressed.
            final List<File> files = new ArrayList<>();
            // mkdirs also creates any missing parent folders of the target directory.
            File file = new File(Constant.COMPRESS_PICS_DIR);
            if(!file.exists()){
                KLogger.e("创建文件夹");
                file.mkdirs();
            }
            Luban.with(this).load(filePaths).setTargetDir(Constant.COMPRESS_PICS_DIR)
                    .setCompressListener(new OnCompressListener() {

                        // Count of pictures that failed to compress; added to files.size() it
                        // tells how many paths have been handled so far.
                        private int mFailed;

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            KLogger.e("压缩后文件名称："+file.getName()+",大小："+file.length() / 1024 + "kb");
                            files.add(file);
                            // Uploads once every picture is compressed or has failed.
                            if (files.size() + mFailed == filePaths.size()) {
                                //全部压缩完成后上传到服务器
                                handleUploadImg(files);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // With three paths, two successes and one failure, whichever callback
                            // comes last sees 2 + 1 == 3 and uploads the two files; if all three
                            // fail, files stays empty and nothing is sent.
                            KLogger.e("压缩错误"+e.getMessage());
                            new CustomToast(getApplicationContext(), 0, "图片压缩失败").show();
                            // The pictures that did compress still go up once the rest are done.
                            if (files.size() + ++mFailed == filePaths.size() && !files.isEmpty()) {
                                handleUploadImg(files);
                            }
                        }
                    }).launch();
        }

    }

    /**
     * 图片上传处理
     */
    private void handleUploadImg(List<File> files) {
        //上传图片到服务器

        RestClient.builder()
                .url("app/file/saveImage")
                .fileKey("files")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .files(files)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The request went to app/file/saveImage with the application's token as a
                        // parameter and all files under "files"; the reply is read only for its
                        // status, and 2000 posts EventMsg(28) with no payload.
                        ResponseResult responseResult =
                                ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseResult.getStatus() == 2000) {
                            EventBus.getDefault().post(new EventMsg(28));
                        }
                    }
                })
                .build()
                .upload();

    }


}
