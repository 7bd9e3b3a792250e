/*
 * Any value above 1 counts as six-seater, while 1, 0 and negatives do not.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

fun Int.isSixSeaterFareVersion(): Boolean {
    return this > 1
}
