package com.cyvolia.uilib;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view that fits its image in the centre, zooms it with two fingers (1x to 4x) and lets
 * one finger drag the zoomed image; the image never leaves a gap at an edge it could cover.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /** Scale of the fitted image; zoom is relative to it. */
    private float mBaseScale = 1f;
    private float mLastX;
    private float mLastY;
    private int mLastPointerCount;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix() only takes effect with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Zoom is held between the fitted scale and 4x the fitted scale. For example, base
                // 0.5, current 1.8 and factor 1.25 give 2.25, which is capped to 2.0.
                float target = Math.max(mBaseScale, Math.min(current * detector.getScaleFactor(),
                        mBaseScale * MAX_SCALE));
                float factor = target / current;
                // Scales around the fingers' focus point. applyMatrix() then closes any gap this
                // opened at an edge.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image resets the zoom and offset to the centred fit.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change also refits, so any zoom is lost.
        fitCenter();
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        // The detector is null while the super constructor sets an image from the layout.
        if (mScaleDetector == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio, so the X and Y scales are equal.
        mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        mBaseScale = currentScale();
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // The matrix only ever gets uniform scales and translations, so the X scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event, including the ones used for dragging.
        mScaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        // The drag point is the centroid of all pointers. On ACTION_POINTER_UP, the lifted finger
        // is still counted.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // A change in the number of fingers restarts the drag from the new centre point.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // No drag during a pinch. The last point is still updated, so the drag resumes
                // without a jump.
                if (!mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    applyMatrix();
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next touch then starts from its own point, as the count differs.
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        // The parent may take the gesture only while the image is at its fitted scale.
        getParent().requestDisallowInterceptTouchEvent(currentScale() > mBaseScale);
        return true;
    }

    /**
     * Keeps the image centred on an axis where it is smaller than the view, and against the
     * edges where it is larger, then shows it.
     */
    private void applyMatrix() {
        // The drawable is non-null here: onTouchEvent() returns earlier without one, and onScale()
        // only runs from there.
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        int height = getHeight();
        // Centres the image on an axis where it fits. For example, view 1000 and image 600 at left
        // 100 give dx = 200 - 100 = 100.
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
