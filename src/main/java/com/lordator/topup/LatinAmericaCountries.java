/*
 * Supplies a fixed set of sixteen Latin American countries through a shared INSTANCE, with Mexico
 * as the default.
 */
package com.lordator.topup;

import com.lordator.topup.model.Country;

import java.util.Arrays;
import java.util.List;

public class LatinAmericaCountries extends CountryList {
    public static final LatinAmericaCountries INSTANCE = new LatinAmericaCountries();

    @Override
    public List<Country> getCountries() {
        // Each call returns a new Arrays.asList list. It is fixed-size but allows set, so
        // getSortedCountries can sort it in place without changing any list handed out earlier.
        return Arrays.asList(
                Country.brazil,
                Country.chile,
                Country.colombia,
                Country.costaRica,
                Country.dominicanRepublic,
                Country.ecuador,
                Country.guatemala,
                Country.honduras,
                Country.mexico,
                Country.nicaragua,
                Country.panama,
                Country.paraguay,
                Country.peru,
                Country.puertoRico,
                Country.salvador,
                Country.uruguay
        );
    }

    public Country getDefaultCountry() {
        return Country.mexico;
    }
}
