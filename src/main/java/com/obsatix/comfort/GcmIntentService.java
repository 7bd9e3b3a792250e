/*
 * Receives cloud messages on the IntentService worker thread and turns them into app events.
 * onHandleIntent asks GoogleCloudMessaging for the message type. Send-error and deleted notices
 * become a local notification through showNotification. Ordinary messages are parsed by their
 * "type" extra into a PushInfo, which broadcastPushInfo sends to NotificationBroadcastReceiver,
 * serialized under "NOTI" with action ACTION_VIEW. Notices and broadcasts both happen only while
 * SharePreferenceData.isMainPage is true, and the handler ends by passing the intent to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.obsatix.comfort;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
	
	private String taxiTag = "TAXI";

	/**
	 * This class is started when we receive the GCM message, it must have the
	 * public default constructor
	 */
	public GcmIntentService() {
		// IntentService uses this name for its worker thread.
		super("GcmIntentService");
	}
	
	private NotificationManager notificationManager;

	/**
	 * Posts the message as expandable text whose tap opens ComfortMainActivity; the fixed id 10
	 * makes each new notice replace the previous one instead of stacking.
	 */
	private void showNotification(String message) {
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Request code 0 and no flags, so a matching pending intent already held by the system is
		// reused as it is.
		PendingIntent contentIntent = PendingIntent
				.getActivity(this, 0, new Intent(this, ComfortMainActivity.class),
						0);

		NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
		bigStyle.a(message);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).a(R.drawable.icon_notification)
				.a("SAMPLETAXI").a(bigStyle)
				.b(message);
		mBuilder.a(true);
		mBuilder.a(contentIntent);
		notificationManager.notify(10, mBuilder.a());
	}
	
	/**
	 * NotificationBroadcastReceiver reads the "NOTI" key and acts only on ACTION_VIEW, so the key
	 * and the action here must change together with that receiver.
	 */
	public void broadcastPushInfo(PushInfo info)
	{
		Intent myIntent = new Intent(this,
				NotificationBroadcastReceiver.class);
		Bundle myBundle = new Bundle();
		myBundle.putSerializable("NOTI", info);
		myIntent.putExtras(myBundle);
		myIntent.setAction(Intent.ACTION_VIEW);
		
		sendBroadcast(myIntent);
		
		PendingIntent.getBroadcast(GcmIntentService.this,
				0, myIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
	@Override
	protected void onHandleIntent(Intent intent) {

		
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		// A message with no extras skips all handling and goes straight to completeWakefulIntent.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                if (SharePreferenceData.isMainPage(GcmIntentService.this))
                {
                	showNotification("Send error: " + extras.toString());
                }
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                if (SharePreferenceData.isMainPage(GcmIntentService.this))
                {
                	showNotification("Deleted messages on server: " + extras.toString());
    			} 
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
					if (intent != null)
					{
						String type = null;
						type = intent.getStringExtra("type");
						
						// Without a "type" extra no PushInfo is built and nothing is broadcast.
						if (type != null)
						{
							// Each branch reads the extras its type carries. In the eight-argument
							// PushInfo form the slots hold type, alert, sound, content-available,
							// id, refId, surveyType and surveyId, as the extras passed in each
							// branch show, and a single space fills each slot the type does not
							// carry.
							PushInfo pushInfo = null;
							if (type.equals("1"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strContentAvailable = intent.getStringExtra("content-available");
								String strRefId = intent.getStringExtra("refId");
								
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, " ", strRefId, " ", " ");
							}
							else if (type.equals("2"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strAlert2 = intent.getStringExtra("alert2");
								
								// Only type 2 turns "%26" in the alert back into "&", e.g. "A %26
								// B" becomes "A & B"; alert2 is left as received.
								strAlert = strAlert.replaceAll("%26", "&");
								
								String strContentAvailable = intent.getStringExtra("content-available");
								String strRefId = intent.getStringExtra("refId");
								String strPromptBackCondition = intent.getStringExtra("promptToChangeVehicle");
								
								String strCarfare = intent.getStringExtra("carFare");
								String strFareCalcTime = intent.getStringExtra("fareCalculationTime");
								// The twelve-argument form adds the promptToChangeVehicle value,
								// alert2, carFare and fareCalculationTime after the eight common
								// slots.
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, " ", strRefId, " ", " ", strPromptBackCondition, strAlert2, strCarfare, strFareCalcTime);
							}
							else if (type.equals("3"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strContentAvailable = intent.getStringExtra("content-available");
								
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, " ", " ", " ", " ");
							}
							else if (type.equals("4"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strContentAvailable = intent.getStringExtra("content-available");
								String strRefId = intent.getStringExtra("refId");
								String strSurveyType = intent.getStringExtra("surveyType");
								String strSurveyId = intent.getStringExtra("surveyid");
								
								// Type 4 is the only type that fills the survey slots.
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, " ", strRefId, strSurveyType, strSurveyId);
							}
							else if (type.equals("5"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strContentAvailable = intent.getStringExtra("content-available");
								String strID = intent.getStringExtra("id");
								
								// Types 5 and 6 put the "id" extra in the id slot and leave refId
								// blank, the reverse of types 1 and 7.
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, strID, " ", " ", " ");
							}
							else if (type.equals("6"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strContentAvailable = intent.getStringExtra("content-available");
								String strID = intent.getStringExtra("id");
								
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, strID, " ", " ", " ");
							}
							else if (type.equals("7"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strContentAvailable = intent.getStringExtra("content-available");
								String strRefId = intent.getStringExtra("refId");
								
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, " ", strRefId, " ", " ");
							}
							else if (type.equals("8"))
							{
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								intent.getStringExtra("content-available");
								intent.getStringExtra("refId");
								
								// Type 8 uses the five-argument form with two newly created
								// AddressLocation objects; no location values are read from the
								// message.
								AddressLocation location1 = new AddressLocation();
								AddressLocation location2 = new AddressLocation();
								pushInfo = new PushInfo(type, strAlert, strSound, location1, location2);
							}
							else{
								// Any other type, including "9" and "10" that
								// NotificationBroadcastReceiver handles, is parsed like type 1
								// with alert, sound, content-available and refId.
								String strAlert = intent.getStringExtra("alert");
								String strSound = intent.getStringExtra("sound");
								String strContentAvailable = intent.getStringExtra("content-available");
								String strRefId = intent.getStringExtra("refId");
								pushInfo = new PushInfo(type, strAlert, strSound, strContentAvailable, " ", strRefId, " ", " ");
							}
			                // When the main page flag is off, the parsed PushInfo is dropped and
			                // no notification results from it.
			                if (SharePreferenceData.isMainPage(GcmIntentService.this))
			                {
			                	broadcastPushInfo(pushInfo);
			                }
						}
					}
			}
		}
		// Reached after every branch that returns normally, handing this intent back to
		// GcmBroadcastReceiver once the work is done.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

}
