/*
 * Screen state for reservations that exposes the upcoming and past delegates' members as its own
 * through Kotlin delegation. Upcoming reservations start loading from init in viewModelScope, and
 * refreshPast runs the past refresh in the same scope. The taxi user id comes from preference
 * storage and is empty when unset.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.PreferenceStorage

class ReservationsViewModel(
  private val upcomingReservationsDelegate: UpcomingReservationsDelegate,
  private val pastReservationsDelegate: PastReservationsDelegate,
  private val preferenceStorage: PreferenceStorage
) : ViewModel(), UpcomingReservationsDelegate by upcomingReservationsDelegate,
  PastReservationsDelegate by pastReservationsDelegate {

  fun getUpcomingReservations() {
    viewModelScope.launch {
      fetchUpcomingReservations()
    }
  }

  fun getTaxiUserId(): String {
    return preferenceStorage.taxiUserId.orEmpty()
  }

  init {
    getUpcomingReservations()
  }

  fun refreshPast() {
    viewModelScope.launch {
      refreshPastReservations()
    }
  }
}
