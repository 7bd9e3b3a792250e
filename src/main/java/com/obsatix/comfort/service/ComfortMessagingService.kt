/*
 * Receives Firebase Cloud Messaging callbacks and passes them to a MessagingHandler built from
 * Koin-injected dependencies. handleIntent checks each incoming intent first. A silent
 * config-stale push only marks the configuration as stale and stops there. Every other intent goes
 * to the Firebase base class, which routes it to onMessageReceived or onNewToken. Both of those
 * forward to the handler, so onCreate must have created it first, which the Android service
 * lifecycle guarantees.
 */
package com.obsatix.comfort.service

import android.content.Intent
import com.obsatix.comfort.notifications.analytics.NotificationsAnalytics
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.common_data.use_case.RegisterDeviceTokenUseCase
import com.ralrivio.ngp.core_network.utils.PushNotiConfigStaleFlow
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import timber.log.Timber
import java.util.Date

class ComfortMessagingService : FirebaseMessagingService(), KoinComponent {
    companion object

    /**
     * Each dependency is resolved lazily by Koin on first access, not when the service is
     * constructed.
     */
    private val prefs: Prefs by inject()

    private val authPrefs: AuthPrefs by inject()

    private val configRepository: ConfigDataContract.Repository by inject()

    private val pushNotificationRepository: PushNotificationRepository by inject()

    private val pushNotiConfigStaleFlow: PushNotiConfigStaleFlow by inject()

    private val registerDeviceTokenUseCase: RegisterDeviceTokenUseCase by inject()

    private val analytics: AVAnalytics by inject()

    private val notificationsAnalytics: NotificationsAnalytics by inject()

    /**
     * The application-wide scope, chosen by qualifier, is handed to the handler so that work
     * launched in it is not tied to this service's lifetime.
     */
    private val applicationScope: CoroutineScope by inject(named(CoroutinesQualifiers.ApplicationScope))

    /**
     * Set in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var messagingHandler: MessagingHandler

    override fun handleIntent(intent: Intent?) {
        // Config-stale pushes only flag the config for refresh and are not handled further.
        if (isSilentNotification(intent?.extras)) {
            // The pref is written before the emission, so a collector reacting to the flow already
            // sees the flag set.
            prefs.hasConfigStale = true
            pushNotiConfigStaleFlow.emitPushNotiConfigStale(true)
            return
        }

        // The base class dispatches non-silent intents to onMessageReceived or onNewToken below.
        super.handleIntent(intent)
    }

    override fun onCreate() {
        super.onCreate()

        messagingHandler = MessagingHandler(
            context = applicationContext,
            prefs = prefs,
            authPrefs = authPrefs,
            pushNotificationRepository = pushNotificationRepository,
            configRepository = configRepository,
            registerDeviceTokenUseCase = registerDeviceTokenUseCase,
            avAnalytics = analytics,
            notificationsAnalytics = notificationsAnalytics,
            externalScope = applicationScope,
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A single clock reading feeds both the formatted timestamp and the raw millis in the log,
        // so the two always agree.
        val currentTimeMillis = System.currentTimeMillis()
        val currentTime = Date(currentTimeMillis).formatTo("yyyy-MM-dd'T'HH:mm:ss.SSSXXX") ?: ""

        Timber.tag("MessageHandling").d(
            "Firebase push message received %s | %s | receivedTime: %s (%d)",
            remoteMessage.from,
            remoteMessage.data,
            currentTime,
            currentTimeMillis,
        )
        // After logging, all message handling is left to the handler.
        messagingHandler.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(firebaseToken: String) {
        super.onNewToken(firebaseToken)

        // The new token is forwarded to the handler, which holds the device-token registration use
        // case.
        messagingHandler.onNewToken(firebaseToken)
    }
}
