/*
 * Spinner adapter for destination countries, filled once from the sorted Latin American list. Each
 * row shows the flag, dialing code and name; the drop-down uses the same row with extra padding.
 */
package com.lordator.topup.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.LatinAmericaCountries;
import com.lordator.topup.model.Country;

import java.util.List;

public class CountryAdapter extends ArrayAdapter<Country> {
    private List<Country> countries;
    private LayoutInflater inflater;

    public CountryAdapter(Context context) {
        super(context, R.layout.item_destination_country, R.id.text_view);
        this.countries = LatinAmericaCountries.INSTANCE.getSortedCountries(context);
        // Copies the list into ArrayAdapter's storage so getCount and getItem match the positions
        // getView reads from countries.
        this.addAll(countries);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getView(position, convertView, parent);
        // Converts 20 dp to pixels, rounding to the nearest pixel: density 2.0 gives 40.5 and then
        // 40 px, and density 1.5 gives 30.5 and then 30 px.
        int dp = (int) (getContext().getResources().getDisplayMetrics().density * 20 + 0.5f);
        view.setPadding(dp, dp, dp, dp);

        return view;
    }

    public List<Country> getCountries() {
        return countries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View itemView = inflater.inflate(R.layout.item_destination_country, parent, false);

        Country country = countries.get(position);

        ImageView imageView = itemView.findViewById(R.id.image_view_flag);
        imageView.setImageResource(country.getFlagId());

        TextView textViewCode = itemView.findViewById(R.id.text_view_country_code);
        textViewCode.setText(country.getPhone());


        TextView textView = itemView.findViewById(R.id.text_view_country_name);
        // getNameId is passed to setText, which takes it as a string resource id.
        textView.setText(country.getNameId());

        return itemView;
    }
}
