/*
 * Contract for the latest 3DS redirect Intent as observable state, which triggerIntentFrom3DS sets
 * and resetFlow clears.
 */
package com.ralrivio.core.state

import android.content.Intent
import androidx.compose.runtime.Immutable
import kotlinx.coroutines.flow.StateFlow

interface AdyenRedirectFlow {
    val value: StateFlow<RedirectState>

    fun triggerIntentFrom3DS(newIntent: Intent)

    fun resetFlow()

    @Immutable
    data class RedirectState(val intent: Intent? = null)
}
