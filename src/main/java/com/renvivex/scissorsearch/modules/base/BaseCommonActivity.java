package com.renvivex.scissorsearch.modules.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.renvivex.scissorsearch.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's activities: layout, bound views, status bar, then initData, the toolbar (whose title may
 * come from initData) and initView.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        initData();
        initToolbar();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    protected void initToolbar() {
    }

    protected void setStatusBar() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        StatusBarUtils.statusBarLightMode(this);
    }

    /**
     * The edit texts whose keyboard is hidden when a touch lands outside them.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] ids = hideSoftByEditViewIds();
        View focused = getCurrentFocus();
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ids != null && focused != null && !touchesAny(ids, ev)) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean touchesAny(int[] ids, MotionEvent ev) {
        for (int id : ids) {
            View view = findViewById(id);
            Rect rect = new Rect();
            if (view != null && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * The bundle goes under the extra "value", where every screen reads it.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("value", bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
