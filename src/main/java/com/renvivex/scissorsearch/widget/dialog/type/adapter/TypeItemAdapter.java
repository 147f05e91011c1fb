package com.renvivex.scissorsearch.widget.dialog.type.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.rv.adapter.BaseViewHolder;

import java.util.List;

/**
 * Single-choice list adapter; mSelectedPos holds the selected row, or -1 when none is selected.
 */
public class TypeItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<TypeBean> mData;
    private LayoutInflater mInflater;
    int mSelectedPos=-1;
    private String mBookshelfName;

    /**
     * The list is used as given, so addAll and updateData change the caller's list too.
     */
    public TypeItemAdapter(Context context, List<TypeBean> data, String bookshelfName){
        mContext=context;
        mData=data;
        mInflater=LayoutInflater.from(mContext);
        mBookshelfName=bookshelfName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_bookshelf, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder,  final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        TypeBean typeBean = mData.get(position);
        if (payloads.isEmpty()) {
            holder.setText(R.id.tv_type,typeBean.getName());
            holder.setText(R.id.tv_count,typeBean.getCount()+"");

            // While nothing is selected, a row whose name matches bookshelfName becomes selected on
            // a full bind; the row then shows its own state, as a recycled view may come from
            // another row.
            if (mSelectedPos==-1 && TextUtils.equals(mBookshelfName,typeBean.getName())){
                mSelectedPos=position;
            }
            holder.itemView.setSelected(mSelectedPos==position);
        } else {
            //刷新被点击条目的背景
            boolean selected = mSelectedPos==position;
            holder.itemView.setSelected(selected);
        }

        // A new listener is set on every bind so it captures the current position and holder.
        holder.itemView.setOnClickListener(new TypeItemAdapter$1(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // Unlike BaseAdapter, an empty list shows zero rows rather than a placeholder.
        return mData.size();
    }

    public int getSelectedPos(){
        return mSelectedPos;
    }

    public void addAll(List<TypeBean> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(TypeBean grouping){
        mData.add(grouping);
        notifyDataSetChanged();
    }
}
