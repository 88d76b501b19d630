/*
 * An AppCompat text field whose one addition is reading its current text as an amount. The text is
 * parsed through CurrencyFormatter and returned as a double.
 */
package com.lordator.topup.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.lordator.topup.CurrencyFormatter;

public class DecimalEditText extends AppCompatEditText {

    public DecimalEditText(Context context) {
        super(context);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text is read again on every call and nothing is cached, so the result follows whatever
     * is currently typed.
     */
    public double getValueAsDouble() {
        return CurrencyFormatter.parseAmount(getText());
    }
}
