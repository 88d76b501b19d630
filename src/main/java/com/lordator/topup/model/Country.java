/*
 * Lists the supported countries. Each entry holds a flag, a display prefix, a dial code, area
 * codes for countries that share dial code 1, allowed national number lengths, an ISO code, a name
 * resource and a currency. fromCode finds a country by its ISO code. fromMsisdn parses a full
 * international number with libphonenumber and, for dial code 1, tells the sharing countries apart
 * by area code before falling back to the library's region. When nothing matches, the lookups
 * return the caller's default or unknown.
 */
package com.lordator.topup.model;

import com.clarorecargas.www.clarorecargas.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.lordator.topup.LatinAmericaCountries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Country {

    antiguaAndBarbuda(R.drawable.flag_ag, "+1 268", 1, Arrays.asList(268), 7, 7, "AG", R.string.cn_antigua_and_barbuda, Currency.XCD),
    anguilla(R.drawable.flag_ai, "+1 264", 1, Arrays.asList(264), 7, 7, "AI", R.string.cn_anguilla, Currency.XCD),
    argentina(R.drawable.flag_ar, "+54", 54, Collections.<Integer>emptyList(), 10, 11, "AR", R.string.cn_argentina, Currency.USD),
    bahamas(R.drawable.flag_bs, "+1 242", 1, Arrays.asList(242), 7, 7, "BS", R.string.cn_bahamas, Currency.BSD),
    barbados(R.drawable.flag_bb, "+1 246", 1, Arrays.asList(246), 7, 7, "BB", R.string.cn_barbados, Currency.BBD),
    brazil(R.drawable.flag_br, "+55", 55, Collections.<Integer>emptyList(), 10, 11, "BR", R.string.cn_brazil, Currency.BRL),
    britishVirginIslands(R.drawable.flag_vg, "+1 284", 1, Arrays.asList(284), 7, 7, "VG", R.string.cn_british_virgin_islands, Currency.XCD),
    /**
     * Canada and the United States list no area codes, so fromMsisdn can reach them only through
     * the region lookup.
     */
    canada(R.drawable.flag_ca, "+1", 1, Collections.<Integer>emptyList(), 10, 10, "CA", R.string.cn_canada, Currency.CAD),
    cayman(R.drawable.flag_ky, "+1 345", 1, Arrays.asList(345), 7, 7, "KY", R.string.cn_cayman, Currency.KYD),
    chile(R.drawable.flag_cl, "+56", 56, Collections.<Integer>emptyList(), 9, 9, "CL", R.string.cn_chile, Currency.CLP),
    colombia(R.drawable.flag_co, "+57", 57, Collections.<Integer>emptyList(), 10, 10, "CO", R.string.cn_colombia, Currency.COP),
    costaRica(R.drawable.flag_cr, "+506", 506, Collections.<Integer>emptyList(), 8, 8, "CR", R.string.cn_costa_rica, Currency.CRC),
    dominica(R.drawable.flag_dm, "+1 767", 1, Arrays.asList(767), 7, 7, "DM", R.string.cn_dominica, Currency.XCD),
    /**
     * Shares the bare "+1" prefix with the United States, but any of its three area codes selects
     * it in fromMsisdn.
     */
    dominicanRepublic(R.drawable.flag_do, "+1", 1, Arrays.asList(809, 829, 849), 7, 7, "DO", R.string.cn_dominican_republic, Currency.DOP),
    ecuador(R.drawable.flag_ec, "+593", 593, Collections.<Integer>emptyList(), 9, 9, "EC", R.string.cn_ecuador, Currency.USD),
    grenada(R.drawable.flag_gd, "+1 473", 1, Arrays.asList(473), 7, 7, "GD", R.string.cn_grenada, Currency.XCD),
    guatemala(R.drawable.flag_gt, "+502", 502, Collections.<Integer>emptyList(), 8, 8, "GT", R.string.cn_guatemala, Currency.GTQ),
    honduras(R.drawable.flag_hn, "+504", 504, Collections.<Integer>emptyList(), 8, 8, "HN", R.string.cn_honduras, Currency.HNL),
    jamaica(R.drawable.flag_jm, "+1 876", 1, Arrays.asList(876), 7, 7, "JM", R.string.cn_jamaica, Currency.JMD),
    mexico(R.drawable.flag_mx, "+52", 52, Collections.<Integer>emptyList(), 10, 11, "MX", R.string.cn_mexico, Currency.MXN),
    montserrat(R.drawable.flag_ms, "+1 664", 1, Arrays.asList(664), 7, 7, "MS", R.string.cn_montserrat, Currency.XCD),
    nicaragua(R.drawable.flag_ni, "+505", 505, Collections.<Integer>emptyList(), 8, 8, "NI", R.string.cn_nicaragua, Currency.NIO),
    panama(R.drawable.flag_pa, "+507", 507, Collections.<Integer>emptyList(), 8, 8, "PA", R.string.cn_panama, Currency.PAB),
    paraguay(R.drawable.flag_py, "+595", 595, Collections.<Integer>emptyList(), 9, 9, "PY", R.string.cn_paraguay, Currency.PYG),
    peru(R.drawable.flag_pe, "+51", 51, Collections.<Integer>emptyList(), 9, 9, "PE", R.string.cn_peru, Currency.PEN),
    puertoRico(R.drawable.flag_pr, "+1", 1, Arrays.asList(787, 939), 7, 7, "PR", R.string.cn_puerto_rico, Currency.USD),
    salvador(R.drawable.flag_sv, "+503", 503, Collections.<Integer>emptyList(), 8, 8, "SV", R.string.cn_salvador, Currency.USD),
    stKittsAndNevis(R.drawable.flag_kn, "+1 869", 1, Arrays.asList(869), 7, 7, "KN", R.string.cn_st_kitts_and_nevis, Currency.XCD),
    stLucia(R.drawable.flag_lc, "+1 758", 1, Arrays.asList(758), 7, 7, "LC", R.string.cn_st_lucia, Currency.XCD),
    stVincentsAndTheGranadines(R.drawable.flag_vc, "+1 784", 1, Arrays.asList(784), 7, 7, "VC", R.string.cn_st_vicent_and_the_granadines, Currency.XCD),
    TurKsAndCaicos(R.drawable.flag_tc, "+1 649", 1, Arrays.asList(649), 7, 7, "TC", R.string.cn_turks_and_caicos, Currency.USD),
    unitedStates(R.drawable.flag_us, "+1", 1, Collections.<Integer>emptyList(), 10, 10, "US", R.string.cn_united_state, Currency.USD),
    unitedKingdom(R.drawable.flag_gb, "+44", 44, Collections.<Integer>emptyList(), 10, 10, "GB", R.string.cn_united_kingdom, Currency.GBP),
    uruguay(R.drawable.flag_uy, "+598", 598, Collections.<Integer>emptyList(), 8, 8, "UY", R.string.cn_uruguay, Currency.UYU),
    /**
     * The fallback entry, with dial code 0 and code "XX". The one-argument lookups return it when
     * nothing matches.
     */
    unknown(R.drawable.ic_dollar, "+0", 0, Collections.<Integer>emptyList(), 7, 7, "XX", R.string.cn_unknown, Currency.XXX);

    /**
     * A shared instance used for both parsing and region lookups.
     */
    private static final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    private List<Integer> areaCodes;

    /**
     * The string form of areaCodes, built and cached by getAreaCodesString. The constructor does
     * not set it.
     */
    private List<String> areaCodesString;

    private String code;

    private Currency currency;

    private int dialCode;

    private int flagId;

    private int maxNationalPhoneLength;

    private int minNationalPhoneLength;

    private String phone;

    private int nameId;

    Country(int flagId, String phone, int dialCode, List<Integer> areaCodes, int minNationalPhoneLength, int maxNationalPhoneLength, String code, int nameId, Currency currency) {
        this.flagId = flagId;
        this.phone = phone;
        this.minNationalPhoneLength = minNationalPhoneLength;
        this.maxNationalPhoneLength = maxNationalPhoneLength;
        this.code = code;
        this.nameId = nameId;
        this.currency = currency;
        this.dialCode = dialCode;
        this.areaCodes = areaCodes;
    }

    public static Country fromCode(String code) {
        return fromCode(code, Country.unknown);
    }

    /**
     * Matches the two-letter code exactly and case-sensitively. Every constant's code is non-null,
     * so a null or lowercase code yields defaultValue.
     */
    public static Country fromCode(String code, Country defaultValue) {
        for (Country i : values()) {
            if (i.getCode().equals(code)) {
                return i;
            }
        }
        return defaultValue;
    }

    public static Country fromMsisdn(long msisdn) {
        return fromMsisdn(msisdn, Country.unknown);
    }

    public static Country fromMsisdn(long msisdnLong, Country defaultValue) {
        String msisdn = String.valueOf(msisdnLong);
        // A 7-digit value is not parsed and returns defaultValue at once. For example, 5551234 has
        // no room for a country code.
        if (msisdn.length() != 7) {
            try {
                // The "+" prefix makes the parse international, so the empty region string is not
                // consulted. An unparsable number throws and lands in the catch.
                Phonenumber.PhoneNumber number = phoneNumberUtil.parse("+" + msisdnLong, "");
                int countryCode = number.getCountryCode();
                if (countryCode == 1) {
                    // North American numbering plan: the area code tells the country apart
                    String areaCode = msisdn.substring(1, 4);
                    // Only countries in the LatinAmericaCountries list are checked. A dial-code-1
                    // country missing from that list falls through to the region lookup.
                    for (Country i : LatinAmericaCountries.INSTANCE.getCountries()) {
                        if (i.dialCode == 1 && i.areaCodes.contains(Integer.valueOf(areaCode))) {
                            return i;
                        }
                    }
                    // Other area codes, such as those of the United States or Canada, go by the
                    // region libphonenumber gives the number.
                    return fromCode(phoneNumberUtil.getRegionCodeForNumber(number), defaultValue);
                }
                // For other dial codes the main region of the code decides, for example 52 gives
                // "MX" and so mexico. When the region matches no constant, this call returns
                // unknown rather than defaultValue.
                return fromCode(phoneNumberUtil.getRegionCodeForCountryCode(countryCode));
            } catch (Exception e) {
                // Any parse or substring failure yields defaultValue.
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public List<Integer> getAreaCodes() {
        return areaCodes;
    }

    /**
     * Built on the first call and cached on the constant, so every caller gets the same list. For
     * example, dominicanRepublic gives ["809", "829", "849"], and an empty areaCodes gives an
     * empty list.
     */
    public List<String> getAreaCodesString() {
        if (areaCodesString == null) {
            areaCodesString = new ArrayList<>();
            for (Integer i : areaCodes) {
                areaCodesString.add(String.valueOf(i));
            }
        }
        return areaCodesString;
    }

    public String getCode() {
        return code;
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getDialCode() {
        return dialCode;
    }

    public int getFlagId() {
        return flagId;
    }

    public int getMaxNationalPhoneLength() {
        return maxNationalPhoneLength;
    }

    public int getMinNationalPhoneLength() {
        return minNationalPhoneLength;
    }

    public int getNameId() {
        return nameId;
    }

    public String getPhone() {
        return phone;
    }
}
