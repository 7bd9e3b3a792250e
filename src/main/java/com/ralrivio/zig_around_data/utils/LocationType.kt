/*
 * Pairs the pickup and dropoff kinds with their label strings.
 */
package com.ralrivio.zig_around_data.utils

enum class LocationType(val value: String) {
    PICKUP("Pickup Points"),
    DROPOFF("Dropoff Points")
}
