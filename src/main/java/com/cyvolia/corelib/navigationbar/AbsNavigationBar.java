/*
 * Builds a navigation bar in two stages. First, a concrete Builder collects the context, layout
 * id, optional parent, and the texts and click listeners keyed by view id. Then its create() makes
 * the bar, and the bar's constructor at once inflates the layout, inserts it as the parent's first
 * child, and applies the collected texts and listeners. The bar shares the builder, but texts or
 * listeners added to it after creation are not applied, because attachNavigationParams runs only
 * from the constructor.
 */
package com.cyvolia.corelib.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A navigation bar inflated from the builder's layout and put on top of the activity's content,
 * with the texts and click listeners the builder collected.
 */
public abstract class AbsNavigationBar<B extends AbsNavigationBar.Builder<?>> implements INavigation {

    private final B mBuilder;
    private View mNavigationView;

    protected AbsNavigationBar(B builder) {
        mBuilder = builder;
        // This call runs inside the constructor, so a subclass's own fields are not yet
        // initialised when its overrides of these steps run.
        createNavigationBar();
    }

    public B getBuilder() {
        return mBuilder;
    }

    @Override
    public void createNavigationBar() {
        ViewGroup parent = mBuilder.mParent;
        if (parent == null) {
            // Without a parent the bar goes first in the activity's content view.
            ViewGroup content = ((Activity) mBuilder.mContext).findViewById(android.R.id.content);
            // The content view's first child receives the bar, so the context must be an Activity
            // whose content view holds a ViewGroup.
            parent = (ViewGroup) content.getChildAt(0);
        }
        // Passing the parent with attachToRoot false gives the root the parent's layout params
        // without adding it; attachParent then adds it.
        mNavigationView = LayoutInflater.from(mBuilder.mContext).inflate(mBuilder.mLayoutId, parent, false);
        attachParent(mNavigationView, parent);
        attachNavigationParams();
    }

    @Override
    public void attachParent(View view, ViewGroup parent) {
        // Index 0 puts the bar before the parent's other children, for example at the top of a
        // vertical LinearLayout.
        parent.addView(view, 0);
    }

    @Override
    public void attachNavigationParams() {
        for (int i = 0; i < mBuilder.mTexts.size(); i++) {
            // Each collected id must exist in the inflated layout and be a TextView, or this line
            // throws.
            TextView textView = findViewById(mBuilder.mTexts.keyAt(i));
            textView.setText(mBuilder.mTexts.valueAt(i));
        }
        for (int i = 0; i < mBuilder.mClickListeners.size(); i++) {
            findViewById(mBuilder.mClickListeners.keyAt(i)).setOnClickListener(mBuilder.mClickListeners.valueAt(i));
        }
    }

    /**
     * Searches only the bar's own view tree, not the activity's.
     */
    public <T extends View> T findViewById(int viewId) {
        return mNavigationView.findViewById(viewId);
    }

    public abstract static class Builder<B> {
        public Context mContext;
        int mLayoutId;
        ViewGroup mParent;
        SparseArray<CharSequence> mTexts = new SparseArray<>();
        SparseArray<View.OnClickListener> mClickListeners = new SparseArray<>();

        public Builder(Context context, int layoutId, ViewGroup parent) {
            mContext = context;
            mLayoutId = layoutId;
            mParent = parent;
        }

        public void setText(int viewId, String text) {
            mTexts.put(viewId, text);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            mClickListeners.put(viewId, listener);
        }

        public abstract AbsNavigationBar create();
    }
}
