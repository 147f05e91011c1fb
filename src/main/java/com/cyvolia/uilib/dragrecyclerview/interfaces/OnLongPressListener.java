package com.cyvolia.uilib.dragrecyclerview.interfaces;

/**
 * Told when a long press puts a DragRecyclerView into long-press (edit) mode.
 */
public interface OnLongPressListener {
    /**
     * Takes no arguments, so the listener is not told which row was pressed.
     */
    void onLongPress();
}
