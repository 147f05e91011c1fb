/*
 * Draws a solid divider after every item of a linearly laid out RecyclerView. getItemOffsets
 * reserves mSize pixels below or to the right of each child, and onDraw paints a rectangle of the
 * paint colour in that reserved strip. Both methods branch on the orientation validated in the
 * constructor.
 */
package com.cyvolia.corelib.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider after every item: below it for VERTICAL (1), to its right for HORIZONTAL (0).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A 1 px light grey divider.
     */
    public RecyclerViewDivider(Context context, int orientation) {
        this(context, orientation, 1, DEFAULT_COLOR);
    }

    /**
     * @param size  divider thickness in px
     * @param color ARGB colour; 0 leaves a transparent gap
     */
    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        // Only LinearLayoutManager's two orientation constants are accepted; any other value
        // throws at construction.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        mSize = size;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The gap is added only at the bottom, so the last item gets one as well.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With a transparent paint nothing is drawn, but the offsets from getItemOffsets still
        // leave a blank gap.
        if (mPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The strip starts past the child's bottom margin, where the reserved gap begins.
                // For example, a child ending at y=100 with a 4 px margin and mSize 1 fills y 104
                // to 105.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
