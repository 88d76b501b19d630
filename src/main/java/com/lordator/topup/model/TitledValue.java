package com.lordator.topup.model;

/**
 * A wrapper for a value with a string resource id title.
 *
 * @param <T> Type of the value.
 */
public class TitledValue<T> {
    /**
     * Both fields are mutable, so a holder may be relabelled or refilled after creation and anyone
     * sharing it sees the change.
     */
    private int titleId;
    private T value;

    /**
     * Creates a new wrapper for the given value to be used
     * with the given string resource id title.
     *
     * @param titleId A string resource id.
     * @param value   The value to be titled.
     */
    public TitledValue(final int titleId, final T value) {
        this.titleId = titleId;
        this.value = value;
    }

    public int getTitleId() {
        return titleId;
    }

    public T getValue() {
        return value;
    }

    public void setTitleId(final int titleId) {
        this.titleId = titleId;
    }

    public void setValue(final T value) {
        this.value = value;
    }
}
