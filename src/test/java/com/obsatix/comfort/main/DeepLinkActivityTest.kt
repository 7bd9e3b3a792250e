/*
 * Resolves a browsable VIEW intent through the package manager to check that the manifest routes
 * it to DeepLinkActivity. It then builds that activity twice under Robolectric and reads each
 * instance's next started activity to compare what was forwarded.
 */
package com.obsatix.comfort.main

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job: open the app from a link. The system hands a share-app link to DeepLinkActivity (the manifest's filter),
 * which forwards it to MainActivity once; the same link delivered again right after is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeepLinkActivityTest {
    @Test
    fun aShareLinkReachesTheMainActivityOnceAndARepeatIsDropped() {
        val link = Uri.parse("https://link.example/?source=pudo&lat=1.3521&long=103.8198&feature=car_ride")
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE).putExtra("campaign", "share")
        // With flags 0 this asks for the best match among installed activities; the !! fails the
        // test at once if no filter matches.
        val resolved = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
            .resolveActivity(view, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, resolved.name)

        // Only create() is driven, so the forward must happen in onCreate. Intent(view) copies the
        // intent so each build starts from its own instance.
        val first = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(view)).create().get()
        val forwarded = shadowOf(first).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component?.className)
        assertEquals(link, forwarded.data)
        assertEquals(Intent.ACTION_VIEW, forwarded.action)
        assertEquals("share", forwarded.getStringExtra("campaign"))
        // A bitwise test, so other flags may be set alongside CLEAR_TOP.
        assertTrue(forwarded.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(first.isFinishing)

        // This is a fresh activity instance, so dropping the repeat relies on state that outlives
        // the first instance.
        val repeat = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(view)).create().get()
        // The shadow returns null when nothing was started.
        assertNull(shadowOf(repeat).nextStartedActivity)
        assertTrue(repeat.isFinishing)
    }
}
