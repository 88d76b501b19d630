/*
 * Lists currencies with an ISO code, a flag drawable and the number of decimal places used for
 * amounts. fromCode maps a code string back to a constant and falls back to XXX.
 */
package com.lordator.topup.model;

import com.clarorecargas.www.clarorecargas.R;

public enum Currency {

    ARS(R.drawable.flag_ar, "ARS", 2),
    BBD(R.drawable.flag_bb, "BBD", 2),
    BSD(R.drawable.flag_bs, "BSD", 2),
    BRL(R.drawable.flag_br, "BRL", 2),
    CAD(R.drawable.flag_ca, "CAD", 2),
    CLP(R.drawable.flag_cl, "CLP", 2),
    COP(R.drawable.flag_co, "COP", 2),
    CRC(R.drawable.flag_cr, "CRC", 2),
    DOP(R.drawable.flag_do, "DOP", 2),
    GBP(R.drawable.flag_gb, "GBP", 2),
    GTQ(R.drawable.flag_gt, "GTQ", 2),
    HNL(R.drawable.flag_hn, "HNL", 2),
    /**
     * Together with PYG, this is one of only two currencies with 0 decimal places; every other
     * entry uses 2.
     */
    JMD(R.drawable.flag_jm, "JMD", 0),
    KYD(R.drawable.flag_ky, "KYD", 2),
    MXN(R.drawable.flag_mx, "MXN", 2),
    NIO(R.drawable.flag_ni, "NIO", 2),
    PAB(R.drawable.flag_pa, "PAB", 2),
    PEN(R.drawable.flag_pe, "PEN", 2),
    PYG(R.drawable.flag_py, "PYG", 0),
    USD(R.drawable.flag_us, "USD", 2),
    UYU(R.drawable.flag_uy, "UYU", 2),
    /**
     * Several Country entries share XCD, and it has a single flag drawable.
     */
    XCD(R.drawable.flag_ai, "XCD", 2),
    XXX(R.drawable.ic_dollar, "XXX", 2);

    private String code;

    private int decimalPlaces;

    private int flagId;

    Currency(int flagId, String code, int decimalPlaces) {
        this.flagId = flagId;
        this.code = code;
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * Matches the code exactly and case-sensitively. "usd", null or an unlisted code such as "EUR"
     * gives XXX, the same currency that Country.unknown uses.
     */
    public static Currency fromCode(String code) {
        for (Currency i : values()) {
            if (i.getCode().equals(code)) {
                return i;
            }
        }
        return Currency.XXX;
    }

    public String getCode() {
        return code;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public int getFlagId() {
        return flagId;
    }

}
