package com.renvivex.scissorsearch.modules.collect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.BookshelfBean;
import com.cyvolia.corelib.rv.adapter.BaseViewHolder;

import java.util.List;

/**
 * Single-choice list: mSelectedPos holds the adapter position of the highlighted item, or -1 when
 * none is highlighted.
 */
public class BookshelfItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

	private Context mContext;
	private List<BookshelfBean> mData;
	private LayoutInflater mInflater;
	private String mBookshelfName;
	int mSelectedPos = RecyclerView.NO_POSITION;

	public BookshelfItemAdapter(Context context, List<BookshelfBean> data, String name) {
		mContext = context;
		mData = data;
		mInflater = LayoutInflater.from(mContext);
		mBookshelfName = name;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_bookshelf, parent, false);
		return new BaseViewHolder(view);
	}

	/**
	 * Left empty because all binding happens in the payload overload, which RecyclerView calls in
	 * preference to this one.
	 */
	@Override public void onBindViewHolder(BaseViewHolder holder, int position) {

	}

	@Override public void onBindViewHolder(final BaseViewHolder holder, final int position, List<Object> payloads) {
		super.onBindViewHolder(holder, position, payloads);
		BookshelfBean bean = mData.get(position);
		// A full bind (no payload) takes the selection from the bookshelf name given to the
		// constructor while nothing is selected yet, and draws the row's selected state, as a
		// recycled view may come from another row; a payload bind only redraws the selected state.
		if (payloads.isEmpty()) {
			holder.setText(R.id.tv_type, bean.getName());

			holder.setText(R.id.tv_count, bean.getCount() + "");
			if (mSelectedPos == RecyclerView.NO_POSITION && TextUtils.equals(mBookshelfName, bean.getName())) {
				mSelectedPos = position;
			}
			holder.itemView.setSelected(mSelectedPos == position);
		}
		else {
			// Reached through notifyItemChanged(pos, 0) below, so the old item is deselected
			// without rebinding its text.
			holder.itemView.setSelected(mSelectedPos == position);
		}

		// Repeated clicks are filtered by the ClickFilterHook aspect woven into onClick
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the already-selected item does nothing; otherwise the previous item is
				// refreshed with a payload before mSelectedPos moves.
				if (mSelectedPos != position) {
					holder.itemView.setSelected(true);
					if (mSelectedPos != RecyclerView.NO_POSITION) {
						notifyItemChanged(mSelectedPos, 0);// 刷新前一个被选择的Item
					}

					mSelectedPos = position;
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public int getSelectedPos() {
		return mSelectedPos;
	}

	public void addAll(List<BookshelfBean> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void updateData(BookshelfBean data) {
		mData.add(data);
		notifyDataSetChanged();
	}

}
