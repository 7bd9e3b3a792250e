/*
 * Event for a chosen address; childPosition defaults to -1 when omitted.
 */
package com.ralrivio.ngp.car_ride_data.events

import com.ralrivio.core.ngp.model.NgpAddress

data class AddressSelectedEvent(val ngpAddress: NgpAddress, val childPosition: Int = -1)
