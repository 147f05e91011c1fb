/*
 * Single-method callback that passes an int id to onClick.
 */
package com.renvivex.scissorsearch.modules.bookmate.widget.spannable;

public interface ISpanClick {
    void onClick(int id);
}
