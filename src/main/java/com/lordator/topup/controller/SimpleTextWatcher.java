/*
 * Empty defaults for beforeTextChanged and onTextChanged leave afterTextChanged as the only method
 * an implementation must write.
 */
package com.lordator.topup.controller;

import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {}
}
