/*
 * Renders one survey-category row of a lazy list by index. The row is marked selected when the
 * view state's selectedCategories contains it, and clicks go to onItemSelected.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrivio.ngp.common_data.domain.SurveyCategory

internal class ServiceLayoutItemContent(private val items: kotlin.collections.List<SurveyCategory>,
  private val state: RateDriverViewState, private val onItemSelected: (SurveyCategory) -> Unit) {
  @Composable
  fun Item(scope: LazyItemScope, index: Int) {
    // An index outside items throws IndexOutOfBoundsException.
    val item = items[index]
    CategoryItem(item, state.selectedCategories.contains(item), onItemSelected)
  }
}
