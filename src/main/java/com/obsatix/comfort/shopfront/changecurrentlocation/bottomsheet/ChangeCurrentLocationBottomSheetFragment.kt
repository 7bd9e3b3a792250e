/*
 * Bottom sheet that starts two view-model loads in onCreate: an address lookup for the host
 * activity's current location, and the favourite locations. It renders both as Compose state. Each
 * user action dismisses the dialog and forwards to one of the constructor callbacks, and selecting
 * a location or opening saved locations also sends an analytics event.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.obsatix.comfort.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme as Theme
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.provider.MainFieldProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet.ChangeCurrentLocationBottomSheetContent as ChangeCurrentLocationContent

/**
 * Bottom sheet that lets the user change the current pickup location.
 *
 * Responsibilities:
 * - Fetch the address for the current location (from [MainFieldProvider]).
 * - Display the current address and favourite locations.
 * - Forward user selections back to the caller via [onSelectPickupAddress],
 *   [onClickViewAll] and [onClickSearchLocation].
 */
class ChangeCurrentLocationBottomSheetFragment(
    private val onSelectPickupAddress: (AddressDomain, Boolean) -> Unit = { _, _ -> },
    private val onClickViewAll: () -> Unit = {},
    private val onClickSearchLocation: () -> Unit = {},
) : BaseBottomSheetDialogFragment() {

    companion object

    // Resolved lazily through Koin on first access, so the onCreate fetches and the Compose
    // collectors use the same instance.
    private val viewModel: ChangeCurrentLocationBottomSheetViewModel by viewModel()

    val analytics: RalriVioAnalytics by KoinJavaComponent.inject(RalriVioAnalytics::class.java)

    // Wraps the given text in a single "address" entry and sends it as the change-current-location
    // search event.
    fun trackAddress(address: String) {
        analytics.trackEvent(
            ComfortMobileAnalyticsEvent.GuestCheckoutEvent.ChangeCurrentLocationSearchLocationEvent(
                mapOf("address" to address),
            ),
        )
    }

    // The address lookup runs only when the host activity implements MainFieldProvider and reports
    // a non-null current location; otherwise the address state is left as the view model holds it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as? MainFieldProvider)?.currentLocation?.let { location ->
            viewModel.fetchAddressByLatLng(location.latitude, location.longitude)
        }

        // Favourites are requested whether or not a current location was found.
        viewModel.fetchFavouriteLocations()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // sheet's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Theme {
                    SheetContent()
                }
            }
        }

    @Composable
    private fun SheetContent() {
        // Both flows are collected as state, so the content recomposes whenever either fetch
        // emits.
        val locationState by viewModel.getAddressState().collectAsState()
        val favouriteLocations by viewModel.getFavouritesState().collectAsState()

        // Selection passes the address to the caller before dismissing. The saved-locations action
        // tracks the whole favourites state's toString, not a single address.
        ChangeCurrentLocationContent(
            currentLocationState = locationState,
            savedLocationsState = favouriteLocations,
            onClickSearchLocation = {
                dialog?.dismiss()
                onClickSearchLocation.invoke()
            },
            onSelectLocation = { addressDomain, isCurrentLocation ->
                trackAddress(addressDomain.addressString)
                onSelectPickupAddress.invoke(addressDomain, isCurrentLocation)
                dialog?.dismiss()
            },
            onSavedLocationsClick = {
                trackAddress(viewModel.getFavouritesState().value.toString())
                dialog?.dismiss()
                onClickViewAll.invoke()
            },
        )
    }

    // Makes the sheet's container transparent so that only the Compose content's own background
    // shows.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }
}
