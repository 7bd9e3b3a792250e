/*
 * Holds the state behind DeeplinkCheckDialog: the deeplink uri, plus LiveData for stored-payment
 * info, the payment-availability decision and promo verification failures. The dialog writes uri
 * and posts decisions through postDeeplinkPayment. For street-hail links it calls
 * checkDeeplinkPromoForStreetHail, which verifies the promo against the default payment in
 * viewModelScope. Success is reported through the callback and failure through
 * verifyPromocodeFailOutcome.
 */
package com.obsatix.comfort.main.loading

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.maskedCardNumber
import com.ralrivio.core.model.taxi.payment.orPayOnboardDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult
import com.ralrivio.payment.domain.model.StoredPaymentInfo
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import kotlinx.coroutines.launch

class DeeplinkCheckViewModel constructor(
    private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
    private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase
) : ViewModel() {
    var uri: String = ""
    val verifyPromocodeFailOutcome = MutableLiveData<String>()

    val deeplinkPaymentLiveData = MutableLiveData<Pair<Boolean, PaymentDomain?>>()

    val promoResultLiveData = MutableLiveData<StoredPaymentInfo>()

    /**
     * Sets value directly, so it must be called on the main thread. Active observers receive the
     * pair at once.
     */
    fun postDeeplinkPayment(isExit: Boolean, deeplinkPayment: PaymentDomain?) {
        deeplinkPaymentLiveData.value = isExit to deeplinkPayment
    }

    fun checkDeeplinkPromoForStreetHail(success: (NgpPromoCode) -> Unit) {
        // With an empty uri nothing runs, and neither the callback nor the failure LiveData fires.
        if (uri.isNotEmpty()) {
            val uriParsed = Uri.parse(uri)
            val promocode = uriParsed.getQueryParameter("promoCode") ?: ""
            val paymentMode = uriParsed.getQueryParameter("paymentMode")
            viewModelScope.launch {
                val payment = getDefaultPaymentUseCase.invoke().orPayOnboardDomain()
                // The card number is only sent when the deeplink's payment mode matches the default payment
                val fourCardDigit = if (paymentMode != null && payment.paymentMode.code == paymentMode.toIntOrNull()) {
                    payment.maskedCardNumber
                } else null
                // Job type and fare type are fixed. paymentAppCode comes from the deeplink alone,
                // not from the default payment.
                val params = VerifyPromoCodeUseCase.Params(
                    promoCode = promocode,
                    jobType = "IMMEDIATE",
                    fareType = "F",
                    paymentAppCode = PaymentMode.fromInt(paymentMode?.toIntOrNull()),
                    maskedCardNo = fourCardDigit,
                )
                when (val verifyPromoResult = verifyPromoCodeUseCase.invoke(params)) {
                    is VerifyPromoResult.Success -> {
                        // The callback runs on viewModelScope's main dispatcher, so it can act on
                        // the dialog directly.
                        success.invoke(verifyPromoResult.promo)
                    }

                    is VerifyPromoResult.Fail -> {
                        // Assigning value inside the coroutine works because viewModelScope runs
                        // on the main thread.
                        verifyPromocodeFailOutcome.value = verifyPromoResult.message
                    }
                }
            }
        }
    }
}
