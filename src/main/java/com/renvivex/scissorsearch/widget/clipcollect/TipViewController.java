/*
 * Shows clip text in a screen-filling overlay window added through WindowManager, with a content
 * area and a collect button. show() must run first, because it inflates the layout and sets
 * mTextView, mContentView and mWholeView, which everything else uses. Tapping the content,
 * touching outside it and the back key all end in removePoppedViewAndClear. Clicks pass a per-view
 * time filter kept in a view tag, and the collect button also sends the shown text to
 * CollectTextService.
 */
package com.renvivex.scissorsearch.widget.clipcollect;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.service.CollectTextService;
import com.renvivex.scissorsearch.utils.ClickFilterHook;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class TipViewController implements View.OnClickListener
        , View.OnTouchListener
        , ViewContainer.KeyEventHandler{
    private TextView mTextView;
    private View mContentView;
    private CharSequence mContent;
    private Context mContext;
    private ViewContainer mWholeView;
    private WindowManager mWindowManager;
    private AppCompatButton mBtnCollect;


    /**
     * Only stores the context and text and looks up the WindowManager; no view exists until
     * show().
     */
    public TipViewController(Context application, CharSequence content){
        mContext = application;
        mContent = content;
        mWindowManager = (WindowManager)application.getSystemService(Context.WINDOW_SERVICE);
    }

    private ViewDismissHandler mViewDismissHandler;

    public void setViewDismissHandler(ViewDismissHandler viewDismissHandler){
        mViewDismissHandler = viewDismissHandler;
    }

    /**
     * Needs show() to have run, as mTextView is null until then and setText would throw
     * NullPointerException.
     */
    public void updateContent(CharSequence content){
        mContent = content;
        mTextView.setText(mContent);
    }

    public void show(){

        ViewContainer view = (ViewContainer)View.inflate(mContext, R.layout.content_clip, null);

        mTextView = (TextView)view.findViewById(R.id.pop_view_text);

        mTextView.setText(mContent);
        mWholeView = view;
        mContentView = view.findViewById(R.id.pop_view_content_view);
        mBtnCollect = view.findViewById(R.id.btn_collect);

        mContentView.setOnClickListener(this);
        mWholeView.setOnTouchListener(this);
        mWholeView.setKeyEventHandler(this);
        mBtnCollect.setOnClickListener(this);

        int width = WindowManager.LayoutParams.MATCH_PARENT, height = WindowManager.LayoutParams.MATCH_PARENT;

        WindowManager.LayoutParams layoutParams = null;

        int type;
        // Picks the overlay type by API level: 26 and up gets TYPE_APPLICATION_OVERLAY, 25 gets
        // TYPE_SYSTEM_ALERT, 19 to 24 get TYPE_TOAST and older ones TYPE_PHONE; a device on API 24
        // gets TYPE_TOAST.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android8.0新特性
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) { //7.1
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Flags of 0 leave the window focusable and touchable, so key and touch events reach
        // mWholeView, and the translucent format lets see-through parts of the layout show what
        // lies below.
        layoutParams = new WindowManager.LayoutParams(width, height,
                type,
                0,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP;
        mWindowManager.addView(mWholeView, layoutParams);



    }
    private static JoinPoint.StaticPart clickStaticPart = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("TipViewController.java", TipViewController.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renvivex.scissorsearch.widget.clipcollect.TipViewController", "android.view.View", "v", "", "void"), 91);
    }

    static {
         initJoinPoints();
    }


    @Override
    public void onClick(final View v) {
        // Wraps the click and its view argument in a join point and sends it through filterClick
        // instead of handling it here.
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
        TipViewController.filterClick(this, v, point, ClickFilterHook
                .aspectOf(), (ProceedingJoinPoint) point);
    }

    // Drops a click on the same view if it follows the previous one within 600 ms
    private static final void filterClick(final TipViewController owner,View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        View view = null;

        // Takes the last View among the join point's arguments, here v itself; with no View
        // argument the click is dropped silently.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view != null) {

            Object timeObj = view.getTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG());
            // An untagged view counts as last clicked at time 0, so its first click always passes;
            // after a click accepted at 10000 ms, one at 10300 ms passes only if 300 exceeds
            // MIN_CLICK_DELAY_TIME, and a gap exactly equal to it is dropped.
            long lastClickTime = 0L;
            if (timeObj != null) {
                lastClickTime = (long) timeObj;
            }
            long nowTime = Calendar.getInstance().getTimeInMillis();
            if (nowTime - lastClickTime > ClickFilterHook.MIN_CLICK_DELAY_TIME) {
                // The stamp is renewed only for accepted clicks, so dropped taps do not push the
                // next allowed time further out.
                view.setTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG(), nowTime);
                TipViewController.handleClick(owner,v, joinPoint);

            } else {
                Log.e("ClickFilterHook", "重复点击,已过滤");
            }
        }
    }
    private static final void handleClick(final TipViewController owner, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.pop_view_content_view:
                owner.removePoppedViewAndClear();
                break;
            case R.id.btn_collect:
                owner.removePoppedViewAndClear();
                Intent intent = new Intent(owner.mContext, CollectTextService.class);
                // Read after dismissal, which removes the window but keeps the text, so the text
                // on screen is what gets collected, including any change made by updateContent.
                intent.putExtra("collectContent", owner.mTextView.getText().toString());
                owner.mContext.startService(intent);

                break;
        }
    }
    /**
     * Single exit for every dismiss path; detaching the listeners at the end stops later touches
     * or keys on the removed view from calling back in.
     */
    private void removePoppedViewAndClear(){
        if(mWindowManager != null && mWholeView != null) {
            mWindowManager.removeView(mWholeView);
        }
        if(mViewDismissHandler != null){
            mViewDismissHandler.onViewDismiss();
        }

        mContentView.setOnClickListener(null);
        mWholeView.setOnTouchListener(null);
        mWholeView.setKeyEventHandler(null);

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // A touch outside the content's visible rectangle dismisses: with a content rect of
        // (0,200)-(1080,800), a touch at (540,100) closes the window, while one at (540,500) is
        // left alone; returning false does not consume the event.
        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();

        Rect rect = new Rect();
        mContentView.getGlobalVisibleRect(rect);

        if (!rect.contains(x, y)){
            removePoppedViewAndClear();
        }

        return false;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Only the key release counts, so one back press dismisses once rather than on both down
        // and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            removePoppedViewAndClear();
        }
    }

    public interface ViewDismissHandler{

        void onViewDismiss();

    }
}
