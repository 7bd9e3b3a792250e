/*
 * Collects a favourite-location entry: an address, an optional pickup-point note, one of ten icons
 * and a title, then saves it through a DatabaseAsyncTask. The address can be replaced from two
 * sources: a DialogSearch, whose pick arrives in callBackPopup, and a MapLocationFragment, whose
 * pick arrives in callbackJson under POPUP_MAP_LOCATION1. Both overwrite the shared address field
 * and refresh lblAddress. selecImgID and selectFavImage hold the icon choice, with 0 meaning none
 * is chosen. The save result also comes back to callbackJson, which reports it, may mark the
 * caller's star image and notifies popupCallback before closing.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DatabaseAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.CustomEditText;
import com.obsatix.comfort.Fragment.MapLocationFragment;
import com.obsatix.comfort.MainActivity;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;

public class DialogAddFav extends Dialog implements View.OnClickListener, JsonCallback, PopupCallback {

    private CustomEditText lblPickupPoint;
    private ImageView imgMap;
    private RelativeLayout mainLayout;
    private CustomEditText lblTitle;
    private  ImageView imgClose;
    private TextView lblAddress, lblAdd;
    private ImageView favImg1, favImg2, favImg3, favImg4, favImg5, favImg6, favImg7,
            favImg8, favImg9, favImg10;
    /**
     * Number of the chosen icon, from 1 to 10, matching favImg1 to favImg10. 0 means none is
     * chosen, which blocks saving and makes setUnFavIcon do nothing. On save it is written into
     * the address as a string.
     */
    private int selecImgID = 0;
    /**
     * Star image handed in by the six-argument constructor. When it is set, a successful save
     * switches it to the selected-star drawable. The other two constructors leave it null.
     */
    private ImageView imgViewfav;
    private AddressLocation address;
    private Context context;
    private String fromScreen;
    /**
     * Always this dialog; it is handed to DatabaseAsyncTask so the save result can arrive in
     * callbackJson.
     */
    private JsonCallback callback;
    private ImageView selectFavImage;
    private Typeface tf;
    private PopupCallback popupCallback;
    /**
     * Only the constructor that takes showMap sets this. When it is true, initUI makes the map
     * icon visible; otherwise initUI leaves that icon's visibility as the layout has it.
     */
    private boolean showMap;
    /**
     * Process ID given by the caller. It is echoed back through popupCallback on close and on a
     * successful save, so the caller can tell which request finished.
     */
    private int processIDFromPreviousPage;
    /**
     * Each constructor does the same window setup: no title bar, the shared layout, not cancelable
     * so the back key does not close it, a transparent background (colour 0) and full width.
     * initUI must run after setContentView because it looks its views up in that layout.
     */
    public DialogAddFav(String fromScreen, Context context, AddressLocation address, PopupCallback popupCallback, int processID) {
        super(context);
        this.context = context;
        this.address = address;
        this.fromScreen = fromScreen;
        this.popupCallback = popupCallback;
        this.processIDFromPreviousPage = processID;
        callback = this;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_to_fav);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initUI();
    }

    /**
     * Same as the first constructor, but it also keeps the caller's star image so that image can
     * be updated after a successful save.
     */
    public DialogAddFav(String fromScreen, Context context, AddressLocation address, PopupCallback popupCallback, int processID, ImageView imgView) {
        super(context);
        this.context = context;
        this.address = address;
        this.fromScreen = fromScreen;
        this.popupCallback = popupCallback;
        this.processIDFromPreviousPage = processID;
        imgViewfav = imgView;
        callback = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_to_fav);
        setCancelable(false);
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initUI();
    }

    /**
     * Variant that can reveal the map icon, so the user can pick the address on a map.
     */
    public DialogAddFav(boolean showMap, String fromScreen, Context context, AddressLocation address, PopupCallback popupCallback, int processID) {
        super(context);
        this.context = context;
        this.address = address;
        this.fromScreen = fromScreen;
        this.showMap = showMap;
        this.popupCallback = popupCallback;
        this.processIDFromPreviousPage = processID;
        callback = this;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_to_fav);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initUI();
    }

    public void initUI() {
        lblPickupPoint = (CustomEditText) findViewById(R.id.lblPickupPoint);
        imgMap = (ImageView) findViewById(R.id.imgMap);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        lblTitle = (CustomEditText) findViewById(R.id.lblSelectedCarTitle);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        // AllCaps runs before LengthFilter, so typed text is uppercased first and then cut to 20
        // characters for the title and 40 for the pickup point.
        lblTitle.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(20) });
        lblPickupPoint.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(40) });
        TextView txt1 = (TextView) findViewById(R.id.txt1);
        TextView txt2 = (TextView) findViewById(R.id.txt2);
        TextView txt3 = (TextView) findViewById(R.id.txt3);
        imgClose.setOnClickListener(this);
        lblAddress = (TextView) findViewById(R.id.lblAddress);
        lblAdd = (TextView) findViewById(R.id.lblAdd);
        favImg1 = (ImageView) findViewById(R.id.favImg1);
        favImg2 = (ImageView) findViewById(R.id.favImg2);
        favImg3 = (ImageView) findViewById(R.id.favImg3);
        favImg4 = (ImageView) findViewById(R.id.favImg4);
        favImg5 = (ImageView) findViewById(R.id.favImg5);
        favImg6 = (ImageView) findViewById(R.id.favImg6);
        favImg7 = (ImageView) findViewById(R.id.favImg7);
        favImg8 = (ImageView) findViewById(R.id.favImg8);
        favImg9 = (ImageView) findViewById(R.id.favImg9);
        favImg10 = (ImageView) findViewById(R.id.favImg10);

        lblAdd.setTypeface(tf);
        lblAddress.setTypeface(tf);
        lblTitle.setTypeface(tf);
        lblPickupPoint.setTypeface(tf);
        txt1.setTypeface(tf);
        txt2.setTypeface(tf);
        txt3.setTypeface(tf);
        imgMap.setOnClickListener(this);
        favImg1.setOnClickListener(this);
        favImg2.setOnClickListener(this);
        favImg3.setOnClickListener(this);
        favImg4.setOnClickListener(this);
        favImg5.setOnClickListener(this);
        favImg6.setOnClickListener(this);
        favImg7.setOnClickListener(this);
        favImg8.setOnClickListener(this);
        favImg9.setOnClickListener(this);
        favImg10.setOnClickListener(this);
        lblAddress.setOnClickListener(this);
        lblAdd.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        // Prefills the fields from the incoming address. Unlike the later refreshes, this shows
        // getAddress even when a semantic address exists.
        if (address != null) {
            lblAddress.setText(address.getAddress());
            lblPickupPoint.setText(address.getPickupPoint());
        }
        if(showMap)
            imgMap.setVisibility(View.VISIBLE);

    }

    public void showDialogMessage(String title, String message) {
        DialogOK dialog = new DialogOK(context, title, message);
        dialog.show();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before closing, using lblAddress's window token because that
        // view lives in this dialog's window. Every close path in this class goes through this
        // override.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lblAddress.getWindowToken(), 0);// hide keypad

        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        // Closing sends null data with the caller's process ID, which lets the caller tell a
        // cancel apart from a successful save, which sends an empty string.
        if (v.getId() == imgClose.getId()) {
            popupCallback.callBackPopup(null, processIDFromPreviousPage, 0, null);
            dismiss();
        } else if (lblAdd.getId() == v.getId()) {

            // Checks run in the order address, icon, title, and only the first failure is shown.
            // Nothing is saved until all three pass.
            if (lblAddress.getText().toString().trim().equals("")) {
                showDialogMessage("", "请输入地址.");
            }
            else if (selecImgID == 0) {
                showDialogMessage("", "请选择一个图标.");
            } else if (lblTitle.getText().toString().trim().equals("")) {
                showDialogMessage("", "请命名您的设置.");
            } else {
                // Copies the icon number, pickup point and title into the shared address before
                // handing it to the task; for example, icon 4 is stored as "4".
                address.setImageIcon("" + selecImgID);
                address.setPickupPoint(lblPickupPoint.getText().toString());
                address.setTitle(lblTitle.getText().toString());
                // callbackJson recognises the outcome of this save by the ID_DB_ADD_FAV_LOCATION
                // tag passed here.
                new DatabaseAsyncTask(context, "tableFavLocation", 3, address, null,
                        APIConstants.ID_DB_ADD_FAV_LOCATION, callback);
            }

        } else if (imgMap.getId() == v.getId()) {
            ((MainActivity) context).pushFragment(fromScreen,
                    new MapLocationFragment(address, this, this, Constants.POPUP_MAP_LOCATION1,MapLocationFragment.PICKUP), false, true);
        } else if (lblAddress.getId() == v.getId()) {
            // This dialog and POPUP_FAV_ADDRESS are passed so callBackPopup can recognise the
            // search's pick by that ID.
            DialogSearch dialogSearch = new DialogSearch(context, this, Constants.POPUP_FAV_ADDRESS, false, false, false);
            dialogSearch.show();
        } else if (favImg1.getId() == v.getId()) {
            // Each icon branch first restores the previous icon's unselected drawable, then
            // records the new number and view and shows the selected drawable. For example, with 7
            // chosen, tapping favImg3 resets favImg7 to fav_m_7, sets selecImgID to 3 and gives
            // favImg3 fav_sel_m_3. Tapping the icon that is already chosen resets it and then
            // selects it again.
            setUnFavIcon();
            selecImgID = 1;
            selectFavImage = favImg1;
            favImg1.setBackgroundResource(R.drawable.fav_sel_m_1);
        } else if (favImg2.getId() == v.getId()) {
            setUnFavIcon();
            selectFavImage = favImg2;
            selecImgID = 2;
            favImg2.setBackgroundResource(R.drawable.fav_sel_m_2);
        } else if (favImg3.getId() == v.getId()) {
            setUnFavIcon();
            selectFavImage = favImg3;
            selecImgID = 3;
            favImg3.setBackgroundResource(R.drawable.fav_sel_m_3);
        } else if (favImg4.getId() == v.getId()) {
            setUnFavIcon();
            selecImgID = 4;
            selectFavImage = favImg4;
            favImg4.setBackgroundResource(R.drawable.fav_sel_m_4);
        } else if (favImg5.getId() == v.getId()) {
            setUnFavIcon();
            selecImgID = 5;
            selectFavImage = favImg5;
            favImg5.setBackgroundResource(R.drawable.fav_sel_m_5);
        } else if (favImg6.getId() == v.getId()) {
            setUnFavIcon();
            selecImgID = 6;
            selectFavImage = favImg6;
            favImg6.setBackgroundResource(R.drawable.fav_sel_m_6);
        } else if (favImg7.getId() == v.getId()) {
            setUnFavIcon();
            selecImgID = 7;
            selectFavImage = favImg7;
            favImg7.setBackgroundResource(R.drawable.fav_sel_m_7);
        } else if (favImg8.getId() == v.getId()) {
            setUnFavIcon();
            selecImgID = 8;
            selectFavImage = favImg8;
            favImg8.setBackgroundResource(R.drawable.fav_sel_m_8);
        } else if (favImg9.getId() == v.getId()) {
            setUnFavIcon();
            selecImgID = 9;
            selectFavImage = favImg9;
            favImg9.setBackgroundResource(R.drawable.fav_sel_m_9);
        } else if (favImg10.getId() == v.getId()) {
            setUnFavIcon();
            selecImgID = 10;
            selectFavImage = favImg10;
            favImg10.setBackgroundResource(R.drawable.fav_sel_m_10);
        }

    }

    /**
     * Must run before selecImgID changes, because it reads the old value to know which icon to
     * reset. With 0, no branch matches and nothing changes.
     */
    public void setUnFavIcon() {

        if (selecImgID == 1) {
            favImg1.setBackgroundResource(R.drawable.fav_m_1);
        } else if (selecImgID == 2) {
            favImg2.setBackgroundResource(R.drawable.fav_m_2);
        } else if (selecImgID == 3) {
            favImg3.setBackgroundResource(R.drawable.fav_m_3);
        } else if (selecImgID == 4) {
            favImg4.setBackgroundResource(R.drawable.fav_m_4);
        } else if (selecImgID == 5) {
            favImg5.setBackgroundResource(R.drawable.fav_m_5);
        } else if (selecImgID == 6) {
            favImg6.setBackgroundResource(R.drawable.fav_m_6);
        } else if (selecImgID == 7) {
            favImg7.setBackgroundResource(R.drawable.fav_m_7);
        } else if (selecImgID == 8) {
            favImg8.setBackgroundResource(R.drawable.fav_m_8);
        } else if (selecImgID == 9) {
            favImg9.setBackgroundResource(R.drawable.fav_m_9);
        } else if (selecImgID == 10) {
            favImg10.setBackgroundResource(R.drawable.fav_m_10);
        }

    }

    @Override
    public void callbackJson(Object data, int processID, int index) {
        // Save result: the string "true" means success, and any other value is shown to the user
        // as the message. The dialog closes either way, but only success notifies popupCallback.
        if (processID == APIConstants.ID_DB_ADD_FAV_LOCATION) {

            if (data.equals("true")) {
                showDialogMessage("", "添加位置成功");
                if(imgViewfav!=null)
                    imgViewfav.setBackgroundResource(R.drawable.star_selected);
                // Empty-string data, unlike the null sent by the close icon, tells the caller that
                // a favourite was added.
                popupCallback.callBackPopup("", processIDFromPreviousPage, 0, null);
            } else
                showDialogMessage("", data.toString());
            dismiss();
        }else if(processID == APIConstants.ID_DB_ADD_FAV_JOURNEY)
        {
            // A journey save result shows its own message and closes without notifying
            // popupCallback.
            if (data.equals("true")) {
                showDialogMessage("", "添加行程成功");
            } else
                showDialogMessage("", data.toString());
            dismiss();
        }else if(processID == Constants.POPUP_MAP_LOCATION1)
        {
            // Address picked on the map; a null pick keeps the current address.
            if(data != null)
            {
                address = (AddressLocation)data;
                String displayAddr1;

                // Prefers the semantic address when it is non-null and non-empty, and otherwise
                // falls back to the raw address. setAddress and callBackPopup follow the same
                // rule.
                if(address.getSemanticAddr() != null && !address.getSemanticAddr().equals(""))
                    displayAddr1 = address.getSemanticAddr();
                else
                    displayAddr1 = address.getAddress();
                lblAddress.setText(displayAddr1);
            }
        }
    }

    /**
     * Lets outside code replace the address. A null argument is ignored, so the current address
     * stays.
     */
    public void setAddress(AddressLocation address) {
        if (address != null) {
            this.address = address;
            String displayAddr1;

            if(address.getSemanticAddr() != null && !address.getSemanticAddr().equals(""))
                displayAddr1 = address.getSemanticAddr();
            else
                displayAddr1 = address.getAddress();
            lblAddress.setText(displayAddr1);
        }
    }

    @Override
    public void jsonError(String msg, int processID) {

    }

    @Override
    public void callBackPopup(Object data, int processID, int index, View view) {
        // Only the search pick is handled here. Other process IDs are ignored, and a null pick
        // keeps the current address.
        if(processID ==Constants.POPUP_FAV_ADDRESS) {
            if (data != null) {
                address = (AddressLocation)data;
                String displayAddr1;

                if(address.getSemanticAddr() != null && !address.getSemanticAddr().equals(""))
                    displayAddr1 = address.getSemanticAddr();
                else
                    displayAddr1 = address.getAddress();
                lblAddress.setText(displayAddr1);
            }
        }
    }
}
