package com.ralrivio.ngp.car_ride_ui.util.delegates

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the ZigBiz business-profile steps of booking: building the profile payload,
 * pre-authorising, loading groups and showing the welcome state.
 */
interface ZigBizDelegate {

    /**
     * Transform cdgPayProfile to zigBizProfilePayload.
     * Call setConfiguration prior with the proper setting to get the correct data to create payload.
     */
    suspend fun executeZigBizProfileToPayload(
        fallBackSuccessAction: (ZigBizProfilePayload?) -> Unit,
        groupId: String? = null,
        forceRemote: Boolean = true,
        isZigBiz3TierEnabled: Boolean,
        hasSelectedCorpBilling: Boolean,
        fallBackFailureAction: ((Throwable) -> Unit)? = null
    )

    suspend fun wrapExtraZigBizPreAuthForBusinessTrip(
        isZigBizBusiness: Boolean,
        param: PreAuthZigBizUseCase.Params,
        nextAction: suspend (isProcessLoading: Boolean) -> Unit,
    )

    /**
     * prefixLog defaults to empty, so log lines get no prefix unless one is given.
     */
    fun setConfiguration(
        policyUrl: String,
        logTag: String? = null,
        prefixLog: String = "",
    )

    // Check if zigBiz should be adjusted on booking flow
    val isZigBizEnable: Boolean

    fun isZigBizProfileMandatory(
        paymentMode: PaymentMode
    ): Boolean

    /**
     * forceRemote defaults to false here but to true in executeZigBizProfileToPayload.
     */
    suspend fun getZigBizGroups(
        forceRemote: Boolean = false,
        corpBillingOnly: Boolean = false,
    ): List<ZigBizDomain>

    /**
     * Process switching on zigBiz profile.
     */
    suspend fun preAuthZigBiz(
        param: PreAuthZigBizUseCase.Params,
    ): Boolean

    /**
     * A StateFlow replays its latest value to new collectors, so reset these outcomes before a new
     * attempt.
     */
    val zigBizPreAuthOutcome: StateFlow<Outcome<GenericResponse>>

    val zigBizProfileOutcome: StateFlow<Outcome<Unit>>

    val zigBizPolicyUrl: String

    fun resetZigBizPreAuthOutcome()

    fun resetZigBizProfileOutcome()

    /**
     * Display zigBiz welcome state with disclaimer policy.
     * Make sure call [hasShowZigBizWelcomeState] after dialog is dismissed.
     */
    val showZigBizWelcomeState: StateFlow<Boolean>

    /**
     * Marks the welcome state as shown.
     */
    fun hasShowZigBizWelcomeState()
}
