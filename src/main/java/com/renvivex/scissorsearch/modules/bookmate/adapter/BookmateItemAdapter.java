/*
 * Adapter for plain string rows that passes its list, item layout and empty-state layout to the
 * corelib BaseAdapter.
 */
package com.renvivex.scissorsearch.modules.bookmate.adapter;

import android.content.Context;

import com.cyvolia.corelib.rv.adapter.BaseAdapter;
import com.cyvolia.corelib.rv.adapter.BaseViewHolder;

import java.util.List;

public class BookmateItemAdapter extends BaseAdapter<String> {
  public BookmateItemAdapter(Context context, List<String> list, int itemLayoutId, int emptyId) {
    super(context, list, itemLayoutId, emptyId);
  }

  /**
   * Empty body: each row shows the item layout as inflated, and the string itself is never
   * displayed.
   */
  @Override protected void convert(BaseViewHolder viewHolder, String item, int position) {

  }
}
