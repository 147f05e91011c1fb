// Stand-in for the image picker library (not the real library): shows a picture under a crop frame and cuts it out.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its bitmap whole, darkened outside the crop frame: the largest centred area with the
 * focus size's proportions (a square for {@link Style#CIRCLE}). {@link #getCropBitmap} cuts
 * that area out.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style mStyle = Style.RECTANGLE;
    private int mFocusWidth = 1;
    private int mFocusHeight = 1;
    private final Paint mMask = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mMask.setColor(0xAA000000);
        mBorder.setColor(Color.WHITE);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    public void setFocusSize(int width, int height) {
        mFocusWidth = Math.max(1, width);
        mFocusHeight = Math.max(1, height);
        invalidate();
    }

    private Bitmap bitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The crop area in the bitmap's pixels. */
    private RectF cropRect(Bitmap b) {
        // Here the frame takes only the proportions of the focus size, and the view handles no
        // touches, so the picture cannot be moved or zoomed under the frame. In the library's
        // CropImageView, the frame has the focus width and height in pixels, and the user drags
        // and pinches the picture to place it.
        float ratio = mStyle == Style.CIRCLE ? 1f : (float) mFocusWidth / mFocusHeight;
        float w = b.getWidth();
        float h = w / ratio;
        if (h > b.getHeight()) {
            h = b.getHeight();
            w = h * ratio;
        }
        float left = (b.getWidth() - w) / 2;
        float top = (b.getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap b = bitmap();
        if (b == null) {
            return;
        }
        RectF frame = cropRect(b);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == Style.CIRCLE) {
            outside.addOval(frame, Path.Direction.CW);
            canvas.drawPath(outside, mMask);
            canvas.drawOval(frame, mBorder);
        } else {
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, mMask);
            canvas.drawRect(frame, mBorder);
        }
    }

    /**
     * The framed area scaled to outX x outY pixels; for a circle frame without saveRectangle the
     * corners outside the circle are white.
     */
    public Bitmap getCropBitmap(int outX, int outY, boolean saveRectangle) {
        Bitmap b = bitmap();
        if (b == null) {
            return null;
        }
        Rect src = new Rect();
        cropRect(b).round(src);
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(b, src, new Rect(0, 0, outX, outY), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (mStyle == Style.CIRCLE && !saveRectangle) {
            Path corners = new Path();
            corners.setFillType(Path.FillType.EVEN_ODD);
            corners.addRect(0, 0, outX, outY, Path.Direction.CW);
            corners.addOval(new RectF(0, 0, outX, outY), Path.Direction.CW);
            Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
            white.setColor(Color.WHITE);
            canvas.drawPath(corners, white);
        }
        return out;
    }
}
