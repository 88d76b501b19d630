package com.lordator.topup.model;

import java.util.Date;

/**
 * A receipt row showing a date with an id, as DateIntViewHolder reads it.
 */
public interface DateIdReceipt {
    Date getDate();

    int getId();
}
