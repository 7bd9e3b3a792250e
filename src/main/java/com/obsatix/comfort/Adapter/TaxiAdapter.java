/*
 * Supplies one page per CarType to a ViewPager, each page showing the type's name and one of two
 * fares. showAdvanceTimer picks getFareAJ over getFare. Changing it through setShowAdvanceTimer
 * makes the pager rebuild every page, because getItemPosition always answers POSITION_NONE.
 * setPrimaryItem keeps the page in front in the public mCurrentView, and saveState keeps no state.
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

public class TaxiAdapter extends PagerAdapter {

    private int NUM_VIEWS;
    private List<CarType> cartypes;
    private Context context;
    public int currentPostion;
    public boolean showAdvanceTimer;
    private Typeface tf, tfHeavy;
    public View mCurrentView;


    /**
     * cartypes must not be null, since its size is read here and again in getCount.
     */
    public TaxiAdapter(Context context, List<CarType> cartypes, boolean showAdvanceTimer) {
        this.cartypes = cartypes;
        this.context = context;
        this.showAdvanceTimer = showAdvanceTimer;
        this.tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        this.tfHeavy = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir_Heavy.ttf");

        NUM_VIEWS = cartypes.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes the object returned by instantiateItem, which is the page View itself.
        mCurrentView = (View)object;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the whole pager width.
        return 1f;
    }

    @Override
    public int getCount() {
        return cartypes.size();
    }

    /**
     * getItemPosition reports every page as changed, so pages that already exist are created
     * again with the new fare text.
     */
    public void setShowAdvanceTimer(boolean show){
        this.showAdvanceTimer = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Because of this, every notifyDataSetChanged call destroys and rebuilds all pages, not
        // only those that changed.
        return POSITION_NONE;
    }

    public void startInimate(){

    }

    @Override
    public Object instantiateItem(View container, int position) {


        View pageView = new View(container.getContext());

        if(pageView != null)
            pageView = ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.taxi_type_detail, null);

        TextView lblCarType = (TextView) pageView.findViewById(R.id.lblCarType);
        TextView lblText = (TextView) pageView.findViewById(R.id.lblText);
        TextView lblFare = (TextView) pageView.findViewById(R.id.lblFare);

        if(cartypes != null) {
            cartypes.get(position).getCarTypeName();
            lblCarType.setText(cartypes.get(position).getCarTypeName());
            // With showAdvanceTimer true the page shows that car type's getFareAJ; with it false,
            // getFare.
            if(showAdvanceTimer)
                lblFare.setText(cartypes.get(position).getFareAJ());
            else
                lblFare.setText(cartypes.get(position).getFare());
        }

        ((ViewPager) container).addView(pageView, 0);

        // The car type and fare use the regular face and lblText the heavy one. They are set after
        // the page is added, on views that are already in the pager.
        lblCarType.setTypeface(tf);
        lblFare.setTypeface(tf);
        lblText.setTypeface(tfHeavy);

        return pageView;
    }

    /**
     * Removes the View that instantiateItem returned, which is also the key the pager holds.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check holds because instantiateItem uses the page View itself as its key.
        return view == (View) object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

}
