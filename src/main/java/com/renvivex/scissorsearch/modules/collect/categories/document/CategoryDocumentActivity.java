/*
 * Document category screen: returns category 1, which selects the document title and filter.
 */
package com.renvivex.scissorsearch.modules.collect.categories.document;

import com.renvivex.scissorsearch.modules.collect.categories.CategoryAbstractActivity;

public class CategoryDocumentActivity extends CategoryAbstractActivity {
    @Override
    public int getCategory() {
        return 1;
    }
}
