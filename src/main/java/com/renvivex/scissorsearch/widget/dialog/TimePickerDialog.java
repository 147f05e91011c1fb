/*
 * Bottom dialog for picking a reminder time on three non-looping wheels: day (today and the next
 * 30 days), hour and minute. initData builds the three lists and bindView loads them into the
 * wheels, so initData must run first. The set button turns the three selected indices into a
 * date-time string. It posts that string with the bundle's typeId and type and the user token. The
 * cancel button closes the dialog.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.wheelview.LoopView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerDialog extends CommonDialog {
    @BindView(R.id.btn_cancel)
    AppCompatButton mBtnCancel;
    @BindView(R.id.btn_set_tip)
    AppCompatButton mBtnSetTip;

    @BindView(R.id.loop_date)
    LoopView mLoopDate;
    @BindView(R.id.loop_hour)
    LoopView mLoopHour;
    @BindView(R.id.loop_minute)
    LoopView mLoopMinute;
    @BindView(R.id.tv_cancel_tip)
    AppCompatTextView mTtvCancelTip;


    /**
     * Wheel item lists. An item's index is what the set button reads back, so index and meaning
     * must stay aligned.
     */
    List<String> mDateList;
    List<String> mHList;
    List<String> mMList;
    /**
     * typeId and type from the bundle, sent unchanged with the request.
     */
    private String mId;
    private int mType;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_time_picker;
    }

    @Override
    protected void bindView(View view) {
        // Each wheel starts on its first item (today, 00 and 00), stops at its ends instead of
        // wrapping, and shows five rows.
        mLoopDate.setItems(mDateList);
        mLoopDate.setInitPosition(0);
        mLoopDate.setNotLoop();
        mLoopDate.setItemsVisibleCount(5);

        mLoopHour.setItems(mHList);
        mLoopHour.setInitPosition(0);
        mLoopHour.setNotLoop();
        mLoopHour.setItemsVisibleCount(5);
        mLoopMinute.setItems(mMList);
        mLoopMinute.setInitPosition(0);
        mLoopMinute.setNotLoop();
        mLoopMinute.setItemsVisibleCount(5);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mId = bundle.getString("typeId");
            mType = bundle.getInt("type");
        }
        // An argument of 30 gives 31 entries: index 0 is today and index i is i days ahead, which
        // is the offset the set button adds.
        mDateList = generateDateList(30);
        mHList = new ArrayList<>();
        // Hours run the whole day, "00时" … "23时", so an entry's index is its hour.
        for (int i = 0; i < 24; i++) {
            mHList.add("" + String.format("%02d时", i));
        }

        mMList = new ArrayList<>();
        // Minutes run 00 to 59, so an entry's index is its minute.
        for (int i = 0; i < 60; i++) {
            mMList.add("" + String.format("%02d", i));
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_set_tip, R.id.tv_cancel_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_set_tip:
                // warmTime is the chosen day (today plus the date wheel's index) at the chosen hour
                // and minute; the response is ignored.
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, mLoopDate.getSelectedItem());
                // Example: indices 2, 9 and 5 give the date two days after today followed by "
                // 09:05".
                String warmTime = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())
                        + String.format(" %02d:%02d", mLoopHour.getSelectedItem(), mLoopMinute.getSelectedItem());
                // Posted with the token, the bundle's typeId and type, and warmTime; the dialog
                // stays open after the call.
                RestClient.builder().url("app/yzLogin/article/addWarm")
                        .params("token", ScissorSearchApplication.getInstance().getToken())
                        .params("typeId", mId)
                        .params("type", mType)
                        .params("warmTime", warmTime)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {

                            }
                        })
                        .build().post();
                break;
        }
    }


    /**
     * Builds daysCount + 1 labels: a fixed today label at index 0, then the month and day of today
     * plus i for each i from 1 to daysCount.
     */
    private List<String> generateDateList(int daysCount) {

        Format dateFormat = new SimpleDateFormat("MM月dd号");
        SimpleDateFormat dayFormat = new SimpleDateFormat("E");
        Date date = new Date();
        String[] arr = new String[daysCount + 1];
        arr[0] = " 今天";
        for (int i = 1; i <= daysCount; i++) {
            // A fresh calendar from the current time on each pass, so each entry is exactly i days
            // after now.
            Calendar c1 = Calendar.getInstance();
            c1.setTime(new Date());
            c1.add(Calendar.DAY_OF_MONTH, i);
            arr[i] = dateFormat.format(c1.getTime());
        }
        // Arrays.asList gives a fixed-size list backed by the array.
        return Arrays.asList(arr);
    }
}
