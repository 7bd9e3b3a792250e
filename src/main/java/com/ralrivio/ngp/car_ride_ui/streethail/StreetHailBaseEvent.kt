/*
 * Marker type for street-hail events; GooglePayParamProvider events carry Google Pay request
 * parameters.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase

interface StreetHailBaseEvent {
    interface GooglePayParamProvider : StreetHailBaseEvent {
        val param: RequestGooglePayUseCase.Params
    }
}
