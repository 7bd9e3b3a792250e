/*
 * Routes each incoming push message to one way of showing or handling it, and forwards new push
 * tokens. onMessageReceived stamps the message data with receive times and reports it to
 * analytics. It then drops silent messages and takes the first route that matches: a deeplink key,
 * an in-app chat message for the lazily built ChatMessagingHandler, a CleverTap message rendered
 * by CleverTap, a type key, or a JSON payload under data. Typed booking messages are also stored
 * through the repository before their alert is shown. A throwable raised while routing is logged
 * rather than rethrown.
 */
package com.obsatix.comfort.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.clevertap.android.sdk.CleverTapAPI
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.notifications.analytics.NotificationsAnalytics
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.analytics.trackers.toBundle
import com.ralrivio.core.base.DeepLink
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.model.notifications.NotificationDataPayload
import com.ralrivio.core.model.notifications.PushNotificationPayload
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.NotiDeeplinkScheme
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.or
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.common_data.use_case.RegisterDeviceTokenUseCase
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import com.ralrivio.zigkit.iam.main.InAppMessaging
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonAdapter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles all incoming FCM/CleverTap messages
 */
class MessagingHandler(
    private val context: Context,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
    private val pushNotificationRepository: PushNotificationRepository,
    private val configRepository: ConfigDataContract.Repository,
    private val registerDeviceTokenUseCase: RegisterDeviceTokenUseCase,
    private val avAnalytics: AVAnalytics,
    private val notificationsAnalytics: NotificationsAnalytics,
    private val externalScope: CoroutineScope
) {

    /**
     * Nullable, and onNewToken skips CleverTap registration when no default instance was returned.
     */
    private var cleverTapAPI: CleverTapAPI? = CleverTapAPI.getDefaultInstance(context)

    /**
     * Decodes the JSON string found under the data key of a message, for handleDataPayload.
     */
    private val notificationPayloadAdapter: JsonAdapter<NotificationDataPayload> =
        provideMoshi().adapter(NotificationDataPayload::class.java)

    /**
     * Built on first use only, so silent and deeplink messages, which are decided before the chat
     * check, never construct the chat handler; later calls reuse one instance.
     */
    private val chatMessagingHandlerLazy = lazy {
        ChatMessagingHandler(
            context,
            InAppMessaging.chatStatePublisher,
            externalScope,
        )
    }

    /**
     * Returns the same map when its deeplink is non-empty; otherwise returns a copy whose deeplink
     * DeepLink.asDeepLink builds from "av" with refId and type parameters, so the caller's map is
     * never modified.
     */
    private fun withDeeplink(mapData: Map<String, Any?>): Map<String, Any?> {
        if (mapData["deeplink"]?.toString().isNotNullOrEmpty()) return mapData

        return mapData.toMutableMap().apply {
            val refId = mapData["refId"]?.toString().orEmpty()
            this["deeplink"] = with(DeepLink) { "av".asDeepLink(mapOf(
                "refId" to refId,
                "type" to mapData["type"].toString(),
            )) }
        }
    }

    /**
     * If decoding yields null, no notification is shown, and malformed JSON throws into
     * onMessageReceived's catch. Missing title, body, click action or action type become empty
     * strings.
     */
    private fun handleDataPayload(payload: String) {
        notificationPayloadAdapter.fromJson(payload)?.apply {
            val title = this.title.orEmpty()
            val body = this.body.orEmpty()
            val clickAction = this.clickAction.orEmpty()
            val actionType = this.actionType.orEmpty()

            val pushNotificationPayload =
                PushNotificationPayload.create(title, body, clickAction)

            val newIntent = Intent(context, MainActivity::class.java)
            newIntent.setPackage("com.obsatix.comfort")
            // The whole raw JSON string travels as an extra, so the opened activity gets every
            // field, not only the three used here.
            newIntent.putExtra(PAYLOAD, payload)
            // The payload's click action is the link's action; DeepLinkHandlerImpl acts on ACTION_VIEW links.
            newIntent.data = (DeepLink.STANDARD_DEEPLINK_WITH_ACTION + clickAction).toUri()
            newIntent.action = Intent.ACTION_VIEW
            newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // PendingIntents are matched by action, data and component, not extras. Two
            // notifications with the same click action and request code 0 therefore share one, and
            // FLAG_UPDATE_CURRENT gives it the newer payload extra.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            Timber.tag(TAG).d(
                "PushNotification showed to the user : " +
                        "title::${title}, body::$body, clickAction::$clickAction, actionType::$actionType"
            )
            showNotification(context, pushNotificationPayload.title, pushNotificationPayload.body, pendingIntent)
        }
    }

    private fun getChatMessagingHandler() = chatMessagingHandlerLazy.value

    /**
     * Example: type "1" is a booking type, so a SuccessfulBooking is pushed to the repository and
     * its refId saved in prefs; then, as for every type, an alert is shown.
     */
    private fun handleTypedNotification(mapData: Map<String, Any?>) {
        // A non-numeric type throws NumberFormatException and is logged by onMessageReceived, so
        // nothing is stored or shown. A null value becomes 0.
        val type = mapData["type"]?.toString()?.toInt().orZero()
        Timber.tag(TAG).d("PushNotification type: $type")
        
        if (isBookingNotificationType(type)) {
            parsePushNotification(mapData)?.also { notification ->
                pushNotificationRepository.push(notification)
                if (notification is PushNotification.SuccessfulBooking) {
                    prefs.setBookingRefId(notification.refId)
                }
            }
        }
        // Only type 16 is tracked as an AV push and gets a generated deeplink when it has none.
        // Other types keep their map, and showAlertNotification falls back to the NGP-mode scheme.
        if (type == 16) {
            avAnalytics.trackAVPushShownEvent(mapData["refId"]?.toString().orEmpty())
            showAlertNotification(withDeeplink(mapData))
        } else {
            showAlertNotification(mapData)
        }
    }

    /**
     * Title, alert and refId default to empty strings. An empty title is left out of the
     * notification by showNotification.
     */
    private fun showAlertNotification(mapData: Map<String, Any?>) {
        val alert = mapData["alert"]?.toString().orEmpty()
        val refId = mapData["refId"]?.toString().orEmpty()
        val title = mapData["title"]?.toString().orEmpty()
        val pendingIntentData =
            mapData["deeplink"]?.toString().or(NotiDeeplinkScheme.NgpMode.scheme)
        val alertIntent = Intent(context, MainActivity::class.java).also {
            it.setPackage("com.obsatix.comfort")
            it.data = pendingIntentData.toUri()

            // Every alert is opened with ACTION_VIEW, the action DeepLinkHandlerImpl acts on (a non-numeric
            // type throws here, as before); the message's data travel as extras, which the handler reads for
            // the NGP-mode link (booking alerts: the home) and the chat topic.
            mapData["type"]?.toString()?.toInt()
            it.action = Intent.ACTION_VIEW
            it.putExtras(mapData.toBundle())
            it.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Uses request code 0, like handleDataPayload, so alerts with equal action and data share
        // one PendingIntent whose extras are replaced by the latest message.
        val alertPendingIntent = PendingIntent.getActivity(
            context,
            0,
            alertIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // These keys exist only because onMessageReceived adds them; they are logged here and are
        // not shown.
        val receivedTime: String = mapData["receivedTime"]?.toString().orEmpty()
        val receivedTimestamp: String = mapData["receivedTimestamp"]?.toString().orEmpty()
        Timber.tag(TAG).d(
            "PushNotification showed to the user : " +
                    "title::$title, alert::$alert, refID::$refId, pendingIntentData::$pendingIntentData," +
                    " receivedTime::$receivedTime ($receivedTimestamp)"

        )
        showNotification(context, title, alert, alertPendingIntent)
    }

    /**
     * Registers the token only when chat is enabled in config and a user is logged in. The use
     * case runs in externalScope and is not awaited, so this returns at once.
     */
    private fun updateDeviceToken() {
        if (configRepository.isChatEnabled() && authPrefs.isUserLoggedIn) {
            externalScope.launch {
                registerDeviceTokenUseCase.invoke()
            }
        }
    }

    /**
     * Order of the when branches matters: a message matching several takes only the first. For
     * example, a typed booking message that also carries a deeplink is shown as a plain alert and
     * never reaches the repository. A message matching no branch is ignored.
     */
    fun onMessageReceived(remoteMessage: RemoteMessage) {
        // One clock reading feeds both the millisecond string and the ISO-8601 time with offset,
        // so both describe the same instant.
        val currentMillis = System.currentTimeMillis()
        val receivedTime =
            Date(currentMillis).formatTo("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").orEmpty()
        val mapData =
            remoteMessage.data.toMutableMap().apply {
                this["receivedTimestamp"] = currentMillis.toString()
                this["receivedTime"] = receivedTime
            }
        // Built once and reused for the silent check and the two CleverTap calls.
        val extrasBundle = mapData.toBundle()
        notificationsAnalytics.trackNotificationReceived(mapData, currentMillis, receivedTime)
        try {
            // Silent messages end here with nothing shown, after analytics has already recorded
            // them.
            if (isSilentNotification(extrasBundle)) return

            when {
                isDeeplinkNotification(mapData) -> showAlertNotification(mapData)
                getChatMessagingHandler().isInAppMessage(mapData) -> {
                    getChatMessagingHandler().handleMessage(mapData)
                }

                // Reached only when the message had no deeplink key and was not a chat message.
                CleverTapAPI.getNotificationInfo(extrasBundle).fromCleverTap -> {
                    CleverTapAPI.createNotification(context, extrasBundle)
                }
                mapData.containsKey("type") -> {
                    handleTypedNotification(mapData)
                }

                // Reached only when there is no type key; the value is turned to a string before
                // decoding.
                mapData.containsKey("data") -> {
                    handleDataPayload(mapData["data"]?.toString().orEmpty())
                }
            }
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "Error parsing FCM message")
        }
    }

    /**
     * The token is saved even when empty. Only a non-empty token is sent to CleverTap and possibly
     * to the backend registration.
     */
    fun onNewToken(token: String) {
        authPrefs.savePushToken(token)
        Timber.tag(TAG).d("token: $token")
        if (token.isNotNullOrEmpty()) {
            cleverTapAPI?.pushFcmRegistrationId(token, true)
            updateDeviceToken()
        }
    }

    companion object {
        private const val TAG = "MessageHandling"
        private const val PAYLOAD = "PAYLOAD"
    }
}
