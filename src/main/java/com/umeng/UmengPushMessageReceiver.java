/*
 * Handles incoming push messages by parsing a JSON payload into a PushInfo and forwarding it. Both
 * dealWithCustomMessage and getNotification first store the context and message in instance
 * fields. They then run the parsing routine on the main activity's UI thread; only
 * dealWithCustomMessage falls back to a background thread when there is no main activity. The
 * routine branches on the payload's "type" string, plays a sound and vibrates for some types, and
 * builds the PushInfo. If the show-main-page preference is set, it broadcasts that PushInfo to
 * NotificationBroadcastReceiver. sendNotificationbackup is a separate route that either hands the
 * push to the status fragment callback or posts a system notification with a rotating id.
 */
package com.umeng;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.obsatix.comfort.Fragment.StatusFragment2;
import com.obsatix.comfort.MainActivity;
import com.obsatix.comfort.NotificationBroadcastReceiver;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.PushActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPushMessageReceiver extends UmengMessageHandler {
	
	/**
	 * Log tag taken from the class's simple name, so it follows a rename of the class.
	 */
	public static final String TAG = UmengPushMessageReceiver.class
			.getSimpleName();
	/**
	 * Written by both entry points and read later by the runnables, which take no parameters; a
	 * runnable sees whichever context and message were stored last before it runs.
	 */
	private Context context;
	private UMessage msg;
	private PushInfo pushinfo;

	/**
	 * Sets a completion listener that releases the player once its clip ends, so each player
	 * created for a one-shot sound frees its native resources; it is set before start() so even a
	 * very short clip reaches the listener.
	 */
	private static void releaseWhenDone(MediaPlayer mp) {
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
	}

	@Override
	public void dealWithCustomMessage(Context ct, UMessage uMsg) {
		Log.i("yxtb", "dealWithCustomMessage"+uMsg.custom);
		Log.i(TAG, "umeng onNotificationArrived" + uMsg.custom);

		if(ct == null){
			Log.i(TAG, "umeng onNotificationArrived ct is null");
		}
		if(uMsg == null){
			Log.i(TAG, "umeng onNotificationArrived uMsg is null");
		}
		// Stored now because runnableReceiver reads these fields only when it actually executes,
		// possibly later on another thread.
		context = ct;
		msg = uMsg;
        // With no main activity there is no UI thread to post to, so the work goes to AsyncTask's
        // shared serial background executor instead.
        if(MainActivity.mainActivity == null){
        	AsyncTask.execute(runnableReceiver);
        }else
        	MainActivity.mainActivity.runOnUiThread(runnableReceiver); 
	}

	/**
	 * Created once per handler instance and reused for every custom message; all its inputs come
	 * from the context and msg fields.
	 */
	Runnable runnableReceiver = new Runnable() {
		@Override
		public void run() {
			Log.i("yxtb", "I am the async thread");
			// A null or empty custom payload is ignored: no sound, no PushInfo, no broadcast.
			if (!TextUtils.isEmpty(msg.custom)) {
				try {
					JSONObject object = new JSONObject(msg.custom);
					PushInfo pushinfo = null;
					String changeVehicle = "";
					String alert2 = "";
					String carFare = ""; 
					String content = "";
					String surveyId = " ";
					String fareCalculationTime = "";
					// getString throws JSONException when a key is missing, and the catch below
					// swallows it; for example {"type":"3","alert":"x"} with no "sound" key
					// produces no PushInfo and no broadcast.
					String type = object.getString("type");
					if (type != null) {
						if (type.equals("1")) {
							MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
									R.raw.confirm);
							releaseWhenDone(mp);
							mp.start();

							Vibrator vb = (Vibrator) context
									.getSystemService(Service.VIBRATOR_SERVICE);
							// Vibration pattern: wait 100 ms, vibrate 250 ms, pause 100 ms,
							// vibrate 500 ms; a repeat index of -1 plays it once.
							vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);

							String alert = object.getString("alert");
							String sound = object.getString("sound");
							String refID = object.getString("refId");
							// content is still the empty string because this type does not read
							// content-available; positions filled with a single space carry no
							// value for this type.
							pushinfo = new PushInfo(type, alert, sound,
									content, " ", refID," "," ");
						} else if (type.equals("2")) {
							MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
									R.raw.failed);
							releaseWhenDone(mp);
							mp.start();
							Vibrator vb = (Vibrator) context
									.getSystemService(Service.VIBRATOR_SERVICE);
							vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);


							String alert = object.getString("alert");
							String sound = object.getString("sound");
							String refID = object.getString("refId");
							// Type 2 uses the twelve-argument constructor; the four trailing
							// values are all still their empty-string defaults.
							pushinfo = new PushInfo(type, alert, sound,
									content, " ", refID, " ", " ",changeVehicle,alert2,carFare,fareCalculationTime);

						} else if (type.equals("3")) {
							// Type 3 plays no sound and does not vibrate, and reads only alert and
							// sound.
							String alert = object.getString("alert");
							String sound = object.getString("sound");

							pushinfo = new PushInfo(type, alert, sound,
									content, " ", " ", " ", " ");
						} else if (type.equals("4")) {
							String alert = object.getString("alert");
							String sound = object.getString("sound");
							content = object.getString("content-available");
							String refID = object.getString("refId");
							String surveyType = object.getString("surveyType");
							// The survey id key is lowercase "surveyid", unlike the camel-case
							// "surveyType" and "refId" keys.
							surveyId = object.getString("surveyid");

							pushinfo = new PushInfo(type, alert, sound,
									content, " ", refID, surveyType, surveyId);
						} else if (type.equals("5")) {
							String alert = object.getString("alert");
							String sound = object.getString("sound");
							content = object.getString("content-available");
							// Types 5 and 6 are parsed identically: the "id" value goes into the
							// fifth constructor position, where the other types pass a single
							// space.
							String heart_id = object.getString("id");
							
							pushinfo = new PushInfo(type, alert, sound,
									content, heart_id, " ", " ", " ");
						} else if (type.equals("6")) {
							String alert = object.getString("alert");
							String sound = object.getString("sound");
							content = object.getString("content-available");
							String heart_id = object.getString("id");
							
							pushinfo = new PushInfo(type, alert, sound,
									content, heart_id, " ", " ", " ");
						}else if(type.equals("7")){

							// Type 7 is handled exactly like type 1: confirm sound, vibration,
							// alert, sound and refId.
							MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
									R.raw.confirm);
							releaseWhenDone(mp);
							mp.start();

							Vibrator vb = (Vibrator) context
									.getSystemService(Service.VIBRATOR_SERVICE);
							vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);

							String alert = object.getString("alert");
							String sound = object.getString("sound");
							String refID = object.getString("refId");
							pushinfo = new PushInfo(type, alert, sound,
									content, " ", refID," "," ");
						}else if(type.equals("8")){
							Log.i(TAG, "baidu receive create pushinfo");

							MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
									R.raw.confirm);
							releaseWhenDone(mp);
							mp.start();

							Vibrator vb = (Vibrator) context
									.getSystemService(Service.VIBRATOR_SERVICE);
							vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);

							String alert = object.getString("alert");
							String sound = object.getString("sound");
							// Unlike types 1 and 7, type 8 also reads content-available, so a type
							// 8 payload without that key is dropped by the JSONException catch.
							content = object.getString("content-available");
							String refID = object.getString("refId");
							object.getString("sound");
							pushinfo = new PushInfo(type, alert, sound,
									content, " ", refID," "," ");
							// Only type 8 hands the parsed push directly to the main activity, when there is one.
							if (MainActivity.mainActivity != null)
								MainActivity.mainActivity.setPush(pushinfo);
						}						
						// For a type that matches no branch, pushinfo is still null here and that
						// null is what gets passed on.
						if(SharePreferenceData.IsShowMainPage(context)){
							sendNotification1(pushinfo, context);
						}
					}
				} catch (JSONException e) {
					// Parse failures are only printed; the caller gets no signal and nothing is
					// shown.
					e.printStackTrace();
				}
			}
		}
	};


	/**
	 * Overrides the notification factory: it schedules the same parsing on the UI thread, then
	 * returns the superclass's default notification, which the parsing does not affect.
	 */
	@Override
	public Notification getNotification(Context ct, UMessage uMsg) {
		Log.i("yxtb", "getNotification");
		Log.i(TAG, "umeng onNotificationArrived" + uMsg.custom);

		context = ct;
		msg = uMsg;

		// Unlike dealWithCustomMessage, there is no background fallback here; without
		// MainActivity.mainActivity the push is only shown as the default notification.
		if (MainActivity.mainActivity != null)
		MainActivity.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("yxtb", "I am the UI thread");
				// Same type-by-type parsing as runnableReceiver; a change to one branch must be
				// mirrored in the other to keep both entry points consistent.
				if (!TextUtils.isEmpty(msg.custom)) {
					try {
						JSONObject object = new JSONObject(msg.custom);
						PushInfo pushinfo = null;
						String changeVehicle = "";
						String alert2 = "";
						String carFare ="";
						String content = "";
						String surveyId = " ";
						String fareCalculationTime = "";
						String type = object.getString("type");
						if (type != null) {
							if (type.equals("1")) {
								MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
										R.raw.confirm);
								releaseWhenDone(mp);
								mp.start();

								Vibrator vb = (Vibrator) context
										.getSystemService(Service.VIBRATOR_SERVICE);
								vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);

								String alert = object.getString("alert");
								String sound = object.getString("sound");
								String refID = object.getString("refId");
								pushinfo = new PushInfo(type, alert, sound,
										content, " ", refID, " ", " ");
							} else if (type.equals("2")) {
								MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
										R.raw.failed);
								releaseWhenDone(mp);
								mp.start();
								Vibrator vb = (Vibrator) context
										.getSystemService(Service.VIBRATOR_SERVICE);
								vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);


								String alert = object.getString("alert");
								String sound = object.getString("sound");
								String refID = object.getString("refId");
								pushinfo = new PushInfo(type, alert, sound,
										content, " ", refID, " ", " ",changeVehicle,alert2,carFare,fareCalculationTime);

							} else if (type.equals("3")) {
								String alert = object.getString("alert");
								String sound = object.getString("sound");

								pushinfo = new PushInfo(type, alert, sound,
										content, " ", " ", " ", " ");
							} else if (type.equals("4")) {
								String alert = object.getString("alert");
								String sound = object.getString("sound");
								content = object.getString("content-available");
								
								String refID = object.getString("refId");
								String surveyType = object.getString("surveyType");
								surveyId = object.getString("surveyid");

								pushinfo = new PushInfo(type, alert, sound,
										content, " ", refID, surveyType, surveyId);
							} else if (type.equals("5")) {
								String alert = object.getString("alert");
								String sound = object.getString("sound");
								content = object.getString("content-available");
								String heart_id = object.getString("id");
								
								pushinfo = new PushInfo(type, alert, sound,
										content, heart_id, " ", " ", " ");
							} else if (type.equals("6")) {
								String alert = object.getString("alert");
								String sound = object.getString("sound");
								content = object.getString("content-available");
								String heart_id = object.getString("id");
								
								pushinfo = new PushInfo(type, alert, sound,
										content, heart_id, " ", " ", " ");
							} else if(type.equals("7")){

								MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
										R.raw.confirm);
								releaseWhenDone(mp);
								mp.start();

								Vibrator vb = (Vibrator) context
										.getSystemService(Service.VIBRATOR_SERVICE);
								vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);

								String alert = object.getString("alert");
								String sound = object.getString("sound");
								String refID = object.getString("refId");
								pushinfo = new PushInfo(type, alert, sound,
										content, " ", refID," "," ");
							}else if(type.equals("8")){
								Log.i(TAG, "baidu receive create pushinfo");

								MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
										R.raw.confirm);
								releaseWhenDone(mp);
								mp.start();

								Vibrator vb = (Vibrator) context
										.getSystemService(Service.VIBRATOR_SERVICE);
								vb.vibrate(new long[] { 100, 250, 100, 500 }, -1);

								String alert = object.getString("alert");
								String sound = object.getString("sound");
								content = object.getString("content-available");
								String refID = object.getString("refId");
								object.getString("sound");
								pushinfo = new PushInfo(type, alert, sound,
										content, " ", refID," "," ");
								if (MainActivity.mainActivity != null)
									MainActivity.mainActivity.setPush(pushinfo);
							}						
							if(SharePreferenceData.IsShowMainPage(context)){
								sendNotification1(pushinfo, context);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		// The fields were assigned from ct and uMsg at the top of this method, so these are the
		// same values passed in.
		return super.getNotification(context, msg);
	}


	/**
	 * Delivers the push as an explicit ACTION_VIEW broadcast to NotificationBroadcastReceiver,
	 * with the PushInfo serialized in the extras under "NOTI", so PushInfo must be Serializable.
	 */
	public void sendNotification1(PushInfo pushinfo, Context context) {
		
		Intent broadcastIntent = new Intent(context,
				NotificationBroadcastReceiver.class);
		Bundle buB = new Bundle();
		buB.putSerializable("NOTI", pushinfo);
		broadcastIntent.putExtras(buB);
		broadcastIntent.setAction(Intent.ACTION_VIEW);
		context.sendBroadcast(broadcastIntent);
		
		PendingIntent.getBroadcast(context, 0,
				broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	}

	/**
	 * Alternative delivery: an in-app callback when the app is marked as running with a live
	 * status fragment callback, otherwise a system notification that opens PushActivity.
	 */
	public void sendNotificationbackup(PushInfo pushinfo, Context context) {
		// The in-app route needs all four conditions, including a type of 1, 2 or 7; any other
		// type always gets a system notification.
		if(SharePreferenceData.getBackgroundRunning(context) && MainActivity.mainActivity != null
				&& StatusFragment2.pushCallback != null 
				&& (pushinfo.getType().equals("7") || pushinfo.getType().equals("1") || pushinfo.getType().equals("2"))){
			Log.i("yxtb", "umeng sendNotification1 first condition");
			// Hands the push to the status fragment's callback with 0 for both numeric arguments,
			// then plays the matching sound itself because no system notification will play one.
			StatusFragment2.pushCallback.callbackPush(pushinfo, 0, 0);
			if (pushinfo.getType().equals("1") || pushinfo.getType().equals("7")) {
				MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
						R.raw.confirm);
				releaseWhenDone(mp);
				mp.start();
			} else if (pushinfo.getType().equals("2")) {
				MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
						R.raw.failed);
				releaseWhenDone(mp);
				mp.start();
			}
		} else {
			Log.i("yxtb", "umeng sendNotification1 second condition");
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(context, PushActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("Push", pushinfo);
			intent.putExtras(b);

			// The stored counter serves as both the PendingIntent request code and the
			// notification id, so each new notification gets its own intent and does not replace
			// the previous one.
			int notiId = SharePreferenceData.getNotiID(context);

			PendingIntent contentIntent = null;
			// Type 5 always uses the fixed value 111, so a new type 5 notification replaces the
			// earlier one and its PendingIntent.
			if(pushinfo.getType().equals("5")){
				// FLAG_ONE_SHOT lets the PendingIntent be sent only once, so a second tap on the
				// same notification does not open PushActivity again.
				contentIntent = PendingIntent.getActivity(context,
						111, intent, PendingIntent.FLAG_ONE_SHOT);
			} else {
				contentIntent = PendingIntent.getActivity(context,
						notiId, intent, PendingIntent.FLAG_ONE_SHOT);
			}

			// Types 1 and 2 use a sound in this package, referenced by a fixed numeric resource id
			// in an android.resource URI; every other type uses the system default notification
			// sound.
			Uri alarmSound = null;
			if (pushinfo.getType().equals("1")) {
				String url = "android.resource://" + context.getPackageName()+ "/2131099648";
		        alarmSound = Uri.parse(url);
			} else if (pushinfo.getType().equals("2")) {
				String url = "android.resource://" + context.getPackageName()+ "/2131099649";
		        alarmSound = Uri.parse(url);
			} else {
				alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			}

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context).setSmallIcon(getNotificationIcon())
					.setContentTitle("示例出行")
					.setStyle(new NotificationCompat.BigTextStyle().bigText(pushinfo.getAlert()))
					.setContentText(pushinfo.getAlert());
			mBuilder.setContentIntent(contentIntent);
			mBuilder.setSound(alarmSound);
			mBuilder.setVibrate(new long[] { 100, 250, 100, 500 });
			// With auto-cancel off, the notification stays in the shade after it is tapped.
			mBuilder.setAutoCancel(false);
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		        context.getResources().getColor(R.color.blue111);
		    }

			if(pushinfo.getType().equals("5")){
				mNotificationManager.notify(111, mBuilder.build());
			} else {
				mNotificationManager.notify(notiId, mBuilder.build());
			}

			// The counter advances after every system notification, including type 5, which does
			// not use it.
			notiId++;

			// Wraps the id back to 1 after 100: a stored 100 is posted as 100, becomes 101, and 1
			// is saved, so notification ids cycle from 1 to 100.
			if (notiId > 100) {
				notiId = 1;
			}
			SharePreferenceData.putNotiID(context, notiId);
		}
	}

	/**
	 * Lollipop and later get the silhouette drawable, and earlier releases get the launcher icon.
	 */
	public int getNotificationIcon() {
		boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
		return useWhiteIcon ? R.drawable.icon_silhouette : R.drawable.ic_launcher;
	}

	@SuppressWarnings("deprecation")
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return false;
			}
		}
		return true;
	}

}
