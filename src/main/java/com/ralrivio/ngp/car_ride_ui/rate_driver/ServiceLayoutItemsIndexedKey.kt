/*
 * Turns a list index into an item key by applying key to the item at that index.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

internal class ServiceLayoutItemsIndexedKey(private val key: kotlin.Function1<Any?, Any>,
  private val items: kotlin.collections.List<Any?>) : Function1<Int, Any> {
  override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
