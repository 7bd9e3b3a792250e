/*
 * Keeps the latest 3DS redirect Intent in a private MutableStateFlow and exposes it read-only
 * through value. triggerIntentFrom3DS stores an Intent, and resetFlow puts the state back to null.
 */
package com.ralrivio.core.state

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class AdyenRedirectFlowImpl : AdyenRedirectFlow {
    private val _value = MutableStateFlow(AdyenRedirectFlow.RedirectState())
    override val value: StateFlow<AdyenRedirectFlow.RedirectState> = _value.asStateFlow()

    override fun triggerIntentFrom3DS(newIntent: Intent) {
        Timber.tag("AddCreditCard").d("AdyenRedirectFlow.triggerIntentFrom3DS: $newIntent")
        // Passing the same Intent object again leaves the state equal, so collectors see no new
        // emission.
        _value.update {
            it.copy(
                intent = newIntent
            )
        }
    }

    override fun resetFlow() {
        // Clearing to null makes the state equal to its initial value.
        _value.update {
            it.copy(
                intent = null
            )
        }
    }
}
