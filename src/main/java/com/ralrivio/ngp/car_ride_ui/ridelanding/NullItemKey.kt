/*
 * A single shared function that returns null for every item.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import kotlin.jvm.internal.Lambda

object NullItemKey : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override operator fun invoke(it: Any?): Nothing? = null
}
