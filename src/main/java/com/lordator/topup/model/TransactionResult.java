/*
 * Read-only result of a transaction call: an error message, a TransactionStatus and a URL, none of
 * them assigned here.
 */
package com.lordator.topup.model;

public class TransactionResult {
    private String errorMessage;
    private TransactionStatus transactionStatus;
    private String url;

    public String getErrorMessage() {
        return errorMessage;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public String getUrl() {
        return url;
    }
}
