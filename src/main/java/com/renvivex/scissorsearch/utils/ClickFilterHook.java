/*
 * Wraps executions of View.OnClickListener.onClick and drops a click that comes within
 * MIN_CLICK_DELAY_TIME milliseconds of the last accepted click on the same view. The last accepted
 * time is stored on the view as a tag under TIME_TAG, so each view keeps its own timer. The static
 * initializer creates one instance, and aspectOf hands it out.
 */
package com.renvivex.scissorsearch.utils;

import android.util.Log;
import android.view.View;

import com.renvivex.scissorsearch.R;

import java.util.Calendar;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 防止屏幕重复点击及快速点击的拦截器
 */

@Aspect
public class ClickFilterHook {
    //点击最短时间间隔
    public static final int MIN_CLICK_DELAY_TIME = 600;
    //点击时间储存TAG
    static int TIME_TAG = R.id.click_time;
    public static ClickFilterHook perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            // Keeps the failure so that aspectOf can pass it as the cause when it finds no
            // instance.
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new ClickFilterHook();
    }

    //必须实现的方法
    public static ClickFilterHook aspectOf() {
        if (perSingletonInstance != null) {
            return perSingletonInstance;
        }
        throw new NoAspectBoundException("com.renvivex.scissorsearch.utils.ClickFilterHook", initFailureCause);
    }

    //必须实现的方法
    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    /**
     * Reads TIME_TAG for the listeners that carry a hand-woven copy of aroundJoinPoint; the name
     * is the one the AspectJ weaver gives such an accessor.
     */
    public static int ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG() {
        return TIME_TAG;
    }

    /**
     * 定义一个方法 给带有 @Pointcut 标记的方法 以标注的 方法 命名
     */
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")// 方法切入点
    public void methodAnnotated() {
    }

    /**
     * 定义 处理已命名Pointcut的访问点的代码
     */
    @Around("methodAnnotated()")// 在连接点进行方法替换
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        // The last View argument wins; an onClick with no View argument leaves view null, and that
        // click is dropped without calling proceed.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view != null) {
            Object tag = view.getTag(TIME_TAG);
            //最后一次点击的时间
            long lastClickTime = ((tag != null) ? (long) tag : 0);
            //当前的点击时间
            long currentTime = Calendar.getInstance().getTimeInMillis();
            //当前时间减去上次点击时间大于最短间隔时间，即允许点击
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                // With a stored tag of 1000 and a current time of 1500, the gap of 500 is not over
                // 600, so the click is dropped and the tag stays 1000. At 1601 the click passes
                // and the tag becomes 1601. With no tag the last time counts as 0, so the first
                // click always passes.
                view.setTag(TIME_TAG, currentTime);
                joinPoint.proceed();
            } else {
                Log.e("ClickFilterHook", "重复点击,已过滤");
            }
        }

    }

}
