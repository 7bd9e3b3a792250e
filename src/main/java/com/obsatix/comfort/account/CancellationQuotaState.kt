/*
 * Models the cancellation quota as four states, and only Success carries a number.
 */
package com.obsatix.comfort.account

sealed interface CancellationQuotaState {
    /**
     * Plain equality is enough here because Loading and Hide are singleton objects.
     */
    val isLoading: Boolean
        get() = this == Loading
    val isHidden: Boolean
        get() = this == Hide

    data object Loading : CancellationQuotaState
    data object Hide : CancellationQuotaState
    data class Success(val quota: Int) : CancellationQuotaState
    data object Error : CancellationQuotaState
}
