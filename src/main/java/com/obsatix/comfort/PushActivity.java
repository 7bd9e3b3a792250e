/*
 * Opened by tapping a notification posted by NotificationBroadcastReceiver. It saves the PushInfo
 * through SharePreferenceData, brings ComfortMainActivity forward and finishes without setting a
 * layout of its own.
 */
package com.obsatix.comfort;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;

public class PushActivity extends FragmentActivity {
    
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        try {
            PushInfo pushInfo = (PushInfo)getIntent().getExtras().getSerializable("Push");
            // Fields are joined with " @@@ " in the order type, alert, sound, content-available,
            // id, refId, surveyType, surveyId; whatever reads the string back must split in this
            // order.
            SharePreferenceData.setPushInfo(this, pushInfo.getType() + " @@@ " + pushInfo.getAlert() + " @@@ " + pushInfo.getSound() + " @@@ " + pushInfo.getContentAvailable() + " @@@ " + pushInfo.getId() + " @@@ " + pushInfo.getRefId() + " @@@ " + pushInfo.getSurveyType() + " @@@ " + pushInfo.getSurveyId());
            Intent intent = new Intent(this, ComfortMainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing ComfortMainActivity in the task,
            // closing activities above it, instead of creating another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }

    }
	
}
