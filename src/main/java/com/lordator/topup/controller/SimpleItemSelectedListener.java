/*
 * Lets an implementation write only onItemSelected by giving onNothingSelected an empty default.
 */
package com.lordator.topup.controller;

import android.widget.AdapterView;

public interface SimpleItemSelectedListener extends AdapterView.OnItemSelectedListener {
    @Override
    default void onNothingSelected(AdapterView<?> parent) {
    }
}
