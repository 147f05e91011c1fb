/*
 * Click handler for the template editor's footer row; each click opens the material list screen
 * through the editor activity it holds.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.view.View;

// 重复点击由ClickFilterHook切面过滤
class FooterAddClickListener implements View.OnClickListener {

    final TemplateEditActivity activity;

    FooterAddClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(MaterialListActivity.class);
    }
}
