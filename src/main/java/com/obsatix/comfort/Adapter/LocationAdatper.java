/*
 * Binds saved single addresses (AddressLocation) to list rows, one address per row, on the same
 * pattern as the journey list. Each bind fills in the title, the pickup point and either the
 * semantic or the plain address, then sets the icon. The row body forwards the address to the
 * owner's callback with the owner's process ID. Edit pushes an AddFavouriteFragment for the
 * address onto MainActivity, and Delete opens a DialogOKCancel whose callback is this adapter. On
 * a POPUP_DELETE_FAV callback the address is deleted through DatabaseHandler, and the owner is
 * sent DELETE_LOC, which sets it apart from the journey list's DELETE_JOURNEY.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Fragment.AddFavouriteFragment;
import com.obsatix.comfort.MainActivity;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;

import java.util.List;

/**
 * The context must be a MainActivity, because the Edit handler casts it in order to push a
 * fragment.
 */
public class LocationAdatper extends BaseAdapter implements PopupCallback {
    private Context context;
    private List<AddressLocation> addresses;
    private Typeface tf,tfBold;
    /**
     * Always this adapter, so the anonymous Delete listener can pass the adapter itself to the
     * dialog.
     */
    private PopupCallback popupCallback;
    private PopupCallback popupCallbackFromPrevious;
    private int processIDFromPrevious;
    /**
     * The owner's callback and process ID receive row taps and, after a deletion, the DELETE_LOC
     * notice.
     */
    public LocationAdatper(Context context, List<AddressLocation> addresses, PopupCallback popupCallbackFromPrevious, int processIDFromPrevious) {
        this.context = context;
        this.tf =  Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        this.tfBold =  Typeface.createFromAsset(context.getAssets(), "fonts/Avenir_Heavy.ttf");
        this.addresses = addresses;
        this.popupCallback = this;
        this.popupCallbackFromPrevious = popupCallbackFromPrevious;
        this.processIDFromPrevious = processIDFromPrevious;
    }

    /**
     * Only the list reference changes; the owner must call notifyDataSetChanged for the rows to be
     * redrawn.
     */
    public void setAddresses(List<AddressLocation> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public AddressLocation getItem(int position) {
        return addresses != null ? addresses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {
        final AddressLocation address = getItem(position);

        // View-holder pattern: child views are looked up only for a newly inflated row, and
        // recycled rows get them back from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.location_list_detail1, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.addressLayout = (RelativeLayout) convertView.findViewById(R.id.addressLayout);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.lblSelectedCarTitle);
            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.lblAddress);
            viewHolder.lblEdit = (TextView) convertView.findViewById(R.id.lblEdit);
            viewHolder.lblDelete = (TextView) convertView.findViewById(R.id.lblDelete);
            viewHolder.lblPickupPoint = (TextView) convertView.findViewById(R.id.lblPickupPoint);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // getPickupPoint must not be null. An empty value hides the label with GONE, and a
        // non-empty one sets VISIBLE again in case a recycled row was hidden before.
        if (address.getPickupPoint().equals(""))
            viewHolder.lblPickupPoint.setVisibility(View.GONE);
        else
            viewHolder.lblPickupPoint.setVisibility(View.VISIBLE);
        viewHolder.tvTitle.setTypeface(tfBold);
        viewHolder.tvDescription.setTypeface(tf);
        viewHolder.lblEdit.setTypeface(tfBold);
        viewHolder.lblPickupPoint.setTypeface(tf);
        viewHolder.lblDelete.setTypeface(tfBold);

        // The text is set on every bind, because a recycled row still holds the previous address's
        // values.
        viewHolder.tvTitle.setText(address.getTitle());
        viewHolder.lblPickupPoint.setText(address.getPickupPoint());
        String addr = "";
        // Prefer the semantic address when one is set
        if(address.getSemanticAddr() != null && !address.getSemanticAddr().equals(""))
            addr = address.getSemanticAddr();
        else
            addr = address.getAddress();
        viewHolder.tvDescription.setText(addr);
        // Icon IDs "1" to "10" select fav_s_1 to fav_s_10. Any other value, or null, leaves the
        // background cleared.
        viewHolder.imgIcon.setBackgroundResource(0);
        // The reset to 0 above keeps a recycled row from showing the last address's icon when this
        // address's icon is null or outside "1" to "10".
        if (address.getImageIcon() != null) {
            if (address.getImageIcon().equals("1"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_1);
            else if (address.getImageIcon().equals("2"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_2);
            else if (address.getImageIcon().equals("3"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_3);
            else if (address.getImageIcon().equals("4"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_4);
            else if (address.getImageIcon().equals("5"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_5);
            else if (address.getImageIcon().equals("6"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_6);
            else if (address.getImageIcon().equals("7"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_7);
            else if (address.getImageIcon().equals("8"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_8);
            else if (address.getImageIcon().equals("9"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_9);
            else if (address.getImageIcon().equals("10"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_10);
        }
        // Unlike the journey list, Edit passes the bound AddressLocation straight to
        // AddFavouriteFragment, with false as the first argument.
        viewHolder.lblEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) context).pushFragment("\u5e38\u7528\u5730\u5740", new AddFavouriteFragment(false, address, true), false, true);
            }
        });

        // The row tap reports position 0 and a null view, not the row's real position.
        viewHolder.addressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(address != null && popupCallbackFromPrevious != null)
                    popupCallbackFromPrevious.callBackPopup(address, processIDFromPrevious, 0, null);
            }
        });

        viewHolder.lblDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the journey list, the dialog gets the address captured at bind time, not
                // a fresh lookup by position.
                DialogOKCancel okCancel = new DialogOKCancel(context, "\u786e\u5b9a\u5220\u9664\u5417?", popupCallback, Constants.POPUP_DELETE_FAV, address);
                okCancel.show();
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        RelativeLayout addressLayout;
        ImageView imgIcon;
        TextView tvTitle, tvDescription,lblEdit, lblDelete;
        TextView lblPickupPoint;
    }

    private boolean isPlayStoreInstalled() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=dummy"));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(marketIntent, 0);
        if (infos.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void callBackPopup(Object object, int processID, int position, View vParent) {
        if (processID == Constants.POPUP_DELETE_FAV && object != null) {
            DatabaseHandler dbHandler = new DatabaseHandler(context);
            dbHandler.deleteFavLocationInfo((AddressLocation) object);
            popupCallbackFromPrevious.callBackPopup("DELETE_LOC", processIDFromPrevious, position, vParent);
        }
    }

}
