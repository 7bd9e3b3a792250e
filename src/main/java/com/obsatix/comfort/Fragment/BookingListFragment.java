/*
 * Shows the user's recent drop-off addresses and favourite locations, read from the local
 * database, as an expandable list with every group opened. The list is rebuilt on each resume and
 * again when the add-favourite popup reports back. The plus button takes a snapshot of the main
 * view, shrinks and blurs it into a backdrop, and opens the add-favourite dialog with this
 * fragment as its callback. The screen name, callback and process id given to the constructor are
 * handed on to the dialog and to the list adapter.
 */
package com.obsatix.comfort.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Adapter.AddressExpandableAdapter;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.Blur;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogAddFav;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BookingListFragment extends BaseFragment implements PopupCallback {
    
    private int count = 0;
    private Context context;
    private ExpandableListView listAddress;
    private LinearLayout listLayout;
    private DialogProgressBar progressBar;
    private RelativeLayout bgblurLayout;
    private TextView lblNoRecord;
    private PopupCallback callbackPopup;
    private PopupCallback fromPreviousPopupcallback;
    private int processID123;
    private String fromScreen;
    private List<AddressLocation> recAddresses;
    private List<AddressLocation> favAddresses;
    private View thisView;
    private Typeface tf;
    
    public BookingListFragment() {
    
    }
    
    /**
     * The callback and process id go to the adapter built in processCallDB; the screen name goes
     * to the add-favourite dialog.
     */
    public BookingListFragment(String screen, PopupCallback popupCallback, int procID) {
        this.fromPreviousPopupcallback = popupCallback;
        this.processID123 = procID;
        this.fromScreen = screen;
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        callbackPopup = this;
        setFragmentActivity(getActivity());
        // The inflated view is kept and reused across calls, so initUI runs only once. On later
        // calls the view is first detached from its old parent, because a view can have only one
        // parent.
        if (thisView == null) {
            thisView = inflater.inflate(R.layout.bookinglist_1, null);
            initUI();
        } else if (thisView.getParent() != null) {
            ((ViewGroup) thisView.getParent()).removeView(thisView);
        }
        // A new progress dialog is built on every onCreateView, so processCallDB uses the most
        // recent one.
        progressBar = new DialogProgressBar(context, true);
        return thisView;
    }
    
    public void processCallDB() {
        // The Handler is bound to the calling thread's looper, so the database reads and view
        // updates run later on that thread rather than inside onResume or the callback.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.show();
                DatabaseHandler dbHandler = new DatabaseHandler(context);
                recAddresses = dbHandler.getAllRecentDropOffAddress();
                favAddresses = dbHandler.getAllFavLocations();
                if (progressBar != null)
                    progressBar.dismiss();
                
                List<String> headers = new ArrayList<String>();
                final List<List<AddressLocation>> items = new ArrayList<List<AddressLocation>>();
                
                // Headers and items are filled in step, so group i in the adapter pairs headers[i]
                // with items[i]. For example, 0 recent and 3 favourites give a single group whose
                // header shows (3).
                if (recAddresses != null && recAddresses.size() > 0) {
                    headers.add("RECENT DESTINATIONS");
                    items.add(recAddresses);
                }
                if (favAddresses != null && favAddresses.size() > 0) {
                    headers.add("地址 (" + favAddresses.size() + ")");
                    items.add(favAddresses);
                }
                // With both lists null or empty, the no-record label replaces the list area.
                if (headers.size() == 0) {
                    lblNoRecord.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                } else {
                    // A null convertView always inflates a fresh layout and reassigns listAddress,
                    // so each refresh binds the adapter to a new list view.
                    View expListView = getExpandableView(0, null, null);
                    AddressExpandableAdapter adapter = null;
                    adapter = new AddressExpandableAdapter(context, headers, items, listAddress, fromPreviousPopupcallback,
                        processID123);
                    listAddress.setAdapter(adapter);
                    
                    int len = adapter.getGroupCount();
                    for (int i = 0; i < len; i++) {
                        listAddress.expandGroup(i);
                    }
                    
                    lblNoRecord.setVisibility(View.GONE);
                    // Clearing the layout first stops repeated refreshes from stacking several
                    // lists.
                    listLayout.removeAllViews();
                    listLayout.addView(expListView);
                    listAddress.setCacheColorHint(0);
                    listLayout.setVisibility(View.VISIBLE);
                }
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
        });
    }
    
    /**
     * Sets up the menu bar and then reloads both address lists, so changes made elsewhere show
     * when the user returns.
     */
    public void onResume() {
        setMainLayoutColor(true);
        setMenuLayoutColor(true);
        setMenuVisibility(true);
        setAnimation(false);
        setMenuLayout(2, 9, "地址列表", false);
        processCallDB();
        super.onResume();
    }
    
    /**
     * Must run after tf is created, since the no-record label takes that typeface.
     */
    public void initUI() {
        listLayout = (LinearLayout) thisView.findViewById(R.id.listLayout);
        bgblurLayout = (RelativeLayout) thisView.findViewById(R.id.bgblurLayout);
        lblNoRecord = (TextView) thisView.findViewById(R.id.lblNoRecord);
        lblNoRecord.setTypeface(tf);
        
        ImageView plusButton = getPlusBookingFav();
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View mainView = getMainView();
                if (mainView != null) {
                    // A bitmap is copied from the drawing cache before the cache is turned off. It
                    // is then scaled to 70 percent, for example 1080x1920 to 756x1344, before
                    // blurring.
                    mainView.setDrawingCacheEnabled(true);
                    mainView.buildDrawingCache(true);
                    Bitmap imageForBg = Bitmap.createBitmap(mainView.getDrawingCache());
                    if (imageForBg != null) {
                        mainView.setDrawingCacheEnabled(false);
                        imageForBg = Bitmap
                            .createScaledBitmap(imageForBg, (int) ((imageForBg.getWidth() * 0.7)), (int) ((imageForBg.getHeight() * 0.7)),
                                true);
                        if (imageForBg != null) {
                            Bitmap newImg = Blur.fastblur(context, imageForBg, 6);
                            if (newImg != null) {
                                // The menu is hidden and the blurred backdrop shown only if every
                                // bitmap step succeeded.
                                setMenuVisibility(false);
                                bgblurLayout.setBackgroundDrawable(new BitmapDrawable(newImg));
                                bgblurLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The dialog opens even if no backdrop was made. Passing this fragment as the
                // callback with POPUP_ADD_FAV routes its result to callBackPopup.
                DialogAddFav dialog = new DialogAddFav(true, fromScreen, context, null, callbackPopup, Constants.POPUP_ADD_FAV);
                dialog.show();
            }
        });
    }
    
    /**
     * The index and parent are ignored. A layout is inflated only when convertView is null.
     */
    public View getExpandableView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_list, null);
            listAddress = (ExpandableListView) convertView.findViewById(R.id.listAddress);
        }
        return convertView;
    }
    
    @Override
    public void onClick(View v) {
    
    }
    
    /**
     * For POPUP_ADD_FAV, the menu and blur are reset on the UI thread and the lists are reloaded
     * to pick up the new favourite. Every other process id goes to the superclass.
     */
    public void callBackPopup(Object data, final int processID, int itemPosition, View v1) {
        if (processID == Constants.POPUP_ADD_FAV) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    setMenuVisibility(true);
                    bgblurLayout.setVisibility(View.GONE);
                }
            });
            processCallDB();
        } else {
            super.callBackPopup(data, processID, itemPosition, v1);
        }
    }
    
}
