/*
 * Callback receiving the long-pressed view and its row position.
 */
package com.cyvolia.corelib.rv;

import android.view.View;

public interface onLongItemClickListener {
    void onLongItemClick(View view, int position);
}
