package com.cyvolia.uilib.rwidgethelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view used for the app's buttons; its look comes from the layout's attributes.
 */
public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor, so the XML attributes arrive here.
     */
    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
