/*
 * Backs a promo code list screen by loading the publicly available promo codes for a trip through
 * a use case. It moves a chosen code to the front, drops repeated codes and publishes the list,
 * with a loading flag, in the view state. It also turns a device location into the nearest
 * address, and sets the payment method held in state, fetching a default when none is passed. App
 * config and promo sharing behaviour come through delegation to the injected delegates.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.orPayOnboardDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class PromoCodeViewModel(
    private val getPubliclyAvailablePromoCodesUseCase: GetPubliclyAvailablePromoCodesUseCase,
    private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
    private val getNearestLocationUseCase: GetNearestLocationUseCase,
    private val appConfigDelegate: AppConfigDelegate,
    private val promoShareDelegate: PromoShareDelegate
) : BaseViewModel<PromoCodeViewState, Unit>(), AppConfigDelegate by appConfigDelegate,
    PromoShareDelegate by promoShareDelegate {
    /**
     * The screen starts with an empty list, no loading indicator and a fresh PayOnboardDomain
     * until init supplies a payment method.
     */
    override fun initState(): PromoCodeViewState {
        return PromoCodeViewState(
            promoCodeList = emptyList(),
            isLoading = false,
            paymentDomain = PayOnboardDomain(),
        )
    }

    private fun loading(isLoad: Boolean) {
        updateState { copy(isLoading = isLoad) }
    }

    /**
     * Only the first entry whose promoCode matches is moved. For example, [A, B, C] with chosen
     * "C" becomes [C, A, B]. A null or unmatched chosen code returns the input list unchanged.
     */
    private fun bringChosenPromoCodeToTop(promoCodes: List<NgpPromoCode>, chosenPromoCode: String?): List<NgpPromoCode> {
        var codes = promoCodes
        if (chosenPromoCode != null) {
            val searchChosenPromoCode = promoCodes.firstOrNull { it.promoCode == chosenPromoCode }
            codes = if (searchChosenPromoCode == null) {
                codes
            } else {
                promoCodes.toMutableList().apply {
                    remove(searchChosenPromoCode)
                    add(0, searchChosenPromoCode)
                }
            }
        }
        return codes
    }

    suspend fun fetchPromoCodes(
        jobType: String,
        destAddrRef: String?,
        pickupAddrRef: String?,
        intermediateAddrRef: String?,
        chosenPromoCode: String? = null,
    ) {
        loading(true)
        val result = getPubliclyAvailablePromoCodesUseCase(
            GetPubliclyAvailablePromoCodesUseCase.Params(
                jobType = jobType,
                pickupAddrRef = pickupAddrRef,
                destAddrRef = destAddrRef,
                intermediateAddrRef = intermediateAddrRef
            )
        )
        // The loading flag is cleared before the result is checked, so it drops on both success
        // and error.
        loading(false)
        // Any result that is neither Success nor Error leaves the current list as it was.
        if (result is Result.Success) {
            var codes = bringChosenPromoCodeToTop(result.data, chosenPromoCode)
            // remove duplicate codes, keeping the first occurrence
            val uniquePromoCodes = mutableListOf<NgpPromoCode>()
            val seenPromoCodes = mutableSetOf<String?>()
            // Deduplication runs after the chosen code is moved to the front, so its copy is the
            // one kept. Keys are the promoCode strings, with null counted as one key. For example,
            // [A, B, A] becomes [A, B].
            codes.forEach { code ->
                if (!seenPromoCodes.contains(code.promoCode)) {
                    uniquePromoCodes.add(code)
                    seenPromoCodes.add(code.promoCode)
                }
            }
            codes = uniquePromoCodes
            updateState { copy(promoCodeList = codes) }
        } else if (result is Result.Error) {
            Timber.e(result.throwable)
            updateState { copy(promoCodeList = emptyList()) }
        }
    }

    suspend fun getRealtimeLocation(currentLocation: Location?): NgpAddress? {
        // A missing location gives null without calling the use case.
        if (currentLocation == null) return null
        val params = GetNearestLocationUseCase.Params(
            lat = currentLocation.latitude,
            lng = currentLocation.longitude,
        )
        val result = getNearestLocationUseCase(params)
        // An error in the result, or a result with no addresses, gives null. Otherwise the first
        // address is returned.
        return when (result.exceptionOrNull()) {
            null -> result.data?.address?.firstOrNull()
            else -> null
        }
    }

    /**
     * A given payment method is applied at once. Otherwise the default payment is fetched in
     * viewModelScope and passed through orPayOnboardDomain. Because that update is asynchronous,
     * the state keeps its previous paymentDomain until the fetch completes.
     */
    fun init(paymentMethod: PaymentDomain?){
       if (paymentMethod != null) {
           updateState { copy(paymentDomain = paymentMethod) }
       } else {
           viewModelScope.launch {
               val paymentDomain = getDefaultPaymentUseCase().orPayOnboardDomain()
               updateState { copy(paymentDomain = paymentDomain) }
           }
       }
    }
}
