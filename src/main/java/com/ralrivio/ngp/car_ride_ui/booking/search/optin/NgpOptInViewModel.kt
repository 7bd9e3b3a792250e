package com.ralrivio.ngp.car_ride_ui.booking.search.optin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrivio.core.base.CoreViewModel
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.showCPToolTip
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase

import kotlinx.coroutines.launch

import timber.log.Timber

class NgpOptInViewModel(private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase) : CoreViewModel() {
    val insuranceOutcome = MutableLiveData<Outcome<NgpUserInsuranceInfo?>>()
    val comfortRIDEBanner = MutableLiveData<Boolean>()

    private fun getInsurance(ptdId: String?, jobType: String, paymentModeCode: PaymentMode) {
        // Progress is posted before the coroutine starts, so observers see loading first.
        // postValue delivers on the main thread, so this can be called from any thread.
        insuranceOutcome.postValue(Outcome.Progress(true))
        Timber.d("Get insurance info: $ptdId, $jobType, $paymentModeCode")
        viewModelScope.launch {
            getUserInsuranceInfoUseCase.invoke(
                param = GetUserInsuranceInfoUseCase.Param(
                    jobType = jobType,
                    paymentModeCode = paymentModeCode,
                    ptdId = ptdId
                )
            ).apply {
                // A success posts the data, which may be null. Any exception on the result is
                // posted separately as Outcome.Failure.
                if (this is Result.Success) {
                    Timber.d("Insurance info: $data")
                    insuranceOutcome.postValue(Outcome.Success(data))
                }
                exceptionOrNull()?.let {
                    insuranceOutcome.postValue(Outcome.Failure(it))
                }
            }
        }
    }

    /**
     * True only when productId equals "FLAT-001" and vehicleTypeId is 0. A different product id,
     * or the same id with another vehicle type, gives false.
     */
    private fun isComfortRIDETaxiOrCar(bookingRequest: NgpBookingPayload): Boolean {
        return bookingRequest.productId == "FLAT-001" && bookingRequest.vehicleTypeId == 0
    }

    fun init(bookingPayload: NgpBookingPayload, bookingDetail: NgpBookingDetail?) {
        // The payload's productId is passed as the ptdId argument.
        getInsurance(bookingPayload.productId, bookingPayload.jobType, bookingPayload.paymentMode)

        // Without a booking detail, the flag comes from the payload check. With one, isPhcVehicle
        // decides it, and a null isPhcVehicle counts as false.
        when (bookingDetail) {
            null -> {
                Timber.d("ComfortRIDE banner: $bookingPayload")
                comfortRIDEBanner.postValue(isComfortRIDETaxiOrCar(bookingPayload))
            }
            else -> comfortRIDEBanner.postValue(bookingDetail.isPhcVehicle == true)
        }
    }

    fun shouldDisplayCPBanner(paymentMode: PaymentMode?): Boolean {
        return paymentMode.showCPToolTip
    }

}
