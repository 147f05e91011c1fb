/*
 * Activity that only supplies the content_recyclerview layout to BaseCommonActivity. Its view and
 * data setup hooks are empty, so the screen shows that layout as inflated.
 */
package com.renvivex.scissorsearch.modules.collect.search.trashcan;

import android.os.Bundle;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;

public class TrashcanResultActivity extends BaseCommonActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.content_recyclerview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

    }


}
