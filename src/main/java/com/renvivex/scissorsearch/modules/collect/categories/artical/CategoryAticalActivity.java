/*
 * Article category screen: returns category 3, which selects the article title and filter.
 */
package com.renvivex.scissorsearch.modules.collect.categories.artical;

import com.renvivex.scissorsearch.modules.collect.categories.CategoryAbstractActivity;

public class CategoryAticalActivity extends CategoryAbstractActivity {
    @Override
    public int getCategory() {
        return 3;
    }
}
