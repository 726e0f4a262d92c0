package com.talvira.ui.listeners.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reduces the three callbacks to one hook, called after each change of the text.
 */
public abstract class InputTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onInputChanged();
    }

    public abstract void onInputChanged();
}
