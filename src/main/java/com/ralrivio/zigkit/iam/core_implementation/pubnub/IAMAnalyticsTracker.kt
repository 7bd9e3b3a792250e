/*
 * Forwards in-app messaging analytics events to a client-supplied ClientDataServiceFactory and
 * tags each send event with the channel id most recently stored. The factory and the channel id
 * are mutable state held by one Koin-managed instance. Callers set them before tracking, and each
 * setter call replaces the earlier value.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.core_interface.ClientDataServiceFactory
import com.ralrivio.zigkit.iam.domain.model.IAMAnalyticsEvent
import org.koin.core.annotation.Single

@Single
internal class IAMAnalyticsTracker {

    /**
     * Null until setClientDataServiceFactory is called. Until then every track method does
     * nothing, so events are dropped, not queued.
     */
    private var clientDataServiceFactory: ClientDataServiceFactory? = null
    /**
     * Read by the three send-message trackers. While it is unset, they report an empty channel id.
     */
    private var currentChannelId: String? = null

    fun setClientDataServiceFactory(clientDataServiceFactory: ClientDataServiceFactory) {
        this.clientDataServiceFactory = clientDataServiceFactory
    }

    fun setCurrentChannelId(currentChannelId: String) {
        this.currentChannelId = currentChannelId
    }

    fun trackUnregisteredNetworkCallback() {
        clientDataServiceFactory?.onTrackAnalyticsEvent(IAMAnalyticsEvent.UnregisteredNetworkCallback)
    }

    fun trackRegisteredNetworkCallback() {
        clientDataServiceFactory?.onTrackAnalyticsEvent(IAMAnalyticsEvent.RegisteredNetworkCallback)
    }

    fun trackConnectivityError(e: Exception) {
        clientDataServiceFactory?.onTrackAnalyticsEvent(IAMAnalyticsEvent.EventConnectivityError(e))
    }

    fun trackSendTextMessage() {
        clientDataServiceFactory?.onTrackAnalyticsEvent(IAMAnalyticsEvent.SendTextMessage(currentChannelId.orEmpty()))
    }

    fun trackSendImageMessage() {
        clientDataServiceFactory?.onTrackAnalyticsEvent(IAMAnalyticsEvent.SendImageMessage(currentChannelId.orEmpty()))
    }

    fun trackSendQuickResponseMessage(message: String) {
        clientDataServiceFactory?.onTrackAnalyticsEvent(
            IAMAnalyticsEvent.SendQuickResponseMessage(currentChannelId.orEmpty(), message)
        )
    }
}
