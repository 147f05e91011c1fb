/*
 * Three-step contract for building a navigation bar, applying its parameters and attaching a view
 * to a parent group.
 */
package com.cyvolia.corelib.navigationbar;

import android.view.View;
import android.view.ViewGroup;

public interface INavigation {
    void createNavigationBar();
    void attachNavigationParams();
    void attachParent(View view, ViewGroup parent);
}
