package com.obsatix.comfort.Fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants.CARD_TYPE;
import com.obsatix.comfort.Constants.Constants.STAGE_MP_CARD;
import com.obsatix.comfort.Parser.CabChargeCard;
import com.obsatix.comfort.Parser.CardInfo;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.PreCheckoutInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.List;

/**
 * The Class ManagePaymentFragment.<BR>
 * <BR>
 * Manages the Payment Methods which includes Cab Charge card and MasterCard. The user can connect to
 * Masterpass
 * if not paired or User can select the card from the card list if paired
 */
@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
public class ManagePaymentFragment extends BaseFragment {

   /**
    * .The layout pid. R.id.lblTitleText
    */
   TextView                     lblTitleText;
   /** .The layout pid. R.id.menuLayout */
   RelativeLayout               menuLayout;
   /** .The layout pid. R.id.cardListLayout */
   LinearLayout                 cardListLayout;
   /** .View(Layout Instance) for the current Fragment. */
   View                         rootView;
   /** .Context of current Fragment. */
   Context                      context;
   /** .List of Cab Charge cards*/
   private List<CabChargeCard>  cabChargeCards;
   /** .Flag to hold pending connect. */
   private boolean              pendingConnect = false;
   /** .Stage to display*/
   private int                  stage          = 0;
   /** .Pre Checkout informations for the Masterpass card. */
   private PreCheckoutInfo      preCheckoutInfo;
   /** .Handler to queue the runnable task*/
   private Handler              handler;
   /** .Layer ID passed from previous screen to preserve the flow*/
   private String               layerId;

   /**
    * .Parse the Layer ID based on Bundle arguments.
    */
   private void readArguments() {
      if (this.getArguments() != null) {
         layerId = (String) this.getArguments().get("LAYER_ID");
      }
   }

