/*
 * Adapts a per-item content-type function to list indices; an index outside items throws.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import kotlin.jvm.internal.Lambda

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {

    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
