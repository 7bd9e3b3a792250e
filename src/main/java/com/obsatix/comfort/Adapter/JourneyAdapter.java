/*
 * Binds a list of saved Journey objects, each a pickup and a drop-off address, to list rows, and
 * wires three touch targets on each row. Tapping the row body hands the journey to the
 * PopupCallback supplied by the owner, tagged with the owner's process ID. Tapping Edit rebuilds
 * two AddressLocation objects from the journey's fields and pushes an AddFavouriteFragment onto
 * MainActivity. Tapping Delete opens a DialogOKCancel whose callback is this adapter. When
 * callBackPopup then receives POPUP_DELETE_FAV, the journey is removed through DatabaseHandler and
 * the owner is sent the string DELETE_JOURNEY, so reloading the list is left to the owner.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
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
import com.obsatix.comfort.Parser.Journey;
import com.obsatix.comfort.R;

import java.util.List;

/**
 * The context must be a MainActivity, because the Edit handler casts it in order to push a
 * fragment.
 */
public class JourneyAdapter extends BaseAdapter implements PopupCallback {
    private Context context;
    private List<Journey> journeys;
    private Typeface tf,tfBold;
    /**
     * Process ID supplied by the owner; row taps and finished deletions are reported to the owner
     * with this ID, so the owner can tell which list raised them.
     */
    private int processIDFromPrevious;
    private PopupCallback popupCallbackFromPrevious;
    /**
     * Always this adapter; it is kept in a field so the anonymous Delete listener can pass the
     * adapter itself to the dialog as its callback.
     */
    private PopupCallback popupCallback;

    public JourneyAdapter(Context context, List<Journey> journeys, PopupCallback popupCallbackFromPrevious, int processIDFromPrevious) {
        this.context = context;
        // Both typefaces are loaded once, here, rather than on every getView call.
        this.tf =  Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        this.tfBold =  Typeface.createFromAsset(context.getAssets(), "fonts/Avenir_Heavy.ttf");
        this.processIDFromPrevious = processIDFromPrevious;
        this.popupCallbackFromPrevious = popupCallbackFromPrevious;
        this.journeys = journeys;
        this.popupCallback = this;
    }

    /**
     * Only the list reference changes; rows are not redrawn until the owner calls
     * notifyDataSetChanged.
     */
    public void setJourneys(List<Journey> journeys) {
        this.journeys = journeys;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return journeys != null ? journeys.size() : 0;
    }

