/*
 * A suspend callback that records an impression on the fragment's AV analytics only when the
 * enabled state reads true.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.runtime.State
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import kotlinx.coroutines.CoroutineScope

internal class AvServiceTileTracker(
  private val key: String,
  private val fragment: ShopfrontFragment,
  private val enabled: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (ShopfrontFragment.readBooleanValue(enabled)) {
      // Any key other than the AV service tile key records nothing, even while enabled.
      if (key == ShopFrontUIKey.SERVICE_TILE_AV.value) {
        ShopfrontFragment.getAvAnalytics(fragment).trackImpression()
      }
    }
  }
}
