/*
 * Dialog states for the pickup and drop-off screen: idle, confirm unfavouriting an address, or
 * location unavailable.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.ngp.model.NgpAddress

sealed class PickupDropOffDialogState {
    object Idle : PickupDropOffDialogState()
    class Unfavourite(val address: NgpAddress) : PickupDropOffDialogState()
    object LocationUnavailable : PickupDropOffDialogState()
}
