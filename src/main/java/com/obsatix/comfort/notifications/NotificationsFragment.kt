/*
 * Shows the notification list as a Compose screen and reacts to the view model's states.
 * ScreenContent collects three view-model flows and passes them into Notifications. Taps, and the
 * notification named in the navigation arguments, go through saveAndOpenNotification and
 * openDetails. Each new view state goes through handleState. The directlyOpenedId field and a flag
 * kept in the fragment arguments stop a notification from being opened a second time by a later
 * ShowDetails state. The list is fetched once the view exists.
 */
package com.obsatix.comfort.notifications

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.notifications.analytics.NotificationsAnalytics
import com.obsatix.comfort.notifications.compose.Notifications
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.analytics.fullstory.EventViewNotificationDetails
import com.ralrivio.analytics.fullstory.screen.NotificationDetailsScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.network.interceptor.InternetConnectivityInterceptor
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator.NotificationRoute
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.fullstory.FS
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import timber.log.Timber
import java.net.SocketTimeoutException

class NotificationsFragment : BaseComposeFragment() {
    private val navArgs: NotificationsFragmentArgs by navArgs()
    private val viewModel: NotificationViewModel by viewModel()
    private val analytics: NotificationsAnalytics by inject()
    private val navMap: ComfortNavMap by inject()
    /**
     * Resolved on the first call to openDetails, so navMap is only read when a detail screen is
     * actually opened.
     */
    private val notificationRoute: NotificationRoute by lazy { navMap.notificationRoute }
    /** Id of the notification last opened directly, so its ShowDetails state does not open it again. */
    private var directlyOpenedId: String? = null

    @Composable
    override fun ScreenContent() {
        val modifier = Modifier
            .fillMaxSize()
            .background(CdgZigColor.color12)
            .statusBarAware()
        // Each collectAsState call recomposes the screen whenever that flow emits, so the list,
        // the refresh spinner and the view state update independently.
        val state = viewModel.notificationsState.collectAsState().value
        val loading = viewModel.loadingState.collectAsState().value
        val viewState = viewModel.viewState.collectAsState().value
        Notifications(
            onRefresh = { viewModel.fetchNotifications() },
            onBackClick = { goBack() },
            onSelectNotification = {
                analytics.trackNotificationClick()
                directlyOpenedId = it.id
                viewModel.saveAndOpenNotification(it)
                openDetails(it)
                trackEvent(NotificationDetailsScreenName)
                trackEvent(EventViewNotificationDetails(mapOf("title" to it.title)))
            },
            modifier = modifier,
            isRefreshing = loading,
            notifyState = viewState,
            onNotifyStateChange = { handleState(it) },
            contentNotifications = state
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetches the list here and not in ScreenContent, which can run many times during
        // recomposition.
        viewModel.fetchNotifications()
        unmasked()
    }

    /**
     * Only no-internet, no-connectivity, HTTP and timeout errors produce a dialog; any other
     * throwable is ignored here.
     */
    private fun showError3(throwable: Throwable) {
        when (throwable) {
            is InternetConnectivityInterceptor.NoInternetException, is InternetConnectivityInterceptor.NoConnectivityException, is HttpException, is SocketTimeoutException -> {
                val (title, message) = errorHelper.parseError(throwable)
                showErrorWithTitle(title, message)
            }
        }
    }
    private fun handleState(stateNotify: NotificationViewState) {
        val args = navArgs
        // Loading is turned on only for the Loading state and off for every other state, including
        // ones this method otherwise ignores.
        showLoading(stateNotify == NotificationViewState.Loading)
        when (stateNotify) {
            is NotificationViewState.NotificationFetched -> {
                viewModel.setNotifications(stateNotify.notifications as ArrayList<NotificationEntity>)
                getString(R.string.notifications_title)
                if (stateNotify.unreadCount > 0) {
                    stateNotify.unreadCount
                }
                Timber.d("notificationId = %s", args.notificationId)
                // An empty id means the screen was not opened for a specific notification, so
                // nothing is opened automatically.
                if (args.notificationId.isNotEmpty()) {
                    stateNotify.notifications.forEach { it ->
                        // Opens the notification passed in the arguments only once
                        if (it.id == args.notificationId && arguments?.getBoolean(ARGUMENT_IS_SHOWN_NOTI) == false) {
                            // Opened here, as a tap does: the ShowDetails state that follows is not
                            // opened again.
                            directlyOpenedId = it.id
                            viewModel.saveAndOpenNotification(it)
                            openDetails(it)
                            // Written into the fragment's own arguments, so later
                            // NotificationFetched states for the same fragment do not open it
                            // again.
                            arguments?.putBoolean(ARGUMENT_IS_SHOWN_NOTI, true)
                        }
                    }
                }
            }

            is NotificationViewState.Error -> {
                showError3(stateNotify.throwable)
            }

            is NotificationViewState.ShowDetails -> {
                // Example: after a tap on id "a", ShowDetails for "a" is skipped and ShowDetails
                // for "b" opens "b". The id stays stored until another notification is opened
                // directly, so every later ShowDetails for "a" is also skipped.
                if (stateNotify.notification.id != directlyOpenedId) {
                    openDetails(stateNotify.notification)
                }
            }

            NotificationViewState.SaveTriggered -> showLoading(false)

            else -> {}
        }
    }

    private fun showLoading(isLoading: Boolean) {
        viewModel.setLoading(isLoading)
    }

    private fun unmasked() {
        // Adds FullStory's "fs-unmask" class to the fragment's root view. It runs in
        // onViewCreated, where view is already set.
        FS.addClass(view, "fs-unmask")
    }

    /**
     * Logs the detail view first, then passes the id, title, subtitle, image URL and link to the
     * notification route. Both tap and deep-link paths call this method.
     */
    fun openDetails(notification: NotificationEntity) {
        analytics.trackViewNotificationDetail()
        notificationRoute.openNotification(
            notification.id,
            notification.title,
            notification.subtitle,
            notification.imageUrl,
            notification.url
        )
    }

    companion object {
        private const val ARGUMENT_IS_SHOWN_NOTI = "ARGUMENT_IS_SHOWN_NOTI"
    }
}
