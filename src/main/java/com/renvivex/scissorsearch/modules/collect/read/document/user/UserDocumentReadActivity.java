/*
 * Opens the document reader with category and more actions that do nothing. startActivity passes
 * the item under "itemData".
 */
package com.renvivex.scissorsearch.modules.collect.read.document.user;

import android.content.Context;
import android.os.Bundle;

import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.modules.collect.read.document.DocumentReadAbstractActivity;

public class UserDocumentReadActivity extends DocumentReadAbstractActivity {

    /**
     * Empty on purpose in this variant, so the category action has no effect.
     */
    @Override
    protected void categoryAction() {

    }

    @Override
    protected void moreAction() {

    }


    /**
     * ctx must be a BaseCommonActivity, or the cast fails.
     */
    public static void startActivity(Context ctx, ArticalDetailBean itemData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData", itemData);
        ((BaseCommonActivity) ctx).startActivity(UserDocumentReadActivity.class, bundle);
    }

}
