/*
 * Entry composable for the home screen: it logs the service-availability flag and waiting count,
 * then forwards every callback and value unchanged to homeScreen.
 */
package com.ralrivio.cdg_comfortconnect.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import unnamed.AppLogger

/**
 * When the caller omits them, isServiceAvailable defaults to false and waitingCount to -1.
 * userData is passed as a State so that homeScreen reads the current user itself.
 */
@Composable
fun HomeRoute(
    onRedirectToHistory: () -> Unit,
    makeBooking: () -> Unit,
    onClickBookingDetail: (Int) -> Unit,
    onBackPressed: () -> Unit,
    onClickFavItem: (FavouriteEntity) -> Unit,
    onRedirectToAcknowledge: () -> Unit,
    favourites: List<FavouriteEntity>,
    userData: State<User?>,
    isServiceAvailable: Boolean = false,
    waitingCount: Int = -1
) {
    // Runs on every recomposition of HomeRoute, not only once; with the defaults it logs "false
    // and -1".
    AppLogger.log("$isServiceAvailable and $waitingCount")
    homeScreen(
        onRedirectToHistory = onRedirectToHistory,
        onBackPressed = onBackPressed,
        makeBooking = makeBooking,
        onClickBookingDetail = onClickBookingDetail,
        onClickFavItem = onClickFavItem,
        onRedirectToAcknowledge = onRedirectToAcknowledge,
        isServiceAvailable = isServiceAvailable,
        waitingCount = waitingCount,
        favourites = favourites,
        userData = userData
    )
}
