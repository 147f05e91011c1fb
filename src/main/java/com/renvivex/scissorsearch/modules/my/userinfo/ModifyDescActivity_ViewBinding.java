/*
 * Binds the edit text with id et_desc into ModifyDescActivity's field and clears it on unbind. The
 * one-argument constructor searches the activity's window decor view; the two-argument one
 * searches the given root.
 */
package com.renvivex.scissorsearch.modules.my.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class ModifyDescActivity_ViewBinding implements Unbinder {
    private ModifyDescActivity target;

    @UiThread
    public ModifyDescActivity_ViewBinding(ModifyDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyDescActivity_ViewBinding(ModifyDescActivity target, View source) {
        this.target = target;

        // Throws if the root has no AppCompatEditText with this id.
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyDescActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtDesc = null;
    }
}
