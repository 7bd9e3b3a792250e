/*
 * Shows a searchable country list and reports the tapped country to the caller. After every edit
 * the search box filters the given list by name or code prefix and pushes the result into the
 * adapter. Item taps index into that filtered list, so the reported position is relative to what
 * is on screen.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obsatix.comfort.Adapter.CountryAdapter;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Parser.CountryCode;
import com.obsatix.comfort.R;

import java.util.ArrayList;
import java.util.List;

public class DialogCountryList extends Dialog {

	/**
	 * Public and static, and reset to -1 each time a dialog is constructed; nothing in this class
	 * writes any other value.
	 */
	public static int lastSelectedIndex = -1;
	
	public DialogCountryList(final Context context, final int requestId, final PopupCallback callback, final String str, final int select, final List<CountryCode> countries) {
		super(context);
		
		Typeface tf = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.custom_font_name));
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_country_list);
		setCancelable(true);
		lastSelectedIndex = -1;
		allCountries = countries;
		this.filteredCountries = countries;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) findViewById(R.id.countries);
        closeButton = (TextView) findViewById(R.id.close);
        searchBox = (EditText) findViewById(R.id.search_term);
        
        searchBox.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A country is kept when its upper-cased name starts with the upper-cased keyword,
				// or when its code starts with the keyword. Example: typing "ma" matches any name
				// beginning "Ma" in any case. Codes are not upper-cased before the comparison.
				if (s.length() >= 1) {
					String keyword = s.toString().toUpperCase();
					List<CountryCode> newCountries = null;
					for (int i = 0; i < countries.size(); i++) {
						if (countries.get(i).getName().toUpperCase().startsWith(keyword) || countries.get(i).getCode().startsWith(keyword)) {
							// The result list is only created on the first match, so it stays null
							// when nothing matches.
							if (newCountries == null) {
								newCountries = new ArrayList<>();
							}
							newCountries.add(countries.get(i));
						}
					}
					filteredCountries = newCountries;
				} else {
					// Emptying the box restores the full list given to the constructor.
					filteredCountries = countries;
				}
				countryAdapter.setCountries(filteredCountries);
				countryAdapter.notifyDataSetChanged();
            }
		});
        
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dismiss();
            }
		});
        
        countryAdapter = new CountryAdapter(context, countries, select);

        listView.setAdapter(countryAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position indexes filteredCountries and is also sent as the resultCode.
				callback.onPopupResult(filteredCountries.get(position), requestId, position, null);
				
				dismiss();
				
			}
		});
        
        closeButton.setTypeface(tf);
        searchBox.setTypeface(tf);
        
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Clears the dim flag so the screen behind the dialog keeps its full brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
	}
	
	/**
	 * Declared after the constructor but assigned inside it; filteredCountries starts as the same
	 * list object as allCountries.
	 */
	private List<CountryCode> filteredCountries;
	private List<CountryCode> allCountries;
	
	public TextView closeButton;
	
	public EditText searchBox;
	
	private CountryAdapter countryAdapter;

}
