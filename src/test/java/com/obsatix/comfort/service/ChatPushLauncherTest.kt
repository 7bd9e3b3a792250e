/*
 * Signs in against a BackendServer and drives the chat push path. ComfortMessagingService receives
 * pushes built by chatPush. A posted notification's content intent is sent, and the started intent
 * is handed to the running MainActivity with onNewIntent. The test then follows navigation to the
 * active booking and to IAMActivity. Backend state is written and read under the backend.state
 * lock, while driverSays posts over HTTP as the driver's client would. Remote config, the held
 * ride and the notification permission are all set before the first push.
 */
package com.obsatix.comfort.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.zigkit.iam.core_implementation.model.MessageDataItem
import com.ralrivio.zigkit.iam.main.entry.IAMActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.RideRoutes
import stubs.backend.RideTripRoutes

/**
 * Jobs 121 and 51, one path: during a ride with chat on (iam_config), the driver's chat push is posted; its tap
 * opens MainActivity (a new intent, as the system delivers it), which fetches the booking and opens its active ride
 * with the chat (IAMActivity). The passenger's message is published to the booking's channel at the local backend's
 * PubNub replacement, and the driver's reply, published there by the driver's side, shows on the screen. A chat push
 * for a booking the backend doesn't hold opens nothing; a blank message offers no send button.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPushLauncherTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val backend = BackendServer(0).start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Stopping Koin lets the next test's app start its own context; resetting the uncaught handler
     * keeps it from carrying over.
     */
    @After
    fun tearDown() { backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null) }

    /**
     * Both ids carry the booking reference. The channel is chat-<refId>, the name that published
     * and driverSays use for REF-51.
     */
    private fun chatPush(refId: String, alert: String) = RemoteMessage(Bundle().apply {
        putString("topic", "zig-inapp-messaging"); putString("bookingRefId", refId); putString("jobNumber", refId)
        putString("channelName", "chat-$refId"); putString("alert", alert)
    })

    /** The alert's tap, as the system delivers it to the running launcher activity (single top: a new intent). */
    private fun tap(activity: MainActivity, notifications: List<android.app.Notification>, alert: String) {
        // single() fails unless exactly one notification in the list has this alert text, so
        // callers filter out group summaries first.
        notifications.single { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == alert }.contentIntent.send()
        // Sending the PendingIntent makes Robolectric record a started activity. The test pops it
        // and gives it to the existing MainActivity as a new intent, on the main thread.
        val opened: Intent = shadowOf(app).nextStartedActivity
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, opened)
        }
    }

    /** A ride booked and taken by a driver, as RideRoutes and RideTripRoutes hold it after the booking screens. */
    private fun holdRideWithDriver(refId: String) = synchronized(backend.state) {
        // Holding the backend.state lock keeps server threads from seeing a half-written ride. The
        // booking's fareId and pdtId point at this quote and its flat product, whose lower and
        // upper fares are equal.
        backend.rides.quotes["FARE-51"] = RideRoutes.Quote("FARE-51", Instant.now(), listOf(JsonObject().apply {
            addProperty("pdtId", "FLAT-001"); addProperty("vehTypeId", 0); addProperty("description", "Flat Fare 4-seater")
            addProperty("fareType", "F"); addProperty("oriFareLower", 18.8); addProperty("oriFareUpper", 18.8)
        }))
        backend.rides.bookings[refId] = JsonObject().apply {
            addProperty("refId", refId); addProperty("fareId", "FARE-51"); addProperty("jobType", "IMMEDIATE"); addProperty("pdtId", "FLAT-001")
            addProperty("vehTypeId", 0); addProperty("paymentMode", 1)
            addProperty("pickupAddrRef", "raffles"); addProperty("pickupAddrStr", "Raffles Place")
            addProperty("pickupAddrLat", 1.2840); addProperty("pickupAddrLng", 103.8515)
            addProperty("destAddrRef", "changi"); addProperty("destAddrStr", "Changi Airport")
            addProperty("destAddrLat", 1.3644); addProperty("destAddrLng", 103.9915)
        }
        // Assigns a driver to the booking in RideTripRoutes, so the ride is held as taken rather
        // than only booked.
        backend.rideTrips.assign(refId, RideTripRoutes.Driver("Lim Boon Keng", "98765432", "SHB5151C", "Corolla", "Comfort"))
    }

    /** The driver's side of the chat: its own PubNub client publishes to the channel. */
    private fun driverSays(channel: String, text: String) {
        // createdTime is seconds with a fraction, from milliseconds: 1_700_000_000_123 ms gives
        // 1700000000.123.
        val message = Json.encodeToString(MessageDataItem(messageId = "driver-msg-1", content = text, status = "Sent",
            channel = channel, userId = "driver-51", type = "TEXT", createdTime = System.currentTimeMillis() / 1000.0))
        // Posted in PubNub's publish URL shape to the backend's replacement. userId matches the
        // uuid parameter, and store=1 asks for the message to be kept in channel history.
        val connection = URL("${backend.baseUrl}publish/pub-key/sub-key/0/$channel/0?uuid=driver-51&store=1").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(message.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun published(channel: String) = synchronized(backend.state) {
        backend.pubNub.messages(channel).map { it.payload.asJsonObject.get("content")?.asString }
    }

    @Test
    fun theChatPushOpensTheRidesChatWhereMessagesGoBothWays() {
        val activity = signInFromLauncher(compose, backend, "91230051")
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("iam_config" to """{"isEnabled":true}""")); activate() }
        holdRideWithDriver("REF-51")
        // On recent SDK levels, notifications aren't posted without this permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val service = Robolectric.setupService(ComfortMessagingService::class.java)

        // REF-50 is not among the backend's bookings; only REF-51 is held.
        service.onMessageReceived(chatPush("REF-50", "An old ride's message"))
        assertTrue(waitUntil { notifications.allNotifications.any { it.channelId == "ridehailapp_chat_channel" } })
        tap(activity, notifications.allNotifications.filter { it.channelId == "ridehailapp_chat_channel" && !it.isGroupSummary() }, "An old ride's message")
        // The condition is never true, so this only gives any navigation the tap might cause 3 s
        // to happen; the result is ignored.
        waitUntil(3_000) { false }
        assertEquals(R.id.shopfrontFragment, activity.currentDestinationId)

        service.onMessageReceived(chatPush("REF-51", "Driver: I am at the taxi stand"))
        // The first push's notification remains, so two non-summary chat notifications mean the
        // second one arrived.
        assertTrue(waitUntil { notifications.allNotifications.count { it.channelId == "ridehailapp_chat_channel" && !it.isGroupSummary() } == 2 })
        tap(activity, notifications.allNotifications.filter { it.channelId == "ridehailapp_chat_channel" && !it.isGroupSummary() }, "Driver: I am at the taxi stand")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpActiveBookingFragment })

        // Peeks, so the IAMActivity intent stays queued for the next line to take and build; waits
        // up to 60 s.
        assertTrue(waitUntil(60_000) { shadowOf(app).peekNextStartedActivity()?.component?.className == IAMActivity::class.java.name })
        Robolectric.buildActivity(IAMActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        compose.waitForIdle()
        // Logs the semantics tree; runCatching keeps a printing failure from failing the test.
        Log.i("ChatPushLauncherTest", runCatching { compose.onRoot(useUnmergedTree = true).printToString() }.getOrElse { it.toString() })

        // The message field is the text-editable node with the placeholder text under it, searched
        // in the unmerged tree.
        val composer = compose.onNode(hasSetTextAction() and hasAnyDescendant(hasText("Type a message")), useUnmergedTree = true)
        assertEquals(0, compose.onAllNodesWithContentDescription("Send message").fetchSemanticsNodes().size)
        composer.performTextInput("Coming down now, blue shirt")
        compose.onNodeWithContentDescription("Send message").performClick()
        assertTrue(waitUntil { "Coming down now, blue shirt" in published("chat-REF-51") })
        // Once no message shows Sending..., the sent one has left that state.
        assertTrue(waitUntil { compose.onAllNodesWithText("Sending...").fetchSemanticsNodes().isEmpty() })

        driverSays("chat-REF-51", "Ok, I am in the silver Corolla")
        assertTrue(waitUntil { compose.onAllNodesWithText("Ok, I am in the silver Corolla").fetchSemanticsNodes().isNotEmpty() })
    }

    /**
     * The infix `and` binds tighter than !=, so this tests the FLAG_GROUP_SUMMARY bit. Filtering
     * summaries out leaves counts and single() with per-message notifications only.
     */
    private fun android.app.Notification.isGroupSummary() = flags and android.app.Notification.FLAG_GROUP_SUMMARY != 0
}
