package com.lordator.topup.model;

import java.util.Arrays;

/**
 * Instances of this class hold two instances of {@link Money2}, representing
 * an amount of a given currency that was converted to another currency
 * for a given purpose.
 */
public class AmountConversion implements Analyzable {
    private Money2 original;
    private Money2 converted;
    private boolean isInPromotion;

    public AmountConversion() {

    }

    /**
     * Creates an instance with the two given Money2 instances.
     *
     * @param original  Money2 instance containing the original amount and its currency.
     * @param converted Money2 instance containing the converted amount and its currency.
     */
    public AmountConversion(final Money2 original, final Money2 converted) {
        this.original = original;
        this.converted = converted;
    }

    /**
     * Only this constructor sets isInPromotion; the other two leave it false.
     */
    public AmountConversion(final Money2 original, final Money2 converted, final boolean isInPromotion) {
        this(original, converted);
        this.isInPromotion = isInPromotion;
    }

    @Override
    public Object[] asAnalyticsArray(final String prefix) {
        // Each entry is a nested array from Money2, not flat key/value pairs; original must be
        // non-null or this throws.
        Object[] result = new Object[]{original.asAnalyticsArray(prefix + "original_")};
        // A null converted gives a one-element result rather than a null second entry.
        if (converted != null) {
            result = Arrays.copyOf(result, 2);
            result[1] = converted.asAnalyticsArray(prefix + "converted_");
        }
        return result;
    }

    /**
     * @return The converted Money2 instance.
     */
    public Money2 getConverted() {
        return converted;
    }

    /**
     * @return The original Money2 instance.
     */
    public Money2 getOriginal() {
        return original;
    }

    public boolean isInPromotion() {
        return isInPromotion;
    }
}
