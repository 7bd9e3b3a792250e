package com.ralrivio.cdg_comfortconnect.ui.home

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterDialog
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

/** The charter home: the next bookings, and the places to start a new one from. */
data class HomeState(
    val isLoading: Boolean = false,
    val upcomingBookings: List<BookingItem> = emptyList(),
    val favouriteLocations: List<FavouriteEntity> = emptyList(),
    val recentLocations: List<AddressDomain> = emptyList(),
    val dialogState: CharterDialog = CharterDialog.Idle,
)
