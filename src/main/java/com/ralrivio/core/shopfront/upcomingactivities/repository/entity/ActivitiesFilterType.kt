/*
 * Pairs each activity filter option, including ALL, with its string key.
 */
package com.ralrivio.core.shopfront.upcomingactivities.repository.entity

enum class ActivitiesFilterType (val key: String) {
    ALL(""),
    CAR_RIDES("car"),
    BUS_RIDES("bus"),
    AIRPORT_TRANSFER("airport_transfer"),
    BUS_SHUTTLE("bus_shuttle"),
    FOOD("food"),
    Deals("deal");
}
