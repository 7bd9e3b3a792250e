/*
 * Shows a payment card list for one of two card types chosen by the CARD_TYPE argument: type 1
 * lists MasterPass cards from pre-checkout data, and type 2 lists Cabcharge cards parsed from the
 * CAB_CHARGE_LIST shared preference. onCreateView inflates and injects the views once, then
 * readArguments fills the list through refreshCardList, which each later state change calls again
 * to rebuild the adapter. Network requests are posted as Runnables on a Handler and create tasks
 * carrying this fragment and a task code, and onTaskComplete handles those codes. Row and dialog
 * callbacks arrive in onActionSelected, and refreshOnResume links starting a MasterPass connection
 * to a fresh pre-checkout request on the next onResume.
 */
package com.obsatix.comfort.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Adapter.CardAdapter;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.XMLAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Parser.CabChargeCard;
import com.obsatix.comfort.Parser.CardInfo;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.PreCheckoutInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CardListFragment extends BaseFragment {


    /**
     * Package-visible rather than private because the injector assigns this and the next two view
     * fields directly.
     */
    TextView lblTitleText;

    RelativeLayout backLayout;

    ListView cardListView;
    /**
     * Kept across onCreateView calls so the hierarchy is inflated and injected only once.
     */
    View rootView;

    /**
     * Set in onAttach; preference reads, adapters and dialogs here all use it, so nothing here
     * works before attach.
     */
    Context context;
    private PreCheckoutInfo preCheckoutInfo;
    /**
     * 1 selects the MasterPass list and 2 the Cabcharge list; any other value makes
     * refreshCardList set no adapter.
     */
    private int cardType;
    private String layerId;
    private Handler handler;
    private XMLAsyncTask preCheckoutTask;
    /**
     * Set when the user starts connecting MasterPass; the next onResume consumes it to request
     * pre-checkout data again.
     */
    private boolean refreshOnResume;

    private List<CardInfo> cardInfoList;
    private List<CabChargeCard> cabChargeCardList;
    /**
     * Card chosen for removal; deleteCardRunnable reads its cardRegRef, and a successful delete
     * removes it from storage.
     */
    private CabChargeCard selectedCabChargeCard;
    private DownloadPostAsyncTask registerCardTask;
    private DownloadPostAsyncTask deleteCardTask;
    /**
     * Holds a STAGE_MP_CARD value; 0 matches none of them, so until applyMasterPassStage runs, a
     * MasterPass list without cards shows only the header row.
     */
    private int masterPassStage = 0;


    // Requests MasterPass pre-checkout data for the stored phone number
    Runnable preCheckoutRunnable = new Runnable() {
        @Override
        public void run() {
            Calendar c = Calendar.getInstance(Utility.getTimeZone());
            String[] phoneParts = SharePreferenceData.getPhoneNumber(CardListFragment.this.context).split(" ");
            // The request key is the current time in milliseconds plus the middle part of the
            // stored phone number when that number splits into exactly three space-separated
            // parts; for "a b c" at 1000 ms this gives "1000-b", otherwise just "1000-".
            String s2 = phoneParts.length == 3 ? c.getTimeInMillis() + "-" + phoneParts[1] : c.getTimeInMillis() + "-";
            String url = APIConstants.buildUrl("masterpass", s2,
                    Utility.getDeviceId(CardListFragment.this.context), CardListFragment.this.getLoginInfo().getToken());
            // Kept in a field so onResume can cancel an earlier request before posting a new one.
            preCheckoutTask = new XMLAsyncTask(context, url, APIConstants.PRE_CHECKOUT_ACTION,
                    CardListFragment.this, APIConstants.TASK_PRE_CHECKOUT,
                    false);
        }
    };

    /**
     * Must run after injection because it writes the title view; a present argument bundle must
     * also hold CARD_TYPE, since the cast result is unboxed into an int.
     */
    private void readArguments() {

        if (getArguments() != null) {
            layerId = (String) getArguments().getSerializable("LAYER_ID");
            cardType = (Integer) getArguments().getSerializable("CARD_TYPE");
            if (cardType == 1) {

                // Pre-checkout data passed in by the caller seeds the MasterPass list, so cards
                // can show without a request.
                preCheckoutInfo = (PreCheckoutInfo) getArguments().getSerializable("CARD_LIST");
                lblTitleText.setText("MasterPass");
            }
            else if ( cardType == 2) {

                lblTitleText.setText("Cabcharge");
            }
        }
        // Runs even without arguments, in which case cardType stays 0 and no adapter is set.
        refreshCardList();
    }




    /**
     * Rebuilds the whole list and sets a fresh adapter on each call, so callers only need to
     * update the backing fields first.
     */
    public void refreshCardList() {

        if (cardType == 1) {


            cardInfoList = new ArrayList<>();
            // The header row always comes first, so data rows start at position 1.
            cardInfoList.add(new CardInfo("MANAGE MASTERPASS"));
            // Real cards take precedence; the Connect or Retry placeholder is added only when
            // there are none, and masterPassStage decides which one.
            if (preCheckoutInfo != null && preCheckoutInfo.getCards().size() > 0)
                cardInfoList.addAll(preCheckoutInfo.getCards());
            else if (masterPassStage == STAGE_MP_CARD.CONNECT_MP.value) {
                cardInfoList.add(new CardInfo("Connect MasterPass"));
            } else if (masterPassStage == STAGE_MP_CARD.RETRY.value) {
                cardInfoList.add(new CardInfo("RETRY MASTERPASS"));
            }
            CardAdapter adapter = new CardAdapter(context, cardInfoList, cardType, CardListFragment.this);
            cardListView.setAdapter(adapter);

        } else if (cardType == 2) {
            cabChargeCardList = new ArrayList<>();
            // The CabChargeCard(true) entry plays the same leading-row role as the MasterPass
            // header.
            cabChargeCardList.add(new CabChargeCard(true));
            ParserHelper pX = new ParserHelper();
            // Stored cards are parsed again on every refresh, so a removal that onTaskComplete
            // writes to the preference shows up here.
            List<CabChargeCard> savedCards = pX.parseCabChargeCards(context, SharePreferenceData.getString(context, "CAB_CHARGE_LIST"));
            if (savedCards != null && savedCards.size() > 0) {
                cabChargeCardList.addAll(savedCards);
            }
            CardAdapter adapter = new CardAdapter(context, cabChargeCardList, cardType, CardListFragment.this);
            cardListView.setAdapter(adapter);
        }

    }

    /**
     * Maps a failure kind to list state and then refreshes: 1 clears the cards and shows Connect
     * with no message, 2 does the same and shows message or a default text when it is null or
     * empty, and 3 shows Retry while keeping the connected flag. The argument numbers differ from
     * the enum values: stage 2 sets CONNECT_MP (1) and stage 3 sets RETRY (2). Any other stage
     * only refreshes.
     */
    public void applyMasterPassStage(int stage, String message) {
        if (stage == 1) {
            preCheckoutInfo = null;
            masterPassStage = STAGE_MP_CARD.CONNECT_MP.value;
            SharePreferenceData.setMasterPassConnected(context, false);
        } else if (stage == 2) {
            masterPassStage = STAGE_MP_CARD.CONNECT_MP.value;
            preCheckoutInfo = null;
            SharePreferenceData.setMasterPassConnected(context, false);
            showMessage("", message == null || message.equals("") ? "Please check and re-connect with MasterPass." : message);
        } else if (stage == 3) {
            masterPassStage = STAGE_MP_CARD.RETRY.value;
            preCheckoutInfo = null;
        }

        refreshCardList();
    }




    /**
     * Handles the two task codes listed here and passes every other code, including the Cabcharge
     * register code, to the base class.
     */
    @Override
    public void onTaskComplete(Object result,
                               int taskCode,
                               int responseCode) {
        if (taskCode == APIConstants.TASK_PRE_CHECKOUT) {
            if (result != null) {
                if (result instanceof PreCheckoutInfo) {

                    // Storing the reply lets refreshCardList list its cards ahead of any
                    // placeholder.
                    preCheckoutInfo = (PreCheckoutInfo) result;
                    refreshCardList();
                } else if (result instanceof StatusInfo) {

                    // The server's failure description becomes the message; an empty one falls
                    // back to the default text.
                    StatusInfo statusInfo = (StatusInfo) result;
                    logError("Pre Checkout Masterpass Error  Status Code - " + statusInfo.getStatus() + "  Description - " + statusInfo.getDescription());
                    applyMasterPassStage(2, statusInfo.getDescription());
                } else {
                    // Passing an empty string counts as a missing message, so the default text is
                    // shown.
                    applyMasterPassStage(2, "");
                }

            } else {
                // A null reply drops back to the Connect state without a message.
                applyMasterPassStage(1, "");
            }
        } else if (taskCode == APIConstants.TASK_DELETE_CAB_CHARGE) {
            if (result != null) {
                // A non-null result here is cast to StatusInfo; the status must equal "TRUE"
                // exactly, case included.
                StatusInfo statusInfo = (StatusInfo) result;
                if (statusInfo.getStatus().equals("TRUE")) {
                    if (selectedCabChargeCard != null) {
                        ParserHelper pX = new ParserHelper();
                        // The selected card is removed from the stored list before the refresh
                        // parses it again.
                        pX.removeCabChargeCard(context, SharePreferenceData.getString(context, "CAB_CHARGE_LIST"), selectedCabChargeCard);
                    }
                    SharePreferenceData.getString(context, "CAB_CHARGE_LIST");
                    refreshCardList();
                } else {
                    showMessage("", statusInfo.getDescription());
                }
            }
        } else {
            super.onTaskComplete(result,
                    taskCode,
                    responseCode);
        }
    }

    @Override
    public void onActionSelected(Object result,
                                 int taskCode,
                                 int responseCode,
                                 Object extraInfo) {
        // Both navigation actions check connectivity first and fall back to the tag "Manage
        // Payment" when no layer id was passed.
        if (taskCode == Constants.ACTION_MANAGE_MASTERPASS) {
            if (Utility.isNetworkAvailable(context)) {
                final Bundle bundle = new Bundle();
                bundle.putString("FROM_SCREEN", layerId);

                MasterPassWebFragment f = new MasterPassWebFragment();
                f.setArguments(bundle);
                replaceFragment(layerId != null ? layerId : "Manage Payment", f, false, true);
            } else {
                showMessage("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
            }
        } else if (taskCode == Constants.ACTION_SELECT_CARD) {
            CabChargeCard cabChargeCard = null;
            CardInfo card = null;
            if (result != null && result instanceof CabChargeCard) {
                cabChargeCard = (CabChargeCard) result;
            } else if (result != null && result instanceof CardInfo) {
                card = (CardInfo) result;
            }
            // A selection of either card kind just returns to the previous screen.
            goBack();
        } else if (taskCode == Constants.ACTION_REMOVE_CARD) {
            if (result != null && result instanceof CabChargeCard) {
                selectedCabChargeCard = (CabChargeCard) result;
                // The dialog reports back to this fragment with ACTION_CONFIRM_DELETE, and that
                // callback is what starts the delete.
                new DialogOKCancel(context, "", "Are you sure you want delete card?", this, Constants.ACTION_CONFIRM_DELETE).show();
            }
        } else if (taskCode == Constants.ACTION_CONFIRM_DELETE) {

            deleteCard();
        } else if (taskCode == Constants.ACTION_CONNECT_MASTERPASS) {
            // Set before opening so that coming back to this fragment triggers a fresh
            // pre-checkout request in onResume.
            refreshOnResume = true;
            openMasterPassConnect();
        } else if (taskCode == Constants.ACTION_ADD_CAB_CHARGE) {
            if (Utility.isNetworkAvailable(context)) {
                final Bundle bundle = new Bundle();
                bundle.putString("FROM_PREVISOUS_SCREEN", "CARD_LIST");
                bundle.putString("FROM_SCREEN", layerId);
                AddCabChargeFragment f = new AddCabChargeFragment();
                f.setArguments(bundle);
                replaceFragment(layerId != null ? layerId : "Manage Payment", f, false, true);
            } else {
                showMessage("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
            }
        } else if (taskCode == Constants.ACTION_RECONNECT_MASTERPASS) {
            reconnectMasterPass();
        } else {
            super.onActionSelected(result,
                    taskCode,
                    responseCode,
                    extraInfo);
        }
    }

    /**
     * Requires the handler from onCreateView; dropping a queued run and cancelling a running task
     * keeps at most one delete request going.
     */
    public void deleteCard() {
        handler.removeCallbacks(deleteCardRunnable);
        if (deleteCardTask != null)
            deleteCardTask.cancel(true);
        handler.post(deleteCardRunnable);
    }

    /**
     * Offline, the list becomes a single placeholder with no header row: Retry if MasterPass was
     * connected before, Connect otherwise.
     */
    public void reconnectMasterPass() {
        if (Utility.isNetworkAvailable(context))
            connectMasterPass(this);
        else {
            cardInfoList = new ArrayList<>();

            if (SharePreferenceData.isMasterPassConnected(context))
                cardInfoList.add(new CardInfo("RETRY MASTERPASS"));
            else
                cardInfoList.add(new CardInfo("Connect MasterPass"));

            CardAdapter adapter = new CardAdapter(context, cardInfoList, cardType, CardListFragment.this);
            cardListView.setAdapter(adapter);
            showMessage("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
        }
    }

    /**
     * Needs a stored phone number of exactly three space-separated parts, sending the first as the
     * country code and the second as the mobile number; the device id fills both deviceUDID and
     * cardRegRef.
     */
    Runnable registerCardRunnable = new Runnable() {
        @Override
        public void run() {

            ArrayList<NameValuePair> urlParameters = new ArrayList<>();
            String[] phoneParts = SharePreferenceData.getPhoneNumber(context).split(" ");
            if (phoneParts.length == 3) {

                urlParameters.add(new BasicNameValuePair("countrycode", phoneParts[0]));
                urlParameters.add(new BasicNameValuePair("mobile", phoneParts[1]));
                urlParameters.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceId(context)));
                urlParameters.add(new BasicNameValuePair("cardRegRef", Utility.getDeviceId(context)));

                registerCardTask = new DownloadPostAsyncTask(context, urlParameters, APIConstants.CAB_CHARGE_REGISTER_URL,
                        CardListFragment.this, APIConstants.TASK_REGISTER_CAB_CHARGE,
                        true);
            } else {
                new DialogOK(context, "", "No Phone Number is added").show();
            }
        }
    };

    Runnable deleteCardRunnable = new Runnable() {
        @Override
        public void run() {
            // Same phone check and parameters as registration, except that cardRegRef comes from
            // selectedCabChargeCard, which ACTION_REMOVE_CARD must have set first.
            ArrayList<NameValuePair> urlParameters = new ArrayList<>();
            String[] phoneParts = SharePreferenceData.getPhoneNumber(context).split(" ");
            if (phoneParts.length == 3) {
                urlParameters.add(new BasicNameValuePair("countrycode", phoneParts[0]));
                urlParameters.add(new BasicNameValuePair("mobile", phoneParts[1]));
                urlParameters.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceId(context)));
                urlParameters.add(new BasicNameValuePair("cardRegRef", selectedCabChargeCard.getCardRegRef()));

                // Kept so deleteCard can cancel it when another delete is requested.
                deleteCardTask = new DownloadPostAsyncTask(context, urlParameters, APIConstants.CAB_CHARGE_DELETE_URL,
                        CardListFragment.this, APIConstants.TASK_DELETE_CAB_CHARGE,
                        true);
            } else {
                new DialogOK(context, "", "No Phone Number is added").show();
            }

        }
    };

    /**
     * Uses the injected views, so it must run after ButterKnife.inject.
     */
    public void setListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goBack();
            }
        });

        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long id) {
                if (cardType == 1) {
                    if (cardInfoList.get(i).getTitle().equals("MANAGE MASTERPASS")) {

                    }
                }
            }
        });

    }

    /**
     * Android recreates fragments through a public no-argument constructor, so state has to come
     * from arguments rather than constructor parameters.
     */
    public CardListFragment() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached as a plain field for the many helpers here that take a Context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A new handler on each call; runnables still queued on an earlier handler are not reached
        // by later removeCallbacks calls.
        handler = new Handler();
        // The context stored in onAttach must be a FragmentActivity or this cast fails.
        setActivity((FragmentActivity) context);
        if (rootView == null) {
            // Inflated without a parent; the container attaches it after it is returned.
            rootView = (View) inflater.inflate(R.layout.fragment_card_list, null);
            // Injection must come before setListeners and readArguments, since both touch the
            // bound views.
            ButterKnife.inject(this, rootView);
            setListeners();
            readArguments();
            setScreenName("MasterPass");
        } else {

            // A reused view may still belong to the previous container, and a view that has a
            // parent cannot be added again, so it is detached first.
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);

        }

        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume; on first creation this repeats the rebuild that
        // readArguments already did.
        refreshCardList();
        if (cardType == 1)
            if (refreshOnResume) {
                if (Utility.isNetworkAvailable(context)) {
                    if (preCheckoutTask != null)
                        preCheckoutTask.cancel(true);
                    // Cancelling the old task and removing any queued run leaves only the newest
                    // pre-checkout request pending.
                    handler.removeCallbacks(preCheckoutRunnable);
                    handler.post(preCheckoutRunnable);
                }
                // Cleared even when offline, so a missed request is not retried on a later resume.
                refreshOnResume = false;
            }
    }

    // MasterPass card states shown in the card list
    public enum STAGE_MP_CARD {
        CONNECT_MP(1),
        RETRY(2),
        HAS_CARD(3),
        EMPTY_CARD(4);

        /**
         * The int stored in masterPassStage; refreshCardList compares against this value, not
         * against the constant itself.
         */
        private int value;

        STAGE_MP_CARD(int value) {
            this.value = value;
        }
    }

}
