/*
 * Supplies category number 2 to the shared category screen; all behaviour is inherited.
 */
package com.renvivex.scissorsearch.modules.collect.categories.text;

import com.renvivex.scissorsearch.modules.collect.categories.CategoryAbstractActivity;

public class CategoryTextActivity extends CategoryAbstractActivity {

    @Override
    public int getCategory() {
        return 2;
    }
}
