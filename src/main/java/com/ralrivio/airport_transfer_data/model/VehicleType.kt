/*
 * Lists vehicle kinds, each carrying its text form in type.
 */
package com.ralrivio.airport_transfer_data.model

enum class VehicleType(val type: String) {
    SEDAN("SEDAN"),
    SUV("SUV"),
    /**
     * The text form drops the underscore, so MINI_VAN carries MINIVAN.
     */
    MINI_VAN("MINIVAN"),
    VAN("VAN"),
    MINI_BUS("MINIBUS"),
    BUS("BUS")
}
