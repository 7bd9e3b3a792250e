/*
 * Pairs two shuttle kinds with string values that differ from BusService's keys.
 */
package com.ralrivio.ngp.activity_data.repository.entity

enum class BusShuttleType(val value: String) {
    AIRPORT_COACH("airport"),
    ZIG_AROUND("zigAround")
}
