/*
 * Content-type function that returns null for any item it is given.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

internal object ServiceLayoutItemsNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
