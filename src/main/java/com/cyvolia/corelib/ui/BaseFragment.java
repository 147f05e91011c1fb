package com.cyvolia.corelib.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * A fragment that loads its data when it is first shown, and again each time it is shown after.
 */
public abstract class BaseFragment extends Fragment {

    private boolean mViewReady;

    /**
     * Loads what the fragment shows; runs on the UI thread each time the fragment becomes visible.
     */
    protected abstract void lazyFetchData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        // The hint can arrive before the view exists; this catches that first showing.
        if (getUserVisibleHint()) {
            lazyFetchData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mViewReady keeps lazyFetchData from running before onActivityCreated or after
        // onDestroyView.
        if (isVisibleToUser && mViewReady) {
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a rebuilt view loads again in onActivityCreated.
        mViewReady = false;
    }
}
