/*
 * Read-only holder of an account id plus lists of saved cards and phone contacts; no setter or
 * constructor here assigns the fields.
 */
package com.lordator.topup.model;

import java.util.List;

public class AccountInfo {
    private List<SavedCard> creditCards;
    private String id;
    private List<Contact> phones;

    public List<SavedCard> getCreditCards() {
        return creditCards;
    }

    public String getId() {
        return id;
    }

    public List<Contact> getPhones() {
        return phones;
    }
}
