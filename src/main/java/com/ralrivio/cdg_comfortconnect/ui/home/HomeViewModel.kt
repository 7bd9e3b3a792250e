/*
 * Keeps the home screen's state in an Orbit container whose side-effect type is Any, with no side
 * effects sent here. Creating the container starts collecting recent locations. doOnInit then
 * combines bookings and recent locations into the loading flag and three capped lists. The dialog
 * methods only switch dialogState.
 */
package com.ralrivio.cdg_comfortconnect.ui.home

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.FilterType
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.GetBookings
import com.ralrivio.cdg_comfortconnect.domain.interactor.recent.GetRecentLocation
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterDialog
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

import com.ralrivio.core.usecases.NoParams

class HomeViewModel(
    private val getUpcomingBooking: GetBookings,
    private val getRecentLocation: GetRecentLocation
) : ViewModel(), ContainerHost<HomeState, Any> {

    companion object {}

    /**
     * The lambda runs when the container is created, so recentLocations is filled before doOnInit
     * is called, and it updates on every later emission.
     */
    override val container: Container<HomeState, Any> =
        container<HomeState, Any>(HomeState()) {
            fetchRecentLocation()
        }

    fun dismissErrorDialog() {
        intent {
            reduce { state.copy(dialogState = CharterDialog.Idle) }
        }
    }

    fun doOnInit(favoriteLocations: List<FavouriteEntity>) {
        intent {
            // combine emits only after both flows have emitted once, then again whenever either
            // emits. For example, 8 bookings and 3 non-blank recent locations give state lists of
            // 5 and 2.
            combine(
                getUpcomingBooking.createFlow(GetBookings.GetBookingsParams(FilterType.All)),
                getRecentLocation.createFlow(NoParams)
            ) { upcomingBookings, recentLocations ->
                Pair(upcomingBookings, recentLocations)
            }.catch {
                Timber.e(it)
                // On a failure the lists keep their previous contents, and only the spinner is
                // cleared.
                reduce { state.copy(isLoading = false) }
            }.onStart { reduce { state.copy(isLoading = true) } }
                .collect { data ->
                    reduce {
                        // The favourites list comes from the caller, not from a flow, so it is
                        // filtered again with each combined emission.
                        state.copy(
                            isLoading = false,
                            upcomingBookings = data.first.take(5),
                            favouriteLocations = favoriteLocations.filter { it.pickupAddressString.isNotEmpty() }.take(5),
                            recentLocations = data.second.filter { it.addressString.isNotEmpty() }.take(2)
                        )
                    }
                }
        }
    }

    fun fetchRecentLocation() {
        intent {
            getRecentLocation.createFlow(NoParams).collect { locations ->
                reduce {
                    state.copy(
                        recentLocations = locations.filter { it.addressString.isNotEmpty() }.take(2)
                    )
                }
            }
        }
    }

    fun showNoInternetDialog() {
        intent {
            reduce {
                state.copy(dialogState = CharterDialog.NoInternet)
            }
        }
    }
}
