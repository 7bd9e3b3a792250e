/*
 * Supplies ViewPager pages, one per Mobile entry, each showing a name and a phone number. A page
 * shows a tick when its entry matches the mobile stored in shared preferences. instantiateItem
 * inflates a fresh page and adds it to the pager, and destroyItem removes that same view.
 * isViewFromObject works because the page view itself is the returned key object. setPrimaryItem
 * records the page currently shown in the public currentView field.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Parser.Mobile;
import com.obsatix.comfort.Utility.SharePreferenceData;

import java.util.List;

public class PhoneAdapter extends PagerAdapter
{
	private List<Mobile> mobiles;
	private Context context;
	private int count;
	public View currentView;
	private Typeface typeface = null;

	public PhoneAdapter(Context context,List<Mobile> mobiles)
	{
		typeface = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.lato_font_regular));
		this.mobiles=mobiles;
		this.context = context;
		count = mobiles.size();
	}

	@Override
	public int getCount()
	{
		// Reads the list size on every call rather than the count fixed in the constructor, so it
		// follows later changes to the list.
		return mobiles.size();
	}

	@Override
	public Object instantiateItem(View collection, int position)
	{
		LinearLayout paymentCardLayout ;
		ImageView tickIcon;
		TextView name , phone;
		
		View layout = new View(collection.getContext());

		if (layout != null) 
		{
			LayoutInflater inflater = (LayoutInflater)collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.payment_mobile_layout, null);
		}

		paymentCardLayout = (LinearLayout)layout.findViewById(R.id.payment_mobile_layout);
	    tickIcon = (ImageView)layout.findViewById(R.id.tick_icon);
		name=(TextView)layout.findViewById(R.id.mobile_name_txt);
		phone=(TextView)layout.findViewById(R.id.phone_number_txt);


		name.setTypeface(typeface);
		phone.setTypeface(typeface);
	
		String mobileInfo = SharePreferenceData.getMobileNo(context);
		
		String currentPhone = "";
		String currentName = "";
		
		// The stored value is used only when splitting on spaces gives exactly three parts, taking
		// part 0 as the name and part 1 as the phone. Otherwise both stay empty strings.
		String values[] = mobileInfo.split(" ");
	
		if (values != null && values.length == 3)
		{
			 currentName = values[0];
			 currentPhone = values[1];
		}
		

		if (mobiles != null) 
		{
			Mobile mobile = mobiles.get(position);
			
			name.setText(mobile.getName());
			phone.setText(mobile.getPhone());

			// A page is ticked only when both the phone and the name equal the stored values.
			if (mobile.getPhone().equals(currentPhone) && mobile.getName().equals(currentName)) 
			{

				tickIcon.setVisibility(View.VISIBLE);	
			}
			else
			{
				tickIcon.setVisibility(View.GONE);
			}
		}

		layout.invalidate();
	
		((ViewPager) collection).addView(layout,0);

		return layout;
		
	}

	@Override
	public void destroyItem(View container, int position, Object object) 
	{
		((ViewPager) container).removeView((View) object);
	
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		return view == ((View) object);
	}
	@Override
	public Parcelable saveState() 
	{
		// Returns null, so the adapter adds nothing to the pager's saved state.
		return null;
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) 
	{
		currentView = ((View) object);
	}
	

}
