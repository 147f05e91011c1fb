/*
 * Static helpers that post article requests through RestClient: privacy, treasuring, deletion,
 * reminders, re-categorising, adding, editing, fetching, collecting another user's article and
 * pinning. Every method builds a form with a token plus its own fields and passes results only to
 * the caller's success callback. No state is shared between them, so they can be called in any
 * order. Only collectAdd takes its token from SharedPreferences; all the others use the
 * application instance.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.data;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.cyvolia.corelib.utils.log.KLogger;

public class CollectAction {

    /**私密
     * @param articalId
     * @param state
     * @param iSuccess
     */
    public static void collectPrivate(String articalId, int state, ISuccess iSuccess){

        // This is an error-level trace only; the request goes out whatever the state value is.
        KLogger.e("文章id：" + articalId + ",私密状态：" + state);
        // type is sent as the string "1" here, just as in collectDel and collectAdd.
        RestClient.builder()
                .url("app/yzLogin/article/editArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("type","1")
                .params("articleId",articalId)
                .params("state",state)
                .success(iSuccess)
                .build()
                .post();
    }

    /**珍藏
     * @param articalIds
     * @param status
     * @param iSuccess
     */
    public static void collectPrecious(String articalIds,int status, ISuccess iSuccess){
        // The log shows 是否珍藏 as true only for status 1, but the status itself is forwarded
        // unchanged whatever its value.
        KLogger.e("是否珍藏：" + (status == 1));
        // articleId carries the articalIds string as it is; how several ids are joined is left to
        // the callers.
        RestClient.builder()
                .url("app/yzLogin/article/collectArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",articalIds)
                .params("status",status)
                .success(iSuccess)
                .build()
                .post();
    }

    /**删除
     * @param articalId
     * @param delType
     * @param iSuccess
     */
    public static void collectDel(String articalId ,int delType, ISuccess iSuccess){

        // deltype is forwarded unchanged next to the fixed type "1".
        RestClient.builder()
                .url("app/yzLogin/article/delArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("type","1")
                .params("articleId",articalId)
                .params("deltype",delType)
                .success(iSuccess)
                .build()
                .post();
    }

    /**精准提醒
     * @param iSuccess
     */
    public static void collectAddWarm(ISuccess iSuccess){

        // type and typeId are both sent as empty strings, so the token is the only value this
        // request carries.
        RestClient.builder()
                .url("app/yzLogin/article/addWarm")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("type","")
                .params("typeId","")
                .success(iSuccess)
                .build()
                .post();
    }

    /**修改分类
     * @param ids
     * @param classifyId
     * @param iSuccess
     */
    public static void collectClassify(String ids, String classifyId,ISuccess iSuccess){

        // Moves the articles named in ids to classifyId in a single request.
        RestClient.builder()
                .url("app/yzLogin/article/modifyArticleClassify")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",ids)
                .params("classifyId",classifyId)
                .success(iSuccess)
                .build()
                .post();
    }

    /**文章添加
     * @param title
     * @param content
     * @param articalType
     * @param isPrivate
     * @param iSuccess
     */
    public static void collectAdd(String title, String content, int articalType,Integer isPrivate, ISuccess iSuccess){

        // Unlike every other method, the token comes from SharedPreferences under the key token
        // and defaults to empty. If that stored value and the application token differ, this call
        // uses the stored one.
        RestClient.builder()
                .url("app/yzLogin/article/addArticle")
                .params("token", SharedPreferencesUtils.getData("token",""))
                .params("type","1")
                .params("content",content)
                .params("articleType",articalType)
                .params("title",title)
                .params("state",isPrivate)
                .success(iSuccess)
                .build()
                .post();
    }

    /**修改内容
     * @param articalId
     * @param title
     * @param content
     * @param iSuccess
     */
    public static void collectModify(String articalId,String title,String content,ISuccess iSuccess){

        // Title and content are both sent, even if only one of them changed.
        RestClient.builder()
                .url("app/yzLogin/article/modifyArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",articalId)
                .params("title",title)
                .params("content",content)
                .success(iSuccess)
                .build()
                .post();
    }

    /**获取文章内容
     * @param articalId
     * @param iSuccess
     */
    public static void collectContent(String articalId, ISuccess iSuccess){

        // The article body arrives only through iSuccess; nothing is cached here.
        RestClient.builder()
                .url("app/yzLogin/article/getArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",articalId)
                .success(iSuccess)
                .build()
                .post();
    }

    /**收藏他人文章
     * @param articalId
     * @param iSuccess
     */
    public static void collectOtherArtical(String articalId,ISuccess iSuccess){

        RestClient.builder()
                .url("app/yzLogin/article/collectOtherUserArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",articalId)
                .success(iSuccess)
                .build()
                .post();
    }

    /**文章置顶
     * @param articleId
     * @param status
     * @param iSuccess
     */
    public static void collectStickHead(String articleId,int status, ISuccess iSuccess){

        // status is forwarded unchanged; this method does not check its value.
        RestClient.builder()
                .url("app/yzLogin/article/stickArticle")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("articleId",articleId)
                .params("status",status)
                .success(iSuccess)
                .build()
                .post();
    }
}
