/*
 * Receives the PushInfo that GcmIntentService broadcasts and surfaces it either in the app or as a
 * system notification. ComfortMainActivity.instance must be set for either in-app route. Types 1,
 * 2, 7 and 8 go to StatusFragment2.activeCallback while the background-running flag is set. Types
 * 9 and 10 go to StreetHailFragment.pushCallbackInstance while the street-hail screen flag is set.
 * Both routes play a matching sound. Every other case posts a notification whose tap opens
 * PushActivity with the PushInfo under "Push".
 */
package com.obsatix.comfort;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.obsatix.comfort.Fragment.StatusFragment2;
import com.obsatix.comfort.Fragment.StreetHailFragment;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
	/**
	 * API 21 and above get R.drawable.notification_icon, older versions
	 * R.drawable.icon_notification.
	 */
	public int getNotificationIcon() {
	    boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
	    return useWhiteIcon ? R.drawable.notification_icon : R.drawable.icon_notification;
	}

	/**
	 * Frees the player once playback completes; each in-app sound below registers this before
	 * calling start.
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
	public void onReceive(Context context, Intent intent) {
		// GcmIntentService sets ACTION_VIEW on the broadcast it sends here.
		if (intent.getAction().equals(Intent.ACTION_VIEW)) {
			PushInfo pushInfo = (PushInfo)intent.getExtras().getSerializable("NOTI");
			// The first branch whose flag, live callback and type all match wins. A type 2 push
			// that arrives while the background flag is off therefore falls through to the system
			// notification.
			if (SharePreferenceData.isBgRunning(context) && ComfortMainActivity.instance != null && StatusFragment2.activeCallback != null && (pushInfo.getType().equals("7") || pushInfo.getType().equals("8") || pushInfo.getType().equals("1") || pushInfo.getType().equals("2"))){
				StatusFragment2.activeCallback.onPushReceived(pushInfo, 0, 0);
				// Types 1, 7 and 8 play sound_booking_confirmed; type 2 plays
				// music_new_booking_push.
				if (pushInfo.getType().equals("1") || pushInfo.getType().equals("7") || pushInfo.getType().equals("8")){
					MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
							R.raw.sound_booking_confirmed);
					releaseWhenDone(mp);
					mp.start();
				}
				else if(pushInfo.getType().equals("2")){
					MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
							R.raw.music_new_booking_push);
					releaseWhenDone(mp);
					mp.start();
				}
			}
			else if (SharePreferenceData.isOnStreetHailScreen(context) && ComfortMainActivity.instance != null && StreetHailFragment.pushCallbackInstance != null && (pushInfo.getType().equals("10") || pushInfo.getType().equals("9"))){
				StreetHailFragment.pushCallbackInstance.onPushReceived(pushInfo, 0, 0);
				if (pushInfo.getType().equals("9")){
					MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
							R.raw.sound_booking_confirmed);
					releaseWhenDone(mp);
					mp.start();
				}
				else if(pushInfo.getType().equals("10")){
					MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(),
							R.raw.music_new_booking_push);
					releaseWhenDone(mp);
					mp.start();
				}
			}
			else
			{
				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent pushIntent = new Intent(context,
						PushActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("Push", pushInfo);
				pushIntent.putExtras(bundle);
				
				// The stored counter serves as both request code and notification id, so each
				// notification keeps its own tap target. Type 5 always uses 111 instead, so a
				// newer type-5 push replaces the older one.
				int pushID = SharePreferenceData.getPushId(context);
				PendingIntent pendingOrder = null; 
				if (pushInfo.getType().equals("5"))
					pendingOrder = PendingIntent.getActivity(context,
						111, pushIntent, PendingIntent.FLAG_ONE_SHOT);
				else
					pendingOrder = PendingIntent.getActivity(context,
							pushID, pushIntent, PendingIntent.FLAG_ONE_SHOT);
				
				// Types 1 and 9, and types 2 and 10, swap the default notification sound for the
				// same bundled sounds the in-app path plays.
				Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				if (pushInfo.getType().equals("1") || pushInfo.getType().equals("9")){
					soundUri = Uri.parse("android.resource://" + 
											context.getPackageName() + '/' + R.raw.sound_booking_confirmed);
				}
				else if((pushInfo.getType().equals("2") || pushInfo.getType().equals("10"))){
					soundUri = Uri.parse("android.resource://" + 
							context.getPackageName() + '/' + R.raw.music_new_booking_push);
				}
				
				NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
				bigStyle.a(pushInfo.getAlert());
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
						context).a(getNotificationIcon())
						.a("SAMPLETAXI").a(bigStyle)
						.b(context.getResources().getColor(R.color.calturecell_blue))
						.b(pushInfo.getAlert());
				
				mBuilder.a(pendingOrder);
				mBuilder.a(soundUri);
				mBuilder.a(new long[] { 100, 250, 100, 500 });
				mBuilder.a(true);
				if (pushInfo.getType().equals("5"))
				{
					mNotificationManager.notify(111, mBuilder.a());
				}
				else{
					mNotificationManager.notify(pushID, mBuilder.a());
				}
				// Above 100 the counter wraps to 1: after id 100 the stored value becomes 1, not
				// 101. It advances even when type 5 used id 111.
				pushID ++;
				if (pushID > 100)
					pushID = 1;
				SharePreferenceData.setPushId(context, pushID);
			}
		}
	}
}
