/*
 * Keeps a process-wide list of live activities, filled and emptied by lifecycle callbacks
 * registered on the Application passed to the first getInstance call. onActivityCreated appends
 * and onActivityDestroyed removes, so the list is in creation order and its last entry is the most
 * recently created activity still alive. The lookup and finish methods read that list. Finishing
 * through this class either removes the entry at once or leaves removal to the later destroy
 * callback.
 */
package com.cyvolia.corelib.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面管理
 */
public class ActivityManager {

    private static ActivityManager mInstance;

    /**
     * Activities in creation order; index size() - 1 is the top of the stack.
     */
    private List<Activity> mActivities = new ArrayList<>();
    /**
     * 上下文对象
     */
    private Context mContext;

    private ActivityManager(Context context) {
        mContext = context;
        registerActivityListener();
    }

    /**
     * 获取Activity管理器
     *
     * @return Manager
     */
    public static ActivityManager getInstance(Context context) {
        // Only the first successful call's context is used, and later arguments are ignored. It
        // must be an Application, or the constructor throws IllegalArgumentException and no
        // instance is kept, so the next call tries again.
        if (mInstance == null) {
            synchronized (ActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new ActivityManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * 移除Activity
     */
    public void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的)
     */
    public Activity currentActivity() {
        if (mActivities != null && !mActivities.isEmpty()) {
            // The last appended entry, that is, the activity created most recently and not yet
            // destroyed.
            return mActivities.get(mActivities.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        if (mActivities != null && !mActivities.isEmpty()) {
            Activity activity = mActivities.get(mActivities.size() - 1);
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (mActivities != null && !mActivities.isEmpty()) {
            if (activity != null) {
                // Removed right away so lookups stop seeing it before its destroy callback
                // arrives; that callback then finds nothing to remove.
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束某一个指定类名的Activity
     *
     * @param cls 删除所有与cls类名一致的Activity对象
     */
    public void finishActivity(Class<?> cls) {
        if (mActivities != null && !mActivities.isEmpty()) {
            // 遍历副本，finishActivity会从列表中移除元素
            for (Activity activity : new ArrayList<>(mActivities)) {
                // Exact class match, so an instance of a subclass of cls is not finished.
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 从栈顶开始结束Activity，直到目标Activity为止（目标Activity不会被关闭）
     */
    public void finishAcitityFrom(Class<?> cls) {
        if (mActivities != null && !mActivities.isEmpty()) {
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity activity = mActivities.get(i);
                // Stops at the newest instance of cls, so it and every activity below it stay
                // open; if cls is absent, every activity gets finish().
                if (activity.getClass().equals(cls)) {
                    return;
                }
                // Not removed here; the entry leaves the list when onActivityDestroyed fires for
                // it.
                activity.finish();
            }
        }
    }

    /**
     * 查找某一个指定类名的Activity
     *
     * @param cls 返回与cls类名一致的Activity对象
     */
    public Activity findActivity(Class<?> cls) {
        if (mActivities != null) {
            // Scans from the oldest entry, so with several instances the earliest created one is
            // returned.
            for (Activity activity : mActivities) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取栈顶的Activity对象
     */
    public Activity getTopActivity() {
        // Reads the top entry while holding the list's monitor, with the same result as
        // currentActivity.
        synchronized (mActivities) {
            int last = mActivities.size() - 1;
            if (last < 0) return null;
            return mActivities.get(last);
        }
    }

    public String getTopActivityName() {
        synchronized (mActivities) {
            int last = mActivities.size() - 1;
            if (last < 0) return null;
            return mActivities.get(last).getClass().getName();
        }
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (mActivities != null) {
            for (Activity activity : mActivities) {
                activity.finish();
            }
            // finish() only requests destruction, so the list is emptied here rather than by the
            // later destroy callbacks, which then find nothing to remove.
            mActivities.clear();
        }
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        // Any exception raised while finishing is swallowed, so exiting never throws to the
        // caller.
        try {
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    private void registerActivityListener() {
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Every activity created after registration is appended; activities created
                    // before the first getInstance call are never tracked.
                    pushActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The contains check skips activities already removed by finishActivity or
                    // finishAllActivity.
                    if (mActivities != null && !mActivities.isEmpty() && mActivities.contains(activity)) {
                        popActivity(activity);
                    }
                }
            });
        } else {
            throw new IllegalArgumentException("context 参数异常");
        }
    }
}
