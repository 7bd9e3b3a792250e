/*
 * Renders a search screen in Compose: a text field on top, and below it a body chosen by the
 * current SearchState. Each edit, clear, suggestion pick or recent-entry pick becomes a
 * SearchEvent passed to handleEvent, and the caller answers with a new state. Local remembered
 * state keeps the query text, the chosen place id and whether it came from the recent list, and
 * SearchedState reads these back. A keyed effect focuses the field or hides the keyboard one
 * second after the focus wish changes.
 */
package com.ralrivio.evcharging.ui.search

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.ralrivio.evcharging.ui.home.components.HomeTopAppBar
import com.ralrivio.evcharging.ui.search.components.UIAfterSearched
import com.ralrivio.evcharging.ui.search.components.UIBeforeSearch
import com.ralrivio.evcharging.ui.search.components.UIWhileSearching
import com.ralrivio.evcharging_data.model.stations.Station

import kotlinx.coroutines.delay

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import timber.log.Timber
import com.ralrivio.evcharging.ui.theme.FocusedBorderColor
import com.ralrivio.evcharging.ui.theme.TextColor

/**
 * The opt-in covers the experimental LocalSoftwareKeyboardController API, and the lint suppression
 * is needed because the Scaffold content lambda ignores its padding parameter.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SearchScreen(
    toolbarColor: String?,
    state: SearchState,
    emptyDataState: EmptyDataState,
    scaffoldState: ScaffoldState,
    openList: () -> Unit,
    onBackPressed: () -> Unit,
    addQueryToDatabase: (String, String, Boolean) -> Unit,
    analytics: AnalyticEvent,
    handleEvent: (SearchEvent) -> Unit,
    onSelectStation: (Station) -> Unit,
    openMapDirections: (Station) -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
) {
    val wantToFocus = remember { mutableStateOf(true) }
    // Only the query and the clear-icon flag use rememberSaveable, so they survive recreation;
    // placeId, isFromBefore and the other flags go back to their defaults.
    val searchQuery = rememberSaveable { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The place id and the recent-entry flag are written when a result is picked and only read by
    // the SearchedState branch.
    val placeId = remember { mutableStateOf("") }
    val isFromBefore = remember { mutableStateOf(false) }
    // Turned off by UIAfterSearched through onLoading while it reports loading, so the query
    // cannot be cleared mid-load.
    val enableClickClearButton = remember { mutableStateOf(true) }
    val showClearIcon =
        rememberSaveable { mutableStateOf(false) }

    val focusRequester = remember { FocusRequester() }

    // Derived from the query on every recomposition, so it stays correct even where a callback
    // sets it differently.
    showClearIcon.value = searchQuery.value.isNotEmpty()

    // Recomputed on every recomposition: true for an empty query or while suggestions show, else
    // false, overriding values set from callbacks.
    wantToFocus.value = searchQuery.value.isEmpty() || state is SearchState.SearchingState

    // With enabled set to false this handler does not take the system back press, so its block
    // does not run.
    BackHandler(enabled = false) {
        // Hide keyboard.
        keyboardController?.hide()
        onBackPressed.invoke()
    }

    // Wait before focusing the text field or hiding the keyboard.
    LaunchedEffect(wantToFocus.value) {
        // A change of key cancels this coroutine and starts a new one, so a change within the
        // second drops the pending focus or hide.
        delay(1000)
        Timber.d("wantToFocus: ${wantToFocus.value}")
        // Reads the value after the wait, so the action matches the latest wish and not the one
        // that started the effect.
        if (wantToFocus.value) {
            focusRequester.requestFocus()
        } else {
            // Hide keyboard
            keyboardController?.hide()
        }
    }

    // Scaffold returns Unit, so this returns Unit as the signature requires.
    return Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            HomeTopAppBar(
                backgroundColor = toolbarColor,
                openList = openList,
                isShown = false,
            )
        },
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Each edit updates the query and sends one event, so the caller's state follows every
            // keystroke.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = {
                    showClearIcon.value = it.isNotEmpty()

                    searchQuery.value = it
                    val query = it
                    if (query.isEmpty()) {
                        // An empty field returns to the before-search state; typing "ab" sends
                        // Searching("a") then Searching("ab"), and deleting both letters sends
                        // BeforeSearch.
                        handleEvent(
                            SearchEvent.BeforeSearch
                        )
                    } else {
                        handleEvent(
                            SearchEvent.Searching(query)
                        )
                    }
                },
                modifier =
                Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Only gaining focus sets the flag; losing focus leaves it unchanged.
                        if (it.isFocused) {
                            wantToFocus.value = true
                        }
                    }.padding(20.dp),
                textStyle = TextStyle(color = TextColor),
                placeholder = { Text("Search here") },
                leadingIcon = {
                    Icon(
                        Icons.Default.Search,
                        contentDescription = "",
                    )
                },
                trailingIcon = {
                    AnimatedVisibility(
                        visible = showClearIcon.value,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Clearing empties the field and sends BeforeSearch, the same path as
                        // deleting the last character.
                        IconButton(
                            onClick = {
                                searchQuery.value = ""
                                handleEvent(
                                    SearchEvent.BeforeSearch
                                )
                                showClearIcon.value = false
                            },
                            enabled = enableClickClearButton.value,
                        ) {
                            Icon(Icons.Default.Clear, "")
                        }
                    }
                },
                keyboardOptions =
                KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search,
                ),
                keyboardActions =
                KeyboardActions(onDone = {
                    keyboardController?.hide()
                }, onSearch = {
                    keyboardController?.hide()
                }),
                singleLine = false,
                maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.White,
                    focusedBorderColor = FocusedBorderColor,
                    unfocusedBorderColor = Color.LightGray,
                ),
            )

            // Each SearchState subtype picks one body under the field; any other subtype shows
            // only the field.
            when (state) {
                is SearchState.BeforeSearchState -> {
                    // Picking a recent entry sends AfterSearch with isFromBefore true, fills the
                    // field with that query, and stores the id and flag that UIAfterSearched
                    // reads. Setting wantToFocus false asks the effect to hide the keyboard.
                    UIBeforeSearch(
                        searchState = state,
                        onClicked = { query, id ->
                            // Manual trigger search event
                            handleEvent(
                                SearchEvent.AfterSearch(
                                    placeId = id,
                                    query = query,
                                    isFromBefore = true,
                                )
                            )
                            showClearIcon.value = query.isNotEmpty()

                            searchQuery.value = query
                            placeId.value = id
                            isFromBefore.value = true
                            wantToFocus.value = false
                        },
                        onClear = {
                            handleEvent(SearchEvent.ClearRecentSearch)
                        },
                    )
                }

                is SearchState.SearchingState -> {
                    // Picking a suggestion copies its main text into the field, or an empty string
                    // when that text is null, which also hides the clear icon. The AfterSearch
                    // event is built after the assignment, so its query is that main text.
                    UIWhileSearching(
                        searchState = state,
                        onClicked = {
                            showClearIcon.value = !it.structuredFormatting?.mainText.isNullOrEmpty()
                            searchQuery.value = it.structuredFormatting?.mainText.orEmpty()
                            keyboardController?.hide()
                            placeId.value = it.placeId.toString()
                            handleEvent(
                                SearchEvent.AfterSearch(
                                    placeId = it.placeId,
                                    query = searchQuery.value,
                                    isFromBefore = false,
                                )
                            )
                        },
                    )
                }

                is SearchState.SearchedState -> {
                    // Gets the query, place id and recent-entry flag from local state rather than
                    // from the event. dismissKeyboard sets wantToFocus false, and onLoading(true)
                    // disables the clear button until onLoading(false).
                    UIAfterSearched(
                        analytics = analytics,
                        query = searchQuery.value,
                        placeId = placeId.value,
                        isFromBefore = isFromBefore.value,
                        searchState = state,
                        onSelectStation = onSelectStation,
                        dismissKeyboard = {
                            wantToFocus.value = false
                        },
                        addQuery = addQueryToDatabase,
                        onSessionExpired = onSessionExpired,
                        onRedirectOnBoard = onRedirectOnBoard,
                        emptyDataState = emptyDataState,
                        openMapDirections = openMapDirections,
                        onLoading = {
                            enableClickClearButton.value = !it
                        },
                    )
                }

                else -> {}
            }
        }
    }
}
