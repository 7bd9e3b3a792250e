/*
 * Renders the recent-search panel that appears before the user runs a search, choosing its content
 * from the fields of SearchState.BeforeSearchState. UIBeforeSearch shows a spinner while loading,
 * otherwise a header with a Clear action and a wrapping set of keyword chips. Each chip is a
 * RecentListItem that hands its keyword text and place id back through the caller's onClicked
 * callback. Clearing goes through onClear alone, so what appears next comes from the new state the
 * caller supplies.
 */
package com.ralrivio.evcharging.ui.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.ralrivio.evcharging.ui.search.SearchState
import com.ralrivio.core.compose.theme.LocalSpacing
import com.google.accompanist.flowlayout.FlowRow

import com.ralrivio.evcharging.ui.theme.ClearTextColor
import com.ralrivio.evcharging.ui.theme.RecentHeaderTextColor
import com.ralrivio.evcharging.ui.theme.RecentItemTextColor

/**
 * Each call draws one rounded, clickable chip; the callback receives the displayed text first and
 * the place id second.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RecentListItem(item:String, placeId: String, onClicked: ((String, String) -> Unit)) {
    Surface(
        modifier = Modifier.padding(horizontal = LocalSpacing.current.spacingExtraSmall, vertical = LocalSpacing.current.spacingExtraSmall),
        shape = RoundedCornerShape(LocalSpacing.current.eightDp),
        onClick = {(onClicked.invoke(item, placeId))},
    ) {
        // One line with an ellipsis keeps a long keyword from growing the chip taller than its
        // neighbours.
        Text(text = item, modifier = Modifier
            .padding(horizontal = LocalSpacing.current.spacingExtraMedium, vertical = LocalSpacing.current.spacingMedium), textAlign = TextAlign.Start, maxLines = 1 , overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body2.copy(color = RecentItemTextColor))
    }
}
/**
 * Stateless: everything shown comes from searchState, and user actions leave only through
 * onClicked and onClear.
 */
@Composable
fun UIBeforeSearch(searchState: SearchState.BeforeSearchState, onClicked: ((String, String) -> Unit), onClear: (() -> Unit)) {
    val spacing = LocalSpacing.current
    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacing.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Branches are checked in order, so isLoading wins even when keywords exist; a null
        // recentKeywords matches no branch, so nothing is drawn then either.
        when {
            searchState.isLoading -> {
                CircularProgressIndicator()
            }
            searchState.recentKeywords?.isEmpty() == true -> {
                // Nothing is shown when there are no recent keywords
            }
            !searchState.recentKeywords.isNullOrEmpty() -> {
                // Center arrangement inside fillMaxSize places the header and chips in the
                // vertical middle of the available space rather than at the top.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Hiển thị header cho danh sách tìm kiếm gần đây
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = spacing.spacingLarge),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Recent Search",
                            style = MaterialTheme.typography.h6.copy(color = RecentHeaderTextColor, fontWeight = FontWeight.Bold)
                        )
                        // Tapping Clear only calls onClear; the chips stay until the caller
                        // recomposes this screen with changed state.
                        Text(
                            text = "Clear",
                            style = MaterialTheme.typography.body1.copy(color = ClearTextColor, fontWeight = FontWeight.Bold),
                            modifier = Modifier.clickable { onClear() }
                        )
                    }
                    // FlowRow wraps chips onto as many lines as needed, the vertical scroll lets
                    // those lines move when they exceed the height, and the test tag lets UI tests
                    // find this list.
                    FlowRow(
                        modifier = Modifier
                            .testTag("ui_before_search")
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Each entry's keyword and placeId are passed to its own chip together
                        // with the shared onClicked callback.
                        searchState.recentKeywords.forEach { keyword ->
                            RecentListItem(keyword.keyword, keyword.placeId, onClicked)
                        }
                    }
                }
            }
        }
    }
    // Errors are not displayed here
    searchState.error?.let {
    }
}
