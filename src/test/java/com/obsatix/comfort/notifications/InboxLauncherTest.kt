package com.obsatix.comfort.notifications

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.response.InboxResponse
import com.clevertap.android.sdk.task.CTExecutorFactory
import com.obsatix.comfort.R
import com.obsatix.comfort.main.openLinkFromOutside
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import com.ralrivio.taxi_data.repository.notification.NotificationDataContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 32: the inbox lists the user's CleverTap App Inbox messages (the only source the code reads), newest first, and
 * opens one, which is then kept as read. CleverTap's servers can't be had here: the messages arrive as the SDK takes
 * its server's answer (its InboxResponse, on its own thread). The inbox opens from the home's Notifications tab; a
 * message opened there stays read through the inbox's next fetches; a message link (viewNotification, the message's
 * id) opens the inbox and that message's detail, one naming no held message only the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class InboxLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun message(id: String, title: String, text: String, ageSec: Long) =
        JSONObject().put("_id", id).put("wzrk_id", "c_$id").put("date", System.currentTimeMillis() / 1000 - ageSec)
            .put("msg", JSONObject("""{"type":"simple","content":[{"title":{"text":"$title"},"message":{"text":"$text"}}]}"""))

    // a frame of the rule's clock (the inbox's refresh indicator animates without end, so its idling may give up)
    private fun frame() = runCatching { compose.mainClock.advanceTimeByFrame() }

    @Test
    fun theInboxListsTheNewestFirstAndOpensOne() {
        val activity = signInFromLauncher(compose, backend)
        val core = CleverTapAPI.getDefaultInstance(activity)!!.coreState
        val answer = JSONObject().put("inbox_notifs", org.json.JSONArray()
            .put(message("m1", "Fare update", "New fares from Monday", 86_400))
            .put(message("m2", "Weekend promo", "20% off rides this weekend", 3_600)))
        CTExecutorFactory.executors(core.config).postAsyncSafelyTask<Unit>().execute("inbox") {
            InboxResponse(core.config, core.ctLockManager, core.callbackManager, core.controllerManager)
                .processResponse(answer, answer.toString(), activity)
        }
        assertTrue(waitUntil { frame(); CleverTapAPI.getDefaultInstance(activity)!!.allInboxMessages.size == 2 })

        // the inbox's refresh indicator animates without end: the waits below run the frames
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(activity.getString(R.string.notificationsLabel)).performClick()
        assertTrue(waitUntil { frame(); activity.currentDestinationId == R.id.notificationsFragment })
        val tag = activity.getString(R.string.test_id_lbl_no_tititle)
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun titles() = compose.onAllNodes(isRoot(), true).fetchSemanticsNodes().flatMap { it.all() }
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } }
        assertTrue(waitUntil { frame(); titles().size == 2 })
        assertEquals(listOf("Weekend promo", "Fare update"), titles())

        compose.onNodeWithText("Fare update").performClick()
        assertTrue(waitUntil { frame(); activity.currentDestinationId == R.id.notificationDetailFragment })
        val repository = GlobalContext.get().get<NotificationDataContract.Repository>()
        fun read() = runBlocking { repository.getNotificationsStream().first() }.filter { it.read }.map { it.title }.sorted()
        assertTrue(waitUntil { frame(); read() == listOf("Fare update") })

        // a message link naming no message the rider holds opens the inbox alone; the promo's link opens its detail
        openLinkFromOutside(activity, DeepLink.ACTION_VIEW_NOTIFICATION, "&id=m9%7Cc_m9")
        assertTrue(waitUntil { frame(); activity.currentDestinationId == R.id.notificationsFragment && titles().size == 2 })
        openLinkFromOutside(activity, DeepLink.ACTION_VIEW_NOTIFICATION, "&id=m2%7Cc_m2")
        assertTrue(waitUntil { frame(); activity.currentDestinationId == R.id.notificationDetailFragment })
        assertTrue(waitUntil { frame(); compose.onAllNodesWithText("20% off rides this weekend").fetchSemanticsNodes().isNotEmpty() })
        // both fetches since kept the message opened before as read
        assertTrue(waitUntil { frame(); read() == listOf("Fare update", "Weekend promo") })
    }
}
