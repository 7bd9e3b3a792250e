/*
 * A no-argument callback that asks the fragment to reload the shopfront.
 */
package com.obsatix.comfort.shopfront.home

private class HighlightItemClickHandler(
  private val receiver: ShopfrontFragment,
) : () -> Unit {
  override fun invoke() {
    ShopfrontFragment.reloadShopfront(receiver)
  }
}
