/*
 * Abstract full-height bottom dialog that lists folders (TypeBean) in a draggable list with an
 * edit mode. initData registers for EventBus messages, reads the selected position and seeds the
 * list with a "latest" entry. A subclass loads the folders and passes them to dataSuccess, which
 * appends them and builds the list. In normal mode, tapping a row broadcasts its position as event
 * 13 and closes the dialog. In edit mode, rows show delete buttons, removed items collect in
 * mDelData, and tapping a row other than the first calls modifyTypeName. Finishing an edit with
 * pending deletions hands them to the subclass's finishEdit, and dismissal clears everything and
 * unregisters.
 */
package com.renvivex.scissorsearch.widget.dialog.folder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.ui.dialog.OnDialogDismissListener;
import com.cyvolia.corelib.utils.dimen.ScreenUtil;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.dragrecyclerview.DragRecyclerView;
import com.cyvolia.uilib.dragrecyclerview.adapter.BaseDragAdapter;
import com.cyvolia.uilib.dragrecyclerview.holder.BaseDragViewHolder;
import com.cyvolia.uilib.dragrecyclerview.interfaces.DragItemStartListener;
import com.cyvolia.uilib.dragrecyclerview.interfaces.OnItemClickListener;
import com.cyvolia.uilib.dragrecyclerview.interfaces.OnItemRemovedListener;
import com.cyvolia.uilib.dragrecyclerview.interfaces.OnLongPressListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class FolderAbstactDialog extends CommonDialog implements OnDialogDismissListener{
    @BindView(R.id.img_close)
    AppCompatImageButton mImgClose;
    @BindView(R.id.tv_bookshelf)
    AppCompatTextView mTvBookshelf;
    @BindView(R.id.btn_edit)
    AppCompatButton mBtnEdit;
    @BindView(R.id.tv_action_tip)
    AppCompatTextView mTvActionTip;
    @BindView(R.id.recycler_bookshelf)
    DragRecyclerView mDragView;
    @BindView(R.id.layout_edit)
    LinearLayout mLayoutEdit;

    /**
     * Taken from the "selectPos" argument and defaults to 0, which highlights the seeded "latest"
     * row.
     */
    protected int mSelectPosition; //当前选择的书架位置
    /**
     * mData index 0 is always the "latest" entry added in initData, with loaded folders after it.
     * mDelData holds items removed in edit mode until finishEdit or dismissal.
     */
    protected List<TypeBean> mData, mDelData; //数据源
    /**
     * Decides what a row tap does: rename when true, select and close when false. The edit button
     * sets it and quitLongMode clears it.
     */
    protected boolean isLongpressMode = false; //是否在长按模式
    /**
     * Created at construction with a drag-start callback that does nothing, so it exists before
     * dataSuccess attaches it to the list.
     */
    protected DragAdapter mAdapter = new DragAdapter(new DragItemStartListener() {
        @Override
        public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        }
    });

    public FolderAbstactDialog() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_bookshelf_edit;
    }

    @Override
    protected void bindView(View view) {
        setOnDialogDismissListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // EventBus throws on registering the same subscriber twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (bundle != null) {
            mSelectPosition = bundle.getInt("selectPos");
        }
        mDelData = new ArrayList<>();
        mData = new ArrayList<>();
        // Seeded before any loaded data, so dataSuccess appends folders after this entry.
        mData.add(new TypeBean(getResources().getString(R.string.latest)));
    }

    @OnClick({R.id.btn_edit, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                // The branch follows the list view's own mode, not isLongpressMode.
                if (mDragView.getLongPressMode()) {
                    // With pending deletions, leaving edit mode is left to the subclass's
                    // finishEdit. With none, the mode ends here directly.
                    if (mDelData.size() > 0) {
                        finishEdit(); //执行一些接口操作
                    } else {
                        quitLongMode();
                    }
                } else {
                    mBtnEdit.setText("完成");
                    mTvActionTip.setText("拖拽可以排序/点击修改书架名");
                    mDragView.enterLongPressMode();
                    isLongpressMode = true;
                }
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    protected int dialogHeight() {
        // Fills the screen height except for the status bar.
        return ScreenUtil.getScreenHeight() - StatusBarUtils.getStatusBarHeight(getActivity());
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }

    @Subscribe
    public void onMessageEvent(EventMsg eventMsg) {
        switch (eventMsg.getType()) {
            case 12:
                // Event type 12 carries a row index as a decimal string. A non-numeric message
                // makes parseInt throw. The list's adapter must already be attached by
                // dataSuccess.
                mDragView.getAdapter().notifyItemChanged(Integer.parseInt(eventMsg.getMsg()));
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Deletions not yet sent by finishEdit are discarded here, and the list returns to normal
        // mode before the subscription ends.
        mDelData.clear();
        quitLongMode();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 数据加载成功后会调用这个方法更新布局
     */
    protected void dataSuccess(List<TypeBean> types) {
        // Appends after the existing entries. For example, 3 loaded folders give mData a size of
        // 4, with the folders at indexes 1 to 3.
        mData.addAll(types);
        mDragView.datas(mData)//传入数据源
                .adapter(mAdapter)//设置适配器
                .onItemClick(new OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        if (isLongpressMode) {
                            // Row 0, the seeded "latest" entry, cannot be renamed.
                            if (position > 0) {
                                modifyTypeName(position);
                            }
                        } else {
                            // The tapped index travels as a string. Tapping row 2 posts type 13
                            // with "2".
                            EventBus.getDefault().post(new EventMsg(13, "" + position));
                            dismiss();
                        }
                    }
                }).onLongPress(new OnLongPressListener() {
            @Override
            public void onLongPress() {
                mTvActionTip.setText("拖拽可以排序");
                mBtnEdit.setText("完成");
            }
        }).onItemRemoved(new OnItemRemovedListener<TypeBean>() {
            @Override
            public void onItemRemoved(int position, TypeBean removedItem) {
                KLogger.e("removeItem:" + removedItem.getName() + ",position:" + position);
                // Removed items accumulate across removals until finishEdit sends them or
                // dismissal clears them.
                mDelData.add(removedItem);
            }
        }).keepItemCount(1).build();//依据默认实现类构建DragRecyclerView
    }

    /**
     * 退出编辑模式
     */
    protected void quitLongMode() {
        // Restores the normal-mode button and hint text and hides the delete buttons through the
        // list's mode change.
        mBtnEdit.setText("编辑");
        mTvActionTip.setText("点击可进入栏目");
        mDragView.quitLongPressMode();
        isLongpressMode = false;
    }

    /**
     * 修改名字
     */
    protected abstract void modifyTypeName(int position);

    /**
     * 完成编辑
     */
    protected abstract void finishEdit();

    public class DragAdapter extends BaseDragAdapter<TypeBean, DragViewHolder> {
        public DragAdapter(DragItemStartListener dragItemStartListener) {
            super(dragItemStartListener);
        }


        @Override
        public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookshelf_edit, parent, false);
            return new DragViewHolder(inflate);
        }

        @Override
        protected void onViewHolderBind(DragViewHolder viewHolder, int position) {
            // The highlight uses the bind position, and the text uses the holder's current adapter
            // position.
            viewHolder.mTextView.setSelected(position == mSelectPosition);
            // Each bind installs a new delete listener that carries this holder, and it replaces
            // any earlier one.
            viewHolder.mTextView.setText(mDatas.get(viewHolder.getAdapterPosition()).getName());
            // 删除按钮点击经过重复点击过滤
            viewHolder.mDelete.setOnClickListener(new FolderAbstactDialog$DragAdapter$1(this, viewHolder));
        }
    }

    public class DragViewHolder extends BaseDragViewHolder {
        public AppCompatTextView mTextView;
        public AppCompatImageButton mDelete;
        private Context mContext;

        public DragViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mTextView = (AppCompatTextView) itemView.findViewById(R.id.tv_bookshelf_name);
            mDelete = (AppCompatImageButton) itemView.findViewById(R.id.imb_close);
            // The delete button starts hidden. onLongPressMode and onNormalMode show and hide it
            // when the list changes mode.
            mDelete.setVisibility(View.GONE);
        }

        @Override
        public void onDrag() {

        }

        @Override
        public void onDragFinished() {

        }

        @Override
        public void onLongPressMode() {
            mDelete.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNormalMode() {
            mDelete.setVisibility(View.GONE);
        }
    }
}
