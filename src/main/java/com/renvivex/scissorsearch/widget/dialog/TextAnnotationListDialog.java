/*
 * Full-height bottom dialog listing the annotations carried by a JSBean argument. initData copies
 * the bean's list into mData and bindView wraps that list in the adapter, so initData must run
 * first. A row or its comment button opens the comment list for that annotation's id. The praise
 * button sends a toggle and, only on a success status, flips the row's praise flag and count in
 * place and redraws the row. The add button opens a publish dialog with the same JSBean, while the
 * close button or the root layout closes this one.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.read.TextAnnotationCommentListActivity;
import com.renvivex.scissorsearch.modules.collect.read.adapter.TextAnnotationItemAdapter;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.dimen.ScreenUtil;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本批注列表
 */

public class TextAnnotationListDialog extends CommonDialog {
    /**
     * Bundle key under which callers pass the JSBean whose list is shown.
     */
    public static final String ANNOTATION_DATA = "annotation_data";

    @BindView(R.id.tv_comment_count)
    AppCompatTextView mTvCommentCount;

    @BindView(R.id.layout_recycler)
    RecyclerView mLayoutRecycler;

    @BindView(R.id.imb_close)
    AppCompatImageButton mImbClose;

    @BindView(R.id.imb_add_annotation)
    AppCompatImageButton mImbAnnotation;

    @BindView(R.id.layout_comment_count)
    LinearLayout mLayoutCommentCount;

    @BindView(R.id.layout_root)
    FrameLayout mLayoutRoot;

    private TextAnnotationItemAdapter mAdapter;
    /**
     * Held by the adapter after bindView; praise updates edit its beans in place.
     */
    private List<JSBean.ListBean> mData;

    private JSBean mJsBean;
    /**
     * Created on first use and kept, so later taps reuse one instance.
     */
    private AnnotationPublishDarkDialog mAnnotationDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_text_annotation_list;
    }

    @Override
    protected void initData(Bundle bundle) {
        mData = new ArrayList<>();
        if (bundle != null) {
            // A given bundle must hold a JSBean under ANNOTATION_DATA, since its list is read at
            // once. Without a bundle the list stays empty.
            mJsBean = bundle.getParcelable(ANNOTATION_DATA);
            mData.addAll(mJsBean.getList());
        }
    }

    @Override
    protected void bindView(View view) {
        mAdapter = new TextAnnotationItemAdapter(mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSBean.ListBean bean = (JSBean.ListBean) adapter.getItem(position);
                trunToAnnotationComment(bean);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final JSBean.ListBean bean = (JSBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_comment: //评论
                        // The comment button and a whole-row tap lead to the same screen.
                        trunToAnnotationComment(bean);
                        break;
                    case R.id.tv_praise: //点赞
                        praiseAnnotation(bean, position);
                        break;
                }
            }
        });
        mLayoutRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLayoutRecycler.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.divider_height_20), 0));
        mLayoutRecycler.setAdapter(mAdapter);
    }

    @OnClick({R.id.imb_add_annotation, R.id.imb_close, R.id.layout_root, R.id.layout_comment_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_add_annotation: //添加批注
                // Arguments are reset before every show, so the publish dialog always gets the
                // current bean under "jsvalue".
                if (mAnnotationDialog == null) mAnnotationDialog = new AnnotationPublishDarkDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("jsvalue", mJsBean);
                mAnnotationDialog.setArguments(bundle);
                mAnnotationDialog.show(getFragmentManager());
                break;
            case R.id.imb_close:
                dismiss();
                break;
            // Tapping the root layout itself closes the dialog, as the close button does.
            case R.id.layout_root:
                dismiss();
                break;
        }
    }

    @Override
    protected int dialogHeight() {
        // Screen height minus the status bar, so the dialog covers everything below the status
        // bar.
        return ScreenUtil.getScreenHeight() - StatusBarUtils.getStatusBarHeight(getActivity());
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        // Dims the screen behind the dialog to 60 percent.
        return 0.6f;
    }

    @Override
    protected boolean isBgFocus() {
        return true;
    }

    /**
     * 跳转到批注评论
     */
    private void trunToAnnotationComment(JSBean.ListBean bean) {
        TextAnnotationCommentListActivity.startActivity(getActivity(), bean.getId());
    }

    /**
     * 点赞
     */
    private void praiseAnnotation(final JSBean.ListBean bean, final int position) {
        // Requests the opposite of the current state: praise 1 sends 0, and any other value sends
        // 1.
        ArticalAction.togglePraise(1, bean.getId(), bean.getPraise() == 1 ? 0 : 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                // Local state changes only on status 2000. For example, a bean with praise 1 and
                // count 5 becomes praise 0 and count 4. Any other status leaves the row untouched.
                if (responseObj.getStatus() == 2000) {
                    //刷新当前item
                    if (bean.getPraise() == 1) {
                        bean.setPraise(0);
                        bean.setPraise_count(bean.getPraise_count() - 1);
                    } else if (bean.getPraise() == 0) {
                        bean.setPraise(1);
                        bean.setPraise_count(bean.getPraise_count() + 1);
                    }
                    // Redraws only this row, at the position captured when the button was tapped.
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }
}
