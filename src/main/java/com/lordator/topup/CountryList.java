/*
 * Sorts, in place, the list a subclass supplies, by the localized string each country's name id
 * resolves to. String.compareTo orders by character code, so a name starting with Á sorts after
 * one starting with Z.
 */
package com.lordator.topup;

import android.content.Context;

import com.lordator.topup.model.Country;

import java.util.Collections;
import java.util.List;

public abstract class CountryList {
    public abstract List<Country> getCountries();

    public List<Country> getSortedCountries(final Context context) {
        List<Country> countries = getCountries();

        Collections.sort(countries, (o1, o2) -> compareByName(context, o1, o2));

        return countries;
    }

    private static int compareByName(Context context, Country lhs, Country rhs) {
        return context.getString(lhs.getNameId()).compareTo(context.getString(rhs.getNameId()));
    }
}
