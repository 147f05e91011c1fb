/*
 * Base dialog for picking a bookshelf category from a list or adding a new one by name. initData
 * creates the empty list, and bindView builds the adapter on that list with the current category
 * name and hooks up the name field. Subclasses supply addType to create a category and doType to
 * act on the chosen row. When an add succeeds, the subclass calls addSuccess, which appends the
 * entry and resets the input.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.widget.dialog.type.adapter.TypeItemAdapter;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.listener.MyTextWater;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.ClearEditText;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架分类选择对话框
 */
public abstract class TypeAbstractDialog extends CommonDialog {

    /**
     * Read only once, when bindView builds the adapter, so it must be set before then; empty or
     * null is passed as the text "null".
     */
    protected String mCurTypeName;//当前书架分类名
    protected TypeItemAdapter mTypeItemAdapter;
    protected List<TypeBean> mTypeData;
    @BindView(R.id.tv_type_desc)
    protected AppCompatTextView mTvTypeDesc;
    @BindView(R.id.tv_complete)
    AppCompatTextView mTvComplete;
    @BindView(R.id.et_new_folder)
    ClearEditText mEtNewFolder;
    @BindView(R.id.layout_new_folder)
    LinearLayout mLayoutNewFolder;
    @BindView(R.id.tv_add)
    AppCompatTextView mTvAdd;
    @BindView(R.id.layout_recycler)
    RecyclerView mLayoutRecycler;
    private String mNewTypeName;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_bookshelf;
    }

    @Override
    protected void initData(Bundle bundle) {
        mTypeData = new ArrayList<>();
    }

    @Override
    protected void bindView(View view) {
        mTypeItemAdapter = new TypeItemAdapter(getActivity(), mTypeData, TextUtils.isEmpty(mCurTypeName) ? "null" : mCurTypeName);
        mEtNewFolder.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable s) {
                mNewTypeName = s.toString();
                // The add row and the list swap places. For the input "Work", the add row shows
                // the formatted add_folder text and the list turns INVISIBLE but keeps its space.
                // For empty input, the add row is GONE and the list comes back.
                mTvAdd.setVisibility(TextUtils.isEmpty(mNewTypeName) ? View.GONE : View.VISIBLE);
                mTvAdd.setText(String.format(getResources().getString(R.string.add_folder), mNewTypeName));
                mLayoutRecycler.setVisibility(!TextUtils.isEmpty(mNewTypeName) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mLayoutRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLayoutRecycler.setAdapter(mTypeItemAdapter);
    }

    @OnClick({R.id.tv_add, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Names longer than ten characters are refused with a toast. Length counts UTF-16
                // units, so ten Chinese characters pass and eleven do not.
                if (mNewTypeName.length() > 10) {
                    new CustomToast(getActivity(), 0, "书架名不能超过十个字符").show();
                } else {
                    addType(mNewTypeName);
                }
                break;
            case R.id.tv_complete:
                int position = mTypeItemAdapter.getSelectedPos();
                // A negative selected position from the adapter means no row is chosen, so doType
                // is not called.
                if (position < 0) {
                    new CustomToast(getActivity(), 0, "请选择分类书架").show();
                } else {
                    doType(position);
                }
                break;
        }
    }

    /**
     * 添加分类成功
     */
    protected void addSuccess(String typeId, String typeName) {
        TypeBean bean = new TypeBean();
        bean.setName(typeName);
        bean.setId(typeId);
        // Clearing mEtNewFolder next fires the watcher, which sets mNewTypeName to empty; the two
        // visibility calls then set the same state directly.
        mTypeItemAdapter.updateData(bean);
        mEtNewFolder.setText("");
        mTvAdd.setVisibility(View.GONE);
        mLayoutRecycler.setVisibility(View.VISIBLE);
    }

    protected abstract void addType(String name);

    /**
     * 选中item之后操作
     *
     * @param position 当前选中的position
     */
    protected abstract void doType(int position);
}
