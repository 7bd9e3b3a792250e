/*
 * Supplies the pages of a ViewPager, one per entry in labels, each holding a list of saved
 * favourites read from the database. Page 0 lists entries loaded with loadFavourites(false), and
 * every other page uses loadFavourites(true). Each entry goes through ParserHelper.fillFavourite
 * before a FavouriteNewAdapter shows the list; when nothing is saved, an empty-state message
 * appears instead. Pages after the first also register their search box with both the
 * PopupCallback and the hosting ComfortMainActivity. The page the pager reports as current is kept
 * in currentView.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseFavHandler;
import com.obsatix.comfort.Parser.FavouriteInfo;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.R;

import java.util.List;

/**
 * This is a custom pager adapter implementation class
 * showing saved favourite locations on the first page
 * and saved journeys on the other pages
 */
public class FavouriteAdapter extends PagerAdapter {

    private Context context;
    /**
     * Only the array's length is used, as the page count; the label text is never read here.
     */
    private String [] labels ;
    private PopupCallback popupCallback;
    private int count;
    /**
     * Set by setPrimaryItem to the page the pager reports as current, and null until the first
     * such call.
     */
    public View currentView;

    //constructor
    public FavouriteAdapter (Context context,String[]labels,PopupCallback popupCallback){
        this.labels=labels;
        this.context=context;
        this.popupCallback=popupCallback;
        count=labels.length;
    }//end constructor

    @Override
    public float getPageWidth(int position) {
        // Each page fills the whole width of the pager.
        return (1f);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        View view = new View(collection.getContext());
        if (view != null) {
            LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.favourite_tab, null);
        }
        final RelativeLayout searchBoxLayout=(RelativeLayout)view.findViewById(R.id.searchLayout);
        final TextView labelTextView = (TextView) view.findViewById(R.id.emptyTextView);
        final ListView listView=(ListView)view.findViewById(R.id.listView);
        // A new database handler is created for each page built.
        DatabaseFavHandler databaseFavHandler=new DatabaseFavHandler(context);
        final RelativeLayout emptyViewLayout=(RelativeLayout)view.findViewById(R.id.emptyViewLayout);
        final ImageView imageView=(ImageView)view.findViewById(R.id.emptyImage);
        if(position==0){
            // Passes false for the locations page. Every other page calls the same method with
            // true.
            List<FavouriteInfo> list=databaseFavHandler.loadFavourites(false);
            if(list!=null&&list.size()>0) {
                emptyViewLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                for(int i=0;i<list.size();i++){
                    FavouriteInfo favouriteInfo=list.get(i);
                    // Each entry is replaced in place by what fillFavourite returns, before the
                    // list is handed to the row adapter.
                    favouriteInfo=new ParserHelper().fillFavourite(favouriteInfo);
                    list.set(i,favouriteInfo);
                }
                FavouriteNewAdapter favouriteNewAdapter = new FavouriteNewAdapter(context, list, popupCallback);
                listView.setAdapter(favouriteNewAdapter);
            }else{
                // With no saved locations, the list is hidden and the empty-state label and image
                // are shown.
                labelTextView.setText("No locations yet");
                labelTextView.setVisibility(View.VISIBLE);
                emptyViewLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }else{
            // The search box is reported to the callback with REQUEST_IGNORE_VIEW and also set on
            // the activity directly. The cast means context must be a ComfortMainActivity whenever
            // any page other than 0 is built.
            popupCallback.onPopupResult("IgnoreView", Constants.REQUEST_IGNORE_VIEW,0,searchBoxLayout);
            ((ComfortMainActivity)context).setIgnoreView(searchBoxLayout);
            List<FavouriteInfo> list=databaseFavHandler.loadFavourites(true);
            if(list!=null&&list.size()>0) {
                emptyViewLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                for(int i=0;i<list.size();i++) {
                    FavouriteInfo favouriteInfo = list.get(i);
                    favouriteInfo = new ParserHelper().fillFavourite(favouriteInfo);
                    list.set(i, favouriteInfo);
                }
                FavouriteNewAdapter favouriteNewAdapter = new FavouriteNewAdapter(context, list, popupCallback);
                listView.setAdapter(favouriteNewAdapter);
            }else{
                // The journeys pages use the same empty-state views as page 0, with different
                // text.
                labelTextView.setText("No journeys yet");
                labelTextView.setVisibility(View.VISIBLE);
                emptyViewLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        ((ViewPager) collection).addView(view, 0);
        // The page view itself is the key object, which isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // pager.
        return view == ((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved; each page reloads its list from the database whenever
        // instantiateItem builds it.
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;
    }
}//end class
