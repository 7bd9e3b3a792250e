/*
 * Shows one inbox message from the CleverTap SDK as a Compose detail screen. onViewCreated copies
 * the nav arguments and the message's first link object into plain fields, and ScreenContent
 * passes those fields to NotificationDetail. Because these fields are not Compose state, changing
 * them does not by itself cause the screen to recompose. Tapping confirm sends the same link JSON
 * to the view model, and its state comes back through onViewEventStateChange into handleViewEvent.
 * handleViewEvent acts only while the handlingEvent flag set by that tap is up, and clears the
 * flag afterwards.
 */
package com.obsatix.comfort.notifications.detail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.clevertap.android.sdk.CleverTapAPI
import com.obsatix.comfort.R
import com.obsatix.comfort.notifications.compose.NotificationDetail
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.fullstory.FS
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationDetailFragment : BaseComposeFragment() {
    // Nav
    private val args by navArgs<NotificationDetailFragmentArgs>()
    private val navMap: ComfortNavMap by inject<ComfortNavMap>()
    /**
     * Resolved on first use, so the nav map is only read when a verify or detail route is actually
     * opened.
     */
    private val navigator: ComfortNavigator.NotificationDetailRoute by lazy { navMap.notificationDetailRoute }
    private val viewModel by viewModel<NotificationDetailViewModel>()

    private var title: String? = null
    private var subtitle: String? = null
    private var buttonText: String? = null
    private var url: String? = null
    private var linkType: String? = null

    private var hasButtonText = false
    /**
     * Gates handleViewEvent so that state emitted without a preceding confirm tap is ignored.
     */
    private var handlingEvent = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        title = args.title
        subtitle = args.subtitle

        // Null when the SDK has no instance, the id is unknown, or the message has no link object.
        val data = findInboxMessageJson(args.notificationId)

        data?.let {
            try {
                // Set before parsing, so any link object that is found shows the confirm button,
                // whichever branch supplies its text.
                hasButtonText = true
                val keyValues = it.getJSONObject("kv")
                // getJSONObject and getString throw when "kv" or "buttonText" is missing. The
                // catch then uses the link's "text", or null if that is absent too; e.g.
                // {"text":"Open"} gives "Open".
                buttonText = keyValues.getString("buttonText")
            } catch (e: Exception) {
                buttonText = it.optString("text", null)
            }
        }

        // linkType is the secondary action's label, so a null or blank URL leaves that label null.
        if (args.url != null && args.url!!.isNotBlank()) {
            linkType = "LINK"
        }

        if (args.url != null) {
            url = args.url!!
        }

        // Adds the FullStory unmask class to the root view.
        unmasked()
    }

    override fun onResume() {
        super.onResume()
    }

    @Composable
    override fun ScreenContent() {
        NotificationDetail(
            onBack = ::onBackClicked,
            onConfirm = ::onVerifyClicked,
            onSecondaryAction = ::openPendingUrl,
            modifier = Modifier.fillMaxSize().statusBarAware(),
            viewEventState = viewModel.state.collectAsState().value,
            onViewEventStateChange = ::onEventEmitted,
            title = title,
            description = subtitle,
            secondaryActionText = linkType,
            showConfirmButton = hasButtonText,
            confirmText = buttonText,
        )
    }

    private fun onBackClicked() {
        goBack()
    }

    private fun onVerifyClicked() {
        handlingEvent = true
        // Looks the message up again instead of reusing the JSON read in onViewCreated.
        viewModel.processLink(findInboxMessageJson(args.notificationId))
    }

    private fun openPendingUrl() {
        url?.let { openUrl(it) }
    }

    private fun onEventEmitted(event: ViewEvent) {
        handleViewEvent(event)
    }

    private fun handleViewEvent(viewEvent: ViewEvent) {
        // Events only pass this check after onVerifyClicked has set the flag.
        if (!handlingEvent) {
            return
        }
        when (viewEvent) {
            is ViewEvent.OnEmailVerify ->
                if (context != null) {
                    showDialogWithAction(
                        title = viewEvent.title,
                        msg = getString(R.string.email_verification_required_for_clevertap_campaign),
                        positiveMsg = getString(R.string.dialog_verify_now),
                        negativeMsg = getString(R.string.dialog_button_cancel),
                        positiveOnClick = { confirmEmailVerify(viewEvent) },
                    )
                }

            is ViewEvent.OnUrlOpened -> openUrl(viewEvent.actionUrl)

            is ViewEvent.OnError ->
                if (context != null) {
                    showDialogWithAction(
                        title = "Something went wrong",
                        msg = viewEvent.e.message ?: "Unknown error occurred.",
                        positiveMsg = getString(R.string.dismiss),
                        negativeMsg = getString(R.string.tell_us_more),
                        positiveOnClick = { dismissError() },
                        negativeOnClick = { tellUsMore() },
                    )
                }

            ViewEvent.Initial -> Unit
        }

        // Reset after every branch, including Initial, so each further event needs another confirm
        // tap.
        handlingEvent = false
    }

    private fun confirmEmailVerify(event: ViewEvent) {
        // The cast holds because the only caller is the OnEmailVerify branch.
        navigator.openVerifyEmail(true, (event as ViewEvent.OnEmailVerify).actionUrl)
    }

    private fun dismissError() {
        goBack()
    }

    private fun tellUsMore() {
        navigator.openNotificationDetail(null)
    }

    // First link object of the first content block of the CleverTap inbox message, if any
    private fun findInboxMessageJson(notificationId: String): JSONObject? {
        val api = CleverTapAPI.getDefaultInstance(requireContext())
        val message = api?.getInboxMessageForId(notificationId)
        // opt(0) returns null for an empty links array, so getJSONObject(0) is only reached when a
        // first element exists.
        return if (message != null && !message.inboxMessageContents.isNullOrEmpty() && message.inboxMessageContents[0].links != null && message.inboxMessageContents[0].links.opt(0) != null) {
            message.inboxMessageContents[0].links.getJSONObject(0)
        } else {
            null
        }
    }

    private fun openUrl(url: String) {
        // Returns without action when the fragment is not attached.
        val context: Context = context ?: return

        // An empty URL opens nothing.
        if (url.isNotEmpty()) {
            val customTabBuilder = CustomTabsIntent.Builder()
            customTabBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.toolbar_color))
            val customTabsIntent: CustomTabsIntent = customTabBuilder.build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

    private fun unmasked() {
        FS.addClass(view, "fs-unmask")
    }
}
