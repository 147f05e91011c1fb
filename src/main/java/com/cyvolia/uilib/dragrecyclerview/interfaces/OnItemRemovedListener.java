package com.cyvolia.uilib.dragrecyclerview.interfaces;

/**
 * Told after an item has been taken out of the list, with the position it had.
 */
public interface OnItemRemovedListener<T> {
    /**
     * When this runs, position no longer holds removedItem in the list.
     */
    void onItemRemoved(int position, T removedItem);
}
