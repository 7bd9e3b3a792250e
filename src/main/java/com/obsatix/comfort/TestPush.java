/*
 * Handles push broadcasts with the VIEW action that carry a serialized PushInfo. Each push is
 * flattened into a string and saved through SharePreferenceData. Type "1" or "2" pushes that
 * arrive while the app runs and StatusFragment2 has a callback go straight to that callback. All
 * others become a notification that opens PushActivity with the push attached, with ids drawn from
 * a stored counter.
 */
package com.obsatix.comfort;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.obsatix.comfort.Fragment.StatusFragment2;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;

import java.util.List;

public class TestPush extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Any other action is ignored. The extras must hold a PushInfo under "NOTI", or the cast
		// and the calls below throw.
		if (action.equals("android.intent.action.VIEW")) {
			PushInfo pushInfo = (PushInfo) intent.getExtras()
					.getSerializable("NOTI");
			// Fields are joined in a fixed order with " @@@" between them; for example, type "1"
			// and alert "Hi" give a string starting "1 @@@Hi @@@".
			String pushString = pushInfo.getType() + " @@@"+pushInfo.getAlert()
					+ " @@@" + pushInfo.getSound() + " @@@"
					+ pushInfo.getContentAvail() + " @@@" + pushInfo.getId()
					+ " @@@" + pushInfo.getRefId() + " @@@"
					+ pushInfo.getSurveyType() + " @@@" + pushInfo.getSurveyId();
			SharePreferenceData.putPushInfo(context, pushString);
			
			// While the app is running, status pushes go straight to the status screen
			if (SharePreferenceData.getBackgroundRunning(context) && MainActivity.mainActivity!=null &&
					 StatusFragment2.pushCallback!=null && (pushInfo.getType().equals("1") || pushInfo.getType().equals("2"))) {
                    
					StatusFragment2.pushCallback.callbackPush(pushInfo, 0,0);
			
			} else {
			
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			  
	        Notification notification = new
	        Notification(R.drawable.ic_launcher,pushInfo.getAlert(),System.currentTimeMillis());
	        CharSequence contentTitle = context.getString(R.string.app_name);
	        CharSequence contentText = pushInfo.getAlert();
	        
	        Intent notificationIntent = new Intent(context, MainActivity.class);
	        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
	          notificationIntent, 0);
	        
	        notification = new NotificationCompat.Builder(context)
	          .setSmallIcon(R.drawable.ic_launcher)
	          .setTicker(pushInfo.getAlert())
	          .setWhen(notification.when)
	          .setContentTitle(contentTitle)
	          .setContentText(contentText)
	          .setContentIntent(contentIntent)
	          .build();
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	        notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
	        

			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		  	Intent intentMain = new Intent(context, PushActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("Push", pushInfo);
			intentMain.putExtras(b);

			// The request code is the current counter and FLAG_UPDATE_CURRENT replaces the extras
			// of a matching pending intent, so each tap opens PushActivity with this push's
			// PushInfo.
			PendingIntent contentIntent1 = PendingIntent.getActivity(context, SharePreferenceData.getNotiID(context), intentMain, PendingIntent.FLAG_UPDATE_CURRENT);
		  
		  	Uri alarmSound = RingtoneManager.getDefaultUri(
					RingtoneManager.TYPE_NOTIFICATION);
		  
			NotificationCompat.Builder mBuilder =
			        new NotificationCompat.Builder(context)
			        .setSmallIcon(R.drawable.ic_launcher)
			        .setContentTitle("Comfort")
					.setStyle(new NotificationCompat.BigTextStyle().bigText(pushInfo.getAlert()))
			        .setContentText(pushInfo.getAlert());
	        
			mBuilder.setContentIntent(contentIntent1);
			mBuilder.setSound(alarmSound);
			// The pattern alternates off and on times in milliseconds: wait 100, vibrate 250, wait
			// 100, vibrate 500.
			mBuilder.setVibrate(new long[]{100, 250, 100, 500});
			mBuilder.setAutoCancel(true);


			int count = SharePreferenceData.getNotiID(context);
			// Type "5" always uses id 111, so a new type-5 notification replaces the previous one;
			// other types take the counter id and stack.
			if (pushInfo.getType().equals("5"))		{
				mNotificationManager.notify(111, mBuilder.build());
			} else {

				mNotificationManager.notify(count, mBuilder.build());
			}

			// Notification ids cycle through 1..100
			if (count +1 > 100)
				count = 1;
			else
				count ++;
			// For example, a stored 100 is posted with id 100 and 1 is saved, while a stored 7
			// saves 8; the counter advances for type 5 as well.
			SharePreferenceData.putNotiID(context,count);
			}
			
		}

	
	}
	
	
	/**
	 * Returns false only when the top running task's activity belongs to another package; an empty
	 * task list or this app on top gives true. On newer Android versions getRunningTasks may
	 * report only the caller's own tasks.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
