/*
 * Represents a phone contact keyed by its numeric msisdn. It infers the country from the number
 * and fills in the name and photo from the device contacts provider only when they are needed. The
 * constructors chain down to the four-argument one, which infers the country from the msisdn when
 * none is given. getFullName, and getPhotoUri while no photo is set, call loadContactInfo, which
 * queries at most once per instance unless setWasContactSearched resets the flag. Equality and
 * hashing use only the msisdn.
 */
package com.lordator.topup.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.clarorecargas.www.clarorecargas.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.lordator.topup.TopupApplication;
import com.lordator.topup.LatinAmericaCountries;

import java.util.Objects;

public class Contact implements Analyzable {

    private Country country;

    private String fullName;

    private int iconId;

    private int id;

    private Uri photoUri;

    private Long msisdn;

    /**
     * Guards loadContactInfo so the contacts lookup runs once. It is set to true even when the
     * query finds nothing.
     */
    private boolean wasContactSearched;

    public Contact() {
    }

    /**
     * Uses an empty name and the country inferred from the number, which is unknown when the
     * number cannot be resolved.
     */
    public Contact(Long msisdn) {
        this("", msisdn, Country.fromMsisdn(msisdn));
    }

    public Contact(String fullName, Long msisdn, int iconId) {
        this(fullName, msisdn, null, iconId);
    }

    public Contact(String fullName, Long msisdn, Country country) {
        this(fullName, msisdn, country, R.drawable.ic_person_border);
    }

    public Contact(String fullName, Long msisdn, Country country, int iconId) {
        this.fullName = fullName;
        this.msisdn = msisdn;
        this.country = country == null ? Country.fromMsisdn(msisdn) : country;
        this.iconId = iconId;
    }

    public Contact(String fullName, String phone, Uri photoUri) {
        this(fullName, phone, (Country) null);
        this.photoUri = photoUri;
    }

    public Contact(String fullName, String msisdn, Country country) {
        // Strips every non-digit before parsing, so "+52 (55) 1234-5678" becomes 525512345678. A
        // string with no digits leaves "", and Long.parseLong then throws NumberFormatException.
        this(fullName, Long.parseLong(msisdn.replaceAll("[^\\d]", "")), country);
    }

    @Override
    public Object[] asAnalyticsArray(String prefix) {
        return new Object[]{prefix + "msisdn", msisdn};
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the class to be exactly Contact, so a subclass never equals a Contact. Name,
        // country and photo are ignored.
        return obj != null && obj.getClass().equals(Contact.class) && ((Contact) obj).msisdn.equals(this.msisdn);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(msisdn);
    }

    public Country getCountry() {
        if (country == null) {
            // Reached only when the no-arg constructor left country unset. It falls back to the
            // default country from LatinAmericaCountries instead of unknown.
            country = Country.fromMsisdn(msisdn, LatinAmericaCountries.INSTANCE.getDefaultCountry());
        }
        return country;
    }

    /**
     * Triggers the one-time contacts lookup, which can replace the name given to the constructor
     * with the device's display name.
     */
    public String getFullName() {
        loadContactInfo();
        return fullName;
    }

    public int getId() {
        return id;
    }

    public long getMsisdn() {
        return msisdn;
    }

    public String getMsisdnFomatted() {
        // The leading "+" makes libphonenumber read the digits as international, so no default
        // region is needed. If parsing fails, the raw "+525512345678" form is returned.
        String msisdnFormatted = "+" + String.valueOf(getMsisdn());
        try {
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(msisdnFormatted, "");
            msisdnFormatted = PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (Exception e) {
            // unparsable number: keep the raw "+msisdn" form
        }
        return msisdnFormatted;
    }

    public Uri getPhotoUri() {
        // Only a null photo triggers the lookup. After the first search the field stays null when
        // the contact has no photo, and later calls skip the query.
        if (photoUri == null) {
            loadContactInfo();
        }
        return photoUri;
    }

    public void loadContactInfo() {
        if (!wasContactSearched) {
            // Set before querying, so an empty or null query result is not retried on later calls.
            wasContactSearched = true;
            // The digits are URL-encoded as a path segment of the PhoneLookup filter URI. The
            // projection order fixes the column indexes read below: 0 is the display name and 1 is
            // the photo URI.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(msisdn.toString()));
            String projection[] = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI};

            Cursor c = TopupApplication.getAppContext().getContentResolver().query(uri, projection, null, null, null);
            if (c != null) {
                // Only the first matching row is used. An empty cursor leaves the name and photo
                // unchanged but is still closed.
                if (c.moveToFirst()) {
                    fullName = c.getString(0);
                    String photo = c.getString(1);
                    if (photo != null && !photo.equals("")) {
                        photoUri = Uri.parse(photo);
                    }
                }
                c.close();
            }
        }
    }

    public void setWasContactSearched(boolean wasContactSearched) {
        this.wasContactSearched = wasContactSearched;
    }

    @Override
    public String toString() {
        String msisdnFormatted = getMsisdnFomatted();
        // With a name the result looks like "Name (+formatted)", otherwise it is just the
        // formatted number. It reads the field directly, so unlike getFullName it never triggers
        // the contacts lookup.
        if (fullName != null && !"".equals(fullName)) {
            return fullName + " (" + msisdnFormatted + ")";
        }
        return msisdnFormatted;
    }

}
