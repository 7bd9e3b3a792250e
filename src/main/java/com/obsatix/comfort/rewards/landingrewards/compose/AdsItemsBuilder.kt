/*
 * Composes one carousel card per list index and adapts the carousel's callbacks to AdsItemView.
 * buildItems creates it with the shared LazyListState, and each LazyRow item calls renderItem with
 * its own scope. The private helpers only forward to the stored callbacks, so a null
 * notifySelected or notifyDeselected makes the matching calls do nothing.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData

internal class AdsItemsBuilder(
    private val list: List<AdsCarouselUIData>,
    private val notifySelected: ((AdsCarouselUIData, String) -> Unit)?,
    private val notifyDeselected: ((AdsCarouselUIData, String) -> Unit)?,
    private val stateLazyList: LazyListState,
    private val notifyItemTap: (AdsCarouselUIData) -> Unit,
) {

    private fun notifyItemTap(notifyItemTap: (AdsCarouselUIData) -> Unit, item: AdsCarouselUIData) {
        notifyItemTap.invoke(item)
    }

    private fun firstVisibleIndex(stateLazyList: LazyListState): Int {
            return stateLazyList.firstVisibleItemIndex
        }

    private fun notifySelected(
        notifySelected: ((AdsCarouselUIData, String) -> Unit)?,
        item: AdsCarouselUIData,
        position: String,
    ) {
        notifySelected?.invoke(item, position)
    }

    private fun notifyDeselected(
        notifySelected: ((AdsCarouselUIData, String) -> Unit)?,
        item: AdsCarouselUIData,
        position: String,
    ) {
        notifySelected?.invoke(item, position)
    }

    @Composable
    fun renderItem(
        lazyItems: LazyItemScope,
        index: Int,
    ) {
        val item = list[index]
        // position is remembered per item but reads the shared firstVisibleItemIndex. Every
        // composed card therefore gets the same string, for example "2" while index 2 is first
        // visible, and the card recomposes when that string changes.
        AdsItemView(
            modifier = with(lazyItems) { Modifier.fillParentMaxWidth() },
            position =
                remember { derivedStateOf { firstVisibleIndex(stateLazyList) } }
                    .value.toString(),
            item = item, notifySelected = { itemUI: AdsCarouselUIData, s: String ->
                notifySelected(notifySelected, itemUI, s)
            },
            notifyDeselected = { itemUI: AdsCarouselUIData, s: String ->
                notifyDeselected(notifyDeselected, itemUI, s)
            },
        ) {
            // Binds the challenge button's no-argument tap to this card's item.
            notifyItemTap(notifyItemTap, item)
        }
    }
}
