/*
 * Offers the follow-up actions for a long-pressed note: edit, share, delete and set a reminder.
 * setData must run before any tap, because every branch reads mItemData. onViewClicked routes each
 * tap in one of three ways: it starts another screen, sends a delete request, or opens a date
 * picker whose confirmation sends a reminder request. The popup dismisses itself right after
 * routing the tap and does not wait for any network reply. A successful delete is reported to the
 * rest of the app only through an EventBus message that carries the item's position.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.modules.note.bean.NoteBean;
import com.renvivex.scissorsearch.modules.note.edit.EditActivity;
import com.renvivex.scissorsearch.modules.share.ShareActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.utils.TimeUtil;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.CustomToast;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 随手记列表——更多操作
 */
public class NoteItemMorePop extends ItemMoreDialog {
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    @BindView(R.id.tv_share)
    AppCompatTextView tvShare;
    @BindView(R.id.tv_del)
    AppCompatTextView tvDel;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    /**
     * List position of the pressed item, set by setData and sent back as text in the delete event.
     */
    private int position;//长按点
    private NoteBean mItemData;
    private TimePickerDialog mTimeDialog;

    public NoteItemMorePop(FragmentActivity context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.content_dialog_item_note_more;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.tv_del, R.id.tv_edit, R.id.tv_share, R.id.tv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // The second argument is the note id; TYPE_NOTE is passed through to EditActivity
                // unchanged.
                EditActivity.startActivity(context, mItemData.getId(), EditActivity.TYPE_NOTE);
                break;
            case R.id.tv_share:
                ShareActivity.startActivity(context, mItemData.getId(), 0, mItemData.getTitle(), mItemData.getContent(),
                        mItemData.getImgurl());
                break;
            case R.id.tv_del://删除
                // The note id and the constant 1 are passed unchanged to collectDel. The event is
                // posted only when the response status is 2000, so nothing is shown when a delete
                // fails.
                CollectAction.collectDel(mItemData.getId(), 1, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            EventBus.getDefault().post(new EventMsg(67, position + ""));
                        }
                    }
                });
                break;
            case R.id.tv_tip://添加提醒
                // The picker is its own dialog built on the activity context, and it is shown just
                // before dismiss() closes this popup.
                DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("设置提醒时间");
                //设置类型
                dialog.setType(DateType.TYPE_ALL);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // The chosen Date is formatted with the same minute-precision pattern the
                        // picker displays, so seconds are dropped. The note id and type 2 go along
                        // with it.
                        RestClient.builder()
                                .url("app/yzLogin/article/addWarm")
                                .params("token", ScissorSearchApplication.getInstance().getToken())
                                .params("typeId", mItemData.getId())
                                .params("type", 2)
                                .params("warmTime", TimeUtil.getStringByFormat(date, "yyyy-MM-dd HH:mm"))
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                                        if (responseObj.getStatus() == 2000) {
                                            // Success shows a toast, and any status other than
                                            // 2000 shows nothing.
                                            new CustomToast(context, 0, "添加成功").show();
                                        }
                                    }
                                }).build().post();
                    }
                });
                dialog.show();
                break;
        }
        // Every branch ends here, so the popup is already closed when the delete or reminder
        // callbacks run. Those callbacks use only the captured mItemData, position and context.
        dismiss();
    }

    /**
     * Must be called before the popup can be tapped. It also stores the note under "itemData" in
     * mBundle, a bundle declared outside this class.
     */
    public void setData(int position, NoteBean itemData) {
        this.position = position;
        mItemData = itemData;
        mBundle.putParcelable("itemData", itemData);
    }
}
