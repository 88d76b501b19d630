/*
 * Gives each transaction outcome the string resource id of its user-facing message, reached
 * through getMessageId. The constants cover payment, reservation, hash comparison and provisioning
 * stages as well as reversal results, ending with UNKNOWN.
 */
package com.lordator.topup.model;

import com.clarorecargas.www.clarorecargas.R;

/**
 * Represents the different possible outcomes for a recharge transaction.
 */
public enum TransactionStatus {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal() and
     * compareTo results.
     */
    PAYMENT_PENDING(R.string.tx_result_payment_pending),
    TRANSACTION_CREATED(R.string.tx_result_transaction_created),
    ID_RESERVED(R.string.tx_result_id_reserved),
    INVALID_MSISDN(R.string.tx_result_invalid_msisdn),
    PROVISIONING_GATEWAY_UNAVAILABLE(R.string.tx_result_provisioning_gateway_unavailable),
    UNEXPECTED_ERROR_BEFORE_TRANSFERTO_REQUEST(R.string.tx_result_unexpected_error_before_transferto_request),
    PAYMENT_OK(R.string.tx_result_payment_ok),
    PAYMENT_ERROR(R.string.tx_result_payment_error),
    PROVISIONING_OK(R.string.tx_result_provisioning_ok),
    PAYMENT_UNEXPECTED(R.string.tx_result_payment_unexpected),
    MISMATCH_HASH(R.string.tx_result_mismatch_hash),
    UNEXPECTED_ERROR_HASH_COMPARISON(R.string.tx_result_unexpected_error_hash_comparison),
    UNEXPECTED_ERROR_BEFORE_PROVISIONING(R.string.tx_result_unexpected_error_before_provisioning),
    PROVISIONING_ERROR_REVERSAL_OK(R.string.tx_result_provisioning_error_reversal_ok),
    PROVISIONING_ERROR_REVERSAL_ERROR(R.string.tx_result_provisioning_error_reversal_error),
    UNKNOWN(R.string.tx_result_unknown);

    /**
     * Package-private and not final, so code in this package can reassign a constant's message id.
     */
    int messageId;

    TransactionStatus(final int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
