/*
 * Abstract popup anchored to a view: subclasses supply a layout and initView, the constructor
 * inflates and ButterKnife-binds that layout, setView measures it against an anchor to pick a
 * screen position, and show places it there with a scale-and-fade entry. It opens left of the
 * anchor when the anchor starts in the right half of the screen, and above it when the room below
 * the anchor's top is shorter than the content. Closing sets the host window's alpha back to 1.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvolia.corelib.utils.dimen.ScreenUtil;

public abstract class ItemMoreDialog extends PopupWindow implements PopupWindow.OnDismissListener {
    protected FragmentActivity context;
    private View anchorView;
    protected Bundle mBundle;
    private Unbinder unbinder;
    public final static int UP = 1;
    public final static int RIGHT = 2;
    public final static int LEFT = 3;
    public final static int DOWN = 4;

    private int mHorizontal;
    private int mVertical;
    private int mXCoordinate;
    /**
     * Width from the sized constructor; 0 or a negative layout constant means the measured content
     * width is used, and that first measurement is then kept here for later calls.
     */
    private int mWindowWidth;
    private View mContentView;//显示的内容
    private int[] windowPos;//弹窗位置
    private int xoffset = 0;//相对view x轴需要偏移的距离
    private int yoffset = 0;//相对view y轴需要偏移的距离


    public ItemMoreDialog(FragmentActivity context) {
        init(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ItemMoreDialog(FragmentActivity context, int width, int height) {
        mWindowWidth = width;
        init(context, width, height);
    }
    /**
     * Runs inside the constructor, so layoutId and initView are called before the subclass's own
     * field initializers run.
     */
    private void init(FragmentActivity context,int width,int height){
        this.context = context;
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);//设置PopupWindow可获得焦点
        setOnDismissListener(this);
        mContentView = LayoutInflater.from(context).inflate(layoutId(), null);
        mBundle = new Bundle();
        setContentView(mContentView);
        unbinder = ButterKnife.bind(this, mContentView);
        initView();
    }

    protected abstract int layoutId();

    protected abstract void initView();

    /**
     * 计算弹窗所需的一些参数，并返回弹窗窗体左上角坐标
     *
     * @param anchorView  弹窗所依附的view
     * @param contentView 弹窗内容view（用于计算弹窗尺寸）
     * @return 弹窗窗体左上角坐标
     */
    protected int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Example: screen 1080x1920, anchor 100x50 at (700, 1700), content 300x400, zero offsets.
        // 1920-1700=220 is below 400, so it opens up; 700 exceeds 540, so it opens left; the
        // result is (700-300, 1700-400) = (400, 1300).
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取控件在屏幕中位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();
        mXCoordinate = anchorLoc[0];
        // 计算控件的宽，高
        //如果不设置弹窗宽度，就获取弹窗的测量宽度
        final int screenHeight = ScreenUtil.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtil.getScreenWidth(anchorView.getContext());
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        mWindowWidth = mWindowWidth>0 ? mWindowWidth : contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLoc[1]) < windowHeight;
        boolean isNeedShowLeft = anchorLoc[0]> (screenWidth /2);
        setHorizontal(isNeedShowLeft ? LEFT : RIGHT);
        setVertical(isNeedShowUp ? UP : DOWN);
        // A positive xoffset or yoffset pulls the window back toward the anchor either way, since
        // it is added on the left and up sides and subtracted on the right and down sides.
        windowPos[0] = isNeedShowLeft ? anchorLoc[0] - mWindowWidth + xoffset : anchorLoc[0]+anchorWidth - xoffset;
        windowPos[1] = isNeedShowUp ? anchorLoc[1] - windowHeight + yoffset : anchorLoc[1] + anchorHeight - yoffset;
        return windowPos;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss() {
        // Runs on every close, including outside touches, because the constructor registers this
        // popup as its own dismiss listener.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
    }

    private void setHorizontal(int horizontal) {
        mHorizontal = horizontal;
    }

    private void setVertical(int vertical) {
        mVertical = vertical;
    }

    private void startAnimation(boolean isStart) {
        // Scales from nothing to full size around the content's centre while fading in, both over
        // 150 ms; fillAfter holds the final frame.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(150);
        sa.setInterpolator(new FastOutSlowInInterpolator());
        sa.setFillAfter(true);
        AlphaAnimation aa = new AlphaAnimation(0F, 1f);//透明度
        aa.setDuration(150);
        aa.setFillAfter(true);
        animationSet.addAnimation(sa);
        animationSet.addAnimation(aa);
        mContentView.startAnimation(animationSet);
    }

    public void setView(View anchorView) {
        this.anchorView = anchorView;
        // Position is fixed now from the anchor's current screen location, so call this after the
        // anchor is laid out and again if it moves before show.
        windowPos = calculatePopWindowPos(anchorView, mContentView);
    }

    public void setView(View anchorView, int anchorXoffset, int anchorYoffset) {
        this.anchorView = anchorView;
        xoffset = anchorXoffset;
        yoffset = anchorYoffset;
        windowPos = calculatePopWindowPos(anchorView, mContentView);
    }

    /**
     * Needs a prior setView call, which supplies anchorView and windowPos.
     */
    public void show() {
        showAtLocation(anchorView, Gravity.NO_GRAVITY,
                windowPos[0], windowPos[1]);
        update();
        startAnimation(true);
    }
}
