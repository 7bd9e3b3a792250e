/*
 * Wraps a user's insurance info so it can be sent as one event.
 */
package com.ralrivio.ngp.car_ride_ui.booking.events

import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo

data class InsuranceEvent(val insurance: NgpUserInsuranceInfo)
