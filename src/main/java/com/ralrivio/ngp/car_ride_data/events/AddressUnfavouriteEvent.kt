/*
 * Event that carries the address whose favourite mark is being removed.
 */
package com.ralrivio.ngp.car_ride_data.events

import com.ralrivio.core.ngp.model.NgpAddress

data class AddressUnfavouriteEvent(val ngpAddress: NgpAddress)
