/*
 * Shows one saved article or note in a scroll view, either as content rendered in a local web view
 * when the item's reptile status is 1 (crawled), or by loading its source URL in a separate web
 * view otherwise. initData must run first: it reads the item from the intent, inflates the view
 * stubs that fit the item and wires the comment list, and initView then fills the header and
 * switch button through updateUI. Later actions run through three paths: toolbar clicks, server
 * callbacks that update the item or comment beans in place, and EventBus messages from the web
 * views and dialogs. The floating button switches the web view between original and material
 * modes, and the scroll offset is kept separately for each mode. Subclasses supply the category
 * and more-actions behaviour.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendInfoActivity;
import com.renvivex.scissorsearch.modules.collect.read.ArticalCommentAllActivity;
import com.renvivex.scissorsearch.modules.collect.read.adapter.ArticalCommentItemAdapter;
import com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalReadWebview;
import com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalWebReadWebview;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalCommentBean;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.modules.note.edit.EditActivity;
import com.renvivex.scissorsearch.modules.share.ShareActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.AnnotationPublishLightDialog;
import com.renvivex.scissorsearch.widget.dialog.ArticalActionPop;
import com.renvivex.scissorsearch.widget.dialog.CommentPublishDialog;
import com.renvivex.scissorsearch.widget.dialog.LoadingDialog;
import com.renvivex.scissorsearch.widget.dialog.TextAnnotationListDialog;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.dimen.DensityUtils;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base screen for reading a saved article; concrete subclasses only add categoryAction and
 * articalMoreAction, while all loading, switching, praising, commenting and annotation dialogs are
 * handled here.
 */
public abstract class ArticalReadAbstractActivity extends BaseCommonActivity {

    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    //编辑
    @BindView(R.id.img_edit)
    AppCompatImageView mImgEdit;
    //分享
    @BindView(R.id.img_share)
    AppCompatImageView mImgShare;
    //更多
    @BindView(R.id.img_more)
    AppCompatImageView mImgMore;
    //原文/素材切换按钮
    @BindView(R.id.btn_float)
    FloatingActionButton mBtnFloat;
    @BindView(R.id.layout_scroll)
    NestedScrollView mScrollView;

    @BindView(R.id.tv_category)
    AppCompatTextView mTvCategory;
    @BindView(R.id.vs_title)
    ViewStub vsTitle;
    /**
     * Wrapper for the inflated title stub; it is created in initData for every item, so updateUI
     * and titleUI can always use it.
     */
    protected ArticalTitleView mArticalTitleView;

    @BindView(R.id.vs_artical_operation)
    ViewStub vsArticalOperation;
    protected ArticalOperationView mArticalOperationView;

    @BindView(R.id.layout_annotation)
    FrameLayout mLayoutAnnotation;
    @BindView(R.id.tv_annotation_count)
    AppCompatTextView mTvAnnotationCount;
    @BindView(R.id.layout_comment)
    FrameLayout mLayoutComment;
    @BindView(R.id.tv_comment_count)
    AppCompatTextView mTvCommenCount;
    @BindView(R.id.vs_artical_content)
    ViewStub mVSArticalContent;
    /**
     * Only set when isCraw is true; otherwise stays null and mArticalWebContentView is used
     * instead, so every web view call branches on isCraw.
     */
    protected ArticalContent mArticalContentView;

    @BindView(R.id.vs_web_artical_content)
    ViewStub mVSArticalWebContent;
    /**
     * Only set when isCraw is false; it loads the item's source URL directly rather than stored
     * content.
     */
    protected ArticalWebContent mArticalWebContentView;


    @BindView(R.id.vs_recycler)
    ViewStub vsRecycler;
    /**
     * Created only in the crawled branch of initData; its constructor attaches mCommentAdapter, so
     * the adapter must already exist when it is built.
     */
    protected ArticalCommentView mArticalCommentView;

    private TextAnnotationListDialog mAnnotationListDialog;

    /**
     * Built over mCommentData in initData; later refreshes replace its data through setNewData
     * rather than editing mCommentData.
     */
    protected ArticalCommentItemAdapter mCommentAdapter;
    protected List<ArticalCommentBean> mCommentData;
    /**
     * Created lazily on a fragment click event and set back to null after it is dismissed, so the
     * next click builds a new popup.
     */
    private ArticalActionPop mArticalActionPop;
    /**
     * Created when a show-loading event arrives and cleared when the page-loaded event dismisses
     * it.
     */
    private LoadingDialog mLoadingDialog;
    //批注
    protected AnnotationPublishLightDialog mAnnotationPublishLightDialog;
    //评论
    protected CommentPublishDialog mCommentPublishDialog;
    /**
     * True when the item's reptile status is 1; it decides which content view, operation bar and
     * comment list exist, and so which web view receives each call.
     */
    protected boolean isCraw = false;
    //显示类型；0=原文  1=素材
    private int mArticalType;

