/*
 * Turns a list index into a content type by applying contentType to the item at that index.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

internal class ServiceLayoutItemsIndexedContentType(private val contentType: kotlin.Function1<Any?, Any?>,
  private val items: kotlin.collections.List<Any?>) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
