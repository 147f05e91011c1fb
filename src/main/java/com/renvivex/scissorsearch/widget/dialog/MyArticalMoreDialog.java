/*
 * Fills in the four action hooks of ArticalMoreDialog for an article in the bean it inherits. The
 * first two actions send a toggle request through CollectAction and change the bean only after a
 * reply with status 2000, then redraw rows 1 and 2 through updateUI. The third opens the editor,
 * and the fourth deletes the article. Each hook calls super first, and each reply checks isAdded
 * before it touches views, because the sheet may have closed while the request was in flight.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.view.View;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.modules.note.edit.EditActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;

public class MyArticalMoreDialog extends ArticalMoreDialog {


    /**
     * super.bindView must come first: updateUI reads mTvDrawable1/2 and mArticalBean, and this
     * class never assigns them itself.
     */
    @Override
    protected void bindView(View view) {
        super.bindView(view);

        updateUI();
        // For type 1 the first two rows are hidden. updateUI has already run, so they still hold
        // the right text.
        if (mArticalBean.getType() == 1) {
            mTvDrawable1.setVisibility(View.GONE);
            mTvDrawable2.setVisibility(View.GONE);
        }

        mTvDrawable4.setText("文章删除");


    }

    @Override
    protected void actionOne() {
        super.actionOne();
        // Asks for the opposite of the current flag. iscollect 1 sends 0, and any other value
        // sends 1. For example, with iscollect 0 the request sends 1, and a reply of 2000 turns
        // the bean to 1, so the row then reads 取消珍藏.
        CollectAction.collectPrecious(mArticalBean.getId(), mArticalBean.getIscollect() == 1 ? 0 : 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {

                ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                if (r.getStatus() == 2000) {//修改成功
                    // Only 0 and 1 are flipped, and any other value stays as it is.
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
        super.actionTwo();
        // State 2 sends 1, and any other state sends 2. For example, state 1 sends 2, and a 2000
        // reply sets the bean to 2, so the row then reads 设为公开.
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
    protected void actionThree() {
        super.actionThree();

        // TYPE_ARTICAL opens the editor for this article; the dialog closes at once rather than on a
        // result.
        EditActivity.startActivity(getActivity(), mArticalBean.getId(), EditActivity.TYPE_ARTICAL);
        dismiss();

    }

    @Override
    protected void actionFour() {
        super.actionFour();
        // The second argument is fixed at 1, the same value MyDocumentArticalMoreDialog and
        // MyselfCollectItemMorePop pass.
        CollectAction.collectDel(mArticalBean.getId(), 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {

                ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                if (r.getStatus() == 2000) {//删除成功

                    // The toast takes the application: a sheet closed before the reply has no
                    // activity, and nothing left to dismiss.
                    new CustomToast(ScissorSearchApplication.getInstance(), 0, "删除成功").show();
                    if (isAdded()) {
                        MyArticalMoreDialog.this.dismiss();
                    }

                    // Code 54 is posted outside the isAdded check, so subscribers learn of a
                    // successful delete even when the sheet has already closed.
                    EventBus.getDefault().post(new EventMsg(54));


                }
            }
        });
    }


    /**
     * Reads the bean and writes only rows 1 and 2. getActivity() supplies the context for
     * setDrawable, which is why each reply checks isAdded before calling this.
     */
    private void updateUI() {
        // iscollect 0 shows icon_unprecious and 珍藏. Any other value shows icon_precious_1 and
        // 取消珍藏.
        mTvDrawable1.setDrawable(getActivity(), mArticalBean.getIscollect() == 0 ? R.drawable.icon_unprecious : R.drawable.icon_precious_1, 2);
        mTvDrawable1.setText(mArticalBean.getIscollect() == 0 ? "珍藏" : "取消珍藏");

        // Only state 1 shows the private icon and 设为私密. Every other state shows
        // icon_artical_unprivate and 设为公开.
        mTvDrawable2.setDrawable(getActivity(), mArticalBean.getState() == 1 ? R.drawable.icon_artical_private : R.drawable.icon_artical_unprivate, 2);
        mTvDrawable2.setText(mArticalBean.getState() == 1 ? "设为私密" : "设为公开");

    }


}
