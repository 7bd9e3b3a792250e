/*
 * Turns a book-a-ride deep link into a booking screen. The entity from the navigation arguments
 * goes to the view model, and the pickup is checked first. The dropoff is checked only when the
 * observed state reports that the pickup was detected. A GoToBooking state opens booking and
 * removes this screen from the back stack, while every error state shows a dialog whose OK button
 * goes back.
 */
package com.obsatix.comfort.main.bookaride

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.main.bookaride.analytics.BookARideAnalytics
import com.ralrivio.analytics.taxi.GoogleBookARideAppLaunchEvent
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookARideDeeplinkFragment : CoreFragment(R.layout.dialog_shortcut) {

    private val navArgs by navArgs<BookARideDeeplinkFragmentArgs>()

    private val globalNavigator: GlobalNavigator by inject()
    private val viewModel: BookARideDeeplinkViewModel by viewModel()
    private val analytics: BookARideAnalytics by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bookARideKey = navArgs.bookarideKey
        // The view model gets the entity here, before any check starts at the end of this method.
        viewModel.setBookARideEntity(bookARideKey)

        analytics.trackAppLaunch(GoogleBookARideAppLaunchEvent())

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BookARideDeeplinkViewState.PickUpLocationDetected -> {
                    // The dropoff step starts only after the pickup is confirmed, so the two
                    // checks run one after the other rather than together.
                    handleDropoff(bookARideKey)
                }

                is BookARideDeeplinkViewState.SamePickupAndDest -> {
                    showErrorAndGoBack(getString(R.string.same_pickup_and_destination_error))
                }

                is BookARideDeeplinkViewState.InvalidAddressDetected,
                BookARideDeeplinkViewState.GoogleFareDeepLinkError -> {
                    showErrorAndGoBack(getString(R.string.book_a_ride_invalid_address_error_message))
                }

                is BookARideDeeplinkViewState.GoToBooking -> {
                    // Only pickup, the optional dropoff and the two deep-link ids are filled, and
                    // the remaining positions stay null.
                    val bookingArgs = BookingArgs(
                        state.pickUp.toNgp(),
                        state.dropOff?.toNgp(),
                        null,
                        null,
                        null,
                        state.deepLinkId,
                        state.deepLinkProductId,
                        null
                    )
                    // Popping up to this fragment inclusively removes it from the back stack, so
                    // going back from booking skips the deep-link screen.
                    globalNavigator.toBooking(
                        args = bookingArgs,
                        navOption = NavOp.popUpToOptions(R.id.bookARideDeeplinkFragment, inclusive = true)
                    )
                    // LiveData hands its latest value to each new observer, so clearing the state
                    // keeps a recreated view from navigating to booking a second time.
                    viewModel.resetState()
                }

                // A null state is ignored and shows nothing.
                null -> {}

                is BookARideDeeplinkViewState.Error -> {
                    // Uses the exception's own message when it has one, and falls back to the
                    // generic message when it is null.
                    state.e.message?.let { showErrorAndGoBack(it) } ?: showErrorAndGoBack(getString(R.string.generic_error_message))
                }
            }
        }

        // Starts the chain: the pickup check's result reaches the observer above, which then calls
        // handleDropoff.
        handlePickup(bookARideKey)
    }

    /**
     * Three cases: dropoff text "my_location" checks the activity's current coordinates and shows
     * a dialog if none are known, any other non-empty text books with the pickup address, and null
     * or empty text checks the entity's dropoff latitude and longitude converted to strings.
     */
    private fun handleDropoff(bookARideEntity: BookARideEntity?) {
        if (bookARideEntity != null && bookARideEntity.dropoff?.isNotEmpty() == true) {
            if (bookARideEntity.dropoff == "my_location") {
                val currentLocation = (activity as? MainActivity)?.currentLocation
                if (currentLocation != null) {
                    viewModel.checkBookingDropOffDestination(
                        currentLocation.latitude.toString(),
                        currentLocation.longitude.toString()
                    )
                } else {
                    locationNotDetected()
                }
            } else {
                viewModel.bookWithPickUpAddress()
            }
        } else {
            viewModel.checkBookingDropOffDestination(
                bookARideEntity?.dropoffLatitude.toString(),
                bookARideEntity?.dropoffLongitude.toString()
            )
        }
    }

    /**
     * Any non-empty pickup text, whatever its value, uses the activity's current location and
     * shows a dialog if none is known. Otherwise the entity's stored pickup coordinates are
     * checked as strings.
     */
    private fun handlePickup(bookARideEntity: BookARideEntity?) {
        if (bookARideEntity != null && bookARideEntity.pickup?.isNotEmpty() == true) {
            (activity as? MainActivity)?.currentLocation?.let { currentLocation ->
                viewModel.checkBookingPickUpDestination(
                    currentLocation.latitude.toString(),
                    currentLocation.longitude.toString()
                )
            } ?: locationNotDetected()
        } else {
            viewModel.checkBookingPickUpDestination(
                bookARideEntity?.pickupLatitude.toString(),
                bookARideEntity?.pickupLongitude.toString()
            )
        }
    }

    /**
     * Both error helpers show a dialog with a single OK button that leaves this screen through
     * goBack.
     */
    private fun locationNotDetected() {
        showErrorWithCustomCallback(
            errorMessage = getString(R.string.location_not_detected_error),
            positiveText = getString(R.string.dialog_button_ok),
            onClick = { goBack() }
        )
    }

    private fun showErrorAndGoBack(message: String) {
        showErrorWithCustomCallback(
            errorMessage = message,
            positiveText = getString(R.string.dialog_button_ok),
            onClick = { goBack() }
        )
    }
}
