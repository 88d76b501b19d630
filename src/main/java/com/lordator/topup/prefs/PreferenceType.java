/*
 * The value kinds a preference can hold: string or boolean.
 */
package com.lordator.topup.prefs;

public enum PreferenceType {string, bool}
