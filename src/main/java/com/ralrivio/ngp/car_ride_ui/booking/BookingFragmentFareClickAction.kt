/*
 * Click action that does nothing when invoked, for callers that need a () -> Unit.
 */
package com.ralrivio.ngp.car_ride_ui.booking

 object BookingFragmentFareClickAction : () -> Unit  {
     override fun invoke() {

    }
}
