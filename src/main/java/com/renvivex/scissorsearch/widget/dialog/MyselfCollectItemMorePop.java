/*
 * Shows a pop of actions for one item of the user's own collection: rename, a privacy switch,
 * change type, more, edit, share, delete and pin. setData stores the item and its list position
 * and fills the bundle the rename dialog receives, so it must run before any click. Clicks either
 * open another dialog or screen, post an EventMsg, or send a CollectAction request whose 2000
 * reply updates the item and posts an event that carries the position. Every click ends in
 * dismiss(), so replies always arrive after the pop has closed.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.modules.note.edit.EditActivity;
import com.renvivex.scissorsearch.modules.share.ShareActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.type.BookshelfTypeDialog;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;

import org.greenrobot.eventbus.EventBus;

public class MyselfCollectItemMorePop extends ItemMoreDialog {


    @BindView(R.id.layout_private)
    LinearLayout mLayoutPrivate;
    @BindView(R.id.img_switch)
    AppCompatImageView mImgSwitch;
    @BindView(R.id.tv_type)
    AppCompatTextView mTvType;
    @BindView(R.id.tv_share)
    AppCompatTextView mTvShare;
    @BindView(R.id.tv_del)
    AppCompatTextView mTvDel;
    @BindView(R.id.tv_edit)
    AppCompatTextView mTvEdit;
    @BindView(R.id.tv_more)
    AppCompatTextView mTvMore;
    @BindView(R.id.tv_rename)
    AppCompatTextView mTvRename;
    @BindView(R.id.tv_top)
    AppCompatTextView mTvTop;
    @BindView(R.id.tv_private)
    AppCompatTextView mTvPrivate;
    private BookshelfTypeDialog mBookShelfAddDialog;
    /**
     * Always equals itemData.getState() == 2 after setData, and changes again only after a 2000
     * reply to the privacy request.
     */
    private boolean mIsPrivate = false;//是否为私有
    private CollectItemBean mItemData;//书架Item的数据模型
    /**
     * The item's list position. Events 12, 14 and 24 carry it as a string, and it is the key in
     * the SparseArray given to the type dialog.
     */
    private int position;
    private ModifyArticalTitleDialog mModifyArticalTitleDialog;
    private MoreDialog mMoreDialog;


    @Override
    protected void initView() {

    }


    public MyselfCollectItemMorePop(FragmentActivity context) {
        super(context);

    }


    @Override
    protected int layoutId() {
        return R.layout.content_dialog_item_collect_myself_more;
    }


    /**
     * Must be called before any click: every branch reads mItemData or position, and rename shows
     * mBundle as filled here.
     */
    public void setData(int position, CollectItemBean itemData) {
        this.position = position;
        mItemData = itemData;
        mIsPrivate = itemData.getState() == 2;
        mImgSwitch.setSelected(mIsPrivate);

        // Edit is hidden when reptileStatus is 0, or else when typeid is 1. For example,
        // reptileStatus 1 with typeid 2 shows it.
        mTvEdit.setVisibility(mItemData.getReptileStatus() == 0 ? View.GONE : (mItemData.getTypeid() == 1 ? View.GONE : View.VISIBLE));

        // stickStatus 0 reads 置顶, and any other value reads 取消置顶. The tv_top branch uses the same
        // test.
        mTvTop.setText(mItemData.getStickStatus() == 0 ? "置顶" : "取消置顶");

        // This bundle becomes the rename dialog's arguments under the keys itemData and
        // itemPosition.
        mBundle.putParcelable("itemData", itemData);
        mBundle.putInt("itemPosition", position);

    }


    /**
     * Each branch falls through to the dismiss() at the end, including those that only start a
     * request. Their callbacks still run on this object after the pop has closed.
     */
    @OnClick({ R.id.tv_rename, R.id.layout_private, R.id.tv_type, R.id.tv_more, R.id.tv_edit,R.id.tv_share,R.id.tv_del,R.id.tv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rename: {//修改名称

                // A new rename dialog is made on each click, while the type dialog below is
                // created once and reused.
                ModifyArticalTitleDialog modifyArticalTitleDialog = new ModifyArticalTitleDialog();
                modifyArticalTitleDialog.setArguments(mBundle);
                modifyArticalTitleDialog.show(context.getSupportFragmentManager());
                break;
            }
            case R.id.layout_private:// 切换私密
                // Sends 1 when the item is private and 2 otherwise. A 2000 reply flips mIsPrivate,
                // the switch and the item's state together, then posts code 12 with the position
                // as text, so position 4 posts "4".
                CollectAction.collectPrivate(mItemData.getId(), mIsPrivate ? 1 : 2, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (r.getStatus() == 2000) {//修改成功
                            mIsPrivate = !mIsPrivate;
                            mImgSwitch.setSelected(mIsPrivate);

                            mItemData.setState(mIsPrivate ? 2 : 1);
                            EventBus.getDefault().post(new EventMsg(12, "" + position));


                        }
                    }
                });

                break;

            case R.id.tv_type: {

                // Made lazily and reused, with fresh arguments set before every show.
                if (mBookShelfAddDialog == null)
                    mBookShelfAddDialog = new BookshelfTypeDialog();
                // Holds the single item keyed by its position. For example, position 7 maps 7 to
                // mItemData.
                SparseArray<CollectItemBean> items = new SparseArray<>();
                items.put(position, mItemData);
                Bundle b = new Bundle();
                b.putSparseParcelableArray("items", items);

                b.putString("typeName", mItemData.getClassifyName());
                mBookShelfAddDialog.setArguments(b);
                mBookShelfAddDialog.show(context.getSupportFragmentManager());
                break;
            }

            case R.id.tv_more:
                EventBus.getDefault().post(new EventMsg(1));
                break;
            case R.id.tv_edit:

                KLogger.e("编辑id：" + mItemData.getId());

                EditActivity.startActivity(context, mItemData.getId(), EditActivity.TYPE_ARTICAL);

                break;

            case R.id.tv_share://文章分享

                ShareActivity.startActivity(context,mItemData.getId(),0,mItemData.getTitle(),mItemData.getContent(),mItemData.getImgurl());

                break;
            case R.id.tv_del://文章 删除
                // Deletes with the fixed second argument 1. Success changes nothing locally and
                // posts code 14 with the position.
                CollectAction.collectDel(mItemData.getId(), 1, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (r.getStatus() == 2000) {//删除成功

                            EventBus.getDefault().post(new EventMsg(14, "" + position));
                        }
                    }
                });

                break;
            case R.id.tv_top:
                // stickStatus 0 sends 1, and anything else sends 0.
                CollectAction.collectStickHead(mItemData.getId(), mItemData.getStickStatus() == 0 ? 1 : 0, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult r = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (r.getStatus() == 2000) {//修改成功

                            // Reads the old status before flipping it. Only a change from 0 posts
                            // code 24. Unpinning flips the flag and posts nothing, so a 1 becomes
                            // 0 silently.
                            if (mItemData.getStickStatus() == 0)
                                EventBus.getDefault().post(new EventMsg(24,""+position));
                            mItemData.setStickStatus(mItemData.getStickStatus() == 0 ? 1 : 0);
                        }
                    }
                });

                break;
            default:
                break;
        }

        // Runs at once after every branch, before any request above has replied.
        dismiss();
    }


}
