package com.cyvolia.corelib.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: a title-less window over a transparent background, showing
 * getLayoutRes(). Each show inflates the layout again, binds it with ButterKnife, then runs
 * initData(getArguments()) and bindView(view), in that order.
 */
public abstract class CommonDialog extends DialogFragment {

    private Unbinder mUnbinder;
    private OnDialogDismissListener mDismissListener;
    /**
     * Set by show() until the dialog goes away, so a second show() before the first commit runs
     * is ignored.
     */
    private boolean mShowRequested;

    /**
     * The layout inflated as the dialog's content.
     */
    protected abstract int getLayoutRes();

    /**
     * Receives the arguments set with setArguments (null when none); runs before bindView.
     */
    protected abstract void initData(Bundle bundle);

    /**
     * Sets up the bound views; runs after initData.
     */
    protected abstract void bindView(View view);

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * A style with window enter/exit animations, or 0 for the default.
     */
    protected int getAnimation() {
        return 0;
    }

    /**
     * True keeps the window behind usable: touches outside the dialog and the Back key go to it.
     */
    protected boolean isBgFocus() {
        return false;
    }

    protected boolean isCancelableOutside() {
        return true;
    }

    /**
     * Window height in px, or WindowManager.LayoutParams.WRAP_CONTENT.
     */
    protected int dialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and theme must be set before the dialog is created. Theme 0 keeps the default
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding comes first so the bound fields exist in initData and bindView.
        mUnbinder = ButterKnife.bind(this, view);
        initData(getArguments());
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Subclasses may override isCancelable(); DialogFragment itself only reads its field.
            boolean cancelable = isCancelable();
            // Outside touches cancel the dialog only when it is cancelable at all.
            dialog.setCanceledOnTouchOutside(cancelable && isCancelableOutside());
            // The dialog now exists, so the setting reaches its Back handling too.
            setCancelable(cancelable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With showsDialog false there is no window to style.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent window lets the layout's own background and corners show; zero padding
        // removes the window's default inset.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        int gravity = getGravity();
        // Only the vertical bits count. Example: BOTTOM | CENTER_HORIZONTAL gives BOTTOM, so the
        // width is full.
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // Sheets and bars at the top or bottom span the full width.
        params.width = vertical == Gravity.TOP || vertical == Gravity.BOTTOM
                ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = dialogHeight();
        params.dimAmount = getDimAmount();
        // 0 keeps the theme's animations.
        if (getAnimation() != 0) {
            params.windowAnimations = getAnimation();
        }
        // Reapplied on every onStart, so the overridden values take effect each time the dialog
        // shows.
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (isBgFocus()) {
            // NOT_TOUCH_MODAL passes outside touches to the window behind. NOT_FOCUSABLE keeps
            // keys and the soft keyboard away from this dialog.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // The window shrinks to make room for the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Shows the dialog under its class name; does nothing while it is already shown.
     */
    public void show(FragmentManager manager) {
        // isAdded() covers a dialog already showing; mShowRequested covers the time before the
        // commit runs.
        if (mShowRequested || isAdded()) {
            return;
        }
        mShowRequested = true;
        // The tag is the class's simple name, so two instances of the same class share it.
        show(manager, getClass().getSimpleName());
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared so this instance can be shown again.
        mShowRequested = false;
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
        // The views are released after the listener ran: when the screen goes away, the dialog
        // is dismissed only after its view was destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cleared here, in case the fragment is destroyed without onDismiss.
        mShowRequested = false;
    }
}
