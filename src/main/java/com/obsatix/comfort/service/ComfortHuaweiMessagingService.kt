/*
 * Relays Huawei push events to a MessagingHandler built from Koin-injected dependencies. onCreate
 * must run before the callbacks, since both use the handler it creates; each non-null token goes
 * to updateToken and each message's data map goes to handleMessage.
 */
package com.obsatix.comfort.service

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import org.koin.android.ext.android.inject
import unnamed.AppConfig
import unnamed.AppLogger
import com.ralrivio.core.config.ConfigRepository
import org.koin.core.component.KoinComponent
import unnamed.MessagingHandler
import unnamed.Notifier
import unnamed.PreferenceStorage

class ComfortHuaweiMessagingService : HmsMessageService(), KoinComponent {
    val configRepository: ConfigRepository by inject()
    val settings: PreferenceStorage by inject()
    val tokenStore: AppConfig by inject()
    val notifier: Notifier by inject()

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messagingHandler: MessagingHandler

    override fun onCreate() {
        super.onCreate()
        messagingHandler = MessagingHandler(configRepository, settings, notifier, applicationContext, tokenStore)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)

        // A null token is skipped, so updateToken never receives null.
        token?.let {
            // Token source: 1 = Huawei push, 0 = Firebase
            messagingHandler.updateToken(it, 1)
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)

        AppLogger.tag("IncomingPayload").debug("Huawei push message received %s | %s", message?.from, message?.data)

        // A null message is still logged above but is not handled.
        message?.let {
            val data = it.dataOfMap
            messagingHandler.handleMessage(data)
        }
    }
}
