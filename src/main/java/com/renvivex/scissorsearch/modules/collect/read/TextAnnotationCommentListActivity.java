/*
 * Shows one annotation, chosen by the id passed in the intent, with its author, its text and the
 * quoted source passage, and lists the comments on it below. initData registers for EventBus,
 * reads the id and builds the adapter, then sends two independent requests: one fills
 * mAnnotationBean and the header views, the other fills the comment list. Taps on follow, praise,
 * share, delete and comment praise send further requests, and their success callbacks change the
 * shared beans and views in place only when the server answers with status 2000. Comments are
 * written in a dialog, and the list reloads when an EventBus message of type 96 arrives.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.adapter.AnnotationCommentItemAdapter;
import com.renvivex.scissorsearch.modules.collect.read.bean.AnnotationCommentBean;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.modules.my.data.UserInfoAction;
import com.renvivex.scissorsearch.modules.share.ShareActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.renvivex.scissorsearch.widget.dialog.CommentPublishDialog;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.CircleImageView;
import com.cyvolia.uilib.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TextAnnotationCommentListActivity extends BaseCommonActivity {

    /**
     * Intent extra key for the annotation id: startActivity writes it and initData reads it.
     */
    public static final String ANNOTATION_ID = "annotationId";//批注id

    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.tv_nick_name)
    AppCompatTextView mTvNickName;
    //关注
    @BindView(R.id.tv_focus)
    AppCompatTextView mTvFocus;
    @BindView(R.id.tv_comment_content)
    AppCompatTextView mTvCommentContent;
    @BindView(R.id.tv_origin_text)
    AppCompatTextView mTvOriginText;
    @BindView(R.id.recycle_layout)
    RecyclerView mRecycler;

    @BindView(R.id.tv_new_comment)
    DrawableTextView mTvNewComment;
    @BindView(R.id.img_praise)
    AppCompatImageView mImgPraise;
    @BindView(R.id.img_share)
    AppCompatImageView mImgShare;
    @BindView(R.id.layout_operation)
    LinearLayout mLayoutOperation;

    /**
     * Created in initData and attached in initView, so initView needs initData to have run first.
     */
    private AnnotationCommentItemAdapter mAnnotationAdapter;
    private String mAnnotationId;
    /**
     * Initial backing list of the adapter; each successful non-empty load hands the adapter the
     * response's own list through setNewData.
     */
    private List<AnnotationCommentBean> mData;

    /**
     * Read once in initData; updateUI compares its id with the annotation author's uid to decide
     * whether the follow view is shown.
     */
    private UserInfoBean mUserInfo;
    /**
     * One dialog instance reused across showCommentDialog calls; the type-96 handler sets it to
     * null so the next call builds a fresh one.
     */
    private CommentPublishDialog mCommentPublishDialog;
    /**
     * Annotation details from getAnnotationInfo; focusUser and praiseAnnotation also change its
     * follow and praise fields in place.
     */
    private JSBean.ListBean mAnnotationBean;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar
                .Builder(this)
                .setTitleText("评论")
                .setRightText("所有批注")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The right button opens all annotations of the annotation's article, once
                        // the annotation's details have loaded.
                        if (mAnnotationBean == null) {
                            return;
                        }
                        Bundle annotation = new Bundle();
                        annotation.putString("articleId", mAnnotationBean.getArticleId());
                        startActivity(ArticalCommentAllActivity.class, annotation);
                    }
                }).create();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Tints the status bar with the header colour after the base class sets its default.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.header_color));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_annotation_comment_list;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            // When the extra is absent, mAnnotationId stays null and that null is what both
            // requests and the comment dialog receive.
            mAnnotationId = getIntent().getStringExtra(ANNOTATION_ID);
            KLogger.e("批注id：" + mAnnotationId);
        }
        mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();
        mData = new ArrayList<>();
        mAnnotationAdapter = new AnnotationCommentItemAdapter(mData);

        // Tapping a row opens the comment dialog as a reply to that row's comment.
        mAnnotationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showCommentDialog((AnnotationCommentBean) adapter.getItem(position));
            }
        });

        // The position captured here is used later, after the request returns, to redraw or remove
        // that same row.
        mAnnotationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final AnnotationCommentBean bean = (AnnotationCommentBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_praise:
                        praiseComment(bean, position);
                        break;
                    case R.id.tv_comment_del:
                        delArticalComment(bean.getId(), position);
                        break;
                    default:
                        break;
                }
            }
        });
        // The two requests run in parallel with no order between their responses; the list does
        // not depend on the header data.
        getAnnotationInfo(mAnnotationId);
        getCommentData(mAnnotationId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAnnotationAdapter);
        // With nested scrolling off, the list does not pass its scroll events up to a
        // nested-scrolling parent.
        mRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * A new comment needs only mAnnotationId, so it is the one action let through before the
     * details arrive.
     */
    @OnClick({R.id.tv_focus, R.id.tv_new_comment, R.id.img_praise, R.id.img_share})
    public void onViewClicked(View view) {
        // Following, praise and share need the annotation's details: until they have loaded, a
        // tap on them does nothing.
        if (mAnnotationBean == null && view.getId() != R.id.tv_new_comment) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_focus:
                //关注
                focusUser();
                break;
            case R.id.tv_new_comment:
                showCommentDialog(null);
                break;
            case R.id.img_praise:
                praiseAnnotation(mAnnotationBean);
                break;
            case R.id.img_share:
                KLogger.e("批注id：" + mAnnotationBean.getId() + ",传入：" + mAnnotationId);
                ShareActivity.startActivity(this, mAnnotationBean.getId(), "批注", mAnnotationBean.getContent());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onMsgEvent(EventMsg eventMsg) {
        switch (eventMsg.getType()) {
            // Reloads page 1 of the comments and drops the dialog reference so the next comment
            // gets a new dialog.
            case 96:
                //发表评论
                getCommentData(mAnnotationId);
                mCommentPublishDialog = null;
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     */
    private void updateUI(JSBean.ListBean annotationBean) {
        ImageLoaderUtils.display(this, mImgHeader, annotationBean.getHeadimg(), R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);
        mTvNickName.setText(annotationBean.getNickName());
        mTvFocus.setVisibility(TextUtils.equals(annotationBean.getUid(), mUserInfo.getId()) ? View.GONE : View.VISIBLE);
        mTvCommentContent.setText(annotationBean.getContent());
        mTvOriginText.setText("原文内容: “" + annotationBean.getChoose_content() + "”");
        KLogger.e("是否点赞：" + annotationBean.getPraise());
        mImgPraise.setSelected(annotationBean.getPraise() == 1);
        mTvFocus.setSelected(annotationBean.getMyfriend() == 0);
        mTvFocus.setText(annotationBean.getMyfriend() == 0 ? "关注" : "已关注");
    }

    /**
     * 批注详情
     */
    private void getAnnotationInfo(String annotationId) {
        RestClient.builder()
                .url("app/yzLogin/article/getArticlePostilInfo")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("postilId", annotationId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, JSBean.ListBean.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            // mAnnotationBean stays null until this response succeeds. Praise,
                            // share, follow and all annotations ignore taps until then.
                            mAnnotationBean = (JSBean.ListBean) responseObj.getPagination();
                            updateUI((JSBean.ListBean) responseObj.getPagination());
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * 批注评论列表
     */
    private void getCommentData(String annotationId) {
        ArticalAction.articalCommentList(1, annotationId, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, AnnotationCommentBean.class);
                if (responseObj.getStatus() == 2000) {
                    KLogger.e("获取评论列表：" + responseObj.getList().size());
                    if (responseObj.getList().size() == 0) {
                        mAnnotationAdapter.setEmptyView(R.layout.content_empty_comment, mRecycler);
                    } else {
                        mAnnotationAdapter.setNewData(responseObj.getList());
                    }
                }
            }
        });
    }


    /**
     * 弹出发送评论弹窗
     *
     * @param dataBean 被回复的评论，为空时评论批注
     */
    private void showCommentDialog(AnnotationCommentBean dataBean) {
        if (mCommentPublishDialog == null) {
            mCommentPublishDialog = new CommentPublishDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("typeId", mAnnotationId);
        if (dataBean != null) {
            bundle.putString("commentId", dataBean.getId());
            bundle.putString("replyUid", dataBean.getCommentUid());
        }
        mCommentPublishDialog.setArguments(bundle);
        mCommentPublishDialog.show(getSupportFragmentManager());
    }

    /**
     * 关注，取消关注
     */
    private void focusUser() {
        UserInfoAction.focusOtherUser(mAnnotationBean.getUid(), mAnnotationBean.getMyfriend(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                if (responseObj.getStatus() == 2000) {

                    if (mAnnotationBean.getMyfriend() == 0) {
                        mAnnotationBean.setMyfriend(1);
                        mTvFocus.setText("已关注");
                        mTvFocus.setSelected(false);
                    } else if (mAnnotationBean.getMyfriend() == 1) {
                        mAnnotationBean.setMyfriend(0);
                        mTvFocus.setText("关注");
                        mTvFocus.setSelected(true);
                    }
                }
            }
        });
    }


    /**
     * 批注评论点赞
     */
    private void praiseComment(final AnnotationCommentBean bean, final int position) {
        ArticalAction.togglePraise(3,
                bean.getId(),
                bean.getIspraise() == 1 ? 0 : 1,
                new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult

                                (response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            if (bean.getIspraise() == 1) {
                                bean.setIspraise(0);
                                bean.setPraiseCount(bean.getPraiseCount() - 1);
                            } else if (bean.getIspraise() == 0) {
                                bean.setIspraise(1);
                                bean.setPraiseCount(bean.getPraiseCount() + 1);
                            }
                            mAnnotationAdapter.notifyItemChanged(position);
                        }
                    }
                });
    }


    /**
     * 批注点赞
     */
    private void praiseAnnotation(final JSBean.ListBean bean) {
        ArticalAction.togglePraise(1,
                bean.getId(),
                bean.getPraise() == 1 ? 0 : 1,
                new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult

                                (response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            if (bean.getPraise() == 1) {
                                bean.setPraise(0);
                            } else if (bean.getPraise() == 0) {
                                bean.setPraise(1);
                            }
                            mImgPraise.setSelected(bean.getPraise() == 1);
                        }
                    }
                });
    }

    /**
     * 删除评论
     */
    private void delArticalComment(String commentId, final int position) {
        RestClient.builder()
                .url("app/yzLogin/comment/removeComment")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("commentId", commentId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult
                                (response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            mAnnotationAdapter.remove(position);
                        }
                    }
                })
                .build()
                .post();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops type-96 messages from reaching this activity after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Entry point for opening the screen; it puts the annotation id under ANNOTATION_ID, which
     * initData reads.
     */
    public static void startActivity(Context context, String annotationId) {
        Intent intent = new Intent(context, TextAnnotationCommentListActivity.class);
        intent.putExtra(ANNOTATION_ID, annotationId);
        context.startActivity(intent);
    }
}
