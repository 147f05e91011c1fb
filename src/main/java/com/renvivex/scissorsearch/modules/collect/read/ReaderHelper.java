/*
 * Decides which reader opens an article. It checks the network, fetches the article's details,
 * then routes on whether a uid was given (the reader's own article or another user's). It also
 * routes on whether the article is a successfully parsed document. Such documents open a document
 * reader only once storage read and write permissions are held; otherwise the permissions are
 * requested and nothing opens. Every other article opens an article reader. All toasts, navigation
 * and permission requests use the context last passed to getInstance.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.artical.MyArticalReadActivity;
import com.renvivex.scissorsearch.modules.collect.read.artical.UserArticalReadActivity;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.modules.collect.read.document.my.MyDocumentReadActivity;
import com.renvivex.scissorsearch.modules.collect.read.document.user.UserDocumentReadActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.NetworkUtil;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 阅读的管理类
 */

public class ReaderHelper {

    /**
     * Process-wide singleton; each getInstance hands it the caller's context, through which the
     * calls that follow show their toasts, open the reader and ask for permissions.
     */
    private static ReaderHelper mInstance;
    /**
     * Being static and overwritten on each getInstance call, it also changes for callbacks of
     * earlier goRead requests still in flight.
     */
    private static Context mContext;

    private ReaderHelper(Context context) {
        mContext = context;
    }

    /**
     * The instance is created once under the class lock. The context is replaced on every call,
     * after the check and outside the lock.
     */
    public static ReaderHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ReaderHelper.class) {
                if (mInstance == null) {
                    mInstance = new ReaderHelper(context);
                }
            }
        }
        mContext = context;
        return mInstance;
    }

    /**
     * 根据uid判断通过什么来阅读文档
     */
    public void goRead(final String uid, String articalId) {
        // With no connection, only a network error toast shows and no request is made.
        if (!NetworkUtil.isConnected(mContext)) {
            new CustomToast(mContext, 0, mContext.getResources().getString(R.string.NET_ERROR)).show();
        } else {
            ArticalAction.articalDetail(articalId, new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    ResponseResult responseObj = ResponseUtils.getResult(response, ArticalDetailBean.class, Object.class);
                    if (responseObj.getStatus() == 2000) {//成功
                        // Details arrive in the pagination slot of the parsed result and are cast
                        // to ArticalDetailBean.
                        ArticalDetailBean bean = (ArticalDetailBean) responseObj.getPagination();
                        goNext(uid, bean);
                    } else {
                        // A non-2000 status shows the server's message as a toast and opens
                        // nothing.
                        new CustomToast(mContext, 0, responseObj.getMsg()).show();
                    }
                }
            }, new IError() {
                @Override
                public void onError(int code, String msg) {
                    // Transport errors also end with only a toast of the error message.
                    new CustomToast(mContext, 0, msg).show();
                }
            });
        }
    }

    private void goNext(String uid, ArticalDetailBean bean) {
        // A null or empty uid means the article belongs to the reader.
        if (TextUtils.isEmpty(uid)) {//阅读自己的文章
            KLogger.e("文章类型"+ bean.getTypeid());
            // Both conditions must hold. For example, typeid 1 with reptileStatus 0 falls through
            // to the article reader.
            if (bean.getReptileStatus() == 1 && bean.getTypeid() == 1) {//文档，并且爬虫解析成功，文档阅读器
                KLogger.e("阅读自己文档");
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(mContext, perms)) {//文档阅读需要存储权限
                    // Requires mContext to be a BaseCommonActivity for the cast. This path opens
                    // no reader, and request code 10086 identifies the request in the activity's
                    // permission result.
                    EasyPermissions.requestPermissions((BaseCommonActivity)mContext, "需要访问手机存储权限！", 10086, perms);
                }else {
                    MyDocumentReadActivity.startActivity(mContext,bean);
                }
            } else {//文档解析失败，或其他类型进入文章阅读器
                MyArticalReadActivity.startActivity(mContext,bean);
            }
        } else {//阅读朋友文章
            // Same routing as the own-article branch, but into the other-user document and article
            // readers.
            if (bean.getReptileStatus() == 1 && bean.getTypeid() == 1) {//文档，并且爬虫解析成功，文档阅读器
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(mContext, perms)) {//文档阅读需要存储权限
                    EasyPermissions.requestPermissions((BaseCommonActivity)mContext, "需要访问手机存储权限！", 10086, perms);
                }else {
                    UserDocumentReadActivity.startActivity(mContext,bean);
                }
            } else {//文档解析失败，或其他类型进入文章阅读器
                UserArticalReadActivity.startActivity(mContext,bean);
            }
        }
    }
}
