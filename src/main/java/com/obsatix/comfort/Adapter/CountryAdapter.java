/*
 * Binds a list of CountryCode entries to dropdown rows, each showing the country's name and code
 * in a custom font. The font is loaded once in the constructor, from the asset path named by the
 * font_name string resource, and is applied to both text views on every bind. The list can be
 * swapped later through setCountries, and a null list reports zero rows.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Parser.CountryCode;
import com.obsatix.comfort.R;

import java.util.List;

/**
 * This class is a custom adapter class to bind country code with view
 * of countries dropdown  field
 */
public class CountryAdapter extends BaseAdapter {

    Context context;
    int position = 0;
    private List<CountryCode> countries;
    private Typeface typeface;
    int style;
    private int selectedPosition = -1;

    public CountryAdapter(Context context, List<CountryCode> countries,int style) {
        // Loading here means the font asset is read once per adapter rather than once per row.
        typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));
        this.countries = countries;
        this.context=context;
        this.style=style;

    }

    /**
     * Replaces only the reference; no change notification is sent from here.
     */
    public void setCountries(List<CountryCode> countries){
        this.countries=countries;
    }

    @Override
    public int getCount() {
        return countries!=null?countries.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set, otherwise the entry at that position.
        return countries!=null?countries.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        CountryCode countryCode = null;

        // A recycled row is reused, and the dropdown layout is inflated only when none is offered.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.dropdown_element, null);
        }//end if

        final RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.countryContainer);
        final TextView nameTextView = (TextView) view.findViewById(R.id.countryName);
        final TextView codeTextView = (TextView) view.findViewById(R.id.countryCode);

        //set custom font for country name and code
        nameTextView.setTypeface(typeface);
        codeTextView.setTypeface(typeface);

        // Each entry must be non-null, since its name and code are read directly into the two
        // labels.
        if(countries!=null&&countries.size()>0){
            countryCode = countries.get(pos);
            nameTextView.setText(countryCode.getName());
            codeTextView.setText(countryCode.getCode());
        }
        return view;
    }//end method getView
}//end class
