/*
 * Fills in ArticalMoreDialog's hooks for an article in a document list. Row 3 is hidden, and the
 * hooks cover the first, second and fourth actions. Toggling collect or privacy sends a
 * CollectAction request, changes the bean only after a 2000 reply, and redraws rows 1 and 2 if the
 * sheet is still added. Unlike MyArticalMoreDialog, these overrides do not call super, and
 * deleting posts no EventMsg, so a successful delete only shows a toast and closes the sheet.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.view.View;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.CustomToast;

public class MyDocumentArticalMoreDialog extends ArticalMoreDialog {

    @Override
    protected void bindView(View view) {
        // Has to run before anything below: the rows and mArticalBean come from the base class and
        // are used right after.
        super.bindView(view);

        mTvDrawable3.setVisibility(View.GONE);
        mTvDrawable4.setText("文章删除");

        // updateUI writes only rows 1 and 2, so it does not undo the row 3 and row 4 changes
        // above.
        updateUI();
    }

    @Override
    protected void actionOne() {
        // iscollect 1 sends 0, and anything else sends 1. The bean flips only on a 2000 reply, so
        // a refused request leaves the row unchanged.
        CollectAction.collectPrecious(mArticalBean.getId(), mArticalBean.getIscollect() == 1 ? 0 : 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {

                ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                if (r.getStatus() == 2000) {//修改成功
                    if (mArticalBean.getIscollect() == 1)
                        mArticalBean.setIscollect(0);
                    else if (mArticalBean.getIscollect() == 0)
                        mArticalBean.setIscollect(1);
                    // A sheet closed before the reply has no views left; the bean shows
                    // when it opens again.
                    if (isAdded()) {
                        updateUI();
                    }
                }
            }
        });
    }

    @Override
    protected void actionTwo() {
        // State 2 sends 1, and any other state sends 2. After a 2000 reply the bean swaps 1 and 2,
        // and other values stay as they are.
        CollectAction.collectPrivate(mArticalBean.getId(), mArticalBean.getState() == 2 ? 1 : 2, new ISuccess() {
            @Override
            public void onSuccess(String response) {

                ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                if (r.getStatus() == 2000) {//修改成功

                    if (mArticalBean.getState() == 2)
                        mArticalBean.setState(1);
                    else if (mArticalBean.getState() == 1)
                        mArticalBean.setState(2);

                    if (isAdded()) {
                        updateUI();
                    }
                }
            }
        });
    }


    @Override
    protected void actionFour() {


        // Success has two effects only: the toast and dismissing the sheet when it is still added.
        // No event tells a list to drop the item.
        CollectAction.collectDel(mArticalBean.getId(), 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {

                ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                if (r.getStatus() == 2000) {//删除成功

                    // The toast takes the application: a sheet closed before the reply has no
                    // activity, and nothing left to dismiss.
                    new CustomToast(ScissorSearchApplication.getInstance(), 0, "删除成功").show();
                    if (isAdded()) {
                        MyDocumentArticalMoreDialog.this.dismiss();
                    }

                }
            }
        });
    }


    private void updateUI() {
        // iscollect 0 shows the unprecious icon and 珍藏. Any other value shows the filled icon and
        // 取消珍藏.
        mTvDrawable1.setDrawable(getActivity(), mArticalBean.getIscollect() == 0 ? R.drawable.icon_unprecious : R.drawable.icon_precious_1, 2);
        mTvDrawable1.setText(mArticalBean.getIscollect() == 0 ? "珍藏" : "取消珍藏");

        // State 1 reads 设为私密, and any other state reads 设为公开.
        mTvDrawable2.setDrawable(getActivity(), mArticalBean.getState() == 1 ? R.drawable.icon_artical_private : R.drawable.icon_artical_unprivate, 2);
        mTvDrawable2.setText(mArticalBean.getState() == 1 ? "设为私密" : "设为公开");


    }


}
