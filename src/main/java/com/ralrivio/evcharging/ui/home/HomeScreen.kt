/*
 * Draws the home screen: a scaffold with a top bar, a read-only search field, an optional header
 * and a paged list of stations taken from uiState. The refresh load state of that list drives
 * three outcomes: it resets the error flag while loading, stores the error on failure, and calls
 * onEmptyData when a finished load has no items. Three remembered values (search text, last load
 * error, whether that error was shown) decide whether the error dialog appears. The caller owns
 * all navigation through the callbacks, and for a SessionExpireException, closing the dialog calls
 * onSessionExpired.
 */
package com.ralrivio.evcharging.ui.home

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.evcharging.ui.common.SearchTextField
import com.ralrivio.evcharging.ui.home.components.EmptyView
import com.ralrivio.evcharging.ui.home.components.FloatingActionView
import com.ralrivio.evcharging.ui.home.components.HomeTopAppBar
import com.ralrivio.evcharging.ui.home.components.StationHeader
import com.ralrivio.evcharging.ui.home.components.StationPagingView
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.stations.Station
import timber.log.Timber
import com.ralrivio.evcharging_data.cms.ErrorResponse2 as ErrorResponse
import com.ralrivio.evcharging.R.string as StringResources

/**
 * The content lambda never uses the padding the Scaffold passes in, so the lint warning for the
 * unused parameter is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun HomeScreen(
    toolbarColor: String?,
    uiState: HomeUiState,
    onRefresh: () -> Unit,
    errorState: EmptyDataState,
    scaffoldState: ScaffoldState,
    onSelectStation: (Station) -> Unit,
    openMapDirections: (Station) -> Unit,
    openFavorites: () -> Unit,
    openList: () -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
    onEmptyData: () -> Unit,
    navigateToSearch: () -> Unit,
) {

    val dimensions = LocalSpacing.current
    // Never updated here, because the search field's onValueChange discards its input, so the
    // field always shows the value it started with.
    var searchState by remember { mutableStateOf("") }
    // Set only in the Error branch below and never cleared to null, so it keeps the last refresh
    // error even after later loads.
    var loadStationsError: Throwable? by remember { mutableStateOf<Throwable?>(null) }
    // Gates the dialog: set to true when the user dismisses or confirms it, and set back to false
    // whenever a refresh is loading.
    var hasBeenErrorShowed: Boolean by remember { mutableStateOf(false) }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            HomeTopAppBar(backgroundColor = toolbarColor, openList = openList)
        },
        floatingActionButton = {
            if (false)
                FloatingActionView(onClick = {})
        },
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // Starts collecting the paging flow; its loadState and itemCount are read during
                // every recomposition below.
                val pagingItems = uiState.stations.collectAsLazyPagingItems()
                
                // Read here so that onEmptyView can show a title and description when the list
                // turns out empty.
                val errorNoDataResponse: ErrorResponse? = errorState.errorNoDataResponse
                val loadState = pagingItems.loadState.refresh
                // This runs on every recomposition, so the logging fires again each time the
                // refresh state is read, while onEmptyData() runs once each time a finished load
                // leaves the list empty. Error is checked before the empty case, so
                // a failed refresh with no items reports the error and never calls onEmptyData().
                when {
                    loadState is LoadState.Loading -> {
                        // Clearing the flag lets an error from this new load show the dialog
                        // again.
                        hasBeenErrorShowed = false
                    }
                    loadState is LoadState.Error -> {
                        Timber.e(loadState.error)
                        // Writing state during composition schedules another recomposition, and on
                        // that pass the dialog check below sees the stored error.
                        loadStationsError = loadState.error
                    }
                    loadState !is LoadState.Loading && pagingItems.loadState.append.endOfPaginationReached && (pagingItems.itemCount == 0) -> {
                        // Keying on Unit runs onEmptyData once while this branch stays composed;
                        // leaving the branch and entering it again runs it again.
                        LaunchedEffect(Unit) { onEmptyData() }
                    }
                }
                // For example, a refresh fails, so the error is stored and the flag is false and
                // the dialog shows; the user confirms, the flag becomes true, and the dialog stays
                // hidden until the next Loading resets the flag.
                if (!hasBeenErrorShowed && (loadStationsError != null)) {
                    // Both callbacks do the same thing: they mark the error as shown, and only for
                    // a SessionExpireException they also call onSessionExpired.
                    ErrorDialog(
                        e = loadStationsError!!,
                        onDismissRequest = {
                            if (loadStationsError is SessionExpireException) {
                                hasBeenErrorShowed = true
                                onSessionExpired()
                            } else {
                                hasBeenErrorShowed = true
                            }
                        },
                        confirmAction = {
                            if (loadStationsError is SessionExpireException) {
                                hasBeenErrorShowed = true
                                onSessionExpired()
                            } else {
                                hasBeenErrorShowed = true
                            }
                        },
                        navigateToLogin = onRedirectOnBoard
                    )
                }
                // Read-only and fed a fixed value, so the field only acts as an entry point that
                // hands off through navigateToSearch.
                SearchTextField(
                    scope = rememberCoroutineScope(),
                    modifier = Modifier
                        .testTag("search_text_field")
                        .fillMaxWidth()
                        .padding(
                            start = dimensions.spacingLarge,
                            end = dimensions.spacingLarge,
                            top = dimensions.spacingLarge
                        ),
                    navigateToSearch = navigateToSearch,
                    hint = stringResource(id = StringResources.homeScreen_search),
                    enabled = true,
                    isFromHome = true,
                    readOnly = true,
                    value = searchState,
                    onValueChange = { _ -> }
                )
                // The header appears only once the list holds at least one item, so it stays
                // hidden while the first page loads or when the list is empty.
                if (pagingItems.itemCount != 0) {
                    StationHeader(text = stringResource(id = StringResources.homeScreen_stations),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensions.defaultHorizontalPadding,
                                top = dimensions.spacingLarge,
                                end = dimensions.defaultHorizontalPadding,
                                bottom = dimensions.spacingLarge,
                            ))
                }

                // The list reports its own item-level errors through onError, which only logs
                // them; refresh errors are handled above.
                StationPagingView(
                    isFromSearch = false,
                    stations = pagingItems,
                    onSelectStation = onSelectStation,
                    onEmptyView = {
                        Timber.d("onEmpty:$errorNoDataResponse")
                        errorNoDataResponse?.let {
                            // When errorNoDataResponse is null, the empty slot shows nothing
                            // except the log line.
                            EmptyView(modifier = Modifier.fillMaxSize(),
                                title = it.title,
                                url = it.description)
                        }
                    },
                    openMapDirections = openMapDirections,
                    onError = { Timber.e(it) }
                )
            }
        }
    )
    // Runs each time HomeScreen composes, after the Scaffold call returns.
    Timber.d("home screen:ended")

}
