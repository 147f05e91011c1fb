package com.cyvolia.uilib.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A horizontal banner: one page per adapter item, snapping page by page, and moving to the next
 * page every few seconds while it is attached and the user is not touching it.
 */
public class RecyclerViewBannerBase extends FrameLayout {

    private static final long INTERVAL_MS = 4000;

    /**
     * Told the data index of the banner item the user tapped.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    /**
     * Reschedules itself every INTERVAL_MS. On the last page it does nothing until the next tick,
     * and it does not wrap around.
     */
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            // With the snap helper, the page shown is the first visible one once scrolling has
            // settled.
            int current = mLayoutManager.findFirstVisibleItemPosition();
            if (adapter != null && current != RecyclerView.NO_POSITION && current + 1 < adapter.getItemCount()) {
                mRecyclerView.smoothScrollToPosition(current + 1);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Flings and drags stop on one page at a time.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging pauses the timer; it restarts once the page has settled.
                removeCallbacks(mNextPage);
                // No restart after detaching, so no callbacks are left posted on a detached view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isAttachedToWindow()) {
                    postDelayed(mNextPage, INTERVAL_MS);
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter's item views should fill the banner (match_parent width).
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared first, so attaching again never runs two timers at once.
        removeCallbacks(mNextPage);
        postDelayed(mNextPage, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer before detaching. A scroll that settles after this does not restart it.
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
