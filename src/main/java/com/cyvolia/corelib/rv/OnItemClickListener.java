/*
 * Callback receiving the clicked view and the adapter position of its row.
 */
package com.cyvolia.corelib.rv;

import android.view.View;

/**
 * rv item点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
