/*
 * Shows the signed-in user's article sources in a vertical list. initData creates an empty list
 * and adapter, then posts a request with the app token. initView attaches a linear layout manager
 * and that adapter to the recycler view, so it relies on initData having run first. When the
 * response arrives with status 2000, its list replaces the adapter's data, and each row shows a
 * source name and its article count.
 */
package com.renvivex.scissorsearch.modules.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.my.bean.ArticalSourceBean;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的文章来源
 */
public class SourceListActivity extends BaseCommonActivity {
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRecycler;

    /**
     * Created in initData and attached in initView; the network callback later swaps its data.
     */
    private SourceItemAdapter mAdapter;
    /**
     * Starts empty, so the list shows no rows until a response arrives; after setNewData the
     * adapter holds the response list instead of this one.
     */
    private List<ArticalSourceBean> mSourceList;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("来源")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_recyclerview;
    }

    @Override
    protected void initData() {
        mSourceList = new ArrayList<>();
        mAdapter = new SourceItemAdapter(mSourceList);
        getArticalResource();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLayoutRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRecycler.setAdapter(mAdapter);
    }

    private void getArticalResource() {
        RestClient.builder()
                .url("app/yzLogin/article/getArticleSource")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Parses the raw body into a result whose list items are ArticalSourceBean
                        // objects.
                        ResponseResult obj = ResponseUtils.getResult(response,
                                Object.class,
                                ArticalSourceBean.class);
                        // Any other status leaves the current rows unchanged and shows no message.
                        if(obj.getStatus()==2000){
                            List<ArticalSourceBean> sources = obj.getList();
                            mAdapter.setNewData(sources);
                        }
                    }
                }).build().post();
    }


    class SourceItemAdapter extends BaseQuickAdapter<ArticalSourceBean,BaseViewHolder>{

        public SourceItemAdapter(@Nullable List<ArticalSourceBean> data) {
            super(R.layout.item_artical_source, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticalSourceBean item) {
            helper.setText(R.id.tv_source,item.getSource());
            // The count gets a suffix, e.g. a count of 5 shows as "5篇文章".
            helper.setText(R.id.tv_source_count,item.getCount()+"篇文章");
        }
    }
}
