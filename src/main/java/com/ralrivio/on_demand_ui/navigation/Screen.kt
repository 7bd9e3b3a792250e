/*
 * Holds the route strings that name the navigation graphs.
 */
package com.ralrivio.on_demand_ui.navigation

const val BOOKING_GRAPH_ROUTE = "booking"

const val BOOKING_DETAIL_GRAPH_ROUTE = "booking_detail"

const val ROOT_GRAPH_ROUTE = "root"
