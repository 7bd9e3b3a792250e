/*
 * Contract for setting and observing a boolean push-notification-config stale flag.
 */
package com.ralrivio.ngp.core_network.utils

import kotlinx.coroutines.flow.StateFlow

interface PushNotiConfigStaleFlow {
    fun emitPushNotiConfigStale(value: Boolean)

    val value: StateFlow<Boolean>
}
