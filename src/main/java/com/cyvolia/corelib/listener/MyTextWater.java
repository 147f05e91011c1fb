package com.cyvolia.corelib.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing, so that listeners override only what they need.
 */
public class MyTextWater implements TextWatcher {

    /**
     * TextWatcher requires all three methods; each is empty, so overrides need not call super.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
