/*
 * Turns server responses, most of them JSON and a few XML, into the app's model objects.
 * parseResponse is the entry point: it stores the caller's Context in the shared context field and
 * then hands the response text to one parser chosen by the request-type constant. Most JSON
 * parsers read fields through the static opt* helpers, which turn a missing or mistyped key into
 * "", 0, false or null instead of throwing. Many of them return a model object only when "status"
 * is exactly "TRUE" and otherwise a StatusInfo carrying the message, and they return null, or an
 * empty default, when the JSON cannot be parsed. The XML parsers share parseXml, getNodeText and
 * getElementAttribute, and some methods also write state: saveBookingHistory stores history in
 * preferences and the database, and removeCabCharge rewrites the stored card list.
 */
package com.obsatix.comfort.Parser;

import android.content.Context;
import android.util.Base64;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParserHelper {
	/**
	 * Set by parseResponse on every call and read by countNewBookings, countNewAnnouncements,
	 * saveBookingHistory, hasNewBookingHistory and the XML error paths. Those methods need
	 * parseResponse, or some other assignment, to run first, or they work with a null Context. The
	 * XML parsers cast it to ComfortMainActivity when they log a rejected status, so for those
	 * request types it must be that activity.
	 */
	Context context;

	/**
	 * Returns null instead of throwing when the object is null, the key is null or empty, the key
	 * is absent, or the value is not an array, because getJSONArray throws JSONException in the
	 * last two cases. Callers test for null and then length before they iterate.
	 */
	public static JSONArray optJsonArray(String key, JSONObject jsonObject) {
		JSONArray retArr = null;
		if (jsonObject != null && key != null && !key.equals("")) {
			try {
				retArr = jsonObject.getJSONArray(key);
			} catch (JSONException e) {
			}
		}
		return retArr;
	}

	/**
	 * Defaults to "". getString also turns numbers and booleans into their text, so {"a":5} gives
	 * "5". A JSON null comes back from getString as the text "null", which is mapped to "" here,
	 * so callers test for empty and never for "null".
	 */
	public static String optString(String key, JSONObject jsonObject) {
		String retString = "";
		if (jsonObject != null && key != null && !key.equals("")) {
			try {
				retString = jsonObject.getString(key);
				if (retString.equals("null")) {
					retString = "";
				}
			} catch (JSONException e) {
			}
		}
		return retString;
	}

	/**
	 * Reads the value as text and compares it without regard to case, so true, "true" and "TRUE"
	 * all give true. A missing key, a null object or any other text such as "yes" or "1" gives
	 * false.
	 */
	public static boolean optBoolean(String key, JSONObject jsonObject) {
		boolean bRet = false;
		if (jsonObject != null && key != null && !key.equals("")) {
			String jsonVal;
			try {
				jsonVal = jsonObject.getString(key);
				if (jsonVal.equalsIgnoreCase("true"))
					bRet = true;
			} catch (JSONException e) {
			}
		}
		return bRet;
	}

	/**
	 * Parses the value's text with Double.parseDouble. "12.5" gives 12.5, and a missing key, a
	 * JSON null, or text such as "abc" (through the caught NumberFormatException) all give 0.
	 */
	public static double optDouble(String key, JSONObject jsonObject) {
		double dVal = 0;
		if (jsonObject != null && key != null && !key.equals("")) {
			String jsonVal;
			try {
				jsonVal = jsonObject.getString(key);

				if (!jsonVal.equals("null")) {
					dVal = Double.parseDouble(jsonVal);
				}
			} catch (JSONException e) {
			} catch (NumberFormatException e) {
			}
		}
		return dVal;
	}

	/**
	 * Returns null when the key is absent or its value is not an object, for example an array, so
	 * callers that accept both shapes can try this first and fall back to optJsonArray.
	 */
	public static JSONObject optJsonObject(String key, JSONObject jsonObject) {
		JSONObject jsonObjRet = null;
		if (jsonObject != null && key != null && !key.equals("")) {
			try {
				jsonObjRet = jsonObject.getJSONObject(key);
			} catch (JSONException e) {
			}
		}
		return jsonObjRet;
	}

	/**
	 * Relies on JSONObject.getInt, which converts numeric text and truncates doubles, so "12"
	 * gives 12 and 3.7 gives 3. A missing or non-numeric value gives 0, which callers cannot tell
	 * apart from a real zero.
	 */
	public static int optInt(String key, JSONObject jsonObject) {
		int iRet = 0;

		if (jsonObject != null && key != null && !key.equals("")) {
			try {
				iRet = jsonObject.getInt(key);
			} catch (JSONException e) {
			}
		}

		return iRet;
	}

	/**
	 * Builds the app-wide Setting from the settings JSON. It is static, so it can also be called
	 * on stored settings text, as saveBookingHistory does. Any exception, such as invalid JSON or
	 * a tripreasons or taxitypes element that is not an object, makes the whole method return null
	 * instead of a partly filled Setting. List-valued fields stay null when their array is missing
	 * or empty.
	 */
	public static Setting parseSetting(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			List<TripReasonInfo> trips = null;
			if (jsonobj != null) {
				// Integer settings use optInt, so a missing key becomes 0 and reaches Setting as a
				// real value. The string settings that follow become "" when missing.
				int iminkeystroke = optInt("minKeystroke", jsonobj);
				int idelayaddresssearch = optInt("delayAddressSearch", jsonobj);
				int ibookingstatussintervalatHome = optInt(
						"bookingStatusIntervalAtHomePage", jsonobj);
				String senablesuggestedroute = optString(
						"enableSuggestedRoute", jsonobj);
				String sversioncode = optString("android_version", jsonobj);
				String senablecalldriver = optString("enableCallDriver",
						jsonobj);
				String sadvancebookingmin = optString("advanceBookingMin",
						jsonobj);
				String sforceupdate = optString("android_force_update", jsonobj);
				String senablesmsdriver = optString("enableSmsDriver", jsonobj);
				String sbookinghistorymaxcount = optString(
						"bookingHistoryMaxCount", jsonobj);

				String senablereceipt = optString("enableReceipt",
						jsonobj);
				String sbanneradvshowtime = optString("banner_adv_show_time",
						jsonobj);
				int idriverrating = optInt("driverRatingCutoffInDay", jsonobj);
				int minRedemptionPoint = optInt("minRedemptionPoint", jsonobj);
				JSONObject splashAdv = ParserHelper.optJsonObject("splashAdv",
						jsonobj);
				int istreethailtimeout = optInt("streethailTimeout", jsonobj);

				JSONArray arrTripReasonsTmp = ParserHelper.optJsonArray(
						"tripreasons", jsonobj);
				// trips stays null, not empty, when the array is absent or has no elements. Each
				// element becomes a TripReasonInfo with its "id" as the code and its "name" as the
				// reason.
				if (arrTripReasonsTmp != null && arrTripReasonsTmp.length() > 0) {
					trips = new ArrayList<TripReasonInfo>();
					for (int i = 0; i < arrTripReasonsTmp.length(); i++) {
						JSONObject objTripReasonsTmp = arrTripReasonsTmp
								.getJSONObject(i);

						String tripCode = ParserHelper.optString("id",
								objTripReasonsTmp);
						String tripReason = ParserHelper.optString("name",
								objTripReasonsTmp);
						trips.add(new TripReasonInfo(tripCode, tripReason));
					}
				}
				
				String rewardsreminderduration = optString("rewardsReminderDuration", jsonobj);
				// This key and "bookingStatusIntervalAtHomePage", read above as an int, are
				// separate keys that are both passed to Setting in different argument positions. A
				// response that carries only one of them leaves the other at its default.
				String bookingstatusintevalatHome = optString("bookingStatusIntevalAtHomePage", jsonobj);
				String splashAdvID = "";
				String splashAdvImageURL = "";
				String splashAdvURL = "";
				String splashAdvMsg = "";
				Advertisement adv = null;
				// adv is built only when splashAdv is a non-empty object. The fourth Advertisement
				// argument, which parseAdBanners fills from "bigImageurl", is left "" here, and
				// the message goes in the fifth.
				if (splashAdv != null && splashAdv.length() > 0) {
					splashAdvID = ParserHelper.optString("id", splashAdv);
					splashAdvImageURL = ParserHelper.optString("imageurl",
							splashAdv);
					splashAdvURL = ParserHelper.optString("url", splashAdv);
					splashAdvMsg = ParserHelper.optString("message", splashAdv);
					adv = new Advertisement(splashAdvID, splashAdvURL,
							splashAdvImageURL, "", splashAdvMsg);
				}

				String spreauth = ParserHelper.optString("preAuth", jsonobj);

				String spreauthamount = ParserHelper.optString("preAuthAmount",
						jsonobj);
				String sfarecalexpiry = ParserHelper.optString("fareCalculationExpiry", jsonobj);

				String sotptimeout = ParserHelper.optString("otp_time_out", jsonobj);
				
				String semailfeedback = ParserHelper.optString("feedback_email", jsonobj);
				
				String strackingmaxadvbooking = ParserHelper.optString("trackingMaxAdvanceBooking", jsonobj);		
				
				String sotpmaxrequest = ParserHelper.optString("otp_max_request", jsonobj);
				
				String senableestfare = ParserHelper.optString("enableEstFare", jsonobj);
				
				int imaxbookingcount = ParserHelper.optInt("max_booking_count", jsonobj);
				// Read as an int and then turned into text, so a missing key yields "0", not "".
				// The same applies to numberofmobilenumber and max_cancel_booking_count below.
				String smaxbookingcount = ""+imaxbookingcount;
				
				String sservicehotline = ParserHelper.optString("service_hotline", jsonobj);
				
				String smaxcontactno = "" + ParserHelper.optInt("numberofmobilenumber", jsonobj);
				
				String sadvancebookingmax = ParserHelper.optString("advanceBookingMax", jsonobj);
				
				String sotpmaxrequesttime = ParserHelper.optString("otp_max_request_time", jsonobj);
				
				String scabsearchsec = ParserHelper.optString("cab_search_sec", jsonobj);
				
				int imaxcancelbooking = ParserHelper.optInt("max_cancel_booking_count", jsonobj);
				
				String smaxcancelbooking = ""+imaxcancelbooking;
				
				String strackingmax = ParserHelper.optString("trackingMax", jsonobj);
				
				String sfreetext = ParserHelper.optString("enableFreeText", jsonobj);
				
				boolean benablerewards = ParserHelper.optBoolean("enableRewards", jsonobj);
				
				// taxitypes and cartypes are read with the same field mapping into two separate
				// lists. Each list stays null when its array is missing or empty. CarType takes
				// imageType first, then id, name, booking_fees, booking_fees_aj, masterpass and
				// flatfareType, an order that differs from the order in which the keys are read.
				JSONArray objTaxiTypes = ParserHelper.optJsonArray("taxitypes", jsonobj);
				
				List<CarType> taxitypes = null;
				 if(objTaxiTypes !=null && objTaxiTypes.length()>0){
					 taxitypes = new ArrayList<CarType>();
					 for(int i=0;i<objTaxiTypes.length();i++){
						 JSONObject objTmp = objTaxiTypes.getJSONObject(i);
						 String staxitypeid = ParserHelper.optString("id", objTmp);
						 String staxiflatfare = ParserHelper.optString("flatfareType", objTmp);
						 String staxiname = ParserHelper.optString("name", objTmp);
						 String stypebookingfees = ParserHelper.optString("booking_fees", objTmp);
						 String stypemasterpass = ParserHelper.optString("masterpass", objTmp);
						 int itaximagetype = ParserHelper.optInt("imageType", objTmp);
						 String stypebookingfeesaj = ParserHelper.optString("booking_fees_aj", objTmp);
						
						 CarType carinfo = new CarType(itaximagetype,staxitypeid, staxiname, stypebookingfees,stypebookingfeesaj,stypemasterpass,staxiflatfare);
						 taxitypes.add(carinfo);
					 }
				 }
				 
				 JSONArray objCartypes = ParserHelper.optJsonArray("cartypes", jsonobj);
					
					List<CarType> carTypes = null;
					 if(objCartypes !=null && objCartypes.length()>0){
						 carTypes = new ArrayList<CarType>();
						 for(int i=0;i<objCartypes.length();i++){
							 JSONObject objTmp = objCartypes.getJSONObject(i);
							 String staxitypeid = ParserHelper.optString("id", objTmp);
							 String staxiname = ParserHelper.optString("name", objTmp);
							 String staxiflatfare = ParserHelper.optString("flatfareType", objTmp);
							 String stypebookingfees = ParserHelper.optString("booking_fees", objTmp);
							 int itaximagetype = ParserHelper.optInt("imageType", objTmp);
							 String stypemasterpass = ParserHelper.optString("masterpass", objTmp);
							 String stypebookingfeesaj = ParserHelper.optString("booking_fees_aj", objTmp);
							
							 CarType carinfo = new CarType(itaximagetype,staxitypeid, staxiname, stypebookingfees,stypebookingfeesaj,stypemasterpass,staxiflatfare);
							 carTypes.add(carinfo);
						 }
					 }
					 
					String sresetadvbadge = ParserHelper.optString("reset_adv_badge", jsonobj);
				 
					String sshownearbytaxi = ParserHelper.optString("showNearByTaxi", jsonobj);
					ParserHelper.optString("cancellation_no", jsonobj);
					String smaxcancelbookingtime = ParserHelper.optString("max_cancel_booking_time", jsonobj);
					String sbookingstausinterval = ParserHelper.optString("bookingStatusInteval", jsonobj);
				
				// Setting takes over forty positional arguments, many of them Strings, so swapping
				// two neighbours still compiles and stores values in the wrong fields. Any change
				// here has to follow the constructor's parameter order exactly.
				Setting smsServerSet = new Setting(sversioncode, sforceupdate,
						sotptimeout, sotpmaxrequest, sotpmaxrequesttime, scabsearchsec, sresetadvbadge, smaxcontactno, sbanneradvshowtime, smaxbookingcount,
						smaxcancelbooking, smaxcancelbookingtime, sshownearbytaxi, sadvancebookingmin, sadvancebookingmax, strackingmax, sbookingstausinterval,
						sbookinghistorymaxcount, senablesmsdriver, senablecalldriver, senableestfare, senablereceipt , semailfeedback, 
						sservicehotline,  taxitypes, senablesuggestedroute, strackingmaxadvbooking, adv, sfreetext,carTypes, spreauth, spreauthamount, sfarecalexpiry, ibookingstatussintervalatHome, 
						iminkeystroke, idelayaddresssearch, benablerewards, rewardsreminderduration, bookingstatusintevalatHome, 
						minRedemptionPoint, idriverrating,istreethailtimeout,trips);

				return smsServerSet;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns a PredictAddressList when "status" is exactly "TRUE", compared with regard to case,
	 * and otherwise a StatusInfo holding the status and message. Either address inside the list is
	 * null when its object is absent. Invalid JSON gives null.
	 */
	public Object parsePredictAddress(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				
				if(sstatus.equals("TRUE")){
					PredictAddressList ret = null;
					
					JSONObject objStartingdTmp = ParserHelper.optJsonObject("startingAddress", jsonobj);
					JSONObject objDestinationTmp = ParserHelper.optJsonObject("destination", jsonobj);
					
					AddressLocation startingad = null;
					AddressLocation destinationad = null;
						
					if(objStartingdTmp != null){
							
							String sst = ParserHelper.optString("addressString", objStartingdTmp);
							String slt = ParserHelper.optString("addressLat", objStartingdTmp);
							String slg = ParserHelper.optString("addressLng", objStartingdTmp);
							String srf = ParserHelper.optString("addressRef", objStartingdTmp);
							
							// The last two AddressLocation arguments are the address id and pickup
							// point, as fillFavourite's use shows. This response carries neither,
							// so both are "".
							startingad = new AddressLocation(sst, slt, slg, srf, "", "");
					}
					if(objDestinationTmp != null){
						
						String sst = ParserHelper.optString("addressString", objDestinationTmp);
						String slt = ParserHelper.optString("addressLat", objDestinationTmp);
						String slg = ParserHelper.optString("addressLng", objDestinationTmp);
						String srf = ParserHelper.optString("addressRef", objDestinationTmp);
						
						destinationad = new AddressLocation(sst, slt, slg, srf, "", "");
					}
						
					ret = new PredictAddressList(startingad,destinationad);				
					return ret;
				}else{
					StatusInfo stat = new StatusInfo(sstatus, smsg, "");

					return stat;
				}
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns a CabReward with the point balance, expiry data and transaction list when "status"
	 * is "TRUE", and otherwise a StatusInfo. transactionList stays null when "transaction" is
	 * missing or empty, so the CabReward receives null and not an empty list.
	 */
	public Object parseCabReward(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				
				if(sstatus.equals("TRUE")){
					CabReward ret = null;
					List<RewardTransaction> transactionList = null;
					
					String sexpiringon = ParserHelper.optString("expiringOn", jsonobj);
					int iearrorcode = ParserHelper.optInt("errorCode", jsonobj);
					int icapoints = ParserHelper.optInt("cabPoints", jsonobj);
					int iexpirycabpoints = ParserHelper.optInt("expiryCabPoints", jsonobj);
					String stransactiondesc = ParserHelper.optString("transactionDesc", jsonobj);
					
					JSONArray arrTransaction = ParserHelper.optJsonArray("transaction", jsonobj);
					
					
					if(arrTransaction != null && arrTransaction.length() > 0){
						transactionList = new ArrayList<RewardTransaction>();
	
						for(int i=0;i<arrTransaction.length();i++){
							
							JSONObject objTransaction = arrTransaction.getJSONObject(i);
							
							if(objTransaction != null){
								int icappointstransaction = ParserHelper.optInt("cabPoints", objTransaction);
								double icappointstransactionvalue = ParserHelper.optDouble("cabPointsValue", objTransaction);
								String sdatetime = ParserHelper.optString("datetime", objTransaction);
								String sdesc = ParserHelper.optString("desc", objTransaction);
								
								RewardTransaction ptransactiontmp = new RewardTransaction(icappointstransaction,sdatetime,sdesc,icappointstransactionvalue);
								
								transactionList.add(ptransactiontmp);
								
							}
						}
						
						
					}
					
						
						// The third and fourth arguments, the points-value text and the
						// active-booking count in the five-argument form used by parseCabPoints,
						// are fixed at "0" and 0 because this response does not supply them.
						ret = new CabReward(iearrorcode, icapoints,"0", 0, iexpirycabpoints,sexpiringon,stransactiondesc,transactionList);	
						return ret;
				
				
						
				}else{
					StatusInfo stat = new StatusInfo(sstatus, smsg, "");

					return stat;
				}
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Unlike parseCabReward, the failure branch also copies "uniqueerrorcode" into the StatusInfo
	 * so that the caller can pick a specific error. The success branch uses the five-argument
	 * CabReward: error code, points, value text, active bookings, and value balance as a double.
	 */
	public Object parseCabPoints(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				
				if(sstatus.equals("TRUE")){
					CabReward ret = null;
					
					int icabpoints = ParserHelper.optInt("cabPoints", jsonobj);
					int iearrorcode = ParserHelper.optInt("errorCode", jsonobj);
					String sCabPointsValue = ParserHelper.optString("cabPointsValue", jsonobj);
					double dCabPointsValueBal = ParserHelper.optDouble("cabPointsValueBal", jsonobj);
					int iactivebooking = ParserHelper.optInt("activeBooking", jsonobj);
					
					ret = new CabReward(iearrorcode, icabpoints,sCabPointsValue, iactivebooking,dCabPointsValueBal);
					return ret;
						
				}else{
					
					String suniquecode =  ParserHelper.optString("uniqueerrorcode", jsonobj);
					StatusInfo stat = new StatusInfo(sstatus, smsg, suniquecode);

					return stat;
					
					
				}
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * The result type depends on the path: a Hashtable on success, a StatusInfo when status is not
	 * "TRUE", and an empty Hashtable, not null, when the JSON is invalid. "nearestAddress" and
	 * "recentAddress" are put only for non-empty lists, so a caller must test for the key and must
	 * not expect an empty list.
	 */
	public Object parseRecentAddresses(String strJson) {
		
		Hashtable<String, Object> addresses = new Hashtable<String, Object>();
		
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				
				if(sstatus.equals("TRUE")){
					List<AddressLocation> nearest = null;
					List<AddressLocation> recent = null;
					
					JSONObject objNearest = ParserHelper.optJsonObject("nearestAddresses", jsonobj);
					
					// The server may send the field either as a single object or as an array. The
					// object form is tried first and becomes a one-item list. If it is not an
					// object, the array form is read, and when the array is empty the list stays
					// null.
					if(objNearest == null){
						JSONArray arrNearest = ParserHelper.optJsonArray("nearestAddresses", jsonobj);
						if(arrNearest != null && arrNearest.length() > 0){
							nearest = new ArrayList<AddressLocation>();
							
							for(int i=0;i<arrNearest.length();i++){
								
								JSONObject objAddressTmp = arrNearest.getJSONObject(i);								
								 
								if(objAddressTmp != null){
									String sst = ParserHelper.optString("addressString", objAddressTmp);
									String slt = ParserHelper.optString("addressLat", objAddressTmp);
									String slg = ParserHelper.optString("addressLng", objAddressTmp);
									String srf = ParserHelper.optString("addressRef", objAddressTmp);
									
									AddressLocation address = new AddressLocation(sst, slt, slg, srf, "", "");
									nearest.add(address);
								}
							}
						}
					}else{
						nearest = new ArrayList<AddressLocation>();
					
						AddressLocation address = null;
						if(objNearest != null){
							String sst = ParserHelper.optString("addressString", objNearest);
							String slt = ParserHelper.optString("addressLat", objNearest);
							String slg = ParserHelper.optString("addressLng", objNearest);
							String srf = ParserHelper.optString("addressRef", objNearest);
						
							address = new AddressLocation(sst, slt, slg, srf,"","");
							nearest.add(address);
						}
					}
					
					JSONObject objRecent = ParserHelper.optJsonObject("recentAddresses", jsonobj);
					
					if(objRecent == null){
						JSONArray arrRecent = ParserHelper.optJsonArray("recentAddresses", jsonobj);
						if(arrRecent != null && arrRecent.length() > 0){
							recent = new ArrayList<AddressLocation>();
									
							for(int i=0;i<arrRecent.length();i++){
								
								JSONObject objAddressTmp = arrRecent.getJSONObject(i);								
								
								if(objAddressTmp != null){
									String sst = ParserHelper.optString("addressString", objAddressTmp);
									String slt = ParserHelper.optString("addressLat", objAddressTmp);
									String slg = ParserHelper.optString("addressLng", objAddressTmp);
									String srf = ParserHelper.optString("addressRef", objAddressTmp);
									
									AddressLocation address = new AddressLocation(sst, slt, slg, srf,"","");
									recent.add(address);
								}
							}
						}
					}else{
						recent = new ArrayList<AddressLocation>();
						
						AddressLocation address = null;
						
						if(objRecent != null){
							String sst = ParserHelper.optString("addressString", objRecent);
							String slt = ParserHelper.optString("addressLat", objRecent);
							String slg = ParserHelper.optString("addressLng", objRecent);
							String srf = ParserHelper.optString("addressRef", objRecent);
						
							address = new AddressLocation(sst, slt, slg, srf,"","");
							recent.add(address);
						}
					}
					
					// Hashtable rejects null values, so the size check also keeps a null list from
					// reaching put.
					if(nearest != null && nearest.size() > 0){
						addresses.put("nearestAddress", nearest);
					}
					
					if(recent != null && recent.size() > 0){
						addresses.put("recentAddress", recent);
					}
					
					return addresses;
				}else{
					StatusInfo stat = new StatusInfo(sstatus, smsg, "");

					return stat;
				}
			} else {
				return addresses;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return addresses;
	}

	/**
	 * Puts "uniqueerrorcode" in the third StatusInfo slot and "refId" in the fourth.
	 * parseRefStatus uses the same fourth slot but leaves the third empty.
	 */
	public Object parseStatusWithRef(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String sref = ParserHelper.optString("refId", jsonobj);
				String suniquecode =  ParserHelper.optString("uniqueerrorcode", jsonobj);

				StatusInfo stat = new StatusInfo(sstatus, smsg, suniquecode, sref);

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}

	/**
	 * Here the third StatusInfo slot carries "errorCode", the slot that other parsers fill with
	 * "uniqueerrorcode", so callers read the error code from the same accessor.
	 */
	public Object parseErrorCodeStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String sref = ParserHelper.optString("errorCode", jsonobj);

				StatusInfo stat = new StatusInfo(sstatus, smsg, sref, "");

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns a Hashtable of BookingInfo keyed by refId. It returns null when "refIds" is missing
	 * or empty and when the JSON is invalid. If two entries share a refId, the later one replaces
	 * the earlier one. An entry that is not an object throws, and then the whole result is null.
	 */
	public Hashtable parseBookings(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				ParserHelper.optString("mobileNo", jsonobj);
				ParserHelper.optString("countrycode", jsonobj);
				JSONArray arrRefIds = ParserHelper.optJsonArray("refIds", jsonobj);
				// Read from the activity's static list, which must already be filled and
				// non-empty. If no id matches, the entry falls back to element 0, and on an empty
				// or null list that access throws, so the outer catch makes the method return
				// null.
				List<CarType> taxiList= ComfortMainActivity.carTypes;
				Hashtable <String,Object>bookings = null;
				
				if (arrRefIds != null && arrRefIds.length() > 0) {
					bookings = new Hashtable<String, Object>();
					
					for (int i = 0; i < arrRefIds.length(); i++) {
						JSONObject objRefId = arrRefIds.getJSONObject(i);
						
						
						if(objRefId != null){
							int istatus = ParserHelper.optInt("status", objRefId);
							String sadvancebookingdate = ParserHelper.optString("advancebookingdate",objRefId);
							String staxitype = ParserHelper.optString("taxitype",objRefId);
							String sstartingaddreference = ParserHelper.optString("startingAddressreference",objRefId);
							String sstartingaddress = ParserHelper.optString("startingAddress",objRefId);
							String sstartinglat = ParserHelper.optString("startingLat",objRefId);
							String sstartinglong = ParserHelper.optString("startingLong",objRefId);
							String sendingaddreference = ParserHelper.optString("endingAddressreference",objRefId);
							String sendingaddress = ParserHelper.optString("endingAddress",objRefId);
							String sendinglat = ParserHelper.optString("endingLat",objRefId);
							String sendinglong = ParserHelper.optString("endingLong",objRefId);
							String spickup = ParserHelper.optString("pickupPoint",objRefId);
							String sdriver = ParserHelper.optString("driverNote",objRefId);
							String sdevice = ParserHelper.optString("deviceType",objRefId);
							String stradeid = ParserHelper.optString("startingtradeid",objRefId);
							String sflagdown = ParserHelper.optString("flagDownRate",objRefId);
							String sbookingdate = ParserHelper.optString("bookingDate",objRefId);
							String strackingurl = ParserHelper.optString("trackingUrl",objRefId);
							String scarfare = ParserHelper.optString("carFare",objRefId);
							String spromofare = ParserHelper.optString("promoFare",objRefId);
							String spromofarefrom = ParserHelper.optString("promoFareFrom",objRefId);
							String stoken = ParserHelper.optString("notificationToken",objRefId);
							
							// A string comparison without regard to case, which matches
							// optBoolean's rule. Missing or any other text gives false.
							boolean badvancebooking = ParserHelper.optString("advancebooking",objRefId).equalsIgnoreCase("true") ?true:false;
							
							String snumofvehicles = ParserHelper.optString("numberOfVehicles",objRefId);
							String srefid = ParserHelper.optString("refId",objRefId);
							String sdrivername = ParserHelper.optString("drivername",objRefId);
							String sdriverphone = ParserHelper.optString("driverhandphonenumber",objRefId);
							String scabnumber= ParserHelper.optString("cabnumber",objRefId);
							String svehicletype= ParserHelper.optString("vehicletype",objRefId);
							String seta= ParserHelper.optString("ETA",objRefId);
							String staxilat = ParserHelper.optString("taxiLat",objRefId);
							String staxilong= ParserHelper.optString("taxiLong",objRefId);
						
							String sestfare= ParserHelper.optString("estFare",objRefId);
							
							String spayby= ParserHelper.optString("payWith",objRefId);
							
							
							String sbookingfees=ParserHelper.optString("bookingFee",objRefId);
							String sdistancefare= ParserHelper.optString("distanceFare",objRefId);
							String speakfee= ParserHelper.optString("peakFee",objRefId);
							
							String scompanyname= ParserHelper.optString("companyName",objRefId);
							String sconfirmationtime= ParserHelper.optString("confirmationTime",objRefId);
							String spromocode= ParserHelper.optString("promocode",objRefId);
							String spromodetail= ParserHelper.optString("promoDetail",objRefId);
							

							String scabpickupcode = ParserHelper.optString("tripCode",objRefId);
							String scabpickupreason = ParserHelper.optString("tripReason",objRefId);
							
							double dcabpointsvalue = ParserHelper.optDouble("cabPointsValue",objRefId);
							
							int icabpoints = ParserHelper.optInt("cabPoints",objRefId);
							
							String scardregref = ParserHelper.optString("cardRegRef",objRefId);						
							
							int ipaymentmode = ParserHelper.optInt("paymentMode",objRefId);
							
							double dflatfare = ParserHelper.optDouble("flatFare",objRefId);
							
							String sfarecaltime = ParserHelper.optString("fareCalculationTime",objRefId);
							
							String spdtid = ParserHelper.optString("pdtId",objRefId);
							
							boolean ballownoncomfort = ParserHelper.optString("allowNonComfortTaxi",objRefId).equalsIgnoreCase("true") ?true:false;
							
							
							CarType carinfo = null;
					
							boolean bfound = false;
							try{
								
								
									// taxitype is parsed to an int and turned back into text
									// before comparing, so "05" matches a car type whose id is
									// "5". Non-numeric or empty text throws NumberFormatException
									// here, the inner catch swallows it, and the fallback below
									// applies.
									int ktaxitype = Integer.parseInt(staxitype);
									
									// stops at the first car type whose id matches the booking's taxi type
									int k = 0;
									do
									{
										if(taxiList.get(k).getId().equals(ktaxitype+""))
										{
											carinfo = taxiList.get(k);
											bfound = true;
										}
										k++;
									}while(k < taxiList.size() && !bfound);
									
								}catch(Exception ex){
								}
							
							// Covers both an unmatched id and a parse failure, so every booking
							// gets some CarType as long as taxiList has at least one element.
							if(bfound == false){
								carinfo = taxiList.get(0);
							}
							
							
							// BookingInfo is positional as well. The two "" arguments fill fields
							// this response does not carry, and new arguments must keep the
							// constructor's order.
							BookingInfo book = new BookingInfo(sbookingdate, sflagdown, carinfo, istatus, staxitype, stradeid, sstartingaddreference, sstartingaddress, sstartinglat, 
									sstartinglong, "", sendingaddreference, sendingaddress, sendinglat, sendinglong, spickup, sdriver, sdevice, stoken, 
									badvancebooking, sadvancebookingdate, snumofvehicles, srefid, sdrivername, sdriverphone, scabnumber, svehicletype, seta, 
									staxilat, staxilong,sestfare,sbookingfees,sdistancefare,speakfee,spromocode,spromodetail,spayby,ballownoncomfort,
									"",spromofare,spromofarefrom,strackingurl,icabpoints,dcabpointsvalue,dflatfare,sfarecaltime,spdtid,scardregref,ipaymentmode,scabpickupcode,scabpickupreason);
							
							book.setCompanyName(scompanyname);
							book.setSelected(false);
							book.setConfirmationTime(sconfirmationtime);
							book.setCarFare(scarfare);
							
							// Keyed by refId, so a booking with no refId is stored under "".
							// Because the map is a Hashtable, the iteration order does not follow
							// the array order.
							bookings.put(srefid, book);
							
						}
						
					}
					
					return bookings;
					
					
				} 
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	public String countNewBookings(String strJson) {
		String result="";
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			int icount=0;
			if (jsonobj != null) {
				JSONArray arrRefIds = ParserHelper.optJsonArray("refIds", jsonobj);
				if (arrRefIds != null && arrRefIds.length() > 0) {
					for (int i = 0; i < arrRefIds.length(); i++) {
						
						JSONObject objRefId = arrRefIds.getJSONObject(i);
						
						if(objRefId != null){
							int istatus = ParserHelper.optInt("status", objRefId);
							String srefid = ParserHelper.optString("refId",objRefId);
							// The stored ids are one "@@@"-joined string, read again for each
							// booking. With nothing stored, split yields a single "" element, so
							// every booking with a non-empty refId and status 1 or 2 counts as
							// new.
							String sprefrl=SharePreferenceData.getBookingRefIds(context);
							String[] arr=sprefrl.split("@@@");
							if(istatus==2 || istatus==1)
							{
								List<String> list = new ArrayList<String>(Arrays.asList(arr));
								if(list!=null&&list.size()>0)
									if(list.indexOf(srefid)==-1)
									{
										icount++;
									}
							}
						}
						
					}
									
				} 
				result=""+icount;
			} else {
				result="0";
			}

		} catch (Exception ex) {
			// JSON not valid
			result="0";
		}

		return result;
		
		
	}

	public Object parseStatusMessage(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);

				StatusInfo stat = new StatusInfo(sstatus, smsg, "");

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns the distance of the first leg of the first route as kilometre text, taken from the
	 * leg's distance.value in metres. For example, 15300 becomes "15.3". When "routes" is missing
	 * or empty, or "legs" or "distance" is absent (getJSONArray and getJSONObject throw into the
	 * outer catch), the starting value 3.3 is returned as "3.3". A missing "value" gives
	 * optDouble's 0, so the result is "0.0".
	 */
	public Object parseRouteDistance(String strJson) {
		 double totaldistance = 3.3;
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				JSONArray objArrRoutes = ParserHelper.optJsonArray("routes", jsonobj);
				JSONObject objRoutes = null;
				if(objArrRoutes != null && objArrRoutes.length() > 0)
				{
					objRoutes = objArrRoutes.getJSONObject(0);
					if(objRoutes != null)
					{
						JSONArray arrLegs = objRoutes.getJSONArray("legs");
						if(arrLegs != null && arrLegs.length() > 0)
						{
							JSONObject objLegs = arrLegs.getJSONObject(0);
							if(objLegs != null){
								JSONObject objDistance = objLegs.getJSONObject("distance");
								if(objDistance != null)
								{
									double dist = 0.0;
									try{
										dist = ParserHelper.optDouble("value", objDistance);
									
										// Only legs[0] is read, so a route with several legs
										// reports the first leg's distance, not the sum of all
										// legs.
										double km = dist / 1000;
										totaldistance = km;
									}catch(Exception ex){
										
									}
									
								}
							}
						}
					}
				}
				return totaldistance + "";
			
			} else {
				return totaldistance+"";
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return totaldistance + "";
	}

	/**
	 * Returns the status, the message and "refId" in the fourth slot, with the third slot left "".
	 */
	public Object parseRefStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String sref = ParserHelper.optString("refId", jsonobj);

				StatusInfo stat = new StatusInfo(sstatus, smsg, "", sref);

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns an eReceipt with every fare component when "status" is "TRUE", and otherwise a
	 * StatusInfo with the message. startDate and tripNumber are read before the status test but
	 * are used only in the success branch. Numeric fields go through optDouble, so a missing
	 * amount shows as 0.
	 */
	public Object parseEReceipt(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstartdate="";
				List<Surcharge> surcharges =null;
				sstartdate=ParserHelper.optString("startDate", jsonobj);
				String sbookingref="";
				sbookingref=ParserHelper.optString("tripNumber", jsonobj);
				String sstatus = ParserHelper.optString("status", jsonobj);
				if(sstatus.equals("TRUE")){
					String spaymenttype = ParserHelper.optString("paymentType", jsonobj);
					String smsg = ParserHelper.optString("message", jsonobj);
					String senddate = ParserHelper.optString("endDate", jsonobj);
					double dmeterfare = ParserHelper.optDouble("meterFare", jsonobj);
					String scompanyname = ParserHelper.optString("companyName", jsonobj);
					String sgstregistration = ParserHelper.optString("gstRegistration", jsonobj);
					double dtotalfare = ParserHelper.optDouble("totalFare", jsonobj);
					double ddiscount = ParserHelper.optDouble("discount", jsonobj);
					double dfareamountpaid = ParserHelper.optDouble("amountPaid", jsonobj);
					double dtotaldistance = ParserHelper.optDouble("distanceRun", jsonobj);
					double dadmincharge = ParserHelper.optDouble("adminCharge", jsonobj);
					double dvoucheramount = ParserHelper.optDouble("voucher", jsonobj);
					double dbalancedue = ParserHelper.optDouble("balanceDue", jsonobj);
					String sfooter = ParserHelper.optString("footer", jsonobj);
					
					double dpromocodeamount = ParserHelper.optDouble("promoAmt", jsonobj);
					String scabrewardsfooter = ParserHelper.optString("rewardsFooter", jsonobj);
					String sflatfareproduct = ParserHelper.optString("flatFareProduct", jsonobj);
					String scarfare = ParserHelper.optString("carFare", jsonobj);
					double dcabrewards = ParserHelper.optDouble("cabrewards", jsonobj);
					double dflatfare = ParserHelper.optDouble("flatFare", jsonobj);
					
					double dgst = ParserHelper.optDouble("GST", jsonobj);
					
					String sgstcompanyname = ParserHelper.optString("gstCompanyname", jsonobj);
					
					// surcharges stays null when the "surcharge" array is absent or empty. Each
					// element becomes a description and amount pair.
					JSONArray objArrSurcharges = ParserHelper.optJsonArray("surcharge", jsonobj);				 
					 if(objArrSurcharges !=null && objArrSurcharges.length()>0){
						 surcharges = new ArrayList<Surcharge>();
						 for(int i=0;i<objArrSurcharges.length();i++){
							 JSONObject objTmp = objArrSurcharges.getJSONObject(i);
							 if(objTmp != null){
								 String sdescription = ParserHelper.optString("description", objTmp);
								 double damount = ParserHelper.optDouble("amount", objTmp);
								 Surcharge scharge = new Surcharge(sdescription, damount);
								 surcharges.add(scharge);
							 }
						 }
					 }
					 
					 
					// eReceipt takes over twenty positional arguments mixing doubles and Strings.
					// The doubles are not in the order they were read, so new fields must be
					// placed by the constructor's signature.
					eReceipt book = new eReceipt(sgstcompanyname,surcharges,sstatus, smsg, sbookingref, sstartdate, senddate,dtotaldistance, 
							dmeterfare, dtotalfare,ddiscount, dvoucheramount, dbalancedue,dadmincharge,dgst,dfareamountpaid,spaymenttype,
							scompanyname, sgstregistration,sfooter, dpromocodeamount, scarfare, scabrewardsfooter, dcabrewards, dflatfare,sflatfareproduct);
					return book;
				
				
					
			
				}else{
					String smsg = ParserHelper.optString("message", jsonobj);
					StatusInfo stat = new StatusInfo(sstatus, smsg, "");

					return stat;	
				}
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Does not branch on status. It returns a StatusInfo whose third slot carries "thankYouMsg",
	 * whether the call succeeded or failed.
	 */
	public Object parseThankYou(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				
					String smsg = ParserHelper.optString("message", jsonobj);
					String sthankyoumsg = ParserHelper.optString("thankYouMsg", jsonobj);
					StatusInfo stat = new StatusInfo(sstatus, smsg, sthankyoumsg);

					return stat;	
			
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}

	public Object parseErrorStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String suniquecode =  ParserHelper.optString("uniqueerrorcode", jsonobj);
				StatusInfo stat = new StatusInfo(sstatus, smsg, suniquecode);
				return stat;
				
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * The only status test here that ignores case, so "true" also passes. It returns the boxed int
	 * "count", which is 0 when missing, and returns null when the status is not true or the JSON
	 * is invalid. The caller therefore gets an Integer or null.
	 */
	public Object parseCount(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				if(sstatus.equalsIgnoreCase("TRUE")){
					return ParserHelper.optInt("count", jsonobj);
				}
			} 

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * "status" is read as an int here, not as the text that other parsers test, and there is no
	 * success branch: a Driver is always built from whatever fields exist. "naMessage" becomes the
	 * Driver's first argument.
	 */
	public Object parseDriver(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				int istatus = ParserHelper.optInt("status", jsonobj);
				
				String drivername = ParserHelper.optString("drivername",jsonobj);
				String driverphone = ParserHelper.optString("driverhandphonenumber",jsonobj);
				String CabNumber = ParserHelper.optString("cabnumber",jsonobj);
				String VehicleType = ParserHelper.optString("vehicletype",jsonobj);
				String taxiLat = ParserHelper.optString("taxiLat",jsonobj);
				String taxiLong = ParserHelper.optString("taxiLong",jsonobj);
				String statusmsg = ParserHelper.optString("naMessage",jsonobj); 
				
				Driver book = new Driver(statusmsg,istatus,drivername,driverphone,CabNumber,VehicleType,taxiLat,taxiLong);
				
				return book;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}

	/**
	 * Returns "" whatever the input is, so NO_PARSE requests get a non-null empty result.
	 */
	public Object parseEmpty(String strJson) {
		return "";
	}

	/**
	 * scarfare is never read from the JSON, so the fourth StatusInfo slot stays "".
	 */
	public StatusInfo parseFareStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			String sstatus = "";
			String suniquecode = "";
			String smessage = "";
			String scarfare = "";
			if (jsonobj != null) {
				sstatus = ParserHelper.optString("status", jsonobj);
				suniquecode =  ParserHelper.optString("uniqueerrorcode", jsonobj);
				smessage = ParserHelper.optString("message", jsonobj);
				
				StatusInfo stat = new StatusInfo(sstatus, smessage, suniquecode ,scarfare);
				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}
		return null;
	}
	
	/**
	 * The fare calculation time goes into the third StatusInfo slot, which other parsers use for
	 * "uniqueerrorcode", and the car fare goes into the fourth. Callers of FARE_WITH_TIME must
	 * read them from those slots.
	 */
	public StatusInfo parseFareStatusWithTime(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			String sstatus = "";
			String suniquecode = "";
			String smessage = "";
			String scarfare = "";
			if (jsonobj != null) {
				sstatus = ParserHelper.optString("status", jsonobj);
				scarfare = ParserHelper.optString("carFare", jsonobj);
				smessage = ParserHelper.optString("message", jsonobj);
				suniquecode = ParserHelper.optString("fareCalculationTime", jsonobj);
				StatusInfo stat = new StatusInfo(sstatus, smessage, suniquecode,scarfare );
				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}
		return null;
	}

	/**
	 * Parses an ISO-like timestamp with a numeric zone offset such as +0800 and returns epoch
	 * milliseconds. Because the pattern reads the offset, the offset in the text decides the
	 * instant, and the GMT+8 zone set on the formatter does not change it. Any parse failure
	 * returns 0.
	 */
	public long parseDateMillis(String sdate) {
		long millis = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			Date datetmp = sdf.parse(sdate);
			millis = datetmp.getTime();

		} catch (Exception ex) {
			ex.toString();
		}

		return millis;
	}

	/**
	 * Counts announcements newer than the last stored announcement time and returns the count as
	 * text. When nothing is stored (0), every announcement counts. A missing "announcements" array
	 * throws inside getJSONArray and ends at the final return with "0".
	 */
	public String countNewAnnouncements(String strJson) {
		int icount = 0;
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				JSONArray arrAnnoucnements = jsonobj.getJSONArray("announcements");
				long lastnoti = SharePreferenceData.getLastAnnouncementTime(context);
				if(arrAnnoucnements != null && arrAnnoucnements.length() > 0){
				if(lastnoti == 0)
				{
					icount = arrAnnoucnements.length();
				}else{
					for (int i = 0; i < arrAnnoucnements.length(); i++) {
						JSONObject objTmp = arrAnnoucnements.getJSONObject(i);
						if(objTmp != null){
							String sdateTmp = ParserHelper.optString("date", objTmp);
							long ldatemillis = parseDateMillis(sdateTmp);
							// An undated or unparseable entry gives 0 millis and so never counts
							// once a stored time exists. For example, with a stored time T,
							// entries at T-1, T+5 and T+9 give "2".
							if(ldatemillis > lastnoti){
								icount++;
							}
						}
					}
				}
				}

				return "" + icount;
			} else {
				return "0";
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return "" + icount;
	}

	/**
	 * Returns a list of PromotionInfo. The list is null when "promotions" is missing (getJSONArray
	 * throws into the catch), empty, or the JSON is invalid. Each PromotionInfo receives its array
	 * index i as its first argument, so the order of the list follows the server's order.
	 */
	public Object parsePromotions(String strJson) {
		ArrayList<PromotionInfo> promotions = null;
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				JSONArray arrPromos = jsonobj.getJSONArray("promotions");

				if (arrPromos != null && arrPromos.length() > 0) {
					promotions = new ArrayList<PromotionInfo>();

					for (int i = 0; i < arrPromos.length(); i++) {

						PromotionInfo info;
						JSONObject objPromos = arrPromos.getJSONObject(i);
						if (objPromos != null) {
							String stitle = ParserHelper.optString("title",
									objPromos);
							String ssubtitle = ParserHelper.optString(
									"subtitle", objPromos);
							String sdate = ParserHelper.optString("date",
									objPromos);
							String simgurl = ParserHelper.optString("imageUrl",
									objPromos);
							String sid = ParserHelper.optString("promotionid",
									objPromos);
							String surl = ParserHelper.optString("url",
									objPromos);
							info = new PromotionInfo(i, sid, simgurl, sdate,
									stitle, ssubtitle, surl);
							promotions.add(info);
						}
					}
				}
				return promotions;
			} else {
				return null;
			}
		} catch (Exception ex) {
			// JSON not valid
		}
		return promotions;
	}

	/**
	 * Reads the same "announcements" array that countNewAnnouncements counts, and builds News
	 * items that take their id from the "annoucementid" key as the server spells it. A missing
	 * array or invalid JSON gives null, as in parsePromotions.
	 */
	public Object parseNews(String strJson) {
		ArrayList<News> news = null;
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				JSONArray arrNews = jsonobj.getJSONArray("announcements");
				if (arrNews != null && arrNews.length() > 0) {
					news = new ArrayList<News>();
					for (int i = 0; i < arrNews.length(); i++) {
						News info;
						JSONObject objNews = arrNews.getJSONObject(i);
						if (objNews != null) {
							String stitle = ParserHelper.optString("title",
									objNews);
							String simgurl = ParserHelper.optString("imageUrl",
									objNews);
							String ssubtitle = ParserHelper.optString(
									"subtitle", objNews);
							String sdate = ParserHelper.optString("date",
									objNews);
							String surl = ParserHelper
									.optString("url", objNews);
							String sid = ParserHelper.optString(
									"annoucementid", objNews);
							info = new News(i, sid, simgurl, sdate, stitle,
									ssubtitle, surl);
							news.add(info);
						}
					}
				}
				return news;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return news;
	}
	
	/**
	 * Fills the given object in place from its own stored JSON and returns that same object. The
	 * pickup address includes the "pickuppoint" instruction and the drop-off does not. If the JSON
	 * is invalid, the object comes back unchanged. When the JSON parses, title and image id are
	 * set even when empty.
	 */
	public FavouriteInfo fillFavourite(FavouriteInfo info) {
		JSONObject jsonobj;
		try {
			jsonobj = new JSONObject(info.getJson());
			
			if (jsonobj != null) {
				String stitle = ParserHelper.optString("title",jsonobj);
				String simgid = ParserHelper.optString("imageId",jsonobj);
				JSONObject objPickup = ParserHelper.optJsonObject("pickup",jsonobj);
				JSONObject objDropoff= ParserHelper.optJsonObject("dropOff",jsonobj);
				
				if(objPickup != null){
					String scaddress = ParserHelper.optString("address",objPickup);
					String sclatitude = ParserHelper.optString("latitude",objPickup);
					String scloongitude = ParserHelper.optString("longitude",objPickup);
					String spuinstruction = ParserHelper.optString("pickuppoint",objPickup);
					String saddid = ParserHelper.optString("addressID",objPickup);
					String saddref = ParserHelper.optString("addressRef",objPickup);
					
					info.setPickup(new AddressLocation(scaddress, sclatitude, scloongitude, saddref, saddid, spuinstruction));
					
				}
				
				if(objDropoff != null){
					String scaddress = ParserHelper.optString("address",objDropoff);
					String sclatitude = ParserHelper.optString("latitude",objDropoff);
					String scloongitude = ParserHelper.optString("longitude",objDropoff);
					String saddid = ParserHelper.optString("addressID",objDropoff);
					String saddref = ParserHelper.optString("addressRef",objDropoff);
					
					info.setDropOff(new AddressLocation(scaddress, sclatitude, scloongitude, saddref, saddid, ""));
					
				}
				info.setTitle(stitle);
				info.setImageId(simgid);
			}

		} catch (Exception ex) {
			
		}
		
		return info;
	}
	

	/**
	 * Returns a StatusInfo with status, message and unique error code, or null on invalid JSON.
	 * STATUS and STATUS_UPDATE both route here.
	 */
	public StatusInfo parseStatus(String strJson) {

		try {
			JSONObject jsonobj = new JSONObject(strJson);
			StatusInfo stat = null;
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String suniquecode =  ParserHelper.optString("uniqueerrorcode", jsonobj);
				stat = new StatusInfo(sstatus, smsg, suniquecode);

			} 
			
			
			return stat;
		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}

	public Object parseResponse(Context con, String postData,
			int requesttype) {
		// This must happen before dispatch, because several parsers below read the field rather
		// than take a Context argument.
		context = con;
		// Starting from the raw text means the two branches with no assignment, RAW_RESPONSE and
		// the pairing-request type, return the response unchanged. Only an unlisted type reaches
		// the final else and yields null.
		Object ret = postData;

		// The constants are tested in this order, so if two request types ever shared a value,
		// only the earlier branch would run. The return type depends on the branch, and callers
		// must cast to what their request type produces.
		if (requesttype == APIConstants.NO_PARSE) {
			ret = parseEmpty(postData);
		} else if (requesttype == APIConstants.UNIQUE_ERROR_STATUS) {
			ret = parseUniqueErrorStatus(postData);
			
		} else if (requesttype == APIConstants.FARE_WITH_TIME) {
		    ret = parseFareStatusWithTime(postData);
		    
		}else if (requesttype == APIConstants.FARE_WITH_TIME_REFRESH) {
		    ret = parseFareStatusWithTime(postData);
		    
		} else if (requesttype == APIConstants.CAB_STATUS) {			
			ret = parseCabStatus(postData);
			
		}else if (requesttype == APIConstants.CAB_STATUS_CHECK) {
			ret = parseCabStatus(postData);
			
		} else if (requesttype == APIConstants.UNIQUE_STATUS) {			
			ret = parseUniqueStatus(postData);
			
		}else if (requesttype == APIConstants.FARE_STATUS) {
			ret = parseFareStatus(postData);
			
		}else if (requesttype == APIConstants.MESSAGE_ONLY) {
			ret = parseMessageOnly(postData);
		
		}else if (requesttype == APIConstants.PREDICT_ADDRESS) {
			ret = parsePredictAddress(postData);
			
		}else if (requesttype == APIConstants.ADDRESS_LIST) {
			ret = parseAddressList(postData);
			
		}else if (requesttype == APIConstants.ADDRESS_LIST_SEARCH) {
			ret = parseAddressList(postData);
			
		}else if (requesttype == APIConstants.ADDRESS_LIST_NEARBY) {
			ret = parseAddressList(postData);
			
		}else if (requesttype == APIConstants.ADDRESS_LIST_SAVED) {
			ret = parseAddressList(postData);
			
		}else if (requesttype == APIConstants.SINGLE_ADDRESS) {
			ret = parseSingleAddress(postData);
			
		}else if (requesttype == APIConstants.SINGLE_ADDRESS_SAVE) {
			ret = parseSingleAddress(postData);
			
		}else if (requesttype == APIConstants.SINGLE_ADDRESS_UPDATE) {
			ret = parseSingleAddress(postData);
			
		}else if (requesttype == APIConstants.FLAT_FARE) {
			ret = parseFlatFare(postData);
			
		}else if (requesttype == APIConstants.ERROR_CODE_STATUS) {
			ret = parseErrorCodeStatus(postData);
			
		}else if (requesttype == APIConstants.CAB_POINTS) {
			ret = parseCabPoints(postData);
			
		}else if (requesttype == APIConstants.CAB_POINTS_REDEEM) {
			ret = parseCabPoints(postData);
			
		}else if (requesttype == APIConstants.STATUS) {
			ret = parseStatus(postData);
			
		}else if (requesttype == APIConstants.CAB_REWARD) {
			ret = parseCabReward(postData);
			
		}else if (requesttype == APIConstants.RECENT_ADDRESSES) {
			ret = parseRecentAddresses(postData);
			
		
		}else if(requesttype == APIConstants.STATUS_WITH_REF){
			ret = parseStatusWithRef(postData);
			
		}else if(requesttype == APIConstants.STATUS_WITH_REF_BOOKING){
			ret = parseStatusWithRef(postData);
			
		}else if(requesttype == APIConstants.NEW_BOOKING_COUNT){
			ret = countNewBookings(postData);
			
		}else if(requesttype == APIConstants.BOOKINGS) {
			ret = parseBookings(postData);
			
		} else if (requesttype == APIConstants.STATUS_MESSAGE) {
			ret = parseStatusMessage(postData);
			
		}else if (requesttype == APIConstants.REF_STATUS) {
			ret = parseRefStatus(postData);
		
		} else if (requesttype == APIConstants.ROUTE_DISTANCE) {			
			ret = parseRouteDistance(postData);
		} else if (requesttype == APIConstants.E_RECEIPT) {
			ret = parseEReceipt(postData);
			
		} else if (requesttype == APIConstants.THANK_YOU) {
			ret = parseThankYou(postData);
			
		} else if (requesttype == APIConstants.ERROR_STATUS) {
			ret = parseErrorStatus(postData);

		} else if (requesttype == APIConstants.COUNT) {
			ret = parseCount(postData);
			
		}else if (requesttype == APIConstants.DRIVER) {
			ret = parseDriver(postData);
			
		}else if (requesttype == APIConstants.STATUS_UPDATE) {
			ret = parseStatus(postData);
			
		} else if (requesttype == APIConstants.NEWS) {
			ret = parseNews(postData);
			
		} else if (requesttype == APIConstants.PROMOTIONS) {
			ret = parsePromotions(postData);
			
		}else if (requesttype == APIConstants.AD_BANNERS) {
			ret = parseAdBanners(postData);
			
		}else if (requesttype == APIConstants.MESSAGE_STATUS) {
			ret = parseMessageStatus(postData);

		}else if (requesttype == APIConstants.RAW_RESPONSE) {
			// the raw response is handed back unparsed
			
		} else if (requesttype == APIConstants.THANK_YOU_STATUS) {
			ret = parseThankYouStatus(postData);
			
		} else if (requesttype == APIConstants.SIMPLE_STATUS) {
			ret = parseSimpleStatus(postData);
			
		}else if (requesttype == APIConstants.GEOCODE) {
			ret = parseGeocodeResult(postData);
			
		}else if (requesttype == APIConstants.GEOCODE_REVERSE) {
			ret = parseGeocodeResult(postData);
			
		}else if (requesttype == APIConstants.GEOCODE_PLACE) {
			ret = parseGeocodeResult(postData);
			
		}else if (requesttype == APIConstants.BOOKING_HISTORY) {
			ret = saveBookingHistory(postData);
			
		}else if (requesttype == APIConstants.NEW_BOOKING_HISTORY) {
			ret = hasNewBookingHistory(postData);
			
		}else if (requesttype == APIConstants.SURVEY_STATUS) {
			ret = parseSurveyStatus(postData);
			
		}else if (requesttype == APIConstants.NEW_ANNOUNCEMENT_COUNT) {
			ret = countNewAnnouncements(postData);
			
		}
		else if (requesttype == APIConstants.MASTERPASS_PAIRING) {
			ret = parseMasterpassPairing(postData);
			
		}
		else if (requesttype == APIConstants.MASTERPASS_PRECHECKOUT) {
			ret = parsePrecheckout(postData);
			
		}
		else if (requesttype == APIConstants.MASTERPASS_PRECHECKOUT_PAIRED) {
			ret = parsePrecheckout(postData);
			
		}
		else if (requesttype == APIConstants.MASTERPASS_PRECHECKOUT_RETRY) {
			ret = parsePrecheckout(postData);
			
		}
		else if (requesttype == APIConstants.MASTERPASS_PRECHECKOUT_ADD) {
			ret = parsePrecheckout(postData);
			
		}
		else if (requesttype == APIConstants.MASTERPASS_EXPRESS_CHECKOUT) {
			ret = parseExpressCheckout(postData);
			
		}
		else if (requesttype == APIConstants.SURVEY) {
			ret = parseSurvey(postData);
			
		}
		else if (requesttype == APIConstants.SURVEY_SUBMIT) {
			ret = parseSurvey(postData);
			
		}else if (requesttype == APIConstants.MASTERPASS_PAIRING_REQUEST) {
			// the raw response is handed back unparsed
		}else if (requesttype == APIConstants.MASTERPASS_PREAUTH) {
			ret = parsePreauth(postData);
		}else {
			ret = null;
		}

		return ret;

	}

	/**
	 * getElementsByTagName searches all descendants, not just direct children, so this returns the
	 * text of the first matching element at any depth. A missing tag makes item(0) null, and the
	 * caught exception turns that into "".
	 */
	public String getElementText(Element parent,String tag)
	{
		String text = "";
		
		try {
			text = parent.getElementsByTagName(tag).item(0).getTextContent();
		} catch (Exception e) {
			
		}
		return text;
	}
	
	/**
	 * Returns "" both when the tagged element is absent (a caught exception) and when it lacks the
	 * attribute, since DOM getAttribute returns "" then. The two cases cannot be told apart.
	 */
	public String getElementAttribute(Element parent,String tag,String attribute)
	{
		String text = "";
		
		try {
			text = ((Element)parent.getElementsByTagName(tag).item(0)).getAttribute(attribute);
		} catch (Exception e) {
			
		}
		return text;
	}
	
	/**
	 * Returns the stored cards, as a JSON array, that belong to the phone number in preferences.
	 * That number is split on a space into country code, then mobile number.
	 */
	public List<CabChargeCard> findMatchingCards(Context context,String strJson){
		List<CabChargeCard> list = null;
		
		try{
			JSONArray arrCard = new JSONArray(strJson);
			if(arrCard != null && arrCard.length() > 0){
				list = new ArrayList<CabChargeCard>();
				
				// The array is walked from the end, so the returned list holds matches in reverse
				// of their stored order.
				for(int i=arrCard.length()-1;i >=0;i--){
					JSONObject jsonTmp = arrCard.getJSONObject(i);
					String sjsonTmp = jsonTmp.toString();
					
					CabChargeCard card = (CabChargeCard)parseCabChargeCard(sjsonTmp);
					// Needs the stored number to contain a space. Without one, index 1 throws, and
					// the catch returns the list built up to that point.
					String[] sphonenum = SharePreferenceData.getPhoneNumber(context).split(" ");
				
					// Each stored card must have "status" "TRUE", because otherwise
					// parseCabChargeCard returns a StatusInfo, the cast above throws, and the
					// method returns the partial list.
					if (card != null) {
						if (card.getMobile().equals(sphonenum[1]) && card.getCountryCode().equals(sphonenum[0])) {
								list.add(card);
								}
					}
				}
			}
			return list;
		}catch(Exception ex){
			
		}
		
		return list;
	}
	
	/**
	 * Builds at most smaxcount TripInfo items from the first histories in the list. For example,
	 * 12 histories with "10" give the first 10. Non-numeric smaxcount leaves the limit at 0, so
	 * the list is empty. Any JSON failure replaces the whole result with null instead of returning
	 * part of it.
	 */
	public List<TripInfo> buildTripInfos(List<HistoryRaw> histories,Context context,String smaxcount){
		List<TripInfo> list = new ArrayList<TripInfo>();
		int maxHist = 0;
		try{maxHist = Integer.parseInt(smaxcount);}catch(Exception ex){}
		
		try{
			int count=0;
			if(histories.size() < maxHist){
				count = histories.size();
			}else{
				count = maxHist;
			}
			
			for(int i=0;i<count;i++){
				HistoryRaw hist = histories.get(i);
				
				JSONObject objTmp = new JSONObject(hist.getJson());
				String sdatetime = "";
				String sdrivername = "";
				String sdriverhandphone = "";
				String scabnumber = "";
				String svehicletype = "";
				String startingAddressreference = "";
				String startingAddress = "";
				String startingLong = "";
				String startingLat = "";
				String endingAddressreference = "";
				String endingAddress = "";
				String endingLong = "";	
				String pickuppoint = "";	
				String staxitype = "";
				String sendingLat = "";
				String sbookingchannel = "";
				
				String srefid = "";
				
				sdatetime = ParserHelper.optString("date", objTmp);
				sdrivername = ParserHelper.optString("drivername", objTmp);
				sdriverhandphone=ParserHelper.optString("driverhandphonenumber", objTmp);
				scabnumber = ParserHelper.optString("cabnumber", objTmp);
				svehicletype=ParserHelper.optString("vehicletype", objTmp);
				startingAddressreference = ParserHelper.optString("startingAddressreference", objTmp);
				startingAddress=ParserHelper.optString("startingAddress", objTmp);
				startingLong = ParserHelper.optString("startingLong", objTmp);
				startingLat=ParserHelper.optString("startingLat", objTmp);
				endingAddressreference = ParserHelper.optString("endingAddressreference", objTmp);
				endingAddress=ParserHelper.optString("endingAddress", objTmp);
				endingLong = ParserHelper.optString("endingLong", objTmp);		
				pickuppoint = ParserHelper.optString("pickupPoint", objTmp);
				staxitype = ParserHelper.optString("taxi", objTmp);
				sendingLat=ParserHelper.optString("endingLat", objTmp);
				sbookingchannel = ParserHelper.optString("bookingChannel", objTmp);
				
				
				srefid = ParserHelper.optString("refId", objTmp);
				
				TripInfo info = new TripInfo(sdatetime, sdrivername, sdriverhandphone, scabnumber, svehicletype, startingAddressreference, startingAddress, pickuppoint,
						startingLong, startingLat,
						endingAddressreference, endingAddress, endingLong, sendingLat, sbookingchannel, srefid,staxitype);
				list.add(info);
			}
		
		}catch(Exception ex){
			// A failure on any history discards the items already built, so callers see null
			// rather than a shortened list.
			list = null;
		}
		
		return list;
		
	}
	
	/**
	 * Rewrites the "CAB_CHARGE_LIST" preference without the given card. Empty or unparseable input
	 * leaves the preference untouched.
	 */
	public void removeCabCharge(Context context,String strJson,CabChargeCard pcard){
		try {
			JSONArray arr = new JSONArray(strJson);
			
			
			if (arr != null && arr.length() > 0) {
				JSONArray finalarr = null;
				for (int i = 0; i < arr.length(); i++) {
					JSONObject objCard = arr.getJSONObject(i);

					if (objCard != null) {

						ArrayList<CabChargeCard> cabNums = new ArrayList<CabChargeCard>();
						String snum = SharePreferenceData.getPhoneNumber(context);
						String[] sphonenum = snum.split(" ");

						// The cast relies on each stored card having status "TRUE". A StatusInfo
						// here throws, and the method ends without writing anything.
						CabChargeCard card = (CabChargeCard) parseCabChargeCard(objCard.toString());
						// A card is kept unless all three match: the same registration reference
						// as pcard, and the current user's mobile number and country code. So a
						// card with the same reference under another number survives.
						if (!card.getCardRegRef().equals(pcard.getCardRegRef()) || !card.getMobile().equals(sphonenum[1]) || !card.getCountryCode().equals(sphonenum[0])) {
							if (finalarr == null) {
								finalarr = new JSONArray();
							}

							finalarr.put(objCard);
						}
					}

				}

				if (finalarr != null) {
					// If no card survives, the preference is set to "" rather than "[]", so
					// readers must treat "" as an empty list.
					SharePreferenceData.setPreference(context, "CAB_CHARGE_LIST", finalarr.toString());
				} else {
					SharePreferenceData.setPreference(context, "CAB_CHARGE_LIST","");
				}
			}
		} catch (Exception ex) {

		}

	}
	
	/**
	 * Reads the XML pairing response. When the first status code differs from "201.0000", the
	 * error is logged through the activity and a StatusInfo with code and description is returned.
	 * With that code, a PairingInfo comes back only when transaction-state is "success", compared
	 * without regard to case. Every other path, including XML that fails to parse, returns null.
	 */
	public Object parseMasterpassPairing(String xmlData)
	{
		try {
			Document doc = parseXml(xmlData);
		    
			// parseXml returns null instead of throwing on malformed input, so this call raises
			// NullPointerException and the outer catch returns null.
			doc.getDocumentElement().normalize();
		    String sRedirectUrl = "";
		    String sTransactionState = "";
		    String sMerchantAccountId = "";
		    String sTransactionId = "";
		    String sRequestId ="";
		    String sTransactionType = "";
		    String sCompletionTimeStamp = "";
		    String sRequestType = "";
		    String sCustomerId = "";
		    String sMerchantName = "";
		    String sMerchatUrl = "";
		    String sMerchantId = "";
		    String sPairToken  = "";
		    
		    // An absent tag yields an empty NodeList, not null, so item(0) returning null is what
		    // the element checks below actually guard against.
		    NodeList nlPayment = doc.getElementsByTagName("payment");
		    
		    
		    NodeList nlStatuses = doc.getElementsByTagName("statuses");
		    if(nlStatuses != null){
		    	Element elStatus = (Element) nlStatuses.item(0);
		    	if(elStatus != null){
		    		String scode = getElementAttribute(elStatus, "status", "code");
		    		if(!scode.equals("201.0000")){
		    			String sdescription = getElementAttribute(elStatus, "status", "description");	
		    			
		    			((ComfortMainActivity)context).saveMessage("PAIRING  Masterpass Error - StatusCode="+scode+" , Description- "+sdescription);
		    			
		    			StatusInfo stat = new StatusInfo(scode,sdescription, "");
		    			return stat;
		    		}else{
		    			if(nlPayment != null){
		    				Element elPayment = (Element) nlPayment.item(0);
		    				if(elPayment != null){
		    					sTransactionState = getNodeText(elPayment, "transaction-state");
		    					
		    					if(sTransactionState.equalsIgnoreCase("success")){
		    					
			    					
				    				sMerchantAccountId = getNodeText(elPayment, "merchant-account-id");				    				
				    				sTransactionId = getNodeText(elPayment, "transaction-id");				    						
				    				sRequestId = getNodeText(elPayment, "request-id");				    						
				    				sTransactionType = getNodeText(elPayment, "transaction-type");				
				    				sCompletionTimeStamp = getNodeText(elPayment, "completion-time-stamp");				
				    				sRequestType = getNodeText(elPayment, "request-type");				    			
				    				sCustomerId= getNodeText(elPayment, "customer-id");				    				
				    				NodeList nlWallet = doc.getElementsByTagName("wallet");				    					
				    				
				    				NodeList nlPaymentMethods = doc.getElementsByTagName("payment-methods");
				    				if(nlPaymentMethods != null)
				    				{
				    					Element elPaymentMethodOption = (Element)nlPaymentMethods.item(0);
				    					if(elPaymentMethodOption != null){
									   
				    						sMerchatUrl = getElementAttribute(elPaymentMethodOption, "payment-method", "url");
									    
				    						// URLDecoder.decode throws IllegalArgumentException on
				    						// a malformed % escape, which abandons the whole parse
				    						// and returns null. Otherwise the query of the
				    						// undecoded url is split into parameters.
				    						if(URLDecoder.decode(sMerchatUrl, "UTF-8") != null)
				    						{
				    							Map<String, List<String>> params = parseQueryParams(sMerchatUrl);
				    							// When the payment-method url has a "callback"
				    							// parameter, its first value replaces the url. For
				    							// example, "page?callback=next&x=1" gives "next".
				    							// Without one the url is kept as it is.
				    							if(params != null && params.get("callback") != null)
				    							{
				    								sMerchatUrl = params.get("callback").get(0);
				    							}
				    						}
				    						sMerchantName = getElementAttribute(elPaymentMethodOption, "payment-method", "name");
				    					}
				    				}
				    				
			    					sRedirectUrl = getNodeText(elPayment, "redirect-url");
				    				if(nlWallet != null)
				    				{
				    					Element elWallet = (Element) nlWallet.item(0);
				    					if(elWallet != null)
				    					{
				    						// Both values are read from the payment element, but
				    						// only when a wallet element exists somewhere in the
				    						// document. Otherwise they stay "".
				    						sMerchantId = getNodeText(elPayment, "merchant-id");
				    						sPairToken= getNodeText(elPayment, "pair-token");
				    					}
				    				}
				    				
				    				PairingInfo peInfo = new PairingInfo(sRedirectUrl, sTransactionState, 
									    			  sMerchantAccountId,  sTransactionId, 
									    			  sRequestId, sTransactionType, 
									    			  sCompletionTimeStamp, sRequestType, 
									    			  sCustomerId, sMerchantName, 
									    			  sMerchatUrl, sMerchantId, sPairToken);
				    				
				    				return peInfo;
				    				
		    					}
		    				}
		    			}
		    		}
		    	}
		    }
		    
		}catch(Exception ex){
			
		}
		return null;
	}
	
	public String getNodeText(Element parent,String tag)
	{
		String text = "";
		
		try {
			text = parent.getElementsByTagName(tag).item(0).getTextContent();
		} catch (Exception e) {
			
		}
		return text;
	}
	
	
	/**
	 * Unlike the other XML parsers, this returns a StatusInfo of code, description and payment
	 * transaction id whether or not the code is "201.0000", after logging a rejected one. It
	 * returns null only when there is no statuses element or the XML does not parse.
	 */
	public Object parsePreauth(String xmlData)
	{
		try {
			Document doc = parseXml(xmlData);
		    
			doc.getDocumentElement().normalize();
		    String sTransactionId = "";
		    
		    NodeList nlPayment = doc.getElementsByTagName("payment");
		    
		    NodeList nlStatuses = doc.getElementsByTagName("statuses");
		    if(nlStatuses != null){
		    	Element elStatus = (Element) nlStatuses.item(0);
		    	if(elStatus != null){
		    		String statuscode = getElementAttribute(elStatus, "status", "code");
		    		String statusdescription = getElementAttribute(elStatus, "status", "description");
		    		
		    		if(nlPayment != null){
		    			Element elPayment = (Element) nlPayment.item(0);
		    			if(elPayment != null){
		    				
		    				sTransactionId= getNodeText(elPayment, "transaction-id");
		    				
		    				
		    			}
		    		}
		    		
		    		if(!statuscode.equals("201.0000")){				    			
		    			
		    			((ComfortMainActivity)context).saveMessage("PREAUTH  Masterpass Error - StatusCode="+statuscode+" , Description- "+statusdescription);
		    			
		    		}
		    		
		    		StatusInfo stat = new StatusInfo(statuscode,statusdescription, sTransactionId);
		    		return stat;
		    	}
		    }
		}catch(Exception ex){
			
		}
		return null;
	}
	
	
	/**
	 * With status "201.0000" and a successful transaction-state, this collects payment ids and the
	 * first card, card-token and wallet elements in the whole document into an
	 * ExpressCheckoutCardInfo. Missing elements leave their fields "". Any other code returns a
	 * logged StatusInfo, and an unsuccessful state returns null.
	 */
	public Object parseExpressCheckout(String xmlData)
	{
		try {
			Document doc = parseXml(xmlData);
		    
			doc.getDocumentElement().normalize();	
		    String sMerchantAccountId = "";
		    String sTransactionId = "";
		    String sRequestId ="";
		    String sparenttransid = "";
		    NodeList nlPayment = doc.getElementsByTagName("payment");
		    
		    String sexpiremonth = "";
		    String sexpireyear = "";
		    String stokenid = "";
		    String smaskaccno = "";
		    String scardid = "";
		    String saddressid = "";
		    String sproviderref = "";
		    String sprovidertransid = "";
		    
		    NodeList nlStatuses = doc.getElementsByTagName("statuses");
		    if(nlStatuses != null){
		    	Element elStatus = (Element) nlStatuses.item(0);
		    	if(elStatus != null){
		    		String scode = getElementAttribute(elStatus, "status", "code");
		    		if(!scode.equals("201.0000")){
		    			String sdescription = getElementAttribute(elStatus, "status", "description");	
		    			
		    			((ComfortMainActivity)context).saveMessage("EXPRESSCHECKOUT  Masterpass Error - StatusCode="+scode+" , Description- "+sdescription);
		    			
		    			StatusInfo stat = new StatusInfo(scode,sdescription, "");
		    			return stat;
		    		}else{
		    			if(nlPayment != null){
		    				Element elPayment = (Element) nlPayment.item(0);
		    				if(elPayment != null){
		    					String sTransactionState = getNodeText(elPayment, "transaction-state");
		    					
		    					if(sTransactionState.equalsIgnoreCase("success")){
		    					
			    					
				    				sMerchantAccountId = getNodeText(elPayment, "merchant-account-id");				    				
				    				sTransactionId = getNodeText(elPayment, "transaction-id");				    						
				    				sRequestId = getNodeText(elPayment, "request-id");	
				    				sparenttransid = getNodeText(elPayment, "parent-transaction-id");
				    				
				    				NodeList nlCard = doc.getElementsByTagName("card");
				    				NodeList nlCardToken = doc.getElementsByTagName("card-token");
				    				NodeList nlWallet = doc.getElementsByTagName("wallet");
				    				
				    				if(nlCard != null){
				    					Element elCard = (Element) nlCard.item(0);
				    					if(elCard != null){
				    						sexpiremonth = getNodeText(elCard, "expiration-month");				    						
				    						sexpireyear = getNodeText(elCard, "expiration-year");
				    					}
				    				}
				    				
				    				if(nlCardToken != null){
				    					Element elCardToken = (Element) nlCardToken.item(0);
				    					if(elCardToken != null){
				    						stokenid = getNodeText(elCardToken, "token-id");				    						
				    						smaskaccno = getNodeText(elCardToken, "masked-account-number");
				    					}
				    				}	
				    				if(nlWallet != null){
				    					Element elWallet = (Element) nlWallet.item(0);
				    					if(elWallet != null){
				    						scardid = getNodeText(elWallet, "card-id");				    						
				    						saddressid = getNodeText(elWallet, "address-id");
				    						sproviderref = getNodeText(elWallet, "provider-ref");
				    						sprovidertransid= getNodeText(elWallet, "provider-transaction-id");
				    					}
				    				}
				    				
				    				ExpressCheckoutCardInfo eccinfo = new ExpressCheckoutCardInfo(sTransactionId, 
				    						sRequestId, sparenttransid, sexpiremonth, 
				    						sexpireyear, stokenid, smaskaccno, 
				    						scardid, saddressid, sproviderref, sprovidertransid);
				    				
				    				return eccinfo;
				    				
		    					}
		    				}
		    			}
		    		}
		    	}
		    }
		    
		}catch(Exception ex){			
			
		}
		return null;
	}
	
	
	/**
	 * Returns a PreCheckoutInfo whenever the status is "201.0000" and transaction-state is
	 * "success". With no wallet element, its ids stay "", its card list and address stay null, and
	 * the found flag stays false. A rejected code returns a logged StatusInfo, and everything else
	 * returns null.
	 */
	public Object parsePrecheckout(String xmlData)
	{
		try {
			Document doc = parseXml(xmlData);
		    
			doc.getDocumentElement().normalize();
		    String sMerchantAccountId = "";
		    String sTransactionId = "";
		    
		    List<CardInfo> listcards = null;
		    ShippingAddress addressinfo = null;
		    boolean bwalletfound = false;
		    String swalletname = "";
		    String sprecheckouttransid = "";
		    String sconsumerwallet = "";
		    
		    String sproviderref = "";
		    
		    String sFullWalletData = "";
		    
		    
		    NodeList nlPayment = doc.getElementsByTagName("payment");
		    
		    NodeList nlStatuses = doc.getElementsByTagName("statuses");
		    if(nlStatuses != null){
		    	Element elStatus = (Element) nlStatuses.item(0);
		    	if(elStatus != null){
		    		String scode = getElementAttribute(elStatus, "status", "code");
		    		if(!scode.equals("201.0000")){
		    			String sdescription = getElementAttribute(elStatus, "status", "description");	
		    			
		    			((ComfortMainActivity)context).saveMessage("PAIRING  Masterpass Error - StatusCode="+scode+" , Description- "+sdescription);
		    			
		    			StatusInfo stat = new StatusInfo(scode,sdescription, "");
		    			return stat;
		    		}else if(nlPayment == null){
		    			String sdescription = getElementAttribute(elStatus, "status", "description");
		    			
		    			((ComfortMainActivity)context).saveMessage("PRECHECKOUT  Masterpass Error - StatusCode="+scode+" , Description- "+sdescription);
		    			
		    			StatusInfo stat = new StatusInfo(scode,sdescription, "");
		    			return stat;
		    		}else{
		    				Element elPayment = (Element) nlPayment.item(0);
		    				if(elPayment != null){
		    					String sTransactionState = getNodeText(elPayment, "transaction-state");
		    					
		    					if(sTransactionState.equalsIgnoreCase("success")){
		    					
				    				NodeList nlWallet = doc.getElementsByTagName("wallet");
				    				if(nlWallet != null){
				    					Element elWallet = (Element) nlWallet.item(0);
				    					if(elWallet != null){
				    						sMerchantAccountId = getNodeText(elPayment, "merchant-account-id");				    				
				    						sTransactionId = getNodeText(elPayment, "transaction-id");				    						
				    						sproviderref = getNodeText(elPayment, "provider-ref");
				    						sFullWalletData = getNodeText(elPayment, "wallet-data");
				    						
				    						// "wallet-data" holds Base64-encoded XML that is
				    						// parsed as a second document. Empty or undecodable
				    						// data makes doc2 null or throws, which the outer
				    						// catch turns into null.
				    						Document doc2 = parseXml(decodeBase64(sFullWalletData));
				    					    
				    						doc2.getDocumentElement().normalize();
				    						
				    						NodeList nlPrecheckoutData = doc2.getElementsByTagName("PrecheckoutData");				    						
				    						NodeList nlCards = doc2.getElementsByTagName("Card");				    						
				    						NodeList nlContact = doc2.getElementsByTagName("Contact");				    						
				    						NodeList nlShippingAddress = doc2.getElementsByTagName("ShippingAddress");
				    						
				    						if(nlPrecheckoutData != null && nlPrecheckoutData.getLength() > 0){
				    							
				    							Element elPrecheckoutData = (Element) nlPrecheckoutData.item(0);
				    							
				    							swalletname = getElementText(elPrecheckoutData,"WalletName");
				    							sprecheckouttransid = getElementText(elPrecheckoutData,"PrecheckoutTransactionId");
				    							
				    							sconsumerwallet = getElementText(elPrecheckoutData,"ConsumerWalletId");				    							
				    						}
				    						
				    						
				    						if(nlContact != null && nlContact.getLength() > 0){
				    							
				    							Node nodContactTmp = nlContact.item(0);
				    							
				    							if (nodContactTmp.getNodeType() == Node.ELEMENT_NODE) {
				    						 
				    								Element elContact = (Element) nodContactTmp;
				    								
				    								String sfirstname = getElementText(elContact, "FirstName");				    								
				    								String slastname = getElementText(elContact, "LastName");	
				    								String scountry = getElementText(elContact, "Country");		
				    								String semail = getElementText(elContact, "EmailAddress");
				    								String scontactno = getElementText(elContact, "PhoneNumber");
				    								
				    						 
				    							}
				    						}
				    						
				    						if(nlShippingAddress != null && nlShippingAddress.getLength() > 0){
				    							
				    							
				    							// Walks the ShippingAddress elements only until the
				    							// first with SelectedAsDefault "true", compared
				    							// without regard to case, and keeps just its
				    							// AddressId. addressinfo stays null when none is
				    							// marked as default.
				    							int i=0;
				    							do{				    								
				    								Node nodeShippingTmp = nlShippingAddress.item(i);				    							
				    							
				    								if (nodeShippingTmp.getNodeType() == Node.ELEMENT_NODE) {
				    						 
				    									Element elShipping = (Element) nodeShippingTmp;
				    									
				    									String bdefault = getElementText(elShipping, "SelectedAsDefault");
				    									if(bdefault.equalsIgnoreCase("true")){
				    										
					    									String sCity = getElementText(elShipping, "City");				    								
							    							String scountry = getElementText(elShipping, "Country");	
							    							String scountrysubdivision = getElementText(elShipping, "CountrySubdivision");
							    							String sline1 = getElementText(elShipping, "Line1");
							    							String sline2 = getElementText(elShipping, "Line2");	
							    							String sline3 = getElementText(elShipping, "Line3");				    								
							    							String spostcode = getElementText(elShipping, "PostalCode");	
							    							String srecipientname = getElementText(elShipping, "RecipientName");		
							    							String srecipientphone = getElementText(elShipping, "RecipientPhoneNumber");							    							
							    							
							    							String saddressid = getElementText(elShipping, "AddressId");
							    							addressinfo = new ShippingAddress(saddressid);
				    										
				    									}
				    						
				    								}
				    								i++;
				    							}while(i < (nlShippingAddress.getLength()) && addressinfo == null);				    							
				    						}
				    						
				    						
				    						if(nlCards != null && nlCards.getLength() > 0){
				    							
				    							listcards = new ArrayList<CardInfo>();
				    							for(int i=0;i < nlCards.getLength();i++){
				    							
				    								Node nodeCardTmp = nlCards.item(i);
				    							
				    								if (nodeCardTmp.getNodeType() == Node.ELEMENT_NODE) {
				    						 
				    									Element elCard = (Element) nodeCardTmp;
				    								
				    									String sselectedasdefault = getElementText(elCard, "SelectedAsDefault");				    								
				    									String sbrandid = getElementText(elCard, "BrandId");	
				    									String sbrandname = getElementText(elCard, "BrandName");		
				    									String scardholder = getElementText(elCard, "CardHolderName");
				    									String sexpmonth = getElementText(elCard, "ExpiryMonth");	
				    									String sexpyear = getElementText(elCard, "ExpiryYear");				    								
				    									String slastfour = getElementText(elCard, "LastFour");	
				    									String scardalias = getElementText(elCard, "CardAlias");		
				    									String scardid = getElementText(elCard, "CardId");	
				    									
				    									// The default flag goes in twice: as a boolean from
				    									// an upper-case comparison, so "True" and "TRUE"
				    									// both give true, and as the raw text.
				    									CardInfo cinfo = new CardInfo(sselectedasdefault.toUpperCase().equals("TRUE") ?true:false,sbrandid,sbrandname
							    								, scardholder, sexpmonth, sexpyear, slastfour, scardalias, sselectedasdefault,scardid);
						    							listcards.add(cinfo);
				    							
				    									// Set only when at least one Card element exists, so
				    									// it reports cards found rather than the mere
				    									// presence of a wallet.
				    									bwalletfound = true;
				    						 
				    								}
				    							}
				    						}
				    						
				    					}
				    					
				    					PreCheckoutInfo precinfo = new PreCheckoutInfo(bwalletfound,sMerchantAccountId,sproviderref
				    					,swalletname,sprecheckouttransid,sconsumerwallet,listcards,addressinfo,sTransactionId);
				    					
				    					
				    					return precinfo;
				    				}
				    				
				    				
				    				
		    					}
		    				}
		    		}
		    	}
		    }
		    
		}catch(Exception ex){
			
		}
		return null;
	}
	
	/**
	 * Treats the input as UTF-8 bytes, decodes them with Android Base64 DEFAULT flags, and builds
	 * the result with the platform default charset. Malformed Base64 makes Base64.decode throw
	 * IllegalArgumentException, which is not caught here and reaches the caller.
	 */
	public String decodeBase64(String sdata){
		
		String sret = "";
		try {
			byte[] by = sdata.getBytes("UTF-8");
			sret = new String(Base64.decode(by, Base64.DEFAULT));
			return sret;
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		return sret;
	}
	
	/**
	 * Splits the text after the first "?" into a map from each decoded key to all its decoded
	 * values, in order. For example, "p?x=1&x=2&y" gives x:[1,2] and y:[""]. A url without "?"
	 * gives an empty map. Only the part between the first and second "=" becomes the value, so
	 * "a=b=c" gives a:[b].
	 */
	public Map<String, List<String>> parseQueryParams(String sURL) {
		try {
			final Map<String, List<String>> params = new HashMap<>();
			String[] urlParts = sURL.split("\\?");
			if (urlParts.length > 1) {
				String query = urlParts[1];
				for (String ppara : query.split("&")) {
					
					String[] pair = ppara.split("=");
	
					String key = URLDecoder.decode(pair[0], "UTF-8");
	
					String value = "";
	
					if (pair.length > 1) {
						value = URLDecoder.decode(pair[1], "UTF-8");
					}
	
	
					List<String> values = params.get(key);
					if (values == null) {
						values = new ArrayList<String>();
						params.put(key, values);
					}
					values.add(value);
				}
			}
			
			return params;
		} catch (UnsupportedEncodingException ex) {
			// UnsupportedEncodingException cannot occur for UTF-8, which every Java platform
			// supports, so it is rethrown as an AssertionError rather than returned as a result.
			throw new AssertionError(ex);
		}
	}
	
	
	/**
	 * Parses XML text with a default DOM builder, using the platform default charset for the
	 * bytes. Any parse failure is printed and null is returned, so callers must be ready for a
	 * null Document.
	 */
	private static Document parseXml(String in) throws IOException {
	    Document doc = null;
	
	    InputStream is = null;
	    try {
	    	is = new ByteArrayInputStream(in.getBytes());
	        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    	dbf.setIgnoringElementContentWhitespace(true);
	        DocumentBuilder db = dbf.newDocumentBuilder();
	        doc = db.parse(is);
	    
	    } catch (Exception ex) {
	       ex.printStackTrace();
	    } finally {
	        if (is != null) is.close();
	       
	    }
	
	    return doc;
	}
	
	/**
	 * Puts "question" in the third StatusInfo slot and "surveyId" in the fourth. parseSurveyStatus
	 * uses the same mapping, and SURVEY and SURVEY_SUBMIT both route here.
	 */
	public StatusInfo parseSurvey(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			StatusInfo stat = null;
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String suser =  ParserHelper.optString("question", jsonobj);
				String spromo =  ParserHelper.optString("surveyId", jsonobj);
				stat = new StatusInfo(sstatus, smsg, suser,spromo);

			} 
			
			
			return stat;
		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns a CabChargeCard when "status" is "TRUE" and otherwise a StatusInfo with the unique
	 * error code. Callers that cast straight to CabChargeCard, such as findMatchingCards,
	 * therefore need every stored card to carry a "TRUE" status.
	 */
	public Object parseCabChargeCard(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				if(sstatus.equals("TRUE")){
				
					String sexpmonth = ParserHelper
							.optString("expMonth", jsonobj);
					String scardholdername = ParserHelper.optString("cardHolderName",jsonobj);
					String sexpyear = ParserHelper.optString("expYear",jsonobj);
					String sregref = ParserHelper.optString("cardRegRef",jsonobj);
					String smaskcardno = ParserHelper.optString("maskCardNo",jsonobj); 
					String scardtype = ParserHelper.optString("cardType",jsonobj);
					String smobile = ParserHelper.optString("mobile",jsonobj);
				
					String scardtypeid = ParserHelper.optString("cardTypeId",jsonobj);
					
					String scountrycode = ParserHelper.optString("countrycode",jsonobj);
					// The two false arguments are fixed flags of the card that the JSON does not
					// supply. The status text itself is also stored on the card.
					CabChargeCard book = new CabChargeCard(smobile,
							scountrycode,
							sexpmonth, 
							scardholdername, 
							sexpyear, 
							sstatus, 
							sregref, 
							smaskcardno, 
							scardtype, 
							false, 
							false,
							scardtypeid);
					
					return book;
				}else{
					String smsg = ParserHelper.optString("message", jsonobj);
					String suniquecode = ParserHelper.optString("uniqueerrorcode", jsonobj);
					StatusInfo stat = new StatusInfo(sstatus, smsg, suniquecode);
					return stat;
					
				}
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
			ex.toString();
		}
		return null;
	}
	/**
	 * Puts "uniqueerrorcode" third and "cabnumber" fourth. CAB_STATUS and CAB_STATUS_CHECK both
	 * route here.
	 */
	public StatusInfo parseCabStatus(String strJson) {

		try {
			JSONObject jsonobj = new JSONObject(strJson);
			StatusInfo stat = null;
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String suser =  ParserHelper.optString("uniqueerrorcode", jsonobj);
				String sproductcode =  ParserHelper.optString("cabnumber", jsonobj);
				stat = new StatusInfo(sstatus, smsg, suser,sproductcode);
					
				
				
			} 
			
			
			return stat;
		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	public StatusInfo parseUniqueStatus(String strJson) {

		try {
			JSONObject jsonobj = new JSONObject(strJson);
			StatusInfo stat = null;
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String suser =  ParserHelper.optString("uniqueerrorcode", jsonobj);
				stat = new StatusInfo(sstatus, smsg, suser);
					
				
				
			} 
			
			
			return stat;
		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	public StatusInfo parseSurveyStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			StatusInfo stat = null;
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String suser =  ParserHelper.optString("question", jsonobj);
				String spromo =  ParserHelper.optString("surveyId", jsonobj);
				stat = new StatusInfo(sstatus, smsg, suser,spromo);
			} 
			
			
			return stat;
		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns a FlatFareInfo with flat fare, product id, fare range and calculation time when
	 * "status" is "TRUE", and otherwise a StatusInfo with the unique error code. Numeric fares
	 * default to 0 when missing.
	 */
	public Object parseFlatFare(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				if(sstatus.equals("TRUE")){
				
					double dflatfare = ParserHelper
							.optDouble("flatFare", jsonobj);
					String spdtid = ParserHelper.optString("pdtId",jsonobj);
					double destfarelow = ParserHelper.optDouble("estFareLower",jsonobj);
					double destfarehigh = ParserHelper.optDouble("estFareHigher",jsonobj);
					String sfarecaltime = ParserHelper.optString("fareCalculationTime",jsonobj); 
					
					FlatFareInfo book = new FlatFareInfo(dflatfare,spdtid,destfarelow,destfarehigh,sfarecaltime);				
					return book;
				}else{
					String smsg = ParserHelper.optString("message", jsonobj);
					String suniquecode = ParserHelper.optString("uniqueerrorcode", jsonobj);
					StatusInfo stat = new StatusInfo(sstatus, smsg, suniquecode);
					return stat;
					
				}
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
			ex.toString();
		}
		return null;
	}
	
	/**
	 * Stores at most the configured history count in the database and records the first entry's
	 * date in preferences. It always returns "". A missing "bookinghistory" array throws into the
	 * catch, so nothing is stored.
	 */
	public String saveBookingHistory(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smessage = ParserHelper.optString("message", jsonobj);				
				JSONArray arrBookingHist = jsonobj.getJSONArray("bookinghistory");
				List<HistoryRaw> hisList = null;
				if(arrBookingHist != null && arrBookingHist.length() > 0){
					hisList = new ArrayList<HistoryRaw>();
					int maxHist = 0;
					// The limit comes from parsing the stored settings again. Missing settings, a
					// null Setting or non-numeric text leave it at 0, and then no entries are
					// copied, although an empty list is still passed on below.
					try{maxHist = Integer.parseInt(parseSetting(SharePreferenceData.getSettings(context)).getBookingHistoryMaxCount());}catch(Exception ex){}
					int count = 0;
					if(arrBookingHist.length() < maxHist){
						count = arrBookingHist.length();
					}else{
						count = maxHist;
					}
					
					String spreviousd = "";
					for(int i=0;i<count;i++){
						JSONObject objHist = arrBookingHist.getJSONObject(i);
						
						String sdate = ParserHelper.optString("date", objHist);

						if(i==0)
							spreviousd = sdate;
							
						// Each HistoryRaw keeps the date text, its epoch-millis text from
						// toEpochMillisString, which is "" on a parse failure, and the raw entry
						// JSON.
						HistoryRaw hist = new HistoryRaw(sdate, toEpochMillisString(sdate), objHist.toString());
						hisList.add(hist);
						
					}
					// Persists only when the activity's phoneParts has exactly three parts. Part 1
					// is passed to the database as the country code, and the preference value is
					// "part0 part1 firstDate".
					if(ComfortMainActivity.phoneParts!=null&&ComfortMainActivity.phoneParts.length==3)
					{
						String scntrycode=ComfortMainActivity.phoneParts[1];
						SharePreferenceData.setLastBookingHistory(context, ComfortMainActivity.phoneParts[0]+" "+ComfortMainActivity.phoneParts[1]+" "+ spreviousd);
						new DatabaseHandler(context).addBookingHistory(hisList,scntrycode);
						
					}
				}
				
				return "";				
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return "";
	}
	
	/**
	 * Uses the same pattern and zone as parseDateMillis but returns the millis as text, and "" on
	 * failure instead of 0.
	 */
	public String toEpochMillisString(String sdate){
		String sdateTmp = "";
		try{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Date datetmp = sdf.parse(sdate);
		sdateTmp = ""+datetmp.getTime();
		}catch(Exception ex){
			
		}
		
		return sdateTmp;
	}
	
	/**
	 * Returns true as soon as one entry's date is later than the last stored history time. A
	 * missing array or invalid JSON gives false.
	 */
	public boolean hasNewBookingHistory(String strJson) {
		boolean bnew = false;
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smessage = ParserHelper.optString("message", jsonobj);				
				JSONArray arrBookingHist = jsonobj.getJSONArray("bookinghistory");
				
				long lastmillissaved  = Utility.getLastBookingHistoryTime(context);

				if(arrBookingHist != null && arrBookingHist.length() > 0){
					for(int i=0;i<arrBookingHist.length();i++){
						JSONObject objHist = arrBookingHist.getJSONObject(i);
						
						String sdates = ParserHelper.optString("date", objHist);
						// An unparseable date makes toEpochMillisString return "", Long.parseLong
						// throws, and the catch returns false even if later entries would be
						// newer, because the loop stops at the first true.
						long lmillistmp = Long.parseLong(toEpochMillisString(sdates));
						
						if(lastmillissaved<lmillistmp){
							bnew = true;
						}
					
						if(bnew)
							break;
							
						
					}
				}
				
				return bnew;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return bnew;
	}
	
	/**
	 * Takes only results[0] and returns an AddressLocation holding its formatted address and
	 * geometry.location lat and lng. With no results or invalid JSON it returns null. GEOCODE,
	 * GEOCODE_REVERSE and GEOCODE_PLACE all route here.
	 */
	public AddressLocation parseGeocodeResult(String strJson) {
		AddressLocation singleAddress = null;
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			if (jsonobj != null) {

				JSONArray arrResults = ParserHelper.optJsonArray("results",jsonobj);

				if (arrResults != null && arrResults.length() > 0) {

					JSONObject objTmp = arrResults.getJSONObject(0);

					if (objTmp != null) {
						String sformattedAddress = ParserHelper.optString("formatted_address",
								objTmp);
						JSONObject objgeometry = null;
						String slat = "";
						String slng = "";
						objgeometry = ParserHelper.optJsonObject("geometry", objTmp);
						if (objgeometry != null) {

							JSONObject objlocation = null;

							objlocation = ParserHelper.optJsonObject("location", objgeometry);
							// When geometry has no "location", objlocation is null and optString
							// returns "" for both, so the address still comes back without
							// coordinates.
							slat = ParserHelper.optString("lat", objlocation);
							slng = ParserHelper.optString("lng", objlocation);
						}
						// This is the ten-argument AddressLocation: the formatted address is
						// third, lat fourth, lng fifth, "0" sixth and false ninth, with the other
						// slots empty.
						singleAddress = new AddressLocation("", "",
								sformattedAddress, slat, slng, "0", "", "", false,"");

					}

				}

				return singleAddress;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return singleAddress;
	}

	/**
	 * Returns a StatusInfo with status and message only, or null on invalid JSON.
	 */
	public Object parseSimpleStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);

				StatusInfo stat = new StatusInfo(sstatus, smsg, "");

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Same shape as parseThankYou: "thankYouMsg" goes into the third slot whatever the status is.
	 */
	public Object parseThankYouStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String sthxmsg = ParserHelper.optString("thankYouMsg", jsonobj);

				StatusInfo stat = new StatusInfo(sstatus, smsg, sthxmsg);

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Builds a StatusInfo from status and message with an empty third slot, the same result as
	 * parseSimpleStatus and parseMessageOnly.
	 */
	public Object parseMessageStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				

				StatusInfo stat = new StatusInfo(sstatus, smsg, "");

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns a list of Advertisement built from "adbanners", or null when the array is missing or
	 * empty or on any error. Each banner fills the fourth argument from "bigImageurl", and its
	 * fifth, message slot stays "".
	 */
	public Object parseAdBanners(String strJson) {
		  try{
		   JSONObject jsonobj = new JSONObject(strJson);
		   
		   if(jsonobj!=null){
			
			
		    JSONArray arrAdBanners=ParserHelper.optJsonArray("adbanners", jsonobj);
			
			
		   if(arrAdBanners!=null&&arrAdBanners.length()>0)
		   { ArrayList<Advertisement>listbanners= new ArrayList<Advertisement>();
		    for(int i=0;i<arrAdBanners.length();i++){
		    	
		     Advertisement ads;
		     JSONObject objBanners=arrAdBanners.getJSONObject(i);
		     if(objBanners!=null)
		     {
		    String sID=ParserHelper.optString("id", objBanners);
		    String sTargeturl=ParserHelper.optString("url", objBanners);
		    String simgurl=ParserHelper.optString("imageurl",objBanners);
		    String sbigimgurl=ParserHelper.optString("bigImageurl",objBanners);
		     ads=new Advertisement(sID,sTargeturl,simgurl,sbigimgurl,"");
		    
		    listbanners.add(ads);
		     }
		    }
		   return listbanners;
		   }else{
			   return null;
		   }
		   }else{
			   
			   return null;
		   }
		  }catch(Exception ex){
		   return null;
		  }
		 

		 }
	
	/**
	 * Returns a StatusInfo with "uniqueerrorcode" in the third slot, or null on invalid JSON.
	 */
	public Object parseUniqueErrorStatus(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				String suniquecode =  ParserHelper.optString("uniqueerrorcode", jsonobj);
				StatusInfo stat = new StatusInfo(sstatus, smsg, suniquecode);

				return stat;
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Builds a StatusInfo from status and message only, with an empty third slot.
	 */
	public Object parseMessageOnly(String strJson) {
		try {
			JSONObject jsonobj = new JSONObject(strJson);

			if (jsonobj != null) {
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smsg = ParserHelper.optString("message", jsonobj);
				StatusInfo stat = new StatusInfo(sstatus, smsg, "");
				return stat;
				
			} else {
				return null;
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return null;
	}
	
	/**
	 * Returns a StatusInfo when status is not "TRUE", a list of AddressLocation when "addresses"
	 * has entries, and null when it is missing or empty or the JSON is invalid. The four
	 * ADDRESS_LIST request types all route here.
	 */
	public Object parseAddressList(String strJson) {

		List<AddressLocation> listaddresses = null;
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			
			if(jsonobj!=null){
				
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smessage = ParserHelper.optString("message", jsonobj);
				if(!sstatus.equals("TRUE")){
					StatusInfo stat = new StatusInfo(sstatus, smessage, "");				
					return stat;
				}
				
				JSONArray arrTmp = ParserHelper.optJsonArray("addresses", jsonobj);
				if(arrTmp !=null && arrTmp.length() > 0){
					listaddresses = new ArrayList<AddressLocation>();
					
					for(int i=0;i<arrTmp.length();i++){
						AddressLocation adTmp ;
						JSONObject inner = arrTmp.getJSONObject(i);
						
						if(inner!=null)
						{
							String sst = ParserHelper.optString("addressString", inner);
							String slt = ParserHelper.optString("addressLat", inner);
							String slg = ParserHelper.optString("addressLng", inner);
							String srf = ParserHelper.optString("addressRef", inner);							
							adTmp= new AddressLocation(sst,slt,slg,srf,"","");
							listaddresses.add(adTmp);
						}
						
					}
					
					return listaddresses;
				}else{
					return null;
				}
				
			}

		} catch (Exception ex) {
			// JSON not valid
		}

		return listaddresses;
	}
	
	public Object parseSingleAddress(String strJson) {

		AddressLocation ad = null;
		try {
			JSONObject jsonobj = new JSONObject(strJson);
			
			if(jsonobj!=null){
				String sstatus = ParserHelper.optString("status", jsonobj);
				String smessage = ParserHelper.optString("message", jsonobj);
				if(!sstatus.equals("TRUE")){
					StatusInfo stat = new StatusInfo(sstatus, smessage, "");				
					return stat;
				}
				
				// With a "TRUE" status but no "address" object, ad stays null, so callers cannot
				// tell that case from invalid JSON. SINGLE_ADDRESS, SINGLE_ADDRESS_SAVE and
				// SINGLE_ADDRESS_UPDATE all route here.
				JSONObject objTmp = ParserHelper.optJsonObject("address", jsonobj);
				if(objTmp != null){
					String sstmp = ParserHelper.optString("addressString", objTmp);
					String slatitude = ParserHelper.optString("addressLat", objTmp);
					String slongitude = ParserHelper.optString("addressLng", objTmp);
					String saddressref = ParserHelper.optString("addressRef", objTmp);
					ad = new AddressLocation(sstmp,slatitude,slongitude,saddressref, "","");
					
				}				
	
			}
		
				
		} catch (Exception ex) {
			// JSON not valid
		}

		return ad;
	}
}
