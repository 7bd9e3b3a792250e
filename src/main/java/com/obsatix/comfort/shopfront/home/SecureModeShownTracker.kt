/*
 * A suspend callback that ignores its scope and records a shown event on the fragment's
 * secure-mode analytics.
 */
package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.CoroutineScope

internal class SecureModeShownTracker(
  private val fragment: ShopfrontFragment,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    ShopfrontFragment.getSecureModeAnalyticsFor(fragment).trackShown()
  }
}
