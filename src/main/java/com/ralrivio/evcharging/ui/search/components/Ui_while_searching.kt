/*
 * Renders the search screen's body while a location search runs or has finished. A centered column
 * shows a spinner while loading, a fixed text when the result list is empty, or a scrollable list
 * of autocomplete results. Each result row hands its tapped location to the caller's onClicked
 * callback, so what happens on selection is decided outside these composables. A non-empty error
 * in the state is only logged and is never shown on screen.
 */
package com.ralrivio.evcharging.ui.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import timber.log.Timber
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.search.SearchState
import com.ralrivio.evcharging.ui.theme.AppColors
import com.ralrivio.core.compose.theme.LocalSpacing

/**
 * Displays the UI while searching for locations.
 *
 * This function shows a loading indicator while searching and lists the search results.
 *
 * @param searchState The current state of the search.
 * @param onClicked A function to be called when a search result is clicked.
 */
@Composable
fun UIWhileSearching(
    searchState: SearchState.SearchingState,
    onClicked: (location: AutoCompleteLocation) -> Unit
) {
    // Spacing values come from the composition local, so the padding and gaps here follow whatever
    // spacing set the theme provides.
    val dimensions = LocalSpacing.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensions.spacingLarge
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The branches are checked in order, so loading wins over any list content. A null list
        // matches none of the first three branches and leaves the column blank: for example,
        // isLoading false with list null shows nothing.
        if (searchState.isLoading) {
            CircularProgressIndicator()
        } else if (searchState.list?.isEmpty() == true) {
            Text(
                text = "Searching is empty...",
                style = MaterialTheme.typography.h5.copy(
                    color = AppColors.NewTypical.secondary
                )
            )
        } else if (searchState.list.isNullOrEmpty().not()) {
            // The test tag lets UI tests find the result list.
            LazyColumn(
                modifier = Modifier
                    .testTag("ui_while_searching")
                    .fillMaxSize(),
            ) {
                // The non-null assertion relies on the branch condition just above, which
                // guarantees a non-empty list here.
                items(searchState.list!!) {
                    SearchingListItem(it, onClicked = onClicked)
                }
            }
        } else {
            // do nothing
        }
        // Logging runs whenever this body recomposes, whichever branch was rendered. An empty
        // error string is skipped.
        val error = searchState.error
        error?.let {
            if (it.isNotEmpty()) {
                Timber.e("search_data: $it")
            }
        }
    }
}

/**
 * Draws one autocomplete result as a location icon beside its main and secondary text, followed by
 * a spacer and a divider.
 */
@Composable
fun SearchingListItem(
    item: AutoCompleteLocation,
    onClicked: (AutoCompleteLocation) -> Unit
) {
    // The whole item, with its icon, texts and trailing divider, is a single click target that
    // passes the item unchanged to onClicked.
    Column(
        modifier = Modifier
            .padding(vertical = LocalSpacing.current.spacingMedium)
            .clickable {
                onClicked(item)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                modifier = Modifier.size(
                    width = LocalSpacing.current.oneFourDp,
                    height = LocalSpacing.current.oneEightDp
                ), painter = painterResource(R.drawable.ic_location),
                contentDescription = stringResource(R.string.location)
            )
            Spacer(
                modifier = Modifier.width(LocalSpacing.current.spacingExtraMedium),
            )
            Column {
                // Without structured formatting the row shows only the icon. Otherwise the main
                // text is always drawn, and the secondary text only when it is non-empty.
                item.structuredFormatting?.let {
                    Text(
                        text = it.mainText.toString(),
                        style = MaterialTheme.typography.h5.copy(
                            color = AppColors.Typical.line
                        )
                    )
                    if (it.secondaryText.isNullOrEmpty().not()) {
                        Text(
                            text = it.secondaryText.toString(),
                            style = MaterialTheme.typography.caption.copy(
                                color = AppColors.NewTypical.secondary
                            )
                        )
                    }
                }
            }
        }
        // Every item, the last one included, ends with this gap and a 1dp divider, which separates
        // consecutive results.
        Spacer(
            modifier = Modifier.height(LocalSpacing.current.spacingExtraMedium)
        )
        Divider(color = AppColors.Typical.divider, thickness = 1.dp)
    }
}
