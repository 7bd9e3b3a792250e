/*
 * Contract for building the parameters of a Google Pay request.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase

interface GooglePayParamProvider {
    fun buildRequestGooglePayParams(): RequestGooglePayUseCase.Params
}
