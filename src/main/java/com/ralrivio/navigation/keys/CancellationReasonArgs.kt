/*
 * Parcelable navigation key holding an optional arrival status and one of four cancellation reason
 * types, which the two checks below sort along two separate axes.
 */
package com.ralrivio.navigation.keys

import com.ralrivio.core.base.BaseKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationReasonArgs(
    val arrivalStatus: String?,
    val cancellationReasonType: CancellationReasonType
) : BaseKey() {
    enum class CancellationReasonType {
        PHC_CANCELLATION,
        TAXI_CANCELLATION,
        AJ_PHC_CANCELLATION,
        AJ_TAXI_CANCELLATION;
    }

    /**
     * True for PHC_CANCELLATION and AJ_PHC_CANCELLATION; AJ_PHC_CANCELLATION satisfies this check
     * and isAjCancellation at once.
     */
    fun isPhcCancellation(): Boolean = cancellationReasonType in listOf(
        CancellationReasonType.PHC_CANCELLATION,
        CancellationReasonType.AJ_PHC_CANCELLATION
    )

    fun isAjCancellation(): Boolean = cancellationReasonType in listOf(
        CancellationReasonType.AJ_PHC_CANCELLATION,
        CancellationReasonType.AJ_TAXI_CANCELLATION
    )
}
