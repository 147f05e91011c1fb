package com.renvivex.scissorsearch.widget.clipcollect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * The root of the floating clip tip. A window of its own gets the key events itself, so they are
 * passed to the handler; the Back key stops here.
 */
public class ViewContainer extends FrameLayout {

    private KeyEventHandler mKeyEventHandler;

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null stops passing the events on.
     */
    public void setKeyEventHandler(KeyEventHandler handler) {
        mKeyEventHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the handler first. Other keys go on to normal dispatch. With no
        // handler, Back is not stopped either.
        if (mKeyEventHandler != null) {
            mKeyEventHandler.onKeyEvent(event);
            // Both the down and the up of Back return true, so the window never acts on Back
            // itself.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public interface KeyEventHandler {

        void onKeyEvent(KeyEvent event);
    }
}
