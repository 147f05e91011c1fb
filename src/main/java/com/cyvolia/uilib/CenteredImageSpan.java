package com.cyvolia.uilib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the middle of the text line instead of on its baseline.
 * The drawable must have its bounds set.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            // Grow the line, around the text's centre, when the image is taller than the text.
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            // This is the text's vertical centre relative to the baseline. Ascent is negative. For
            // example, ascent -30 and descent 10 give -10.
            int centerY = (textFm.ascent + textFm.descent) / 2;
            int half = bounds.height() / 2;
            // The line only grows, never shrinks. For example, ascent -30, centre -10 and a 60 px
            // image give ascent -40 and descent 20.
            fm.ascent = Math.min(textFm.ascent, centerY - half);
            // Uses height - half rather than half, so an odd pixel falls below. For a 41 px image,
            // 20 goes above the centre and 21 below.
            fm.descent = Math.max(textFm.descent, centerY + bounds.height() - half);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // This is the width only when the bounds start at 0.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Same centring as getSize(), so the image sits within the line height that getSize()
        // reserved.
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
