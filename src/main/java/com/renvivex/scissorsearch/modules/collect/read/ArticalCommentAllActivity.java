/*
 * Shows every annotation on one article in a divided vertical list. The article id comes from the
 * launching intent, and one page of up to 50 annotations is posted for with the app token. The
 * result feeds the adapter. Tapping a row or its comment button opens that annotation's comment
 * list. Its praise button toggles the praise on the server, and only after a status 2000 reply is
 * the change copied into the row and that one position redrawn.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.adapter.TextAnnotationItemAdapter;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.rv.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ArticalCommentAllActivity extends BaseCommonActivity{
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;

    private TextAnnotationItemAdapter mAdapter;
    /**
     * The adapter is built from this list, so it must exist before initView creates the adapter.
     */
    private List<JSBean.ListBean> mData;
    private String mArticalId;
    /**
     * Page number sent with the request; nothing here changes it from 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.content_recyclerview;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("所有批注")
                .create();
    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            // Expects the launcher to put the id under "articleId" inside a bundle extra named
            // "value".
            mArticalId = getIntent().getBundleExtra("value").getString("articleId");
        }
        mData = new ArrayList<>();
        getAllAnnotation(page);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAdapter = new TextAnnotationItemAdapter(mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                trunToAnnotationComment((JSBean.ListBean) adapter.getItem(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both click paths resolve the bean by adapter position, and the comment button
                // leads to the same screen as tapping the row.
                final JSBean.ListBean bean = (JSBean.ListBean) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_comment:
                        trunToAnnotationComment(bean);
                        break;
                    case R.id.tv_praise:
                        praiseAnnotation(bean,position);
                        break;
                    default:
                }
            }
        });
        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        // Divider thickness and color come from resources, so restyling needs no code change here.
        mLayoutRv.addItemDecoration(new RecyclerViewDivider(this,1,getResources().getDimensionPixelOffset(R.dimen.divider_height),ContextCompat.getColor(this,R.color.divider)));
        mLayoutRv.setAdapter(mAdapter);
    }

    /**
     * Posts token, article id, page and a fixed page size of 50. Replies are parsed as a list of
     * annotation beans, and any status other than 2000 is ignored, which leaves the list
     * unchanged.
     */
    private void getAllAnnotation(final int page){//获取所有批注
        RestClient.builder()
                .url("app/yzLogin/article/getArticlePostilList")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("articleId",mArticalId)
                .params("page",page)
                .params("count",50)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, JSBean.ListBean.class);
                        if (responseObj.getStatus() == 2000) {
                            // For page 1, as initData passes, the list goes through addData and is
                            // appended. A page above 1 would go through setNewData instead.
                            if(page>1){
                                mAdapter.setNewData(responseObj.getList());
                            }else {
                                mAdapter.addData(responseObj.getList());
                            }
                        }
                    }
                })
                .build()
                .post();
    }

    private void trunToAnnotationComment(JSBean.ListBean bean){//跳转到评论内容
        // Only the annotation id is handed to the comment list screen.
        TextAnnotationCommentListActivity.startActivity(this, bean.getId());
    }

    private void praiseAnnotation(final JSBean.ListBean bean, final int position){//点赞与取消点赞批注
        // Sends the opposite of the current state. For example, praise 1 sends 0 and praise 0
        // sends 1.
        ArticalAction.togglePraise(1, bean.getId(),bean.getPraise() == 1 ? 0 : 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                if (responseObj.getStatus() == 2000) {
                    // Flips the local state only after the server accepts. For example, praise 1
                    // with count 5 becomes praise 0 with count 4. A praise value other than 0 or 1
                    // changes nothing, but the row is still redrawn.
                    if(bean.getPraise() == 1){
                        bean.setPraise(0);
                        bean.setPraise_count(bean.getPraise_count() - 1);
                    }else if(bean.getPraise() == 0){
                        bean.setPraise(1);
                        bean.setPraise_count(bean.getPraise_count() + 1);
                    }
                    // Redraws just this row, so the new count shows without rebinding the whole
                    // list.
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }
}
