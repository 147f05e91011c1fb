/*
 * Receives calls from the bookmate page's JavaScript and turns them into native screens: comment
 * and delete dialogs, a friend's profile, the reader or an annotation comment list. Each call
 * compares an id from the page with the user captured when the object is built, so the current
 * user's own items get different handling. The context must be a BaseCommonActivity, because
 * dialogs are shown on its support fragment manager.
 */
package com.renvivex.scissorsearch.modules.bookmate.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendInfoActivity;
import com.renvivex.scissorsearch.modules.collect.read.ReaderHelper;
import com.renvivex.scissorsearch.modules.collect.read.TextAnnotationCommentListActivity;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.widget.dialog.BookmateCommentDialog;
import com.renvivex.scissorsearch.widget.dialog.DelCommentDialog;
import com.cyvolia.corelib.utils.log.KLogger;

public class BookmateJSIterface {
    private Context context;
    private DelCommentDialog mDelCommentDialog;
    private UserInfoBean mUserInfo;
    public BookmateJSIterface(Context context) {
        this.context = context;
        // Read once at construction; every own-item check below compares against this object's
        // getId().
        mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();
    }

    @JavascriptInterface
    public void callDynamicComment(String dynamicId) {
        BookmateCommentDialog commentDialog = new BookmateCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicId", dynamicId);
        commentDialog.setArguments(bundle);
        commentDialog.show(((BaseCommonActivity)context).getSupportFragmentManager());
    }

    @JavascriptInterface
    public void callDynamicReplyClick(String dynamicId, String commentId, String replyUid, String replyNickName, String replyId) {
        // Tapping a reply written by the current user offers to delete that reply, reusing one
        // dialog instance; any other reply opens the comment dialog addressed to its author.
        if (TextUtils.equals(replyUid, mUserInfo.getId())) {
            if (mDelCommentDialog == null) {
                mDelCommentDialog = new DelCommentDialog();
            }
            Bundle delBundle = new Bundle();
            delBundle.putString("dynamicId", dynamicId);
            delBundle.putString("replyId", replyId);
            mDelCommentDialog.setArguments(delBundle);
            mDelCommentDialog.show(((BaseCommonActivity)context).getSupportFragmentManager());
        } else {
            BookmateCommentDialog commentDialog = new BookmateCommentDialog();
            Bundle commentBundle = new Bundle();
            commentBundle.putString("dynamicId", dynamicId);
            commentBundle.putString("commentId", commentId);
            commentBundle.putString("replyNickname", replyNickName);
            commentBundle.putString("replyUid", replyUid);
            commentDialog.setArguments(commentBundle);
            commentDialog.show(((BaseCommonActivity)context).getSupportFragmentManager());
        }
    }

    @JavascriptInterface
    public void callGetUserInfo(String uid) {
        KLogger.e("用户uid："+uid);
        // The current user's own uid is passed on as an empty string, and other uids are passed as
        // given.
        if (TextUtils.equals(uid, mUserInfo.getId())) {
            FriendInfoActivity.startActivity(context, "");
        } else {
            FriendInfoActivity.startActivity(context, uid);
        }
    }

    @JavascriptInterface
    public void callGetDynamicInfo(String type, String typeid, String uid) {
        KLogger.e("type:"+type+",typeid:"+typeid+",uid:"+uid);
        // type must be a decimal integer string: 0 and 2 open the reader, 1 and 3 open the
        // annotation comment list, and any other number does nothing.
        int typeInt = Integer.parseInt(type);
        switch (typeInt) {
            case 0:
            case 2:
                // As in callGetUserInfo, the current user's uid becomes an empty string.
                ReaderHelper.getInstance(context).goRead(TextUtils.equals(uid, mUserInfo.getId())?"":uid, typeid);
                break;
            case 1:
            case 3:
                TextAnnotationCommentListActivity.startActivity(context, typeid);
                break;
        }

    }
}
