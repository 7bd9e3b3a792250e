/*
 * Builds the rows of a payment method picker from MultiPaymentTypeInfo entries. It chooses each
 * row's texts, icon and background from the entry's type and, for card entries, from the attached
 * card data. Each row tap is reported through PopupCallback.onPopupResult with a popup constant
 * and a numeric mode, and the adapter itself changes no selection. The mode, card number and type
 * given at construction only decide which rows show the tick. setItems replaces the list without
 * calling notifyDataSetChanged.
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

import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Parser.CabChargeCard;
import com.obsatix.comfort.Parser.CardInfo;
import com.obsatix.comfort.Parser.MultiPaymentTypeInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.List;

public class PaymentTypeAdapter extends BaseAdapter 
{

	private List<MultiPaymentTypeInfo> items;
	private PopupCallback callback;
	private Context context;
	/**
	 * Mode code of the current selection, compared against 0 (cash), 1 (stored card) and 2
	 * (cabcharge card) in getView.
	 */
	private int selectedMode;
	private String selectedType;
	/**
	 * Compared with a stored card's number in mode 1 and with a cabcharge card's id in mode 2.
	 */
	private String selectedCardNumber;


	public PaymentTypeAdapter(Context context,List<MultiPaymentTypeInfo> items,int selectedOption,PopupCallback callback,String type,String number)
	{
		this.items = items; 
		this.callback = callback;
		selectedMode = selectedOption;
		selectedType = type;
		selectedCardNumber = number;
		this.context = context;

	}

	public void setItems(List<MultiPaymentTypeInfo> items) 
	{
		this.items = items;
	}
	
	@Override
	public int getCount() 
	{
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items!=null? items.size() : 0 ;
	}

	@Override
	public Object getItem(int position) 
	{
		return items!=null? items.get(position) : null ;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		
		ImageView cardIcon;
		RelativeLayout paymentCardLayout ;
		TextView cardTypeTxt ;
	
		LinearLayout primaryCardLayout ;
		TextView expiredDate ,cvvTxt;
		RelativeLayout tickIcon;

		// Inflates only when no recycled view is given. Apart from the tick, nothing is reset
		// before binding, so any field a branch does not set keeps what the recycled row last
		// showed.
		if(v == null) 
		{
			LayoutInflater vi = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.payment_type_layout, null);
		}

			
		primaryCardLayout=(LinearLayout)v.findViewById(R.id.primary_card_layout);
		
		cardIcon=(ImageView)v.findViewById(R.id.card_img);
		paymentCardLayout = (RelativeLayout)v.findViewById(R.id.payment_card_layout);
		cardTypeTxt=(TextView)v.findViewById(R.id.card_type_txt);

		tickIcon = (RelativeLayout)v.findViewById(R.id.tick);
		v.findViewById(R.id.textView1);
		v.findViewById(R.id.textView2);
		v.findViewById(R.id.textView3);
		v.findViewById(R.id.textView4);
		expiredDate=(TextView)v.findViewById(R.id.expired_date_txt);
		cvvTxt=(TextView)v.findViewById(R.id.cvv_card_txt);

		// selectedMode follows the codes passed to the callback: 0 for cash, 1 for a stored card,
		// 2 for a cabcharge card. The tick is hidden first and made visible only for the selected item.
		tickIcon.setVisibility(View.GONE);
		// An entry whose type matches none of the branches below leaves the row as it was inflated
		// or recycled.
		if (items != null && items.size() > 0)
		{

			final MultiPaymentTypeInfo  info = items.get(position);
			
			// The add-cabcharge row is never ticked; a tap asks the caller for the add-cabcharge
			// popup with mode 6 and no data.
			if (info.getType() ==  Constants.PAYMENT_SELECT_TYPE.ADD_CARD_CHARGE_LIST.getValue())
			{
				
				cardTypeTxt.setText("CABCHARGE");
				expiredDate.setVisibility(View.GONE);
				cardTypeTxt.setVisibility(View.VISIBLE);
				cardIcon.setBackgroundResource(R.drawable.cabcharge_icon);
				paymentCardLayout.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view) 
					{
						callback.onPopupResult("",Constants.POPUP_ADD_CABCHARGE,6,null);
						
					}
				});
				
				
			}
			else if(info.getType() == Constants.PAYMENT_SELECT_TYPE.CASH.getValue()) 
			{
				
				// The cash row sends the string CASH with mode 0 on tap and is ticked whenever
				// selectedMode is 0.
				cardTypeTxt.setText("CASH / CARD ");
				expiredDate.setText("PAY ONBOARD");
				expiredDate.setVisibility(View.VISIBLE);
				cardTypeTxt.setVisibility(View.VISIBLE);
				cardIcon.setBackgroundResource(R.drawable.cash_icon);
				paymentCardLayout.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View view)
					{
							callback.onPopupResult("CASH",Constants.POPUP_PAYMENT_SELECTED,0,null);
							
					}
				});
				
				if(selectedMode  == 0)
				{
					tickIcon.setVisibility(View.VISIBLE);
				}
				

			}
			else if (info.getType() ==  Constants.PAYMENT_SELECT_TYPE.CAB_CHARGE.getValue())
			{
				if (info.getData() != null)
				{
					// The data object is cast according to the entry type, so a CAB_CHARGE entry
					// must carry a CabChargeCard. An entry with null data gets no card details,
					// tick or click handler.
					final CabChargeCard cabChargeCard =(CabChargeCard)info.getData();
				
					cvvTxt.setVisibility(View.GONE);
					
					// Card-type codes pick the icon. Codes 1, 2 and 3 share one icon, 4, 6 with 7,
					// and 8 each have their own, and 5, 9 and any other code use the plain
					// cabcharge icon.
					if (cabChargeCard.getCardType().equals("1") || cabChargeCard.getCardType().equals("3") || cabChargeCard.getCardType().equals("2")) 
					{
						
						cardIcon.setBackgroundResource(R.drawable.cabcharge_visa_icon);
					}
					else if (cabChargeCard.getCardType().equals("4")) 
					{
						
						cardIcon.setBackgroundResource(R.drawable.cabcharge_master_icon);
					}
					else if (cabChargeCard.getCardType().equals("5")) 
					{
						
						cardIcon.setBackgroundResource(R.drawable.cabcharge_icon);
					}
					else if (cabChargeCard.getCardType().equals("6") || cabChargeCard.getCardType().equals("7")) 
					{
					
						cardIcon.setBackgroundResource(R.drawable.cabcharge_amex_icon);
					}
					
					else if (cabChargeCard.getCardType().equals("8")) 
					{
					
						cardIcon.setBackgroundResource(R.drawable.cabcharge_discover_icon);
					}
					else if (cabChargeCard.getCardType().equals("9")) 
					{
					
						cardIcon.setBackgroundResource(R.drawable.cabcharge_icon);
					}
					else 
					{
						
						cardIcon.setBackgroundResource(R.drawable.cabcharge_icon);
					}

					// Keeps the last four characters of the card number, so a number ending 4321
					// shows as **** 4321. A number shorter than four characters makes substring
					// throw.
					String cardNo = cabChargeCard.getCardNumber().substring(cabChargeCard.getCardNumber().length() - 4, cabChargeCard.getCardNumber().length());
				
					// The expiry is joined as month/year and passed through Utility.formatDate
					// with MM/yyyy as both the input and the output pattern.
					String cardExpiry =  cabChargeCard.getExpiryMonth()+"/"+cabChargeCard.getExpiryYear();
					String formatDate =  Utility.formatDate(cardExpiry, "MM/yyyy", "MM/yyyy");
					
					expiredDate.setText("**** "+cardNo+"    EXP "+formatDate);
					cardTypeTxt.setText(cabChargeCard.getCardName().toUpperCase());

					expiredDate.setVisibility(View.VISIBLE);
					cardTypeTxt.setVisibility(View.VISIBLE);

					String mobileInfo = SharePreferenceData.getMobileNo(context);
					// The stored mobile string is split on spaces: part 0 is compared with the
					// card's mobile name and part 1 with its phone. Part 1 is read only after the
					// mode and card id checks succeed.
					String values[] = mobileInfo.split(" ");
					
					// The tick needs mode 2, a matching card id and a card bound to the stored
					// mobile name and phone.
					if (selectedMode  == 2 && selectedCardNumber != null && cabChargeCard.getCardId().equals(selectedCardNumber) && cabChargeCard.getMobilePhone().equals(values[1])  && cabChargeCard.getMobileName().equals(values[0]))
					{
						tickIcon.setVisibility(View.VISIBLE);
					}

					paymentCardLayout.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View view)
						{
					
								// The tap passes the card object itself, with mode 2, so the
								// caller receives the full cabcharge card.
								callback.onPopupResult(cabChargeCard,Constants.POPUP_PAYMENT_SELECTED,2,null);
							
						}
					});
				}



			}
			else if (info.getType() ==  Constants.PAYMENT_SELECT_TYPE.CONNECT_MASTER_CARD.getValue())
			{				
				// The connect-Masterpass row asks the caller for the connect popup with mode 3 and
				// is never ticked.
				cvvTxt.setVisibility(View.VISIBLE);
				cardIcon.setBackgroundResource(R.drawable.master_pass_default_card_icon);
				cvvTxt.setText("CONNECT WITH");	
				cardTypeTxt.setText("MASTERPASS");
				cardTypeTxt.setVisibility(View.VISIBLE);

				paymentCardLayout.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view) 
					{
					
						callback.onPopupResult("",Constants.POPUP_CONNECT_MASTERPASS,3,null);
						
					}
				});

			}

			else if (info.getType() ==  Constants.PAYMENT_SELECT_TYPE.RETRY_MASTER_CARD.getValue())
			{				
				
				// The retry row reports the retry popup with mode 4 and is never ticked.
				cvvTxt.setVisibility(View.GONE);
				cardIcon.setBackgroundResource(R.drawable.master_pass_default_card_icon);
				expiredDate.setText("RETRY MASTERPASS");
				expiredDate.setVisibility(View.VISIBLE);

				paymentCardLayout.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view)
					{
						
						callback.onPopupResult("",Constants.POPUP_RETRY_MASTERPASS,4,null);
						
					}
				});
			}
			else if (info.getType() ==  Constants.PAYMENT_SELECT_TYPE.MASTER_CARD.getValue()) 
			{
				
				if (info.getData() != null)
				{

					// Cast the same way as the cabcharge branch, so a MASTER_CARD entry must carry
					// a CardInfo.
					final CardInfo cardInfo =(CardInfo)info.getData();

					
					cvvTxt.setVisibility(View.GONE);
					expiredDate.setVisibility(View.VISIBLE);
					cardTypeTxt.setVisibility(View.VISIBLE);
					cardTypeTxt.setText(cardInfo.getCardName().toUpperCase());

					// An empty card number shows only the mask, with no expiry.
					if (!cardInfo.getCardNumber().equals("")) 
					{
						String cardExpiry =  cardInfo.getExpiryMonth()+"/"+cardInfo.getExpiryYear();
						String formatDate =  Utility.formatDate(cardExpiry, "MM/yyyy", "MM/yyyy");

						expiredDate.setText("**** "+cardInfo.getCardNumber()+"    EXP "+formatDate);
					}
					else
					{
						expiredDate.setText("**** "+cardInfo.getCardNumber());
					}

					// Brands are matched after upper-casing, so the case of the brand name does
					// not matter. Each known brand sets both a background and an icon, and any
					// other brand gets the default pair.
					if(cardInfo.getCardBrand().toUpperCase().equals("MASTER"))
					{
						paymentCardLayout.setBackgroundResource(R.drawable.master_card_background);
						cardIcon.setBackgroundResource(R.drawable.master_card_icon);
					}
					else if(cardInfo.getCardBrand().toUpperCase().equals("VISA"))
					{
						paymentCardLayout.setBackgroundResource(R.drawable.visa_card_background);
						cardIcon.setBackgroundResource(R.drawable.visa_card_icon);
					}
					else if(cardInfo.getCardBrand().toUpperCase().equals("AMEX"))
					{
						paymentCardLayout.setBackgroundResource(R.drawable.amex_card_background);
						cardIcon.setBackgroundResource(R.drawable.master_amex_card_icon);
					}
					else if(cardInfo.getCardBrand().toUpperCase().equals("DINERS"))
					{
						paymentCardLayout.setBackgroundResource(R.drawable.diners_card_background);
						cardIcon.setBackgroundResource(R.drawable.diners_icon);
					}
					else if(cardInfo.getCardBrand().toUpperCase().equals("DISCOVER"))
					{
						paymentCardLayout.setBackgroundResource(R.drawable.discover_card_background);
						cardIcon.setBackgroundResource(R.drawable.discover_card_icon);
					}
					else 
					{
						paymentCardLayout.setBackgroundResource(R.drawable.default_card_background);
						cardIcon.setBackgroundResource(R.drawable.default_card_icon);
					}


					paymentCardLayout.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View view) 
						{
							// A number that is blank after trimming opens the card-details popup
							// instead of selecting the card; both callbacks use mode 1.
							if (!cardInfo.getCardNumber().trim().equals(""))
							{
								callback.onPopupResult(cardInfo,Constants.POPUP_PAYMENT_SELECTED,1,null);
							}
							else
							{
								callback.onPopupResult(cardInfo,Constants.POPUP_CARD_DETAILS,1,null);
							}

							
						}
					});

					// In mode 1, stored cards are matched by card number, whereas cabcharge cards
					// are matched by id.
					if(selectedMode  == 1 && selectedCardNumber != null && cardInfo.getCardNumber().equals(selectedCardNumber))
					{
						tickIcon.setVisibility(View.VISIBLE);
					}

				}
			}
		
			
		}


		return v;
	}
}
