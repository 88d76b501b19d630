/*
 * The three states a request can be in: pending, ok or error.
 */
package com.lordator.topup.model;

public enum RequestStatus {
    pending, ok, error;
}
