package com.obsatix.comfort.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.obsatix.comfort.Parser.PushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 133 (legacy push): a tapped push is stored joined by " @@@ " and read back field by field. */
@RunWith(RobolectricTestRunner.class)
public class SharePreferenceDataTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void storedPushIsReadBackInTheSameOrder() {
        assertNull(SharePreferenceData.getPushInfo(context));
        // The string PushActivity saves for a survey push.
        SharePreferenceData.setPushInfo(context, "7 @@@ Rate your trip @@@ default @@@ 1 @@@ 42 @@@ REF9 @@@ S @@@ 305");

        PushInfo push = SharePreferenceData.getPushInfo(context);

        assertEquals("7", push.getType());
        assertEquals("Rate your trip", push.getAlert());
        assertEquals("REF9", push.getRefId());
        assertEquals("305", push.getSurveyId());
    }
}
