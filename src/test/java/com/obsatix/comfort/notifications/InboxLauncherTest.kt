package com.obsatix.comfort.notifications

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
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
 * its server's answer (its InboxResponse, on its own thread). The inbox opens from the "inbox" link.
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
        openLinkFromOutside(activity, DeepLink.ACTION_INBOX)
        val tag = activity.getString(R.string.test_id_lbl_no_tititle)
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun titles() = compose.onAllNodes(isRoot(), true).fetchSemanticsNodes().flatMap { it.all() }
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } }
        assertTrue(waitUntil { frame(); titles().size == 2 })
        assertEquals(listOf("Weekend promo", "Fare update"), titles())

        compose.onNodeWithText("Fare update").performClick()
        assertTrue(waitUntil { frame(); activity.currentDestinationId == R.id.notificationDetailFragment })
        val repository = GlobalContext.get().get<NotificationDataContract.Repository>()
        assertTrue(waitUntil { frame(); runBlocking { repository.getNotificationsStream().first() }.single { it.title == "Fare update" }.read })
    }
}
