/*
 * A color callback that writes each chosen color into the given mutable state through the
 * fragment's long-state writer.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private class SelectedColorSetter(
  private val state: MutableState<Color>,
) : (Color) -> Unit {
  fun setSelectedColor(color: Color) {
    ShopfrontFragment.writeLongState(state, color)
  }

  override fun invoke(color: Color) {
    setSelectedColor(color)
  }
}
