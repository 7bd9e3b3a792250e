/*
 * Names which address field is being edited and converts it to and from an integer designation.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff.model

enum class InputAddress {
    None,
    PickUp,
    Destination,
    Destination2;

    /**
     * PickUp, Destination and Destination2 map to 1, 2 and 3; None maps to -1.
     */
    val asDesignationValue: Int get() =
        when(this) {
            PickUp -> 1
            Destination -> 2
            Destination2 -> 3
            None -> -1
        }

    val isNothing: Boolean get() = this == None

    val isFirstDestination: Boolean get() = this == Destination

    val isSecondDestination: Boolean get() = this == Destination2

    val isPickUp: Boolean get() = this == PickUp

    companion object {
        /**
         * Reverses asDesignationValue; any other integer, such as -1, 0 or 4, gives None.
         */
        fun fromDesignationValue(designation: Int) = when(designation) {
            1 -> PickUp
            2 -> Destination
            3 -> Destination2
            else -> None
        }
    }
}
