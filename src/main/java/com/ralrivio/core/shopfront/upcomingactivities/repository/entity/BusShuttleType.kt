/*
 * Pairs each bus shuttle kind with the string value that identifies it.
 */
package com.ralrivio.core.shopfront.upcomingactivities.repository.entity

enum class BusShuttleType (val value: String) {
    AIRPORT_COACH("airport"),
    ZIG_AROUND("zigAround");
}
