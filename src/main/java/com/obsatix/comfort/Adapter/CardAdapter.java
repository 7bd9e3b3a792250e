/*
 * Shows payment card rows in a list, in one of two modes fixed at construction: type 1 binds
 * CardInfo entries, and any other type binds CabChargeCard entries. The constructor casts its
 * single object argument to the list for that mode, so the caller must pass a matching list; null
 * leaves the adapter empty. getView picks a look for each row from the entry's title, card type or
 * type code. It wires the header, and for ordinary CabChargeCard rows the card body too, to report
 * a chosen action to the PopupCallback. Each click passes an action constant from Constants, with
 * either the card object or an empty string as the first argument.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Parser.CabChargeCard;
import com.obsatix.comfort.Parser.CardInfo;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.Utility;

import java.util.List;

/**
 * This adapter displays card information.
 * Type 1 shows MasterPass cards, any other type shows CabCharge cards;
 * a CabCharge entry flagged as add-card only displays an "ADD" button
 **/
public class CardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Selects the list: 1 means cardInfos, and any other value means cabChargeCards. Only the list
     * matching this value is ever filled.
     */
    private int type;
    private PopupCallback popupCallback;
    private List<CardInfo> cardInfos;
    private List<CabChargeCard>cabChargeCards;

    public CardAdapter(Context context, Object object,int type, PopupCallback popupCallback) {

        //get card details list
        if(object!=null) {
            // The casts are unchecked, so a list of the wrong element type only fails with a
            // ClassCastException when getView reads an entry.
            if (type == 1) {
                cardInfos = (List<CardInfo>) object;
            } else {
                cabChargeCards = (List<CabChargeCard>) object;
            }
        }
        this.popupCallback = popupCallback;
        this.type=type;
        this.context = context;
    }//end constructor


    @Override
    public int getCount() {
        // Starts at 0, so a null list for the active mode gives an empty list view instead of an
        // exception.
        int count=0;
        if(type==1) {
            count = cardInfos != null ? cardInfos.size() : count;
        }else {
            count = cabChargeCards != null ? cabChargeCards.size() : count;
        }
        return count;
    }//end method getCount

    @Override
    public Object getItem(int position) {
        // Mirrors getCount: the list for the active mode is used, and null is returned when that
        // list is absent.
        Object object=null;
        if(type==1){
             object=cardInfos!=null?cardInfos.get(position):null;
        }else{
            object=cabChargeCards!=null?cabChargeCards.get(position):null;
        }
        return object;

    }//end mthod getItem

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because rows carry no id of their own.
        return position;
    }//end method getItemId

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A layout is inflated only when no recycled view is offered. Otherwise the old row is
        // restyled by the branches below.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.card_element, null);
        }//end if
        // Every child view is looked up first, because each branch below shows, hides or restyles
        // a different subset of them.
        LinearLayout container= (LinearLayout) view.findViewById(R.id.containerLayout);
        ImageView disclosureImageView=(ImageView)view.findViewById(R.id.disclosure);
        ImageView cardTypeImageView=(ImageView)view.findViewById(R.id.icon);
        final RelativeLayout cardHeaderLayout = (RelativeLayout) view.findViewById(R.id.header);
        final TextView titleTextView = (TextView) view.findViewById(R.id.cardTitle);
        RelativeLayout cabLayout=(RelativeLayout)view.findViewById(R.id.cabCard);
        View borderView1=view.findViewById(R.id.border1);
        View borderView2=view.findViewById(R.id.border2);
        View borderView3=view.findViewById(R.id.border3);
        View borderView4=view.findViewById(R.id.border4);
        TextView numberTextView=(TextView)view.findViewById(R.id.connectToMasterPassLabel);
        TextView connectTextView=(TextView)view.findViewById(R.id.connectToMasterPass);

            if (this.type==1) {
                if(cardInfos!=null){
                    final CardInfo cardInfo=cardInfos.get(position);
                if (cardInfo != null) {
                    // Three fixed titles mark action rows rather than saved cards. Matching is
                    // exact and case-sensitive, and getTitle must not return null here.
                    if(cardInfo.getTitle().equals("MANAGE MASTERPASS")){
                        titleTextView.setVisibility(View.VISIBLE);
                        cardTypeImageView.setBackgroundResource(R.drawable.masterpass_icon);
                        disclosureImageView.setVisibility(View.VISIBLE);
                        titleTextView.setText(cardInfo.getTitle());
                        numberTextView.setVisibility(View.GONE);
                        cardHeaderLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Action rows pass an empty string as the card argument, so only
                                // the constant tells the receiver which row was tapped.
                                popupCallback.onPopupResult("", Constants.ACTION_MANAGE_MASTERPASS, 0, null);
                            }
                        });
                    }else if(cardInfo.getTitle().equals("RETRY MASTERPASS")){
                        // The retry row hides the connect label and the title, and reuses the
                        // number label to show the retry prompt.
                        connectTextView.setVisibility(View.GONE);
                        cardTypeImageView.setBackgroundResource(R.drawable.masterpass_icon);
                        disclosureImageView.setVisibility(View.VISIBLE);
                        numberTextView.setText("RETRY TO CONNECT");
                        titleTextView.setVisibility(View.GONE);
                        cardHeaderLayout.setBackgroundResource(R.drawable.card_header_bg);
                        numberTextView.setVisibility(View.VISIBLE);
                        cardHeaderLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupCallback.onPopupResult("",Constants.ACTION_RETRY_MASTERPASS,0,null);
                            }
                        });
                    }else if(cardInfo.getTitle().equals("Connect MasterPass")){
                        // The connect row splits its text across two views: the connect label on
                        // top and the title view below it.
                        connectTextView.setVisibility(View.VISIBLE);
                        cardTypeImageView.setBackgroundResource(R.drawable.masterpass_icon);
                        disclosureImageView.setVisibility(View.VISIBLE);
                        connectTextView.setText("CONNECT WITH");
                        titleTextView.setText("MASTERPASS");
                        titleTextView.setVisibility(View.VISIBLE);
                        numberTextView.setVisibility(View.GONE);
                        cardHeaderLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupCallback.onPopupResult("",Constants.ACTION_CONNECT_MASTERPASS,0,null);
                            }
                        });
                    }else {
                        // Any other title is an ordinary saved card, which shows its title and a
                        // masked number but no disclosure arrow.
                        disclosureImageView.setVisibility(View.GONE);
                        connectTextView.setVisibility(View.GONE);
                        numberTextView.setVisibility(View.VISIBLE);
                        titleTextView.setVisibility(View.VISIBLE);
                        titleTextView.setText(cardInfo.getTitle());
                        // Builds the masked line from the last four digits and the expiry. The
                        // expiry month and year are joined with "/" and passed to
                        // Utility.formatDate with the same pattern for input and output. For
                        // example, last four "1234" yields "**** 1234  EXP " followed by the
                        // formatted expiry.
                        numberTextView.setText("**** " + cardInfo.getLastFourDigits() + "  EXP " + Utility.formatDate(cardInfo.getExpiryMonth() + "/" + cardInfo.getExpiryYear(), "MM/yyyy", "MM/yyyy"));
                        // Upper-casing first makes the match case-insensitive, so "visa" and
                        // "Visa" both pick the visa styling. Any type not listed falls back to the
                        // generic header background and icon, and getCardType must not be null.
                        if (cardInfo.getCardType().toUpperCase().equals("MASTER")) {
                            cardHeaderLayout.setBackgroundResource(R.drawable.mastercard_bg);
                            cardTypeImageView.setBackgroundResource(R.drawable.mastercard_icon);
                        } else if (cardInfo.getCardType().toUpperCase().equals("VISA")) {
                            cardHeaderLayout.setBackgroundResource(R.drawable.visa_bg);
                            cardTypeImageView.setBackgroundResource(R.drawable.visa_icon);
                        } else if (cardInfo.getCardType().toUpperCase().equals("AMEX")) {
                            cardHeaderLayout.setBackgroundResource(R.drawable.amex_bg);
                            cardTypeImageView.setBackgroundResource(R.drawable.amex_icon);
                        } else if (cardInfo.getCardType().toUpperCase().equals("DINERS")) {
                            cardHeaderLayout.setBackgroundResource(R.drawable.diners_bg);
                            cardTypeImageView.setBackgroundResource(R.drawable.diners_icon);
                        } else if (cardInfo.getCardType().toUpperCase().equals("DISCOVER")) {
                            cardHeaderLayout.setBackgroundResource(R.drawable.discover_bg);
                            cardTypeImageView.setBackgroundResource(R.drawable.discover_icon);
                        } else {
                            cardHeaderLayout.setBackgroundResource(R.drawable.card_header_bg);
                            cardTypeImageView.setBackgroundResource(R.drawable.card_header_icon);
                        }
                        cardHeaderLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only ordinary cards hand the CardInfo itself to the callback,
                                // with ACTION_SELECT_CARD.
                                popupCallback.onPopupResult(cardInfo, Constants.ACTION_SELECT_CARD, 0, null);
                            }
                        });
                    }
                }
                }//end if cardInfos!=null
            }else {
                // In the second mode, each entry is either an add-card placeholder or an ordinary
                // charge card.
                if(cabChargeCards!=null){
                    final CabChargeCard cabCard=cabChargeCards.get(position);
                    if(cabCard!=null){
                        // The placeholder row is drawn as an "ADD" link: a transparent container,
                        // sky-blue text, bordered edges and a disclosure arrow. The number label
                        // is hidden, though its colour is still set.
                        if(cabCard.isAddCard()){
                            container.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            disclosureImageView.setBackgroundResource(R.drawable.disclosure);
                            titleTextView.setText("ADD");
                            numberTextView.setVisibility(View.GONE);
                            titleTextView.setVisibility(View.VISIBLE);
                            numberTextView.setTextColor(context.getResources().getColor(R.color.sky_blue));
                            titleTextView.setTextColor(context.getResources().getColor(R.color.sky_blue));
                            borderView4.setBackgroundColor(context.getResources().getColor(R.color.CabCharge_borderColor));
                            borderView3.setBackgroundColor(context.getResources().getColor(R.color.CabCharge_borderColor));
                            borderView1.setBackgroundColor(context.getResources().getColor(R.color.CabCharge_borderColor));
                            borderView2.setBackgroundColor(context.getResources().getColor(R.color.CabCharge_borderColor));
                            disclosureImageView.setVisibility(View.VISIBLE);
                            cardTypeImageView.setBackgroundResource(R.drawable.addcard_icon);
                            cardHeaderLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No card is attached: an empty string goes with
                                    // ACTION_ADD_CABCHARGE.
                                    popupCallback.onPopupResult("", Constants.ACTION_ADD_CABCHARGE, 0, null);
                                }
                            });
                        }else{
                            connectTextView.setVisibility(View.GONE);
                            cabLayout.setVisibility(View.VISIBLE);
                            // Type codes 1 to 3 share one card icon, 4 uses the fleet icon, 6 and
                            // 7 the fleet-card icon, and 8 the debit icon. Codes 5 and 9, and any
                            // other code, show the add-card icon. getTypeCode must not be null.
                            if(cabCard.getTypeCode().equals("1")||cabCard.getTypeCode().equals("3")||cabCard.getTypeCode().equals("2")){
                                cardTypeImageView.setBackgroundResource(R.drawable.cabcharge_card_icon);
                            }else if(cabCard.getTypeCode().equals("4")){
                                cardTypeImageView.setBackgroundResource(R.drawable.cabfleet_card_icon);
                            }else if(cabCard.getTypeCode().equals("5")){
                                cardTypeImageView.setBackgroundResource(R.drawable.addcard_icon);
                            }else if(cabCard.getTypeCode().equals("6")||cabCard.getTypeCode().equals("7")){
                                cardTypeImageView.setBackgroundResource(R.drawable.cabcharge_fleet_card_icon);
                            }else if(cabCard.getTypeCode().equals("8")){
                                cardTypeImageView.setBackgroundResource(R.drawable.cabcharge_debit_card_icon);
                            }else if(cabCard.getTypeCode().equals("9")){
                                cardTypeImageView.setBackgroundResource(R.drawable.addcard_icon);
                            }else{
                                cardTypeImageView.setBackgroundResource(R.drawable.addcard_icon);
                            }
                            // Both the header and the card body made visible above report the same
                            // card, so a tap anywhere on the row selects it.
                            cardHeaderLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupCallback.onPopupResult(cabCard,Constants.ACTION_SELECT_CABCHARGE,0,null);
                                }
                            });
                            cabLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupCallback.onPopupResult(cabCard,Constants.ACTION_SELECT_CABCHARGE,0,null);
                                }
                            });
                            // Takes the last four characters of the full number. For example,
                            // "12345678" has length 8, so substring(4, 8) gives "5678". The number
                            // must be at least four characters long, or substring throws. The
                            // expiry is built the same way as for CardInfo rows.
                            numberTextView.setText("**** " + cabCard.getCardNumber().substring(cabCard.getCardNumber().length() - 4, cabCard.getCardNumber().length()) + "  EXP " + Utility.formatDate(cabCard.getExpiryMonth() + "/" + cabCard.getExpiryYear(), "MM/yyyy", "MM/yyyy"));
                            disclosureImageView.setBackgroundResource(R.drawable.disclosure);
                            // The holder name is shown upper-cased, and getName must not be null.
                            titleTextView.setText(cabCard.getName().toUpperCase());
                            numberTextView.setVisibility(View.VISIBLE);
                            titleTextView.setVisibility(View.VISIBLE);
                            // Ordinary charge-card rows end with the disclosure arrow hidden.
                            disclosureImageView.setVisibility(View.GONE);
                        }
                    }
                }//end if cabChargeCards!=null
            }//end else
        // When the list or the entry is null, the offered view is returned without being rebound.
        return view;
    }//end method getView
}//end class
