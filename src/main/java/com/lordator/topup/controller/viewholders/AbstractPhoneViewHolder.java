/*
 * Builds a phone-number entry row from a country spinner, an optional area-code spinner and a
 * number field, and turns what is typed into a Contact when a subclass's use() asks for one. The
 * constructor wires both adapters and preselects a starting country before it attaches the country
 * listener. Each country selection then resets the length limit, the hint, the area codes and any
 * text already typed. Subclasses call buildCharge() from use(). On success it switches the row to
 * its loading state and returns the Contact; otherwise it shows an error dialog and returns null.
 */
package com.lordator.topup.controller.viewholders;

import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.LatinAmericaCountries;
import com.lordator.topup.controller.SimpleItemSelectedListener;
import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.adapter.CountryAdapter;
import com.lordator.topup.controller.adapter.StringSpinnerAdapter;
import com.lordator.topup.model.AppConfig;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.Country;
import com.lordator.topup.prefs.PreferenceKey;
import com.lordator.topup.viewmodel.ChargeViewModel;

public abstract class AbstractPhoneViewHolder extends BaseViewHolder<Void> {
    @BindView(R.id.spinner_country)
    Spinner countrySpinner;
    @BindView(R.id.spinner_area_code)
    Spinner areaCodeSpinner;
    @BindView(R.id.edit_text_phone)
    EditText phoneEditText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.image_view_use)
    ImageView useImageView;

    /**
     * Kept so findDefaultCountry can check how many countries are offered, and so the chosen
     * Country can be mapped to a spinner position.
     */
    private final CountryAdapter countryAdapter;

    public AbstractPhoneViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
        countryAdapter = new CountryAdapter(activity.getBaseActivity());
        countrySpinner.setAdapter(countryAdapter);
        // With fewer than two countries there is nothing to choose, so the spinner is disabled and
        // its background removed, which hides the drop-down look.
        if (countrySpinner.getAdapter().getCount() < 2) {
            countrySpinner.setEnabled(false);
            countrySpinner.setBackground(null);
        }

        // Lets the keyboard's Done action run use() through onEditorAction.
        phoneEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));

        StringSpinnerAdapter areaCodeAdapter = new StringSpinnerAdapter(activity.getBaseActivity());
        areaCodeSpinner.setAdapter(areaCodeAdapter);

        // Opens the spinner on the default country by looking up its index in the adapter's
        // country list, which relies on Country equality.
        countrySpinner.setSelection(countryAdapter.getCountries().indexOf(findDefaultCountry()));
        // The area-code adapter is captured here so each country selection can refill it.
        countrySpinner.setOnItemSelectedListener((SimpleItemSelectedListener) (adapterView, view1, i, l) ->
                onCountrySelected(areaCodeAdapter, adapterView, view1, i, l));

        // Starts idle: the use icon is shown and the progress bar is hidden.
        setLoading(false);
    }

    /**
     * Resolves the starting country in order: the last charged country from preferences, then the
     * autodetected country from the ChargeViewModel's AppConfig, then LatinAmericaCountries'
     * default. The lookups run only when more than one country is offered and the activity is
     * active; otherwise country stays null and the default is returned. A result that is unknown,
     * null or outside the LatinAmericaCountries list also falls back to the default.
     */
    private Country findDefaultCountry() {
        Country country = null;
        if (countryAdapter.getCount() > 1 && activity.isActive()) {
            country = Country.fromCode((String) activity.getBaseActivity().getPreference(PreferenceKey.lastChargedCountry));
            // If there was no last charged country, fall back to the autodetected one
            AppConfig appConfig = activity.getBaseActivity().getViewModel(ChargeViewModel.class).getAppConfig();
            // Only an unknown result from the preference moves on to the autodetected code, and a
            // null AppConfig skips that step.
            if (Country.unknown.equals(country) && appConfig != null) {
                country = Country.fromCode(appConfig.getAutodetectedCountry());
            }
        }

        return Country.unknown.equals(country)
                || country == null
                || !LatinAmericaCountries.INSTANCE.getCountries().contains(country)
                ? LatinAmericaCountries.INSTANCE.getDefaultCountry()
                : country;
    }

    /**
     * Applies the selected country's phone rules. The maximum length caps input. The hint shows a
     * single length when min equals max, or a min–max range otherwise. The area-code spinner is
     * shown and refilled only when the country has area codes.
     */
    private void onCountrySelected(StringSpinnerAdapter areaCodeAdapter, AdapterView adapterView, View view, int i, long l) {
        Country selectedCountry = (Country) adapterView.getItemAtPosition(i);
        int minLength = selectedCountry.getMinNationalPhoneLength();
        int maxLength = selectedCountry.getMaxNationalPhoneLength();
        // setFilters replaces the whole filter array, so only the new country's maximum applies.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        phoneEditText.setHint(minLength == maxLength ?
                getStringOrEmpty(R.string.min_phone_hint, minLength) :
                getStringOrEmpty(R.string.min_phone_hint_multiple, minLength, maxLength));

        // When the spinner is hidden, the area-code adapter keeps the items it last held.
        if (selectedCountry.getAreaCodes().size() > 0) {
            areaCodeSpinner.setVisibility(View.VISIBLE);
            areaCodeAdapter.setItems(selectedCountry.getAreaCodesString());
        } else {
            areaCodeSpinner.setVisibility(View.GONE);
        }

        // Text typed before switching is cut to the new maximum, and the cursor is moved to the
        // end. For example, 10 digits followed by a switch to a country with a maximum of 8 leave
        // the first 8. Empty text is left alone.
        String text = phoneEditText.getText().toString();
        if (!"".equals(text)) {
            phoneEditText.setText(text.substring(0, Math.min(maxLength, phoneEditText.getText().length())));
            phoneEditText.setSelection(phoneEditText.getText().length());
        }
    }

    /**
     * Consumes only the Done action by running use(); any other action returns false so the editor
     * handles it normally.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            use();
            return true;
        }
        return false;
    }

    /**
     * Checks the typed length against the selected country's min and max. Out of range, it shows a
     * non-cancelable error dialog when the activity is active and returns null, leaving the
     * loading state as it was. In range, it turns loading on and returns a Contact with an empty
     * first argument and the number built as getPhone() + area code + typed digits. For example,
     * "52", "55" and "12345678" give "525512345678".
     */
    protected Contact buildCharge() {
        Country country = getSelectedCountry();
        // A missing area-code selection becomes an empty string, so the concatenation below never
        // includes "null".
        String areaCode = areaCodeSpinner.getSelectedItem() != null ? (String) areaCodeSpinner.getSelectedItem() : "";
        int minLength = country.getMinNationalPhoneLength();
        int maxLength = country.getMaxNationalPhoneLength();
        String number = phoneEditText.getText().toString();
        if (number.length() < minLength || number.length() > maxLength) {
            if (activity.isActive()) {
                BaseActivity baseActivity = activity.getBaseActivity();
                new AlertDialog.Builder(baseActivity)
                        .setMessage(baseActivity.getString(R.string.error_number_too_short, minLength))
                        .setPositiveButton(R.string.ok, null)
                        .setTitle(R.string.error_title)
                        .setCancelable(false)
                        .create()
                        .show();
            }
            return null;
        } else {
            setLoading(true);
            return new Contact("", country.getPhone() + areaCode + number, country);
        }
    }

    /**
     * Runs when the keyboard Done action fires; each subclass decides what using the number means.
     */
    protected abstract void use();

    /**
     * Falls back to findDefaultCountry when the spinner has no selected item.
     */
    protected Country getSelectedCountry() {
        Country selectedCountry = (Country) countrySpinner.getSelectedItem();
        return selectedCountry == null ? findDefaultCountry() : selectedCountry;
    }

    /**
     * Shows exactly one of the progress bar and the use icon at a time.
     */
    protected void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        useImageView.setVisibility(!loading ? View.VISIBLE : View.GONE);
    }
}
