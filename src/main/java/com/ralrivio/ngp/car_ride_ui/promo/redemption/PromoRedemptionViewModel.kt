/*
 * Verifies a promo code and reports the outcome to the screen through state and events.
 * verifyPromo clears any earlier error and then, in viewModelScope, passes its inputs to
 * VerifyPromoCodeUseCase. A Fail result stores its message in state, and a Success result clears
 * the error and emits VerifySuccess with the returned promo. Calls to PromoShareDelegate members
 * are forwarded to the injected delegate.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult
import kotlinx.coroutines.launch

class PromoRedemptionViewModel(
    private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
    private val promoShareDelegate: PromoShareDelegate
) : BaseViewModel<PromoRedemptionState, PromoRedemptionEvent>(), PromoShareDelegate by promoShareDelegate {

    override fun initState(): PromoRedemptionState {
        return PromoRedemptionState()
    }

    fun resetViewState() {
        updateState { copy(errorMessage = null) }
    }

    fun verifyPromo(
        promoCode: String,
        paymentMode: PaymentMode,
        jobType: String,
        fareType: String,
        pickUpTime: String,
        maskedCardNo: String?,
        cardRegRef: String?,
    ) {
        // The error is cleared synchronously before the launch, so a stale error from a previous
        // attempt is gone while the request runs.
        resetViewState()
        // If the view model is cleared while the request is pending, the coroutine is cancelled
        // and neither the state update nor the event happens.
        viewModelScope.launch {
            val verifyResult = verifyPromoCodeUseCase(
                VerifyPromoCodeUseCase.Params(
                    promoCode = promoCode,
                    jobType = jobType,
                    fareType = fareType,
                    paymentAppCode = paymentMode,
                    // An empty formatted time is sent as no pick-up time
                    pickupTime = pickUpTime.formatTo("yyyy-MM-dd'T'HH:mm:ssZ").takeIf { it.isNotEmpty() },
                    maskedCardNo = maskedCardNo,
                    cardRegRef = cardRegRef,
                )
            )
            when (verifyResult) {
                is VerifyPromoResult.Fail -> updateState { copy(errorMessage = verifyResult.message) }
                is VerifyPromoResult.Success -> {
                    // Clearing again covers an overlapping earlier call whose Fail set an error
                    // after this call's reset.
                    updateState { copy(errorMessage = null) }
                    emitEvent(PromoRedemptionEvent.VerifySuccess(verifyResult.promo))
                }
            }
        }
    }
}
