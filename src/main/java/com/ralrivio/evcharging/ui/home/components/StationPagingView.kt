/*
 * Renders a paged list of charging stations, or a caller-supplied empty view when paging has
 * finished with no items. Each loaded station becomes a StationRow followed by a spacer and a gray
 * divider, and selection and directions requests go to the caller's callbacks. Append and prepend
 * load states add an empty trailing item while loading. A failed append or prepend is turned into
 * a message and passed to onError.
 */
package com.ralrivio.evcharging.ui.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.ralrivio.evcharging.ui.theme.Gray
import timber.log.Timber
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.stations.Station

@Composable
fun StationPagingView(
    isFromSearch: Boolean,
    stations: LazyPagingItems<Station>,
    onSelectStation: (Station) -> Unit,
    onEmptyView: @Composable () -> Unit,
    openMapDirections: (Station) -> Unit,
    onError: (String) -> Unit
) {
    val localSpacing = LocalSpacing.current
    // Plain local, not remembered, so it starts empty on every recomposition and holds a message
    // only while a load error is present.
    var stationError = ""

    when {
        // The empty view needs all three conditions: for example, refresh NotLoading, end of
        // pagination reached and itemCount 0 shows onEmptyView, while the same states with
        // itemCount 3 show the list.
        stations.loadState.source.refresh is LoadState.NotLoading && stations.loadState.append.endOfPaginationReached && stations.itemCount < 1 -> {
            onEmptyView()
        }

        else -> {
            LazyColumn(
                modifier = Modifier
                    .testTag("station_paging_paging_lazy_column")
                    .padding(
                        horizontal = localSpacing.defaultHorizontalPadding,
                        vertical = 0.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(localSpacing.spacingLarge)
            ) {
                // No key is given, so items are keyed by position. Reading stations[index] also
                // lets the paging library fetch more pages as the list scrolls.
                items(stations.itemCount, null) { index ->
                    val station = stations[index]
                    Timber.d("StationItem From UI :: $station")
                    // A null entry is a placeholder that has not loaded yet, and nothing is drawn
                    // for it.
                    station?.let {
                        StationRow(station = station, onSelectionStation = onSelectStation, openMapDirections = openMapDirections)
                        Spacer(modifier = Modifier.height(localSpacing.spacingLarge))
                        Divider(
                            modifier = Modifier,
                            color = Gray,
                            thickness = 1.dp
                        )
                    }
                }
                when {
                    // Branches are checked in order, so the prepend-loading item wins over an
                    // append-loading one, and the error branches run only when neither side is
                    // loading.
                    stations.loadState.prepend is LoadState.Loading -> {
                        item {
                        }
                    }

                    stations.loadState.append is LoadState.Loading -> {
                        item {
                        }
                    }

                    stations.loadState.append is LoadState.Error -> {
                        val stationErrorState = stations.loadState.append as LoadState.Error
                        Timber.e("stationError is :${stationErrorState.error.message}")
                        // Without a localized message, the fixed fallback text is used instead, so
                        // stationError is never left empty on an error.
                        stationError = stationErrorState.error.localizedMessage ?: "Station List Error"
                    }

                    stations.loadState.prepend is LoadState.Error -> {
                        val stationErrorState = stations.loadState.prepend as LoadState.Error
                        Timber.e("stationError is :${stationErrorState.error.message}")

                        stationError = stationErrorState.error.localizedMessage ?: "Station List Error"
                    }
                }
            }

            // The list builder runs after composition, so the append or prepend error is read here
            // as well. stationError stays empty unless one of them failed, so onError is called
            // only in that case.
            val loadError = (stations.loadState.append as? LoadState.Error)
                ?: (stations.loadState.prepend as? LoadState.Error)
            // An append error takes precedence over a prepend error when both are present.
            if (loadError != null) {
                stationError = loadError.error.localizedMessage ?: "Station List Error"
            }
            if (stationError.isNotEmpty()) {
                Timber.e("")
                // Runs during composition, so it runs again on each recomposition while the error
                // state remains.
                onError(stationError)
            }
        }
    }
}