    //原文高度
    protected int mArticalHeight;
    //素材高度
    protected int mMaterialHeight;

    /**
     * Values returned by the web view's swith() and stored in mArticalType; they also pick which
     * scroll offset the listener updates and are passed to sharing as the content type.
     */
    public static final int ARTICAL_ORIGIN = 0;
    public static final int ARTICAL_MATERIAL = 1;

    /**
     * Item read from the intent extras in initData; praise toggles change its praise fields in
     * place, and every request and dialog takes the article id from it.
     */
    protected ArticalDetailBean mDetailBean;

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        //设置状态栏颜色
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white));
        //黑色状态栏图标
        StatusBarUtils.setLight(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_artical_1;
    }

    /**
     * Registers for EventBus first, so web view and dialog events reach onEventMsg; it is balanced
     * by the unregister in onDestroy.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // Expects a bundle extra "value" holding a parcelable "itemData"; the rest of the
            // screen relies on mDetailBean being set here.
            mDetailBean = getIntent().getBundleExtra("value").getParcelable("itemData");
        }
        mCommentData = new ArrayList<>();
        mCommentAdapter = new ArticalCommentItemAdapter(mCommentData);
        //标题
        View articalTitleView = vsTitle.inflate();
        mArticalTitleView = new ArticalTitleView(articalTitleView);
        // Only a reptile status of exactly 1 counts as crawled; any other value takes the web-page
        // branch.
        isCraw = mDetailBean.getReptileStatus() == 1;
        if (isCraw) {
            //文章内容
            View articalContentView = mVSArticalContent.inflate();
            mArticalContentView = new ArticalContent(articalContentView);
            //文章操作
            View articalOperationView = vsArticalOperation.inflate();
            mArticalOperationView = new ArticalOperationView(articalOperationView);
            //评论
            View articalCommentView = vsRecycler.inflate();
            mArticalCommentView = new ArticalCommentView(articalCommentView);
            //获取评论列表
            getCommentData();
        } else {
            //文章内容
            View articalWebContentView = mVSArticalWebContent.inflate();
            mArticalWebContentView = new ArticalWebContent(articalWebContentView);
            //隐藏标题
            mArticalTitleView.mTvTitle.setVisibility(View.GONE);

        }


    }

    /**
     * 文章内容布局
     */
    public class ArticalContent {

        /**
         * Both content layouts bind the same view id, but each stub inflates its own layout, so
         * the id resolves to a different web view class in each.
         */
        @BindView(R.id.webview)
        ArticalReadWebview mWebview;

        public ArticalContent(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class ArticalWebContent {

        @BindView(R.id.webview)
        ArticalWebReadWebview mWebview;

        public ArticalWebContent(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 评论布局
     */
    public class ArticalCommentView {

        @BindView(R.id.layout_rv)
        RecyclerView mLayoutRv;

        /**
         * ButterKnife binding must happen before init, which uses mLayoutRv.
         */
        public ArticalCommentView(View view) {
            ButterKnife.bind(this, view);
            init();
        }

        private void init() {
            // Nested scrolling is turned off so the list scrolls together with the outer
            // NestedScrollView, whose scroll listener records the reading position.
            mLayoutRv.setNestedScrollingEnabled(false);
            mLayoutRv.setLayoutManager(new LinearLayoutManager(ArticalReadAbstractActivity.this));
            //评论点击
            mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a comment row opens the comment dialog as a reply to that comment,
                    // passing its id, nickname and user id.
                    ArticalCommentBean bean = (ArticalCommentBean) adapter.getItem(position);
                    showCommentDialog(bean.getId(), bean.getCommentNickName(), bean.getCommentUid());
                }
            });
            //评论子条目点击
            mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bean is looked up by adapter position at click time, so it matches the
                    // row currently shown there.
                    ArticalCommentBean bean = (ArticalCommentBean) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.img_header://头像
                        case R.id.tv_nick_name://昵称
                            KLogger.e("用户id:" + bean.getCommentUid());
                            FriendInfoActivity.startActivity(ArticalReadAbstractActivity.this, bean.getCommentUid());
                            break;
                        case R.id.tv_praise://点赞
                            // Praise and delete requests get the same position, which their
                            // success callbacks use to refresh or remove the row.
                            praiseComment(bean, position);
                            break;
                        case R.id.tv_comment_del://删除评论
                            delArticalComment(bean, position);
                            break;
                        default:
                            break;
                    }
                }
            });
            mLayoutRv.setAdapter(mCommentAdapter);
        }
    }

    /**
     * 文章底部操作布局
     */
    public class ArticalOperationView {

        @BindView(R.id.layout_praise)
        LinearLayout mLayoutPraise;
        @BindView(R.id.tv_praise)
        AppCompatTextView mTvPraise;
        @BindView(R.id.layout_report)
        LinearLayout mLayoutReport;
        @BindView(R.id.tv_report)
        AppCompatTextView mTvReport;
        @BindView(R.id.layout_operation)
        ConstraintLayout mLayoutOperation;

        public ArticalOperationView(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.layout_praise, R.id.layout_report})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Only the praise layout starts an action; taps on the report layout fall into the
                // default case.
                case R.id.layout_praise:
                    praiseArtical();
                    break;
                default:
                    break;
            }
        }
    }

    public class ArticalTitleView {
        @BindView(R.id.tv_title)
        AppCompatTextView mTvTitle;
        @BindView(R.id.tv_artical_time)
        AppCompatTextView mTvArticalTime;
        @BindView(R.id.tv_sourse_desc)
        AppCompatTextView mTvSourseDesc;
        @BindView(R.id.tv_sourse)
        AppCompatTextView mTvSourse;

        public ArticalTitleView(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_sourse})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_sourse://点击来源跳转网页
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The stored source string is parsed as a URI and handed to any app that can
                    // view it with ACTION_VIEW.
                    Uri contentUri = Uri.parse(mDetailBean.getSource());
                    intent.setData(contentUri);
                    startActivity(intent);
                    break;
            }
        }
    }


    /**
     * Relies on initData having already set mDetailBean and inflated the title view, because
     * updateUI reads both.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //滑动监听，记录原文和素材 滑动到的位置
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KLogger.e("scrollY：" + scrollY);
                // The current offset is written to the field of whichever mode is showing, so each
                // mode keeps its own reading position; for example, scrolling to 800 in original
                // mode and then switching to material leaves mArticalHeight at 800.
                if (mArticalType == ARTICAL_ORIGIN) {
                    mArticalHeight = scrollY;
                } else if (mArticalType == ARTICAL_MATERIAL) {
                    mMaterialHeight = scrollY;
                }
            }
        });
        updateUI(mDetailBean);
    }

    /**
     * 删除评论
     */
    private void delArticalComment(ArticalCommentBean bean, int position) {
        // Sends the login token and comment id as a POST request; the row is removed from the
        // adapter only after the response reports status 2000.
        RestClient.builder()
                .url("app/yzLogin/comment/removeComment")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("commentId", bean.getId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            mCommentAdapter.remove(position);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * One handler for all top-bar and bottom-bar views; the view id picks the action.
     */
    @OnClick({R.id.btn_float, R.id.img_back, R.id.img_edit, R.id.img_share, R.id.layout_comment, R.id.tv_category,
            R.id.layout_annotation, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_float://切换原文/素材
                // The web view that exists for this item does the switch, and its returned mode
                // drives the button icon, tint, title label and scroll restore below.
                mArticalType = isCraw ? mArticalContentView.mWebview.swith() : mArticalWebContentView.mWebview.swith();//webView 切换素材或原文，返回切换后的类型
                if (mArticalType == ARTICAL_ORIGIN) {
                    //原文
                    mBtnFloat.setImageResource(R.mipmap.icon_material_switch);
                    // The button shows the icon and tint of the mode it will switch to next, so in
                    // original mode it offers material.
                    mBtnFloat.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.artical)));
                    titleUI(mDetailBean.getTitle(), R.drawable.icon_label_artical);
                    // Back to where the original was left.
                    mScrollView.scrollTo(0, mArticalHeight);
                } else if (mArticalType == ARTICAL_MATERIAL) {
                    //素材
                    mBtnFloat.setImageResource(R.mipmap.icon_artical_switch);
                    mBtnFloat.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.material)));
                    titleUI(mDetailBean.getTitle(), R.drawable.icon_label_material);
                    KLogger.e("素材高度：" + mMaterialHeight);
                    // Back to where the material was left.
                    mScrollView.scrollTo(0, mMaterialHeight);
                }
                break;
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_edit://编辑
                EditActivity.startActivity(this, mDetailBean.getId(), EditActivity.TYPE_ARTICAL);
                break;
            // The share screen receives the current mArticalType, so sharing while material is
            // showing shares with type 1.
            case R.id.img_share://分享
                //文章id，类型0=原文 1=素材
                ShareActivity.startActivity(this, mDetailBean.getId(), mArticalType, mDetailBean.getTitle(), mDetailBean.getArticleDesc(), mDetailBean.getImgurl());
                break;
            case R.id.img_more://更多
                articalMoreAction();
                break;
            case R.id.tv_category://分类
                categoryAction();
                break;
            case R.id.layout_annotation://评注信息
                // Opens the full comment and annotation list for this article, keyed by
                // "articleId".
                Bundle annotation = new Bundle();
                annotation.putString("articleId", mDetailBean.getId());
                startActivity(ArticalCommentAllActivity.class, annotation);
                break;
            case R.id.layout_comment://评论
                // Null comment id, nickname and user id make the dialog post a new top-level
                // comment rather than a reply.
                showCommentDialog(null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * 分类修改
     */
    protected abstract void categoryAction();

    /**
     * 评论列表
     */
    private void getCommentData() {
        // Requests the article's comment list; the first argument 0 is passed as given.
        ArticalAction.articalCommentList(0, mDetailBean.getId(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, ArticalCommentBean.class);
                if (responseObj.getStatus() == 2000) {
                    // An empty list shows the empty-comment layout inside the RecyclerView instead
                    // of replacing the data; a non-empty list replaces the adapter data in full.
                    if (responseObj.getList().size() == 0) {
                        mCommentAdapter.setEmptyView(R.layout.content_empty_comment, mArticalCommentView.mLayoutRv);
                    } else {
                        mCommentAdapter.setNewData(responseObj.getList());
                    }
                }
            }
        });
    }

    /**
     * 更新UI，包括 标题 来源 时间
     *
     * @param bean
     */
    private void updateUI(ArticalDetailBean bean) {
        // Type 0 gets the article label and any other type gets the note label; an empty title is
        // shown as a fixed placeholder text.
        int resID = bean.getType() == 0 ? R.drawable.icon_label_artical : R.drawable.icon_label_note;
        titleUI(TextUtils.isEmpty(bean.getTitle()) ? "暂无标题" : bean.getTitle(), resID); //标题
        mArticalTitleView.mTvArticalTime.setText(bean.getAddtime()); //时间
        // Crawled items show praise state from the bean; web items load the source URL and hide
        // the comment entry and edit button.
        if (isCraw) {
            //点赞
            praiseUI();
        } else {
            //加载webview
            mArticalWebContentView.mWebview.loadUrl(mDetailBean.getSource());
            mLayoutComment.setVisibility(View.GONE);
            mImgEdit.setVisibility(View.GONE);
        }
        // Every call resets the button to original mode's look, which matches mArticalType's
        // default of 0.
        mBtnFloat.setVisibility(bean.getType() == 1 ? View.GONE : View.VISIBLE);//笔记隐藏转换按钮
        mBtnFloat.setImageResource(R.mipmap.icon_material_switch);
        mBtnFloat.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.artical)));
        // Type 0 fills source, counts and category; type 1 hides the source link, category, praise
        // bar, comment list, share, comment and annotation entries.
        if (bean.getType() == 0) {
            //来源
            mArticalTitleView.mTvSourse.setText(bean.getUrl());
            //评论数
            mTvCommenCount.setVisibility(mDetailBean.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
            //批注数
            mTvAnnotationCount.setVisibility(mDetailBean.getPostilCount() > 0 ? View.VISIBLE : View.GONE);
            // Counts are always set as text but only shown when above zero; for example, a comment
            // count of 0 hides the badge while the text still reads 0.
            mTvCommenCount.setText(mDetailBean.getCommentCount() + "");
            mTvAnnotationCount.setText(mDetailBean.getPostilCount() + "");
            mTvCategory.setText(mDetailBean.getClassifyname());
            // The category chip is drawn selected for any category name except the fixed
            // uncategorised label.
            mTvCategory.setSelected(!TextUtils.equals("未分类", mDetailBean.getClassifyname()));
        } else if (bean.getType() == 1) {
            //来源
            mArticalTitleView.mTvSourse.setText("笔记");
            //分类隐藏
            mTvCategory.setVisibility(View.GONE);
            //点赞操作隐藏
            mArticalOperationView.mLayoutOperation.setVisibility(View.GONE);
            //评论隐藏
            mArticalCommentView.mLayoutRv.setVisibility(View.GONE);
            //隐藏 分享
            mImgShare.setVisibility(View.GONE);
            //评论和批注隐藏
            mLayoutComment.setVisibility(View.GONE);
            mLayoutAnnotation.setVisibility(View.GONE);
        }

    }

    /**
     * 标题样式
     *
     * @param title
     */
    private void titleUI(String title, int resID) {
        //内容文本,带样式的
        SpannableString span = new SpannableString("标题  " + title);
        Drawable drawable = ContextCompat.getDrawable(this, resID);
        // Bounds must be set before wrapping the drawable, because the span draws it at this 30 by
        // 18 dp size; titles passed through here all get the label icon at indices 0 to 1.
        drawable.setBounds(0, 0, DensityUtils.dp2px(30), DensityUtils.dp2px(18));
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        span.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mArticalTitleView.mTvTitle.setText(span);
    }

    /**
     * 更多操作
     */
    protected abstract void articalMoreAction();

    /**
     * 点赞
     */
    private void praiseArtical() {
        // The requested state is the reverse of the current one; the bean changes only after
        // status 2000, for example ispraise 1 and count 5 sends 0 and then becomes ispraise 0 and
        // count 4.
        ArticalAction.togglePraise(0, mDetailBean.getId(), mDetailBean.getIspraise() == 1 ? 0 : 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                if (responseObj.getStatus() == 2000) {
                    // The bean is read again inside the callback, so the change follows the state
                    // at response time; an ispraise value other than 0 or 1 changes nothing.
                    if (mDetailBean.getIspraise() == 1) {
                        mDetailBean.setIspraise(0);
                        mDetailBean.setPraiseCount(mDetailBean.getPraiseCount() - 1);
                    } else if (mDetailBean.getIspraise() == 0) {
                        mDetailBean.setIspraise(1);
                        mDetailBean.setPraiseCount(mDetailBean.getPraiseCount() + 1);
                    }
                    praiseUI();
                }
            }
        });
    }

    /**
     * 点赞UI
     */
    private void praiseUI() {
        // The selected state drives the praise layout's look; a count of 0 or less shows the fixed
        // praise word instead of a number, so 3 shows "3" and 0 shows the word.
        mArticalOperationView.mLayoutPraise.setSelected(mDetailBean.getIspraise() == 1);
        KLogger.e("点赞数：" + mDetailBean.getPraiseCount());
        if (mDetailBean.getPraiseCount() > 0) {
            mArticalOperationView.mTvPraise.setText(mDetailBean.getPraiseCount() + "");
        } else {
            mArticalOperationView.mTvPraise.setText("赞");
        }
    }

    /**
     * 评论点赞
     */
    private void praiseComment(ArticalCommentBean bean, int position) {
        // Same toggle as praiseArtical but for one comment, with 3 as the first argument; the bean
        // is changed in place and only its row is redrawn.
        ArticalAction.togglePraise(3, bean.getId(), bean.getIspraise() == 1 ? 0 : 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                if (responseObj.getStatus() == 2000) {
                    if (bean.getIspraise() == 1) {
                        bean.setIspraise(0);
                        bean.setPraiseCount(bean.getPraiseCount() - 1);
                    } else if (bean.getIspraise() == 0) {
                        bean.setIspraise(1);
                        bean.setPraiseCount(bean.getPraiseCount() + 1);
                    }
                    mCommentAdapter.notifyItemChanged(position);
                }
            }
        });
    }


    /**
     * One dialog instance is reused, and each call replaces its arguments, so a reply target from
     * an earlier call does not carry over.
     */
    private void showCommentDialog(String commentId, String replyNickName, String replyUId) {
        if (mCommentPublishDialog == null) {
            mCommentPublishDialog = new CommentPublishDialog();
        }
        Bundle bundle = new Bundle();
        // Type 0 and the article id tell the dialog what is being commented on; commentId,
        // replyNickname and replyUid may be null for a top-level comment.
        bundle.putInt("type", 0);//0=文章评论
        bundle.putString("typeId", mDetailBean.getId());
        bundle.putString("commentId", commentId);
        bundle.putString("replyNickname", replyNickName);
        bundle.putString("replyUid", replyUId);
        mCommentPublishDialog.setArguments(bundle);
        mCommentPublishDialog.show(getSupportFragmentManager());
    }


    /**
     * Receives EventBus messages posted by the web views and dialogs while the activity is
     * registered; eventMsg.getType() picks the action and getMsg carries the payload.
     */
    @Subscribe
    public void onEventMsg(EventMsg eventMsg) {
        KLogger.e("消息：" + eventMsg.getType());
        switch (eventMsg.getType()) {
            case 56://显示加载框
                // The loading dialog is created lazily and shown only if not already added, so
                // repeated show events do not stack it.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog();
                }
                if (!mLoadingDialog.isAdded()) {
                    mLoadingDialog.show(getSupportFragmentManager());
                }
                break;
            case 49://标注删除成功
                // The message is passed to whichever web view exists; afterwards the fragment
                // popup is closed if it is still showing.
                if (isCraw) {
                    mArticalContentView.mWebview.delhighline(eventMsg.getMsg());
                } else {
                    mArticalWebContentView.mWebview.delhighline(eventMsg.getMsg());
                }
                // The popup is dismissed only if its dialog is on screen, and the field is cleared
                // so the next fragment click builds a new one.
                if (mArticalActionPop != null && mArticalActionPop.getDialog() != null && mArticalActionPop.getDialog().isShowing()) {
                    mArticalActionPop.dismiss();
                    mArticalActionPop = null;
                }
                break;
            case 51://标注添加成功
                if (mArticalActionPop != null && mArticalActionPop.getDialog() != null && mArticalActionPop.getDialog().isShowing()) {
                    mArticalActionPop.dismiss();
                    mArticalActionPop = null;
                }
                // Closes both the fragment popup and the annotation input once an annotation is
                // added, and clears both fields.
                if (mAnnotationPublishLightDialog != null && mAnnotationPublishLightDialog.getDialog() != null && mAnnotationPublishLightDialog.getDialog().isShowing()) {
                    mAnnotationPublishLightDialog.dismiss();
                    mAnnotationPublishLightDialog = null;
                }
                break;
            case 55://加载网页完成
                // The article id is given to the web view only after it reports its page as
                // loaded, and the loading dialog is dismissed then.
                if (isCraw) {
                    mArticalContentView.mWebview.setArticalId(mDetailBean.getId());
                } else {
                    mArticalWebContentView.mWebview.setArticalId(mDetailBean.getId());
                }
                if (mLoadingDialog != null && mLoadingDialog.getDialog() != null) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }

                break;
            case 50://点击该片段
                //显示文章点击出现的菜单
                if (mArticalActionPop == null) {
                    mArticalActionPop = new ArticalActionPop();
                }
                // The message string is passed to the popup unparsed as "jsvalue", while the
                // annotation input and list cases parse it into a JSBean first.
                Bundle popBundle = new Bundle();
                popBundle.putString("jsvalue", eventMsg.getMsg());
                mArticalActionPop.setArguments(popBundle);
                mArticalActionPop.show(getSupportFragmentManager());
                break;
            case 48:
                //弹出添加标注输入框
                KLogger.e("添加批注内容：" + eventMsg.getMsg());
                if (mAnnotationPublishLightDialog == null) {
                    mAnnotationPublishLightDialog = new AnnotationPublishLightDialog();
                }
                Bundle bundle = new Bundle();
                // Gson turns the message into a JSBean, which is stored as a parcelable for the
                // annotation input dialog.
                bundle.putParcelable("jsvalue", GsonUtils.parseJsonWithGson(eventMsg.getMsg(), JSBean.class));
                mAnnotationPublishLightDialog.setArguments(bundle);
                mAnnotationPublishLightDialog.show(getSupportFragmentManager());
                break;
            case 53://评论后刷新评论列表
                // Reloads the whole comment list and drops the comment dialog reference, so the
                // next showCommentDialog builds a new dialog.
                getCommentData();
                mCommentPublishDialog = null;
                break;
            case 52://查看片段列表
                // The fragment list dialog is reused across events and gets the parsed JSBean
                // under "annotation_data".
                JSBean bean = GsonUtils.parseJsonWithGson(eventMsg.getMsg(), JSBean.class);
                Bundle annotationBundle = new Bundle();
                annotationBundle.putParcelable("annotation_data", bean);
                if (mAnnotationListDialog == null) {
                    mAnnotationListDialog = new TextAnnotationListDialog();
                }
                mAnnotationListDialog.setArguments(annotationBundle);
                mAnnotationListDialog.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made at the start of initData, so events stop reaching this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }


}
