/*
 * Runs the shared category screen for category number 5 and hides its search icon once the base
 * view setup has run.
 */
package com.renvivex.scissorsearch.modules.collect.categories.precious;

import android.os.Bundle;
import android.view.View;

import com.renvivex.scissorsearch.modules.collect.categories.CategoryAbstractActivity;

public class CategoryPreciousActivity extends CategoryAbstractActivity{
    @Override
    public int getCategory() {
        return 5;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs first, and the icon is hidden only after it.
        super.initView(savedInstanceState);
        mImgSearch.setVisibility(View.GONE);
    }
}
