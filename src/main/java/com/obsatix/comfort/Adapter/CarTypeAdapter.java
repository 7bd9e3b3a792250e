/*
 * Pages a ViewPager through car types, one full-width page per CarType. instantiateItem inflates a
 * page, fills the type name and formatted fare, and picks which of two caption labels to show from
 * the label passed at construction. It then adds the page to the pager, and destroyItem removes it
 * again. setPrimaryItem records the page on screen in mCurrentView so outside callers can reach
 * it.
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
import android.widget.TextView;

import com.obsatix.comfort.Parser.CarType;
import com.obsatix.comfort.R;

import java.util.List;

public class CarTypeAdapter extends PagerAdapter {

	private List<CarType> cartypes;
	private Context context;
	/**
	 * Set once from the list size in the constructor; getCount reads the list size directly
	 * instead.
	 */
	private int NUM_VIEWS;

	private String typeOfCar;
	public boolean showAdvanceTimer;
	
	public int currentPostion;
	
	
	public View mCurrentView;

	private Typeface tf ;
	private Typeface tfHeavy;
	
	public CarTypeAdapter(Context cx, List<CarType> cartypess,
			boolean showTimer,String selectedLabel) {
		
		cartypes = cartypess;
		typeOfCar=selectedLabel;
		context = cx;
		showAdvanceTimer = showTimer;
		
		tf= Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
		tfHeavy= Typeface.createFromAsset(context.getAssets(), "fonts/Avenir_Heavy.ttf");
		
		NUM_VIEWS=cartypes.size();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object){	   
	    mCurrentView = (View) object;
	}

	@Override
	public float getPageWidth(int position) {
		return 1f;
	}

	@Override
	public int getCount() {
		return cartypes.size();
	}

	/**
	 * Changing the flag also calls notifyDataSetChanged, so the pager is told its data changed.
	 */
	public void setShowAdvanceTimer(boolean showTimer) {
		this.showAdvanceTimer = showTimer;
		notifyDataSetChanged();
	}
	
	public void startInimate() {
		
	}

	
	@Override
	public Object instantiateItem(View collection, final int position) {
		View parent = new View(collection.getContext());
		if (parent != null) {
			LayoutInflater inflater = (LayoutInflater) collection.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			parent = inflater.inflate(R.layout.car_type_detail, null);


		}
		
		TextView lblCarType = (TextView) parent.findViewById(R.id.lblCarType);
		TextView lblText = (TextView) parent.findViewById(R.id.lblText);
		TextView lblText1 = (TextView) parent.findViewById(R.id.lblText1);
		
		TextView lblFare = (TextView) parent.findViewById(R.id.lblFare);
		
		if (cartypes != null) {
			
				String carType = cartypes.get(position).getCarTypeName();
			
				lblCarType.setText(cartypes.get(position).getCarTypeName());
			
				// The fare string "NA" is shown as is, a fare starting with "Cal" is shown
				// verbatim, and anything else gets a dollar prefix, so "12.50" becomes "$12.50".
				if (!cartypes.get(position).getFare().equals("NA")){
					
					if (cartypes.get(position).getFare().startsWith("Cal")){
						
						lblFare.setText(cartypes.get(position).getFare());
						
					} else {
				
						lblFare.setText("$" + cartypes.get(position).getFare());
						
					}
				
				} else {
					lblFare.setText("NA");
					
				}
				
				
		}
		
		// Only the exact label "CAR" shows lblText1 and hides lblText; any other label does the
		// reverse.
		if (typeOfCar.equals("CAR")) {
			lblText.setVisibility(View.GONE);
			lblText1.setVisibility(View.VISIBLE);
		} else {
			lblText.setVisibility(View.VISIBLE);
			lblText1.setVisibility(View.GONE);
		}
		

		((ViewPager) collection).addView(parent, 0);
		
		
		lblCarType.setTypeface(tf);
		lblFare.setTypeface(tf);
		
		lblText.setTypeface(tfHeavy);

		return parent;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are matched by reference, because instantiateItem returns the inflated page itself
		// as the key object.
		return view == ((View) object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state when its state is saved.
		return null;
	}

}
