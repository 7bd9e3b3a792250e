/*
 * Renders the results of a successful search: it reports the loading flag to the caller, collects
 * the paged station flow, and shows a count header above a paging list. A refresh error is kept in
 * remembered state and shows an error dialog until the user closes it. Closing it also calls the
 * session-expired callback when the error is a SessionExpireException. Once results exist for a
 * non-empty query and placeId, addQuery passes them back to the caller. Station taps and direction
 * requests go to the caller and dismiss the keyboard, and a tap also logs an analytics event.
 */
package com.ralrivio.evcharging.ui.search.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.LoadState

import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.evcharging.ui.home.components.EmptyView
import com.ralrivio.evcharging.ui.home.components.StationPagingView
import com.ralrivio.evcharging.ui.home.components.StationHeader
import com.ralrivio.evcharging.ui.search.EmptyDataState
import com.ralrivio.evcharging.ui.search.SearchState
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.stations.Station

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import timber.log.Timber
import com.ralrivio.evcharging.analytics.SearchQueryEvent
import com.ralrivio.evcharging.analytics.SearchResultEvent
import com.ralrivio.evcharging.analytics.SearchStationSelectedEvent

/**
 * When searchState.isSuccessful is false, the column stays empty and only the loading flag is
 * reported.
 */
@Composable
fun UIAfterSearched(
    analytics: AnalyticEvent,
    query: String,
    placeId: String,
    isFromBefore: Boolean,
    searchState: SearchState.SearchedState,
    onSelectStation: (Station) -> Unit,
    dismissKeyboard: () -> Unit,
    addQuery: (String, String, Boolean) -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
    emptyDataState: EmptyDataState,
    openMapDirections: (Station) -> Unit,
    onLoading: (Boolean) -> Unit
) {
    // True means the user has already closed the dialog for the stored error; it resets to false
    // only when a refresh reaches NotLoading.
    val openDialog = remember { mutableStateOf(false) }
    // Holds the latest refresh error, and null means there is no dialog to show.
    val errorMessageState = remember { mutableStateOf<Throwable?>(null) }

    // When this is null, the empty-results slot renders nothing.
    val errorNoDataResponse = emptyDataState.errorNoDataResponse

    val fillModifier = Modifier
        .fillMaxSize()

    val dimensions = LocalSpacing.current
    Column(
        modifier = fillModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This runs on every recomposition, so the caller receives isLoading each time this body
        // runs, not only when it changes.
        onLoading.invoke(searchState.isLoading)

        if (searchState.isSuccessful) {
            // Keyed on Unit, so both events fire once each time this branch enters composition,
            // using the query captured then rather than later values.
            LaunchedEffect(key1 = Unit, block = {
                analytics.trackEvent(SearchResultEvent)
                analytics.trackEvent(SearchQueryEvent(query = query))
            })
            // The !! throws a NullPointerException if a successful state carries no stations.
            val lazyPagingItems = searchState.stations!!.collectAsLazyPagingItems()
            when (lazyPagingItems.loadState.refresh) {
                is LoadState.NotLoading -> {
                    // Clearing both values here lets the next refresh error open the dialog again.
                    openDialog.value = false
                    errorMessageState.value = null
                }

                is LoadState.Error -> {
                    // The error stays stored until a later refresh succeeds, so until then
                    // openDialog alone decides whether the dialog stays hidden.
                    errorMessageState.value =
                        (lazyPagingItems.loadState.refresh as LoadState.Error).error
                }

                else -> {}
            }
            // Show the error dialog until it is dismissed or retried
            if (!openDialog.value && errorMessageState.value != null) {
                // Confirming and dismissing behave the same way: both hide the dialog, and both
                // call onSessionExpired for a SessionExpireException.
                ErrorDialog(
                    errorMessageState.value,
                    navigateToLogin = onRedirectOnBoard,
                    confirmAction = {
                        openDialog.value = true
                        if (errorMessageState.value is SessionExpireException) {
                            onSessionExpired.invoke()
                        }
                    },
                    onDismissRequest = {
                        openDialog.value = true
                        if (errorMessageState.value is SessionExpireException) {
                            onSessionExpired.invoke()
                        }
                    },
                )
            }
            // Logs the values that addQuery will receive.
            Timber.d("isFromBefore: $isFromBefore and placeId: $placeId")
            // This needs a non-empty query and placeId, and it runs once results are present for
            // that query and placeId.
            val hasResults = lazyPagingItems.itemCount > 0
            // Keyed on hasResults rather than itemCount, so the effect reruns when results flip
            // between empty and non-empty, not on every appended page. For example, a count going
            // from 0 to 20 fires it, but 20 to 40 does not.
            LaunchedEffect(hasResults, query, placeId) {
                if (hasResults && query.isNotEmpty() && placeId.isNotEmpty()) {
                    addQuery(query, placeId, isFromBefore)
                }
            }
            // itemCount covers only what the paging list currently holds, so the number can grow
            // as more pages load.
            StationHeader(
                text = "Search Result (${lazyPagingItems.itemCount})",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensions.defaultHorizontalPadding,
                        top = dimensions.spacingLarge,
                        end = dimensions.defaultHorizontalPadding,
                        bottom = dimensions.spacingLarge,
                    ),
            )
            // onError here only logs; refresh failures reach the user through the dialog above.
            StationPagingView(
                isFromSearch = true,
                stations = lazyPagingItems,
                onSelectStation = { station ->
                    onSelectStation(station)
                    dismissKeyboard.invoke()
                    analytics.trackEvent(
                        SearchStationSelectedEvent(query = query, stationName = station.name, address = station.address)
                    )
                },
                onEmptyView = {
                    Timber.d("onEmpty:${errorNoDataResponse}")
                    errorNoDataResponse?.let {
                        // The description of the no-data response is passed as the url argument.
                        EmptyView(
                            modifier = Modifier.fillMaxSize(),
                            title = errorNoDataResponse.title,
                            url = errorNoDataResponse.description
                        )
                    }
                },
                openMapDirections = { station ->
                    openMapDirections(station)
                    dismissKeyboard()
                },
                onError = { Timber.e(it) }
            )
        }
    }
}
