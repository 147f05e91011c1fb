/*
 * Makes a fresh view binding each time the fragment's view is built and releases it when that view
 * goes. Screen starts are forwarded to the host activity.
 */
package com.renvivex.scissorsearch.modules.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolia.corelib.ui.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's tab fragments: layout, bound views, initData, then initViews.
 */
public abstract class BaseCommonFragment extends BaseFragment {

    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False leaves attaching the view to the container to the fragment manager.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initData();
        initViews(view);
        return view;
    }

    public BaseCommonActivity getHolderActivity() {
        // Throws a ClassCastException when the host is not a BaseCommonActivity, and returns null
        // once the fragment is detached.
        return (BaseCommonActivity) getActivity();
    }

    public void startActivity(Class<?> cls) {
        getHolderActivity().startActivity(cls);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        getHolderActivity().startActivity(cls, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the bind in onCreateView. A binding throws if unbound twice, so each created
        // view must be unbound exactly once.
        mUnbinder.unbind();
    }
}
