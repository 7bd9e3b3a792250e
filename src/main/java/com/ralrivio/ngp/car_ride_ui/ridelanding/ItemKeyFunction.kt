/*
 * Adapts a per-item key function to list indices, so index i yields key(items[i]).
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import kotlin.jvm.internal.Lambda

class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Lambda<Any>(1), (Int) -> Any {

    override operator fun invoke(index: Int): Any = key(items[index])
}
