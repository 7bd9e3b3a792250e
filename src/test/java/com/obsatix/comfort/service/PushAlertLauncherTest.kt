package com.obsatix.comfort.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Job 119: a push with a link, handed to ComfortMessagingService as FCM does, is posted on the booking channel;
 * its tap, while the rider is on the account screen, opens MainActivity as the system does (single top: a new
 * intent) and the link's screen shows there, loaded from the local backend. A push with a malformed type is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class PushAlertLauncherTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val log = Collections.synchronizedList(mutableListOf<String>())
    private val backend = BackendServer(0, log = { log += it }).start()

    @After
    fun tearDown() { backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null) }

    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun aLinkAlertIsPostedAndItsTapOpensTheLinkedScreen() {
        val activity = signInFromLauncher(compose, backend, "91230119")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        val service = Robolectric.setupService(ComfortMessagingService::class.java)

        val before = notifications.allNotifications.size
        service.onMessageReceived(push("type" to "one", "alert" to "Malformed"))
        assertEquals(before, notifications.allNotifications.size)

        service.onMessageReceived(push("deeplink" to DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "promo-code",
            "title" to "Promos", "alert" to "New promo codes for your rides"))
        val posted = notifications.allNotifications.single { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == "New promo codes for your rides" }
        assertEquals("ralrivio_booking_channel", posted.channelId)
        assertNotNull(manager.getNotificationChannel("ralrivio_booking_channel"))

        // the rider has moved on to the account screen when tapping the alert
        compose.onNodeWithText(app.getString(R.string.accountLabel)).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.accountFragment })
        posted.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, opened)
        }
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpPromoCodesFragment })
        assertTrue(log.toString(), waitUntil { synchronized(log) { log.any { it.contains("/promo-code/") } } })
    }
}