    @Override
    public Journey getItem(int position) {
        return journeys != null ? journeys.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The ID is the row position, so an item's ID changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Journey  journey = getItem(position);
        // Every pickup and drop-off location field is logged under one tag each time a row is
        // bound.
        Log.i("yxtb", "journeyadaptor getPickupCity " + journey.getPickupCity());
        Log.i("yxtb", "journeyadaptor getPickupDistrict " + journey.getPickupDistrict());
        Log.i("yxtb", "journeyadaptor getPickupUid " + journey.getPickupUid());
        Log.i("yxtb", "journeyadaptor getAddressPickup " + journey.getAddressPickup());
        Log.i("yxtb", "journeyadaptor getPickupSemanticAddr " + journey.getPickupSemanticAddr());
        Log.i("yxtb", "journeyadaptor isPickupReverse " + journey.isPickupReverse());
        Log.i("yxtb", "journeyadaptor getPickupAddrSrc " + journey.getPickupAddrSrc());
        Log.i("yxtb", "journeyadaptor isPickupPOI " + journey.isPickupPOI());

        Log.i("yxtb", "journeyadaptor getDropoffCity " + journey.getDropoffCity());
        Log.i("yxtb", "journeyadaptor getDropoffDistrict " + journey.getDropoffDistrict());
        Log.i("yxtb", "journeyadaptor getDropoffUid " + journey.getDropoffUid());
        Log.i("yxtb", "journeyadaptor getAddressDropOff " + journey.getAddressDropOff());
        Log.i("yxtb", "journeyadaptor getDropoffSemanticAddr " + journey.getDropoffSemanticAddr());
        Log.i("yxtb", "journeyadaptor isDropoffReverse " + journey.isDropoffReverse());
        Log.i("yxtb", "journeyadaptor getDropoffAddrSrc " + journey.getDropoffAddrSrc());
        Log.i("yxtb", "journeyadaptor isDropoffPOI " + journey.isDropoffPOI());
        ViewHolder viewHolder = null;
        // View-holder pattern: findViewById runs only when a new row is inflated, and recycled
        // rows reuse the holder kept in the view's tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fav_list_detail1, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.addressLayout = (RelativeLayout) convertView.findViewById(R.id.addressLayout);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.lblSelectedCarTitle);
            viewHolder.lblPickupAddress = (TextView) convertView.findViewById(R.id.lblPickupAddress);
            viewHolder.lblDropOffAddress = (TextView) convertView.findViewById(R.id.lblDropOffAddress);
            viewHolder.lblEdit = (TextView) convertView.findViewById(R.id.lblEdit);
            viewHolder.lblDelete = (TextView) convertView.findViewById(R.id.lblDelete);
            viewHolder.lblPickupPoint = (TextView) convertView.findViewById(R.id.lblPickupPoint);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.tvTitle.setText(journey.getTitlePickup());
        String pickUpAddress = "";
        String dropOffAddress = "";
        // Prefer the semantic address when one is set
        if (journey.getPickupSemanticAddr() != null && !journey.getPickupSemanticAddr().equals(""))
            pickUpAddress = journey.getPickupSemanticAddr();
        else
            pickUpAddress = journey.getAddressPickup();
        viewHolder.lblPickupAddress.setText(pickUpAddress);
        // The drop-off uses the same rule: with a null or empty semantic address and a plain
        // address "X", the row shows "X".
        if (journey.getDropoffSemanticAddr() != null && !journey.getDropoffSemanticAddr().equals(""))
            dropOffAddress = journey.getDropoffSemanticAddr();
        else
            dropOffAddress = journey.getAddressDropOff();
        viewHolder.lblDropOffAddress.setText(dropOffAddress);
        viewHolder.lblPickupPoint.setText(journey.getPickUpPoint());
        // getPickUpPoint must not be null here. An empty value hides the label with GONE so it
        // takes no space, and the VISIBLE branch is needed because a recycled row may have been
        // hidden for an earlier journey.
        if (journey.getPickUpPoint().equals(""))
            viewHolder.lblPickupPoint.setVisibility(View.GONE);
        else
            viewHolder.lblPickupPoint.setVisibility(View.VISIBLE);
        // Typefaces are set again on each bind; recycled rows keep them either way.
        viewHolder.tvTitle.setTypeface(tfBold);
        viewHolder.lblPickupPoint.setTypeface(tf);
        viewHolder.lblPickupAddress.setTypeface(tf);
        viewHolder.lblDropOffAddress.setTypeface(tf);

        // Image IDs "1" to "10" map to fav_s_1 to fav_s_10. Any other value, or null, leaves the
        // background cleared.
        viewHolder.imgIcon.setBackgroundResource(0);
        // The reset to 0 above is needed for recycled rows. Without it, a journey with ID "11"
        // bound into a row that last showed "3" would keep the fav_s_3 icon.
        if (journey.getImagePickupID() != null) {
            if (journey.getImagePickupID().equals("1"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_1);
            else if (journey.getImagePickupID().equals("2"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_2);
            else if (journey.getImagePickupID().equals("3"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_3);
            else if (journey.getImagePickupID().equals("4"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_4);
            else if (journey.getImagePickupID().equals("5"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_5);
            else if (journey.getImagePickupID().equals("6"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_6);
            else if (journey.getImagePickupID().equals("7"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_7);
            else if (journey.getImagePickupID().equals("8"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_8);
            else if (journey.getImagePickupID().equals("9"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_9);
            else if (journey.getImagePickupID().equals("10"))
                viewHolder.imgIcon.setBackgroundResource(R.drawable.fav_s_10);
        }


        // Listeners are replaced on each bind so that each one closes over this row's journey
        // rather than the one the recycled view showed before. The row tap reports position 0 and
        // a null view, not the row's real position.
        viewHolder.addressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(journey != null && popupCallbackFromPrevious != null)
                    popupCallbackFromPrevious.callBackPopup(journey, processIDFromPrevious, 0, null);
            }
        });


        viewHolder.lblEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pickup fields are copied into a new AddressLocation, built with an empty first
                // argument and a false flag. City, district, uid, semantic address, reverse flag,
                // source and POI flag are then set one by one. The pickup and drop-off objects,
                // together with the journey itself, are then handed to an AddFavouriteFragment
                // pushed on MainActivity.
                AddressLocation pickupAddress = new AddressLocation("", journey.getTitlePickup(), journey.getAddressPickup(), journey.getLatPickup(), journey.getLngPickup(), journey.getImagePickupID(),journey.getRefPickup(), journey.getTradePickup(), false,journey.getPickUpPoint());
                pickupAddress.setCity(journey.getPickupCity());
                pickupAddress.setDistrict(journey.getPickupDistrict());
                pickupAddress.setUid(journey.getPickupUid());
                pickupAddress.setSemanticAddr(journey.getPickupSemanticAddr());
                pickupAddress.setReversed(journey.isPickupReverse());
                pickupAddress.setAddressSource(journey.getPickupAddrSrc());
                pickupAddress.setPOI(journey.isPickupPOI());

                // The drop-off is built the same way, except that its pickup point is the empty
                // string; only the pickup end carries the journey's pickup point.
                AddressLocation dropOffAddress = new AddressLocation("", journey.getTitleDropOff(), journey.getAddressDropOff(), journey.getLatDropOff(), journey.getLngDropOff(), journey.getImageDropOffID(),journey.getRefDropOff(), journey.getTradeDropOff(), false,"");
                dropOffAddress.setCity(journey.getDropoffCity());
                dropOffAddress.setDistrict(journey.getDropoffDistrict());
                dropOffAddress.setUid(journey.getDropoffUid());
                dropOffAddress.setSemanticAddr(journey.getDropoffSemanticAddr());
                dropOffAddress.setReversed(journey.isDropoffReverse());
                dropOffAddress.setAddressSource(journey.getDropoffAddrSrc());
                dropOffAddress.setPOI(journey.isDropoffPOI());
                ((MainActivity) context).pushFragment("\u5e38\u7528\u5730\u5740", new AddFavouriteFragment(true, pickupAddress, dropOffAddress, journey, true), false, true);

            }
        });

        viewHolder.lblDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The journey is read from the list by position when the button is clicked, so a
                // list swapped in through setJourneys after binding decides which journey is
                // passed. The dialog gets POPUP_DELETE_FAV as its process ID, and callBackPopup
                // below matches on that ID.
                DialogOKCancel okCancel = new DialogOKCancel(context, "\u786e\u5b9a\u5220\u9664\u5417?", popupCallback, Constants.POPUP_DELETE_FAV, journeys.get(position));
                okCancel.show();
            }
        });



        // The Edit and Delete labels use the heavy face, and the address texts use the regular
        // one.
        viewHolder.lblDelete.setTypeface(tfBold);
        viewHolder.lblEdit.setTypeface(tfBold);

        return convertView;
    }

    /**
     * Caches a row's child views so that getView skips findViewById when it reuses a row.
     */
    static class ViewHolder {

        RelativeLayout addressLayout;
        ImageView imgIcon;
        TextView tvTitle, lblPickupAddress,lblDropOffAddress, lblEdit,lblDelete,lblPickupPoint;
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
            dbHandler.deleteFavJourneyviaID((Journey) object);
            popupCallbackFromPrevious.callBackPopup("DELETE_JOURNEY", processIDFromPrevious, position, vParent);
        }
    }

}
