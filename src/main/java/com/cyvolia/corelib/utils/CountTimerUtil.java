package com.cyvolia.corelib.utils;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

public class CountTimerUtil extends CountDownTimer {

    /**
     * Sixty seconds in milliseconds, ticking every 1000 ms.
     */
    public final static int TIME_COUNT = 60 * 1000;
    private TextView btn;
    private String endStr;
    private int endStrRid;
    private int drawable;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountTimerUtil(long millisInFuture, long countDownInterval, TextView btn, int endStrRid) {
        // With this constructor no drawable is set, so onFinish sets background resource 0.
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    /**
     * endStr stays null here; onFinish uses endStrRid only when it is nonzero.
     */
    public CountTimerUtil(TextView btn, int endStrRid,  int drawable) {// 参数依次为总时长,和计时的时间间隔
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = endStrRid;
        this.drawable = drawable;
    }

    public CountTimerUtil(TextView btn, int drawable) {// 参数依次为总时长,和计时的时间间隔
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.drawable = drawable;
        endStr = "重新发送";
    }

    public CountTimerUtil(AppCompatTextView btn, int drawable) {// 参数依次为总时长,和计时的时间间隔
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.drawable = drawable;
        endStr = "重新发送";
    }

    /**
     * 计时完毕时触发
     */
    @Override
    public void onFinish() {
        // A nonzero resource id takes priority over the literal end text.
        if(endStrRid!=0){
            btn.setText(endStrRid);
        }else {
            btn.setText(endStr);
        }
        btn.setBackgroundResource(drawable);
        btn.setEnabled(true);
        btn.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        btn.setEnabled(false);
        btn.setClickable(false);
        // Integer division truncates, e.g. 59800 ms shows as 59.
        btn.setText(millisUntilFinished / 1000 + "秒后重试");
    }

    public void finish(){
        // Stops the running timer first, so no later tick disables the button again.
        cancel();
        onFinish();
    }
}
