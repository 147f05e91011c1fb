package com.cyvolia.uilib.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the selected item sits in the middle between two lines, with its neighbours
 * above and below. Dragging up or down moves the selection one item per row height; on release
 * the wheel settles on the item nearest the middle. By default the list wraps around at its
 * ends; setNotLoop() stops at the first and last item.
 */
public class LoopView extends View {

    private static final int TEXT_COLOR_CENTER = 0xFF333333;
    private static final int TEXT_COLOR_OUTER = 0xFFAFAFAF;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private List<String> mItems = new ArrayList<>();
    private int mSelected;
    private int mVisibleCount = 5;
    private boolean mLoop = true;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row height is 2.4 text heights; e.g. 16sp at density 2 gives 32px text and 76.8px rows.
     */
    private final float mItemHeight;
    /** How far the wheel is dragged away from the selected item, in px (down is positive). */
    private float mDragOffset;
    private float mLastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(LINE_COLOR);
        // One dp, but never thinner than one pixel.
        mLinePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        mItemHeight = textSize * 2.4f;
    }

    public void setItems(List<String> items) {
        // The list is kept as passed, so later changes to it show at the next measure and draw.
        mItems = items == null ? new ArrayList<String>() : items;
        // On an empty list size - 1 is -1, and the max brings the selection back to 0.
        mSelected = Math.max(0, Math.min(mSelected, mItems.size() - 1));
        mDragOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        mSelected = mItems.isEmpty() ? 0 : Math.max(0, Math.min(position, mItems.size() - 1));
        mDragOffset = 0;
        invalidate();
    }

    public void setNotLoop() {
        mLoop = false;
        invalidate();
    }

    /**
     * How many rows are shown; an even count is raised by one so the selection is in the middle.
     */
    public void setItemsVisibleCount(int count) {
        // E.g. 4 becomes 5; 0 and negative counts become 1.
        mVisibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    /**
     * The index of the item in the middle.
     */
    public int getSelectedItem() {
        return mSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, mTextPaint.measureText(item == null ? "" : item));
        }
        // One row height of room is added beside the widest text.
        int width = (int) (widest + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mVisibleCount * mItemHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The item index i rows away from the selection, or -1 past an end when not looping.
     */
    private int indexAt(int rows) {
        // Must not run on an empty list, since the looping branch takes the remainder by size;
        // onDraw and onTouchEvent return early for that case. E.g. size 5, selection 0, rows -2:
        // -2 % 5 is -2, then (-2 + 5) % 5 gives 3.
        int size = mItems.size();
        int index = mSelected + rows;
        if (mLoop) {
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, mLinePaint);
        if (mItems.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this shift puts the text's visual middle on y rather than its
        // baseline.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // One extra row beyond each edge is drawn, so rows sliding in during a drag are already
        // there; 5 visible rows draw i from -3 to 3.
        int rows = mVisibleCount / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * mItemHeight + mDragOffset;
            // Rows more than one row height outside the view are skipped.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            // Only the row within half a row of the middle gets the dark colour.
            mTextPaint.setColor(Math.abs(y - centerY) < half ? TEXT_COLOR_CENTER : TEXT_COLOR_OUTER);
            String text = mItems.get(index);
            canvas.drawText(text == null ? "" : text, centerX, y + baselineShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // The selection is moved before the redraw, so the frame shows the new middle
                // item.
                settleOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // settleOffset kept the offset within half a row, so dropping it snaps to the
                // nearest item without animation.
                mDragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the selection while the drag has gone past half a row, so the item nearest the middle
     * is always the selected one.
     */
    private void settleOffset() {
        float half = mItemHeight / 2f;
        // A loop rather than an if, so one fast move across several rows moves several items; e.g.
        // rows of 76.8px and an offset of 100 select the previous item and leave 23.2.
        while (mDragOffset > half && indexAt(-1) >= 0) {
            mSelected = indexAt(-1);
            mDragOffset -= mItemHeight;
        }
        while (mDragOffset < -half && indexAt(1) >= 0) {
            mSelected = indexAt(1);
            mDragOffset += mItemHeight;
        }
        // Without looping, indexAt gives -1 at the ends, so the loops above stop there and the
        // offset must be clamped here.
        if (!mLoop) {
            // No pulling past the first or the last item.
            if (mSelected == 0 && mDragOffset > 0) {
                mDragOffset = 0;
            } else if (mSelected == mItems.size() - 1 && mDragOffset < 0) {
                mDragOffset = 0;
            }
        }
    }
}
