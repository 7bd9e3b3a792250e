package com.ralrivio.ngp.car_ride_data.domain

/**
 * The first value wins when both are set; null only when both are.
 */
fun Pair<Double?, Double?>.getValue() : Double? = this.first ?: this.second
fun Pair<Double?, Double?>.isValid() : Boolean = this.first != null || this.second != null
