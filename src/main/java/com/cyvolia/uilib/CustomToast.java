/*
 * Builds the toast view once in the constructor: a padded, rounded dark box holding an optional
 * icon above white text. Every show call reuses that single Toast and only sets its duration.
 */
package com.cyvolia.uilib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast in the middle of the screen with an icon (none for 0) above its text.
 */
public class CustomToast {

    private final Toast mToast;

    public CustomToast(Context context, int iconRes, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels, used as the padding and, halved, as the corner radius. At density 2
        // that is 32 px of padding and a 16 px radius.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The 0xCC alpha makes the black background partly transparent.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        layout.addView(textView);
        mToast = new Toast(context.getApplicationContext());
        mToast.setView(layout);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Shows the toast for about the given milliseconds: longer than 2 seconds is the long toast.
     */
    public void show(int millis) {
        // Toast has only two fixed lengths, so the value just picks one. 3000 gives LENGTH_LONG,
        // while 2000 or less, including 0 or a negative value, gives LENGTH_SHORT.
        mToast.setDuration(millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.show();
    }
}
