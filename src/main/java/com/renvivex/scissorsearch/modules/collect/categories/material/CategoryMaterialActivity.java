/*
 * Supplies category number 0 to the shared category screen in CategoryAbstractActivity, which does
 * everything else.
 */
package com.renvivex.scissorsearch.modules.collect.categories.material;

import com.renvivex.scissorsearch.modules.collect.categories.CategoryAbstractActivity;

public class CategoryMaterialActivity extends CategoryAbstractActivity {
    @Override
    public int getCategory() {
        return 0;
    }
}
