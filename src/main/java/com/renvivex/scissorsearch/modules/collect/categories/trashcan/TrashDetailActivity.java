/*
 * Shows one recycle-bin entry and lets the user restore it or delete it for good. The list screen
 * starts it through startActivity with the row's position and bean, and initData fetches the
 * entry's detail to fill a two-row list. Restore calls the server at once, while permanent
 * deletion first shows a dialog and runs only when a type 17 event arrives on the bus. Either
 * success posts event 34 with the stored position, which the list screen uses to drop that row,
 * then closes this screen.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.adapter.TrashMultipleItemAdapter;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashActionBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashMultipleBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashcanDetailBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashcanListBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.data.TrashcanAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.DeleteCompleteDialog;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrashDetailActivity extends BaseCommonActivity {

    /**
     * Intent extra keys written by startActivity and read in initData.
     */
    public static final String TRASH_POSITION = "trashPosition";
    public static final String TRASH_BEAN = "trashBean";
    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    @BindView(R.id.tv_del_actual)
    AppCompatTextView mTvDelActual;
    @BindView(R.id.tv_restore)
    AppCompatTextView mTvRestore;
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;

    private TrashMultipleItemAdapter mAdapter;

    /**
     * Rows for the adapter, filled only by the detail reply.
     */
    private List<TrashMultipleBean> mData;

    /**
     * List position of this entry, echoed back in event 34; -1 when the extra is missing.
     */
    private int position;
    private TrashcanListBean mBean;

    /**
     * Holds the single type and id pair for this entry, sent unchanged by both restore and
     * permanent delete.
     */
    private List<TrashActionBean> mActionBean;
    private DeleteCompleteDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trash_detail;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtils.setLight(this);
    }

    @Override
    protected void initData() {
        // Guarded so the bus never registers this instance twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActionBean = new ArrayList<>();
        if (getIntent() != null) {
            position = getIntent().getIntExtra(TRASH_POSITION, -1);
            mBean = getIntent().getParcelableExtra(TRASH_BEAN);
        }
        // The intent must carry the bean, because its type and id are read here without a null
        // check.
        mActionBean.add(new TrashActionBean(mBean.getType(), mBean.getId()));
        mData = new ArrayList<>();
        mAdapter = new TrashMultipleItemAdapter(mData);
        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRv.setAdapter(mAdapter);

        TrashcanAction.trashDetail(mBean.getId(), mBean.getType(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, TrashcanDetailBean.class, Object.class);
                // Only status 2000 fills the list; any other reply leaves it empty.
                if (responseObj.getStatus() == 2000) {
                    // Both rows wrap the same detail object and differ only in the type value, 1
                    // then 2, so one reply yields exactly two rows.
                    mData.add(new TrashMultipleBean(1, (TrashcanDetailBean) responseObj.getPagination()));
                    mData.add(new TrashMultipleBean(2, (TrashcanDetailBean) responseObj.getPagination()));
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_back, R.id.tv_del_actual, R.id.tv_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_del_actual:
                // The dialog is created once and reused on later taps; the deletion itself waits
                // for event 17.
                if (mDialog == null) {
                    mDialog = new DeleteCompleteDialog();
                }
                mDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_restore:
                // Restore needs no confirmation; on a non-2000 status nothing happens and the
                // screen stays open.
                TrashcanAction.trashRestore(mActionBean, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response,Object.class,Object.class);
                        if(responseObj.getStatus() == 2000){
                            new CustomToast(TrashDetailActivity.this, R.drawable.icon_gou, "还原成功").show(1000);
                            // The position travels as text and is parsed back to an int by the
                            // list screen.
                            EventBus.getDefault().post(new EventMsg(34,String.valueOf(position)));
                            finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Event 17 starts the permanent delete of this entry, and other types are ignored. Success
     * ends like restore: toast, event 34, then close.
     */
    @Subscribe
    public void onMessageEvent(EventMsg eventMsg) {
        switch (eventMsg.getType()) {
            case 17:
                TrashcanAction.trashDeleteActual(mActionBean, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response,Object.class,Object.class);
                        if(responseObj.getStatus() == 2000){
                            new CustomToast(TrashDetailActivity.this, R.drawable.icon_gou, "删除成功").show(1000);
                            EventBus.getDefault().post(new EventMsg(34,String.valueOf(position)));
                            finish();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * position is the adapter index of the tapped row, e.g. 4; it comes back in event 34 so the
     * list can remove row 4.
     */
    public static void startActivity(Context context, int position, TrashcanListBean trashcanListBean) {
        Intent intent = new Intent(context, TrashDetailActivity.class);
        intent.putExtra(TRASH_POSITION, position);
        intent.putExtra(TRASH_BEAN, trashcanListBean);

        context.startActivity(intent);
    }
}
