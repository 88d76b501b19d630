/*
 * Static helpers that parse and format numbers, money and dates in the device's default locale.
 * Money and Amount values go through formatCurrency, which fixes the decimal count from the
 * currency and can prefix the currency code and a space. formatConvertible joins an original
 * amount with an optional converted one.
 */
package com.lordator.topup;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.model.Amount;
import com.lordator.topup.model.AmountConversion;
import com.lordator.topup.model.Currency;
import com.lordator.topup.model.Money;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CurrencyFormatter {
    public static double parseAmount(CharSequence text) {
        try {
            DecimalFormat numberFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
            numberFormat.setParseBigDecimal(true);

            // Parsing stops at the first character that isn't part of a number, so "12abc" gives
            // 12. Text with no leading number, null text and any other failure all yield 0 through
            // the catch below.
            BigDecimal bigDecimal = (BigDecimal) numberFormat.parseObject(text.toString());
            return bigDecimal.doubleValue();
        } catch (Exception exc) {
            return 0;
        }
    }

    public static String formatConvertible(AmountConversion conversion) {
        // The converted amount follows the original directly, with no space before the
        // parenthesis.
        return formatAmount(conversion.getOriginal()) +
                (conversion.getConverted() != null ? "(" + formatAmount(conversion.getConverted()) + ")" : "");
    }

    public static String formatMoney(Money money) {
        return formatCurrency(money.getValue(), money.getCurrency());
    }

    public static String formatAmount(Amount amount) { return formatAmount(amount, true); }

    public static String formatAmount(Amount amount, boolean includeCurrencyCode) {
        return formatCurrency(amount.getAmount(), amount.getCurrency(), includeCurrencyCode);
    }

    public static String formatNumber(Double value, int decimalPlaces) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        // Equal minimum and maximum fraction digits give a fixed count, with half-even rounding:
        // 2.5 with 2 places is "2.50", while with 0 places 2.5 gives "2" and 3.5 gives "4".
        numberFormat.setMinimumFractionDigits(decimalPlaces);

        return numberFormat.format(value);
    }

    public static String formatCurrency(Double value, Currency currency) { return formatCurrency(value, currency, true); }

    public static String formatCurrency(Double value, Currency currency, boolean includeCurrencyCode) {
        String formattedValue = formatNumber(value, currency.getDecimalPlaces());

        return includeCurrencyCode ? (currency.getCode() + " " + formattedValue) : formattedValue;
    }

    /**
     * This is built when the class is first used, from TopupApplication's stored context. Calling
     * any method here before TopupApplication.onCreate has set that context therefore fails during
     * class initialization.
     */
    private static DateFormat dateFormat = new SimpleDateFormat(TopupApplication
            .getAppContext()
            .getString(R.string.date_format), Locale.getDefault());

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }
}
