/*
 * Loads the rider's insurance offer for a ride, shows the fare with that offer added, and sends
 * the rider's opt-in to the backend. Fetched insurance info and a loading flag live in a state
 * flow. One-off outcomes such as errors, opt-in success and a prompt to verify user info go out
 * through a shared flow. Call init with the navigation args before getInsurance or updateOtpIn,
 * because both read the fields it sets. getInsurance has to succeed first, since updateOtpIn does
 * nothing until insurance info is in the view state.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.analytics.insurance.InsuranceAnalytics
import com.ralrivio.analytics.taxi.InsuranceEvent
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.extensions.toCurrencyFormat
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.UpdateOptInUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InsuranceSummaryViewModel(
    private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
    private val updateOptInUseCase: UpdateOptInUseCase,
    private val appConfig: AppConfigDelegate,
    private val insuranceAnalytics: InsuranceAnalytics
) : ViewModel(), AppConfigDelegate by appConfig {

    private val _viewState = MutableStateFlow(InsuranceSummaryViewState())
    val viewState = _viewState.asStateFlow()
    /**
     * Created with no replay, so an event emitted while nothing is collecting is dropped rather
     * than kept for a later collector.
     */
    internal val _viewEvent = MutableSharedFlow<InsuranceSummaryEvent>()
    val eventState = _viewEvent.asSharedFlow()

    var bookingRefId: String? = null
    private var fareAmt: String? = null
    private var bookingPayload: NgpBookingPayload? = null
    private var productId: String? = null
    private var fareLower: String? = null
    private var fareUpper: String? = null
    private var jobType: String? = null
    private var paymentMode: PaymentMode? = null

    /**
     * A null or unparsable fareAmt counts as 0 before the insurance price is added. For example,
     * fareAmt "12.50" with price "1.5" gives 14.0, which is then rounded and formatted as
     * currency.
     */
    private fun calculateFare(insuranceInfo: NgpUserInsuranceInfo): String {
        val fare = try {
            fareAmt?.toDouble() ?: 0.00
        } catch (e: Exception) {
            0.00
        }
        return (fare + insuranceInfo.insurancePrice.toDouble()).roundOff().toCurrency()
    }

    /**
     * Builds a "low - high" range and adds the insurance price to each bound. An unparsable bound
     * counts as 0. For example, bounds "10" and "15" with price "2" become 12 and 17 before
     * formatting.
     */
    private fun calculateMeterFare(
        insuranceEntity: NgpUserInsuranceInfo,
        lowerMeterFare: String,
        upperMeterFare: String,
    ) =
        (
            (
                (try {
                    lowerMeterFare.toDouble()
                } catch (e: Exception) {
                    0.00
                }) + insuranceEntity.insurancePrice.toDouble()
            ).roundOff()
        ).toCurrencyFormat() + " - " + (
            (
                (try {
                    upperMeterFare.toDouble()
                } catch (e: Exception) {
                    0.00
                }) + insuranceEntity.insurancePrice.toDouble()
            ).roundOff()
        ).toCurrencyFormat()


    @SuppressLint("SetTextI18n")
    private fun getFlatFare(
        insuranceInfo: NgpUserInsuranceInfo,
        fareAmt: String
    ): String {
        // Free insurance shows the fare without the price added, and an empty fare shows the
        // literal "$0.00".
        return if (insuranceInfo.isFreeInsurance) {
            if (fareAmt.isEmpty()) {
                "$0.00"
            } else {
                fareAmt.toCurrency()
            }
        } else {
            calculateFare(insuranceInfo)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getMeterFare(
        insuranceInfo: NgpUserInsuranceInfo,
        lowerMeterFare: String?,
        upperMeterFare: String?,
    ): String {
        // The free branch shows the raw bounds with no price added. Only the paid branch prefixes
        // "$" to the computed range.
        return if (insuranceInfo.isFreeInsurance) {
            lowerMeterFare.toCurrency() + " - " + upperMeterFare.toCurrencyFormat()
        } else {
            "$" + calculateMeterFare(
                insuranceInfo,
                lowerMeterFare ?: "0.00",
                upperMeterFare ?: "0.00"
            )
        }
    }

    fun getTotalFare(insuranceInfo: NgpUserInsuranceInfo): String {
        // Only the product id "STD001" uses the meter range. Any other id, including null before
        // init, uses the flat fare, and a missing fareAmt is treated as "0.00".
        return if (productId == "STD001") {//METER
            getMeterFare(
                insuranceInfo, fareLower, fareUpper
            )
        } else {//FLAT
            getFlatFare(
                insuranceInfo, fareAmt ?: "0.00"
            )
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        _viewState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Copies every arg into this instance. getInsurance, updateOtpIn and getTotalFare all depend
     * on these values.
     */
    fun init(args : InsuranceSummaryArgs) {
        bookingRefId = args.refId
        fareAmt = args.fareAmt
        bookingPayload = args.bookingPayload
        productId = args.productId
        fareLower = args.fareLower
        fareUpper = args.fareUpper
        jobType=args.jobType
        paymentMode=args.paymentMode
    }

    fun getInsurance() {
        updateLoading(isLoading = true)
        viewModelScope.launch {
            // Values from the booking payload take priority over the separate args. Job type falls
            // back to "IMMEDIATE" and payment mode to PaymentMode.defaultMode.
            val pid = bookingPayload?.productId ?: productId
            val jt=bookingPayload?.jobType ?: jobType ?: "IMMEDIATE"
            val pm =bookingPayload?.paymentMode ?: paymentMode ?: com.ralrivio.core.domain.PaymentMode.defaultMode
            val result = getUserInsuranceInfoUseCase(GetUserInsuranceInfoUseCase.Param(
                jobType = jt,
                paymentModeCode=pm,
                ptdId=pid
            ))
            // Success clears loading and stores the info for updateOtpIn. A failure also clears
            // loading and emits Error, with the original exception wrapped as the cause.
            if (result is Result.Success) {
                val data = result.data
                updateLoading(isLoading = false)
                _viewState.update { it.copy(insuranceInfo = data) }
            }

            result.exceptionOrNull()?.let {
                updateLoading(isLoading = false)
                viewModelScope.launch {
                    _viewEvent.emit(InsuranceSummaryEvent.Error(Throwable(it)))
                }
            }
        }
    }

    fun updateOtpIn() {
        // The analytics event is tracked before the guards, so it fires even when the call returns
        // early because the info or booking ref is missing.
        insuranceAnalytics.trackInsuranceEvent(InsuranceEvent(InsuranceType.OPTIN))
        val insuranceInfo = viewState.value.insuranceInfo ?: return
        val bookingRefId = this.bookingRefId ?: return
        updateLoading(isLoading = true)
        viewModelScope.launch {
            val result = updateOptInUseCase(
                UpdateOptInUseCase.Param(
                    bookingRef = bookingRefId,
                    insurancePrice = insuranceInfo.insurancePrice.toDoubleOrNull() ?: run {
                        updateLoading(isLoading = false)
                        return@launch
                    },
                    isFreeInsurance = insuranceInfo.isFreeInsurance,
                    userEligibility = insuranceInfo.userEligibility
                )
            )
            if (result is Result.Success) {
                // On success the event is emitted before loading is cleared.
                _viewEvent.emit(InsuranceSummaryEvent.UpdateOptInSuccess)
                updateLoading(isLoading = false)
            }

            result.exceptionOrNull()?.let {
                updateLoading(isLoading = false)
                // For API errors, response code 5 asks the user to verify their info and 7 reports
                // a completed trip. Any other code becomes a generic Error that carries only the
                // message. Non-API exceptions are passed through unchanged.
                if (it is NGPApiError) {
                    when (it.responseCode) {
                        5 -> {
                            _viewEvent.emit(InsuranceSummaryEvent.VerifyUserInfo)
                        }
                        7 -> {
                            _viewEvent.emit(InsuranceSummaryEvent.TripCompletedError(Throwable(it.message)))
                        }
                        else -> {
                            _viewEvent.emit(InsuranceSummaryEvent.Error(Throwable(it.message)))
                        }
                    }
                } else {
                    _viewEvent.emit(InsuranceSummaryEvent.Error(it))
                }
            }
        }
    }

}
