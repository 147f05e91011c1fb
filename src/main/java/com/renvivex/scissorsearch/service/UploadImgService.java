/*
 * Compresses one picture with Luban, uploads the compressed file, then posts the server's returned
 * value on EventBus tagged with the caller's type. Callers use startUploadImg, which sets the
 * action and the path and type extras. onHandleIntent acts only on that action, makes sure the
 * compression folder exists, and hands the compressed file to handleUploadImg from the compression
 * listener. Only an upload status of 2000 posts an EventMsg, which carries the type and the first
 * entry of the response list as a string.
 */
package com.renvivex.scissorsearch.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.common.Constant;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadImgService extends IntentService {

    /**
     * onHandleIntent ignores intents with any other action, so only intents built by
     * startUploadImg reach the upload.
     */
    private static final String ACTION_UPLOAD_IMG = "com.renvivex.scissorsearch" +
            ".intentservice.action.UPLOAD_IMAGE";

    public static final String EXTRA_IMG_PATH = "com.renvivex.scissorsearch.intentservice.extra.IMG_PATH";
    public static final String IMG_TYPE = "com.renvivex.scissorsearch.intentservice.IMG_TYPE";

    /**
     * The type is not checked here and comes back unchanged in the posted EventMsg.
     */
    public static void startUploadImg(Context context, String imgPath, int imgType) {
        Intent intent = new Intent(context, UploadImgService.class);
        intent.setAction(ACTION_UPLOAD_IMG);
        intent.putExtra(IMG_TYPE, imgType);
        intent.putExtra(EXTRA_IMG_PATH, imgPath);
        context.startService(intent);
    }

    public UploadImgService() {
        super("UploadImgService");
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String action = intent.getAction();
        if (ACTION_UPLOAD_IMG.equals(action)) {
            String imgPath = intent.getStringExtra(EXTRA_IMG_PATH);
            // A missing type extra becomes -1 and is still carried into the posted EventMsg. Each
            // intent keeps its own type, as a later intent comes before an earlier upload finishes.
            final int imgType = intent.getIntExtra(IMG_TYPE, -1);
            // Logs the original size in whole kilobytes; integer division turns 1500 bytes into
            // 1kb, and a path with no file logs 0.
            KLogger.e("图片未压缩大小：" + new File(imgPath).length() / 1024 + "kb");

            File file = new File(Constant.COMPRESS_PICS_DIR);
            // mkdir makes only the last level of the path, unlike the mkdirs call in the batch
            // service.
            if (!file.exists()) {
                file.mkdir();
            }

            // Compression reports back through the listener, and the upload starts only from
            // onSuccess, so a failed compression uploads nothing and is told to the user.
            Luban.with(this).load(new File(imgPath)).setTargetDir(Constant.COMPRESS_PICS_DIR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            KLogger.e("luban图片压缩大小：" + file.length() / 1024 + "kb");
                            handleUploadImg(file, imgType);
                        }

                        @Override
                        public void onError(Throwable e) {
                            KLogger.e("压缩失败：" + e.toString());
                            new CustomToast(getApplicationContext(), 0, "图片压缩失败").show();
                        }
                    }).launch();
        }

    }

    /**
     * Sends the compressed file as multipart under the "files" key to app/file/uploadImg.
     */
    private void handleUploadImg(File file, final int imgType) {
        //上传图片到服务器

        RestClient.builder()
                .url("app/file/uploadImg")
                .fileKey("files")
                .files(file)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseResult = ResponseUtils.getResult(response,
                                Object.class, Object.class);
                        if (responseResult.getStatus() == 2000) {
                            // Takes element 0 of the response list, so a successful reply is
                            // expected to carry at least one entry.
                            EventBus.getDefault().post(new EventMsg(imgType, responseResult.getList
                                    ().get(0).toString()));
                        }
                    }
                })
                .build()
                .upload();

    }



}
