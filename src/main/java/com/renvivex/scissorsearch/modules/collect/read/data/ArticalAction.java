/*
 * Wraps the article and comment endpoints as static methods, each building one RestClient POST to
 * a relative path, attaching the session token read from ScissorSearchApplication at the moment of
 * the call, and handing the reply to the given ISuccess. No state is kept between calls, and only
 * articalDetail also takes an IError; the other methods register no error callback.
 */
package com.renvivex.scissorsearch.modules.collect.read.data;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;

public class ArticalAction {
    /**
     * 文章详情
     */
    public static void articalDetail(String articalId,ISuccess success,IError error) {
        // Request keys are the literal strings here, not the Java parameter names, so articalId is
        // sent under the key articleId.
        RestClient.builder().url("app/yzLogin/article/getArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",articalId)
                .success(success)
                .error(error).build().post();
    }

    //文章评论列表
    public static void articalCommentList(int type,String typeId,ISuccess success) {
        RestClient.builder().url("app/yzLogin/comment/commentList")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("type",type)
                .params("typeId",typeId)
                .success(success)
                .build().post();
    }

    //添加评论/回复
    public static void articalAddComment(int type,String typeId,String content,String commentId,String replyUid, ISuccess success) {
        // commentId and replyUid are forwarded exactly as given next to content; this method does
        // not itself decide whether the request is a new comment or a reply.
        RestClient.builder().url("app/yzLogin/comment/addComment")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("type",type)
                .params("typeId",typeId)
                .params("content",content)
                .params("commentId",commentId)
                .params("replyUid",replyUid)
                .success(success)
                .build().post();
    }

    //添加批注
    public static void articalAnnotation(String articalId,String postiId,String chooseContent,String postiContent, ISuccess success) {
        // Sent keys differ from the parameter names: postiId goes out as postilId and
        // chooseContent as choseContent.
        RestClient.builder().url("app/yzLogin/article/addArticlePostil")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",articalId)
                .params("postilId",postiId)
                .params("choseContent",chooseContent)
                .params("postilContent",postiContent)
                .success(success)
                .build().post();
    }

    //点赞/取消点赞
    public static void togglePraise(int type,String typeId,int status, ISuccess success) {
        // status is sent as given and the current praise state is not read here, so the caller
        // chooses the value that sets or clears the praise.
        RestClient.builder().url("app/yzLogin/comment/addPraise")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("type",type)
                .params("typeId",typeId)
                .params("status",status)
                .success(success)
                .build().post();
    }


}
