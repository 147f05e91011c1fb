// Stand-in for the BaseRecyclerViewAdapterHelper library (not the real library): list adapter with item/child clicks, footer, empty view and load-more row.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows in adapter order: the data rows (bound with {@link #convert}), then one row holding all
 * footer views, then the load-more row. When the data is empty and an empty view was set, the
 * empty view is the only row. Data positions equal adapter positions (there are no header rows).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final int LOADING_VIEW = 0x10000111;
    protected static final int FOOTER_VIEW = 0x10000222;
    protected static final int EMPTY_VIEW = 0x10000333;

    /** Context of the RecyclerView; set when the first row is created. */
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mLoadMoreRecycler;
    /** A load-more request is out and has not been answered by loadMoreComplete/loadMoreEnd. */
    private boolean mLoading;
    /** loadMoreEnd was called: no further requests until new data is set. */
    private boolean mLoadEnd;
    private boolean mLoadEndGone;
    /** loadMoreFail was called: no request until the row is tapped. */
    private boolean mLoadFail;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The list is used as is (not copied); null means an empty list. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null if the position is out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the data and re-opens load-more (a new first page). */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadEnd = false;
        mLoadEndGone = false;
        mLoadFail = false;
        notifyDataSetChanged();
    }

    /** Appends a page of items. */
    public void addData(List<T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    /** Removes the item at a data position; the rows below are re-bound. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    /** Adds a view to the footer row at the given index among the footer views (clamped). */
    public void addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int count = mFooterLayout.getChildCount();
        mFooterLayout.addView(footer, index < 0 || index > count ? count : index);
        notifyDataSetChanged();
    }

    /** Inflates the layout (with the list as parent) as the view shown while the data is empty. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The container keeps its params object: while it is shown, the list keeps its holder there.
        ViewGroup.LayoutParams params = mEmptyLayout.getLayoutParams();
        if (view.getLayoutParams() != null) {
            params.width = view.getLayoutParams().width;
            params.height = view.getLayoutParams().height;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * Shows a load-more row after the data; each time it is bound while no request is out, the
     * listener is called (posted to the list so the adapter may be changed from it).
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreRecycler = recyclerView;
        mLoading = false;
        mLoadEnd = false;
        notifyDataSetChanged();
    }

    /** The requested page has arrived; the next binding of the load-more row requests again. */
    public void loadMoreComplete() {
        boolean wasShown = isLoadMoreShown();
        mLoading = false;
        mLoadEnd = false;
        mLoadFail = false;
        updateLoadMoreRow(wasShown);
    }

    /** The requested page failed: the row says so, and a tap on it requests again. */
    public void loadMoreFail() {
        if (isLoadMoreShown()) {
            mLoading = false;
            mLoadFail = true;
            notifyItemChanged(mData.size() + getFooterCount());
        }
    }

    /** There is no more data: no further requests; gone hides the row, else it says so. */
    public void loadMoreEnd(boolean gone) {
        boolean wasShown = isLoadMoreShown();
        mLoading = false;
        mLoadEnd = true;
        mLoadEndGone = gone;
        mLoadFail = false;
        updateLoadMoreRow(wasShown);
    }

    private void updateLoadMoreRow(boolean wasShown) {
        boolean shown = isLoadMoreShown();
        int position = mData.size() + getFooterCount();
        if (wasShown && shown) {
            notifyItemChanged(position);
        } else if (wasShown) {
            notifyItemRemoved(position);
        } else if (shown) {
            notifyItemInserted(position);
        }
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private int getFooterCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isLoadMoreShown() {
        return mLoadMoreListener != null && !mData.isEmpty() && !(mLoadEnd && mLoadEndGone);
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return 1;
        }
        return mData.size() + getFooterCount() + (isLoadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return position - mData.size() < getFooterCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of a data row. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout inflated for a data row of the given type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    protected boolean isDataViewType(int viewType) {
        return viewType != LOADING_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == LOADING_VIEW) {
            // In this stub the load-more row is a plain TextView with fixed texts. The library
            // builds it from a LoadMoreView, by default SimpleLoadMoreView with its own layout.
            TextView loading = new TextView(mContext);
            int padding = (int) (15 * mContext.getResources().getDisplayMetrics().density);
            loading.setPadding(padding, padding, padding, padding);
            loading.setGravity(Gravity.CENTER);
            loading.setTextColor(Color.GRAY);
            loading.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final K holder = createHolder(loading);
            loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadFail) {
                        mLoadFail = false;
                        notifyItemChanged(holder.getLayoutPosition());
                    }
                }
            });
            return holder;
        }
        if (viewType == FOOTER_VIEW) {
            return createHolder(detach(mFooterLayout));
        }
        if (viewType == EMPTY_VIEW) {
            return createHolder(detach(mEmptyLayout));
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final K holder = createHolder(view);
        // In this stub the click listener is read at click time, so a listener set after rows
        // exist still fires. The library attaches the row click only when a listener is already
        // set as the row is created.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    /** The footer and empty containers are single views; a new holder takes them over. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        K holder = (K) new BaseViewHolder(view);
        holder.mAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMore((TextView) holder.itemView);
        } else if (isDataViewType(viewType)) {
            convert(holder, mData.get(position));
        }
    }

    private void bindLoadMore(TextView view) {
        view.setText(mLoadEnd ? "没有更多数据" : mLoadFail ? "加载失败，点击重试" : "加载中...");
        if (mLoadEnd || mLoading || mLoadFail) {
            return;
        }
        mLoading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mLoading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (mLoadMoreRecycler != null) {
            mLoadMoreRecycler.post(request);
        } else {
            request.run();
        }
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /** In a grid, the footer, load-more and empty rows span the full width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isDataViewType(getItemViewType(position)) ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