   /**
    * .Adds the individual row based on cards view.
    * 
    * @param i
    *           the i
    * @param view
    *           the view
    * @param cardType
    *           the card type
    * @param cardData
    *           the card data
    * @return the view
    */
   public View createCardRow(int i, View view, final int cardType, Object cardData) {
      // Add the elements to the view

      LayoutInflater vi = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View v = vi.inflate(R.layout.list_card_item, null);
      ImageView iconImageView = (ImageView) v.findViewById(R.id.iconImageView);
      RelativeLayout rowLayout = (RelativeLayout) v.findViewById(R.id.rowLayout);

      TextView firstLabel = (TextView) v.findViewById(R.id.firstLabel);
      TextView secondLabel = (TextView) v.findViewById(R.id.secondLabel);
      TextView descriptionText = (TextView) v.findViewById(R.id.descriptionText);

      if (cardType == CARD_TYPE.MASTER_CARD.getValue()) {
         // Set the card information for MasterCard
         CardInfo cardInfo = (CardInfo) cardData;
         if (cardInfo != null && cardInfo.getCardNumber() != "") {
            firstLabel.setText("MASTERPASS");
            iconImageView.setBackgroundResource(R.drawable.ic_mastercard);

         }
         else {
            firstLabel.setText("MASTERPASS");
            iconImageView.setBackgroundResource(R.drawable.ic_mastercard);
         }
         firstLabel.setVisibility(View.VISIBLE);
         descriptionText.setVisibility(View.GONE);

      }
      // Empty Card List
      else if (cardType == CARD_TYPE.EMPTY_CARD_LIST.getValue()) {
         firstLabel.setText("MASTERPASS");
         secondLabel.setVisibility(View.GONE);
         iconImageView.setBackgroundResource(R.drawable.ic_mastercard);
         firstLabel.setVisibility(View.VISIBLE);
         descriptionText.setVisibility(View.GONE);

      }
      else if (cardType == CARD_TYPE.CONNECT_MASTER_CARD.getValue()) {
         // Connect with Master Card List

         secondLabel.setVisibility(View.GONE);
         firstLabel.setVisibility(View.VISIBLE);
         descriptionText.setVisibility(View.VISIBLE);
         descriptionText.setText("CONNECT WITH");
         firstLabel.setText("MASTERPASS");
         iconImageView.setBackgroundResource(R.drawable.ic_mastercard);

         rowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               pendingConnect = true;
               Bundle bundle = new Bundle();
               bundle.putString("FROM_SCREEN", "Manage Payment");
               MasterPassWebFragment mpFragment = new MasterPassWebFragment();
               mpFragment.setArguments(bundle);
               addFragment("Manage Payment", mpFragment, false, true);
            }
         });
      }
      else if (cardType == CARD_TYPE.EMPTY_CARD_CHARGE_LIST.getValue()) {
         // Shows cab empty card
         secondLabel.setVisibility(View.GONE);
         firstLabel.setVisibility(View.VISIBLE);
         descriptionText.setVisibility(View.GONE);
         firstLabel.setText("CABCHARGE");
         iconImageView.setBackgroundResource(R.drawable.ic_cabchargecard);
      }
      else if (cardType == CARD_TYPE.CAB_CHARGE_LIST.getValue()) {
         // Displaying the cab charge details for the pos
         CabChargeCard cabChargeCard = (CabChargeCard) cardData;
         if (cabChargeCard != null) {
            if (cabChargeCard != null) {
               String specialCharacterString = cabChargeCard.getDisplayName().toUpperCase();
               firstLabel.setText(specialCharacterString);
            }

         }
         iconImageView.setBackgroundResource(R.drawable.ic_cabchargecard_sm);

         secondLabel.setVisibility(View.GONE);
         firstLabel.setVisibility(View.VISIBLE);
         descriptionText.setVisibility(View.GONE);
      }
      else if (cardType == CARD_TYPE.RETRY_MASTER_CARD.getValue()) {
         // if any error while connecting the masterpass or Pre Checkout failed error
         secondLabel.setVisibility(View.GONE);
         firstLabel.setVisibility(View.VISIBLE);
         descriptionText.setVisibility(View.GONE);
         firstLabel.setText("RETRY MASTERPASS");
         iconImageView.setBackgroundResource(R.drawable.ic_mastercard);

      }

      rowLayout.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            if (cardType == CARD_TYPE.MASTER_CARD.getValue()) {
               // List of mastercards
               openCardList();
            }
            else if (cardType == CARD_TYPE.EMPTY_CARD_LIST.getValue()) {
               openCardList();
            }
            else if (cardType == CARD_TYPE.EMPTY_CARD_CHARGE_LIST.getValue()) {
               // empty Cardlist
               if (Utility.isNetworkAvailable(context)) {
                  Bundle bundle = new Bundle();
                  bundle.putString("FROM_SCREEN", layerId);
                  bundle.putString("FROM_PREVISOUS_SCREEN", "MANAGE_PAYMENT");
                  AddCabChargeFragment mpFragment = new AddCabChargeFragment();
                  mpFragment.setArguments(bundle);
                  addFragment(layerId != null ? layerId : "Manage Payment", mpFragment, false, true);
               }
               else {
                  // No Data or Network Connectivity error show dialog out of network range
                  showDialog("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
               }

            }
            else if (cardType == CARD_TYPE.CAB_CHARGE_LIST.getValue()) {
               // Cab charge list
               openCabChargeList();
            }
            else if (cardType == CARD_TYPE.CONNECT_MASTER_CARD.getValue()) {
               // Connect with Master Card
               pendingConnect = true;
               Bundle bundle = new Bundle();
               bundle.putString("FROM_SCREEN", "New Booking");
               MasterPassWebFragment mpFragment = new MasterPassWebFragment();
               mpFragment.setArguments(bundle);
               addFragment("Manage Payment", mpFragment, false, true);
            }
            else if (cardType == CARD_TYPE.RETRY_MASTER_CARD.getValue()) {
               // Retry mastercard again
               preCheckoutInfo = null;
               requestPreCheckout(ManagePaymentFragment.this);
            }

         }
      });

      return v;

   }

   /**
    * .Refresh the card list view based on preference list.
    */
   public void refreshCards() {
      cardListLayout.removeAllViews();
      ParserHelper parser = new ParserHelper();
      cabChargeCards = parser.parseCabChargeCards(context, SharePreferenceData.getValue(context, "CAB_CHARGE_LIST"));
      if (cabChargeCards != null && cabChargeCards.size() > 0) {
         // Add the Cab charge cards if it persist
         cardListLayout.addView(createCardRow(0, null, CARD_TYPE.CAB_CHARGE_LIST.getValue(), null));
      }
      else {
         // Add the Empty Cab charge card
         cardListLayout.addView(createCardRow(0, null, CARD_TYPE.EMPTY_CARD_CHARGE_LIST.getValue(), null));
      }

      if (cabChargeCards != null && cabChargeCards.size() > 0) {
         cabChargeCards.size();
      }

      // Add the Pre Checkout details of the card
      if (SharePreferenceData.isMasterPassPaired(context)) {
         if (preCheckoutInfo != null) {
            // Pre Checkout details are present, show the Masterpass row
            cardListLayout.addView(createCardRow(1, null, CARD_TYPE.EMPTY_CARD_LIST.getValue(), null));
         }
         else {
            // Pre checkout call made to fetch the card list for registered users
            if (Utility.isNetworkAvailable(context)) {
               stage = STAGE_MP_CARD.HAS_CARD.getValue();
               requestPreCheckout(ManagePaymentFragment.this);

            }
            else {
               // If the flow comes here then the user is registered and the card list not persist
               cardListLayout.addView(createCardRow(1, null, CARD_TYPE.RETRY_MASTER_CARD.getValue(), null));
               // No Data or Network Connectivity error show dialog out of network range
               showDialog("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
            }
         }
      }
      else {
         // flow comes here if the user has not register for masterpass or disconnected from masterpass
         cardListLayout.addView(createCardRow(1, null, CARD_TYPE.CONNECT_MASTER_CARD.getValue(), null));
      }

   }

   /**
    * .Handle the pairing result of the pre checkout call. result 1 clears the pairing, result 2 clears the pairing
    * and shows an error, result 3 marks the stage for retry
    * 
    * @param result
    *           the result
    * @param msg
    *           the msg
    */
   public void handlePairingResult(int result, String msg) {
      if (result == 1) {
         // Clear the Masterpass pairing
         preCheckoutInfo = null;
         stage = STAGE_MP_CARD.CONNECT_MP.getValue();
         SharePreferenceData.setMasterPassPaired(context, false);
      }
      else if (result == 2) {
         // error in masterpass pairing
         stage = STAGE_MP_CARD.CONNECT_MP.getValue();
         preCheckoutInfo = null;
         SharePreferenceData.setMasterPassPaired(context, false);
         showDialog("", (msg == null || msg.equals("")) ? "Please check and re-connect with MasterPass." : msg);
      }

      else if (result == 3) {
         // Mark the Masterpass stage for retry
         stage = STAGE_MP_CARD.RETRY.getValue();
         preCheckoutInfo = null;
      }

      // Refresh the card list based on result
      refreshCards();
   }

   /* (non-Javadoc)
    * @see com.obsatix.comfort.Fragment.BaseFragment#onResponse(java.lang.Object, int, int) */
   @Override
   public void onResponse(Object result, int reqId, int taskId) {
      if (reqId == APIConstants.MASTERPASS_PRE_CHECKOUT)
      {
         if (result != null) {
            // Pre Checkout is Successful
            if (result instanceof PreCheckoutInfo) {
               preCheckoutInfo = (PreCheckoutInfo) result;
               refreshCards();
               if (pendingConnect) {
                  // open card list to select the card from the list
                  pendingConnect = false;
                  openCardList();
               }
            }
            else {
               // Pre Checkout has some error
               if (result instanceof StatusInfo) {
                  StatusInfo status = (StatusInfo) result;
                  logError("Pre Checkout Masterpass Error  Status Code - " + status.getStatusCode() + "  Description - "
                           + status.getDescription());
                  handlePairingResult(2, status.getDescription());
               }
               else {
                  // Unknown result, treat it as an error
                  handlePairingResult(2, "");
               }
            }
         }
         else {
            // No result, clear the Masterpass pairing
            handlePairingResult(1, "");
         }
      }
      else {
         super.onResponse(result, reqId, taskId);
      }
   }

   /**
    * .Method to setup the button listeners.
    */
   public void setupListeners() {
      if (SharePreferenceData.isMasterPassPaired(context)) {
         stage = STAGE_MP_CARD.HAS_CARD.getValue();
      }
      else {
         stage = STAGE_MP_CARD.CONNECT_MP.getValue();
      }

      menuLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            openMasterpass();
         }
      });
   }

   /**
    * .Display the list of card in the fragment which is instace of card list.
    */
   public void openCardList() {
      CardListFragment cardListFragment = new CardListFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("CARD_TYPE", 1);
      bundle.putString("LAYER_ID", "Manage Payment");
      bundle.putSerializable("CARD_LIST", preCheckoutInfo);
      cardListFragment.setArguments(bundle);
      addFragment("Manage Payment", cardListFragment, false, true);
   }

   /**
    * .Displays the Cab charge card list in the fragment which is instace of card list.
    */
   public void openCabChargeList() {
      CardListFragment cabChargeListFrag = new CardListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("LAYER_ID", "Manage Payment");
      bundle.putInt("CARD_TYPE", 2);
      cabChargeListFrag.setArguments(bundle);
      addFragment("Manage Payment", cabChargeListFrag, false, true);
   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onAttach(android.content.Context) */
   @Override
   public void onAttach(Context activity) {
      super.onAttach(activity);
      context = activity;
   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
    * android.os.Bundle) */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      setActivity((FragmentActivity) context);
      handler = new Handler();
      if (rootView == null) {
         // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_manage_payment, null);
         ButterKnife.inject(this, rootView);
         readArguments();
         setupListeners();
         setHeaderTitle("Manage Payment");

      }
      else {
         // if rootView is already inflated
         if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
         }
      }

      return rootView;
   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onPause() */
   @Override
   public void onPause() {
      super.onPause();

   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onResume() */
   @Override
   public void onResume() {
      super.onResume();
      refreshCards();
   }
}
