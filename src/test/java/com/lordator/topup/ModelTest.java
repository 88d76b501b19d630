/*
 * Plain JUnit checks of two model rules: which Country an MSISDN maps to when dial code 1 covers
 * several countries, and that SavedCard equality is false against a card with null brand and
 * digits.
 */
package com.lordator.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lordator.topup.model.Country;
import com.lordator.topup.model.SavedCard;

import org.junit.Test;

/** The rules of the models that the top-up jobs rest on. */
public class ModelTest {
    @Test
    public void numbersOfDialCodeOneGoByAreaCodeThenByRegion() {
        // The first three numbers share dial code 1 and differ by area code; the last, starting
        // with 52, maps to Mexico.
        assertEquals(Country.dominicanRepublic, Country.fromMsisdn(18095551234L));
        assertEquals(Country.unitedStates, Country.fromMsisdn(16502530000L));
        assertEquals(Country.canada, Country.fromMsisdn(14169795000L));
        assertEquals(Country.mexico, Country.fromMsisdn(525512345678L));
    }

    @Test
    public void aCardWithoutBrandOrDigitsIsNotEqualToAnother() {
        // The second card has null last4 and brand, so equals must cope with nulls and return
        // false; a throw would fail the test too.
        assertFalse(new SavedCard("1111", "VISA", 1).equals(new SavedCard(null, null, 0)));
    }
}
