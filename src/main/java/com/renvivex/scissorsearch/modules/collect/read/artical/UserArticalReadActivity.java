/*
 * Read-only reading screen for another user's article. After the base setup it hides the
 * annotation, edit and more controls. It also consumes long presses on the article web view, so
 * the web view's own long-press handling does not run.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;

/**
 * 用户文章
 */
public class UserArticalReadActivity extends ArticalReadAbstractActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        // super.initView runs first, because the views and content fields used below come from the
        // base class.
        super.initView(savedInstanceState);
        mLayoutAnnotation.setVisibility(View.GONE);
        mImgEdit.setVisibility(View.GONE);
        mImgMore.setVisibility(View.GONE);
        // isCraw picks which content view holds the web view, and only that web view gets the
        // listener.
        if(isCraw){
            mArticalContentView.mWebview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }else{
            mArticalWebContentView.mWebview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

    }

    /**
     * Left empty, so this screen has no more-menu action; its button is also hidden in initView.
     */
    @Override
    protected void articalMoreAction() {

    }

    /**
     * Empty as well, so a tap on the category does nothing here.
     */
    @Override
    protected void categoryAction() {

    }



    /**
     * Same launch pattern as the own-article screen: the detail goes under "itemData", and context
     * is cast to BaseCommonActivity.
     */
    public static void startActivity(Context context, ArticalDetailBean bean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData",bean);
        ((BaseCommonActivity)context).startActivity(UserArticalReadActivity.class,bundle);
    }
}
