/*
 * Shows each SearchHistoryBean's search text in an item_search_history row. It registers the close
 * icon as a child click, so the host list can tell a tap on that icon apart from a tap on the row.
 */
package com.renvivex.scissorsearch.modules.collect.search.collect.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.search.collect.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryItemAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryItemAdapter(@Nullable List<SearchHistoryBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.tv_history, item.getSearchText());
        helper.addOnClickListener(R.id.img_close);
    }
}
