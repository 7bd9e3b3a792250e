/*
 * Names two map app choices as enum constants, GOOGLE and WAZE.
 */
package com.ralrivio.evcharging_data.model.map

enum class MapAppType {
    GOOGLE,
    WAZE,
}
