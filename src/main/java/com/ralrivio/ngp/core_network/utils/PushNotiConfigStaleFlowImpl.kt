/*
 * Holds the flag in a MutableStateFlow that starts at false. Each emit replaces the value, and
 * equal consecutive values are not re-delivered to collectors.
 */
package com.ralrivio.ngp.core_network.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PushNotiConfigStaleFlowImpl : PushNotiConfigStaleFlow {
    private val _value = MutableStateFlow(false)
    override fun emitPushNotiConfigStale(value: Boolean) {
        _value.value = value
    }

    override val value: StateFlow<Boolean>
        get() = _value.asStateFlow()
}
