package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.v2.callbacks.StatusListener

/**
 * PubNub connection status for [PubNubInitializer]: [onConnected] once the subscribe loop is up,
 * [onDisconnected] when it drops unexpectedly or cannot connect.
 */
internal class PubNubStatusListener(
    private val onConnected: () -> Unit,
    private val onDisconnected: () -> Unit,
) : StatusListener {
    override fun status(pubnub: PubNub, status: PNStatus) {
        when (status.category) {
            PNStatusCategory.PNConnectedCategory -> onConnected()
            PNStatusCategory.PNUnexpectedDisconnectCategory,
            PNStatusCategory.PNConnectionError -> onDisconnected()
            else -> Unit
        }
    }
}
