/*
 * Maps a vehicle type id and a product id to a click-tracking action event, or to null for any
 * pair not listed. Every event made here reports the same fixed category.
 */
package com.ralrivio.analytics.bookings

import com.ralrivio.core.analytics.base.ActionEvent

class VehicleEvent(private val action: String) : ActionEvent(action) {

    companion object {

        /**
         * This is a two-level lookup. vehicleTypeId picks the branch and productId picks the
         * action name. For example, (1, "STD001") gives limo_meter_click6, while (104, "STD001")
         * gives null because type 104 lists only FLAT-001.
         */
        fun fromVehicleAndProduct(
            vehicleTypeId: Int,
            productId: String
        ): VehicleEvent? {
            // Both an unknown vehicle type and an unknown product return null, so callers must
            // handle the no-event case.
            return when (vehicleTypeId) {

                0 -> {
                    when (productId) {
                        "FLAT-001" -> VehicleEvent("any_car_flat_click")
                        "STD001"   -> VehicleEvent("taxi_meter_click")
                        else       -> null
                    }
                }

                1 -> {
                    when (productId) {
                        "OWT-001" -> VehicleEvent("limo_flat_click6")
                        "STD001"  -> VehicleEvent("limo_meter_click6")
                        else      -> null
                    }
                }

                2 -> {
                    when (productId) {
                        "OWT-001" -> VehicleEvent("limo_flat_click4")
                        "STD001"  -> VehicleEvent("limo_meter_click4")
                        else      -> null
                    }
                }


                3 -> {
                    when (productId) {
                        "FLAT-001" -> VehicleEvent("taxi_flat_click4")
                        "STD001"   -> VehicleEvent("taxi_meter_click4")
                        else       -> null
                    }
                }

                104 -> {
                    when (productId) {
                        "FLAT-001" -> VehicleEvent("taxi_flat_click")
                        else       -> null
                    }
                }

                else -> null
            }
        }
    }

    /**
     * The category does not depend on the action, so every instance reports the same value.
     */
    override val eventCategory: String get() {
        return "Action_Tracking"
    }
}
