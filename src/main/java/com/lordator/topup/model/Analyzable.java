/*
 * Declares one method that flattens a model into an analytics array.
 */
package com.lordator.topup.model;

public interface Analyzable {
    Object[] asAnalyticsArray(String prefix);
}
