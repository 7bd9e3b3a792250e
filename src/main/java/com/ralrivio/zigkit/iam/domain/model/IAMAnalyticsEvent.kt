/*
 * Analytics event types under one marker interface: text and image sends carry the channel id, and
 * quick responses also carry the text sent.
 */
package com.ralrivio.zigkit.iam.domain.model

interface IAMAnalyticsEvent {
    data class SendTextMessage(val channelId: String) : IAMAnalyticsEvent
    data class SendImageMessage(val channelId: String) : IAMAnalyticsEvent
    data class SendQuickResponseMessage(val channelId: String, val message: String) :
        IAMAnalyticsEvent

    /**
     * Network callback registration and unregistration events carry no data, while a connectivity
     * error wraps its exception.
     */
    object RegisteredNetworkCallback : IAMAnalyticsEvent
    object UnregisteredNetworkCallback : IAMAnalyticsEvent
    data class EventConnectivityError(val exception: Exception) : IAMAnalyticsEvent
}
