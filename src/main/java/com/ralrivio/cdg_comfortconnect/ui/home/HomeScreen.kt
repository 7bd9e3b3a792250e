/*
 * Renders the home screen: a header greeting the user above a scrolling list with a booking
 * button, a booking summary, spacers and any recently searched places. Screen state comes from a
 * HomeViewModel resolved through Koin and is collected as Compose state. Favourites passed in are
 * handed to the view model each time they change. Connectivity is checked on every recomposition,
 * and a local dialogState makes sure the no-internet dialog is requested only once per loss of
 * connection. The dialog itself is drawn from the view model's state.
 */
package com.ralrivio.cdg_comfortconnect.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterDialog
import com.ralrivio.cdg_comfortconnect.ui.home.components.PageHeader
import com.ralrivio.cdg_comfortconnect.ui.home.components.PreviouslySearchList
import com.ralrivio.cdg_comfortconnect.ui.home.components.BookingSkeleton as bookingSkeleton
import com.ralrivio.cdg_comfortconnect.utils.ConnectivityState
import com.ralrivio.cdg_comfortconnect.utils.connectivityState
import com.ralrivio.core.compose.NoInternetDialog
import com.ralrivio.core.compose.theme.CdgGreyBackground as cdgGreyBackground
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.cdg_comfortconnect.ui.home.ComposableSingletons as HomeScreenContent
import com.ralrivio.cdg_comfortconnect.ui.home.components.MakeBookingButton
import com.ralrivio.cdg_comfortconnect.R

/**
 * A bookingIndex of -1 means no booking, and the index is opened only when openBookingDetail is
 * also true.
 */
@Composable
fun HomeScreen(
    onRedirectToHistory: () -> Unit,
    onBackPressed: () -> Unit,
    makeBooking: () -> Unit,
    onClickBookingDetail: (Int) -> Unit,
    onClickFavItem: (FavouriteEntity) -> Unit,
    favourites: List<FavouriteEntity>,
    userData: Flow<User?>,
    openBookingDetail: Boolean = false,
    bookingIndex: Int = -1
) {

    val homeViewModel = koinViewModel<HomeViewModel>()
    // The whole state value is read below for the dialog and recent locations, and is passed on to
    // the booking skeleton.
    val state = homeViewModel.container.stateFlow.collectAsState()
    val connectivityStatus by connectivityState()
    // Kept across recompositions, so the offline branch asks the view model for the dialog only
    // while this is still Idle.
    val dialogState = remember { mutableStateOf(CharterDialog.Idle) }

    // Routes the system back press through the same callback as the header's back button.
    BackHandler {
        onBackPressed()
    }

    // Runs again whenever the favourites list changes by equality, cancelling any run still active
    // for the previous list.
    LaunchedEffect(key1 = favourites) {
        homeViewModel.doOnInit(favourites)
    }

    // Opens the requested booking once, when a valid index was passed in
    LaunchedEffect(Unit) {
        if(openBookingDetail){
            if (bookingIndex != -1) {
                onClickBookingDetail(bookingIndex)
            }
        }
    }

    // Runs during composition, so it repeats on each recomposition. For example, Available then
    // offline sets NoInternet, and a later recomposition while still offline skips both branches.
    // Once Available returns, the state resets to Idle, so the next loss shows the dialog again.
    if (connectivityStatus == ConnectivityState.Available) {
        homeViewModel.dismissErrorDialog()
        dialogState.value = CharterDialog.Idle
    } else if (dialogState.value == CharterDialog.Idle) {
        homeViewModel.showNoInternetDialog()
        dialogState.value = CharterDialog.NoInternet
    }

    // Only NoInternet draws anything. Confirming or dismissing clears the view model state, but
    // the local dialogState stays NoInternet, so the dialog will not return until connectivity
    // comes back and drops again.
    if (state.value.dialogState != CharterDialog.Idle) {
        when (state.value.dialogState) {
            CharterDialog.NoInternet -> {
                NoInternetDialog(
                    confirmAction = {
                        homeViewModel.dismissErrorDialog()
                    },
                    onDismissRequest = {
                        homeViewModel.dismissErrorDialog()
                    }
                )
            }

            else -> {}
        }
    }

    // Null until userData emits, so the title first renders with an empty name.
    val user by userData.collectAsState(null)

    PageHeader(
        modifier = Modifier.fillMaxWidth().fsUnmask(),
        description = stringResource(R.string.home_header_subtitle),
        title = stringResource(R.string.home_header_title, user?.name ?: ""),
        idTagBtnBack = "btnBack",
        idTagTitle = "lblBusRides",
        idTagDescription = "lblBusRidesSubtitle",
        onBackClick = onBackPressed,
        image = HomeScreenContent.busLogoImage
    ) {
        // The list below is the header's body content.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(cdgGreyBackground)
        ) {
            item {
                Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
                    MakeBookingButton(
                        modifier = Modifier.padding(top = 8.dp),
                        onClickBtn = makeBooking
                    )
                }
            }
            // Gets the history redirect, the booking-detail callback and the full screen state.
            item {
                bookingSkeleton(
                    onRedirectToHistory,
                    onClickBookingDetail,
                    state.value
                )
            }
            item(content = HomeScreenContent.firstLargeSpacerItem)
            item(content = HomeScreenContent.smallSpacerItem)
            // Reads the view model's recent places, not the favourites parameter, and leaves the
            // section out entirely when that list is empty.
            if (state.value.recentLocations.isNotEmpty()) {
                item {
                    PreviouslySearchList(state.value.recentLocations, onClickFavItem)
                }
            }
            // Closes the list with a spacer after the optional recent places section.
            item(content = HomeScreenContent.secondLargeSpacerItem)
        }
    }
}
