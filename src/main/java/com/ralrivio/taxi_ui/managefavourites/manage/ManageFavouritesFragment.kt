/*
 * Shows the user's saved places on a Compose screen and sends each tap either to adding or editing
 * a favourite or to using it as a trip address. onCreate hands the navigation arguments to the
 * view model before any composition, and ScreenContent then starts a load and redraws from
 * viewState while showing errors from errorState. A row tap goes through onClickToSavedPlace,
 * which picks the car-ride, pickup/drop-off-return or edit path from the view model's source
 * checks. A row action either selects an address for the delete bar or falls through to
 * navigateToAddEditFavouriteAddress. The view model's viewState is read both by the UI and by
 * these navigation helpers.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.navigation.keys.PickupDropOffKey
import com.ralrivio.taxi_data.local.entities.extractDestination
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.ralrivio.taxi_ui.managefavourites.managesavedplacename.ManageSavedPlaceNameFragment
import com.ralrivio.taxi_ui.util.extensions.clickableNoRipple
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddHomeSavedPlace
import unnamed.AddOtherSavedPlace
import unnamed.AddWorkSavedPlace
import unnamed.AnalyticsBus
import unnamed.AppColor
import com.ralrivio.taxi_ui.R.color as AppColorIds
import unnamed.AppComponent
import unnamed.AppLogger
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.BookingAnalyticsEvent
import unnamed.HomeSavedPlace
import unnamed.ManageFavouritesNavArgs
import unnamed.ManageFavouritesScreenEvent
import unnamed.OtherSavedPlace
import unnamed.SavedPlace
import unnamed.SavedPlaceList
import unnamed.SavedPlaceModeButton
import unnamed.WorkSavedPlace
import unnamed.appLocation
import unnamed.hasNoEditableFavourites
import unnamed.isEditable
import unnamed.renderActions

class ManageFavouritesFragment : BaseComposeFragment() {
    /**
     * Koin supplies this view model, scoped to this fragment, so it keeps its state across
     * recompositions.
     */
    private val viewModel by viewModel<ManageFavouritesViewModel>()
    private val validator by inject<AppComponent>()
    private val navArgs by navArgs<ManageFavouritesNavArgs>()
    /**
     * The navigator is fetched from the injected component on first use, so no navigator is
     * created until the first navigation.
     */
    private val navigator by lazy { validator.navigator() }

    @Composable
    override fun ScreenContent() {
        // Keyed on Unit, this effect runs when ScreenContent enters composition, not on every
        // recomposition, so favourites are loaded once per composition.
        LaunchedEffect(Unit) {
            viewModel.loadFavourites()
        }

        val viewState by viewModel.viewState.collectAsState()
        // The initial null means no error dialog is shown before errorState emits.
        val error by viewModel.errorState.collectAsState(initial = null)

        AppLogger.logD("ViewState :: $viewState")

        // Keyed on the error value, the effect restarts only when the value changes, so an error
        // equal to the previous one is not shown again.
        LaunchedEffect(error) {
            error?.let {
                val (title, message) = errorHelper.parseError(it)
                showErrorWithTitle(title, message)
            }
        }

        Box(
            modifier = Modifier.fsUnmask().fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize().background(AppColor.white)
            ) {
                // The third argument is true when no favourite is editable, and in that case the
                // header hides the mode toggle.
                renderPageHeader(
                    viewState.mode,
                    viewModel::onChangeMode,
                    hasNoEditableFavourites(viewState.favourites)
                )
                // Rows come from viewState.list, while lookups by id elsewhere use the favourite
                // entities in viewState.favourites.
                renderSavedPlaceList(Modifier, viewState.list, viewState.mode)
            }
            // The action bar exists only while an address is selected; clearing the selection
            // removes it, and so does a delete that clears the selection.
            viewState.selectedAddress?.let {
                renderActions(onDelete = {
                    viewModel.deleteFavourite(it)
                }, onClear = {
                    viewModel.updateSelectedAddress(null)
                })
            }
            // The overlay is drawn last, so it sits on top, and it takes all clicks so the list
            // beneath can't be tapped while loading.
            if (viewState.loading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }


    /**
     * Despite its name, showBack only chooses what goes in the actions slot. The header always
     * shows a back arrow, and that arrow does nothing if no dispatcher owner is present.
     */
    @Composable
    private fun renderPageHeader(mode: SavedPlaceMode, onModeChange: () -> Unit, showBack: Boolean = true) {
        val dispatcher: OnBackPressedDispatcher? =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val title = stringResource(AppStringIds.manageFavouritesTitle)
        val subTitle = stringResource(AppStringIds.manageFavouritesSubtitle)
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            showBack = true,
            onBack = {
                dispatcher?.onBackPressed()
            },
            actions = {
                if (!showBack) {
                    // The toggle calls onModeChange, and the current mode picks whether the edit
                    // or the delete icon is shown.
                    SavedPlaceModeButton(
                        onClick = onModeChange,
                        isNormalMode = mode == SavedPlaceMode.NORMAL,
                        isDeleteMode = mode == SavedPlaceMode.DELETE,
                        normalContent = {
                            Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                        },
                        deleteContent = {
                            Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                        }
                    )
                } else {
                    // Placeholder button without an action
                    IconButton(onClick = {}) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    }
                }
            },
            subtitle = subTitle
        )
    }

    @SuppressLint("DesignSystem")
    @Composable
    private fun renderSavedPlaceList(
        modifier: Modifier, list: List<SavedPlace>, mode: SavedPlaceMode
    ) {
        // onItemClick handles a tap on the row itself, and onItemAction handles the row's action
        // control.
        SavedPlaceList(
            modifier = modifier,
            items = list,
            mode = mode,
            onItemClick = { type, id ->
                onClickToSavedPlace(type, id)
            },
            onItemAction = { type, id ->
                // Entries with ids "-1", "-2" and "-3" are never selected for deletion
                if (mode.isEditable && id !in listOf("-1", "-2", "-3")) {
                    // If no favourite has this id, the selected address becomes null, which hides
                    // the action bar.
                    val selectedAddress: AddressDomain? =
                        viewModel.findFavouriteById(id)?.extractDestination()
                    viewModel.updateSelectedAddress(selectedAddress)
                } else {
                    // In a mode that is not editable, and for the reserved ids, the action opens
                    // add/edit instead.
                    navigateToAddEditFavouriteAddress(type, id)
                }
            })
    }

    /**
     * Returns to the caller with the view model's key copied with this address. The result is
     * tagged with this fragment's full class name.
     */
    private fun returnSelectedAddressFromPudo(address: AddressDomain) {
        goBack(
            id = ManageFavouritesFragment::class.java.name,
            result = viewModel.selectAddressFromManageFavouriteKey.copy(
                address = address
            )
        )
    }

    /**
     * Dispatches on the row type's simple class name. Each branch posts an analytics event and
     * then navigates. For example, "AddWorkSavedPlace" posts "set work" and opens the naming
     * screen with isWork = true.
     */
    private fun navigateToAddEditFavouriteAddress(type: String?, id: String) {
        when (type) {
            HomeSavedPlace::class.simpleName -> {
                AnalyticsBus.getDefault()
                    .post(
                        BookingAnalyticsEvent(
                            custom_event = "profile - manage favourites - set home"
                        )
                    )
                // If several favourites are flagged home, the first one in the list is edited. If
                // none is flagged, null is passed.
                navigator.navigateToAddEdit(
                    viewModel.viewState.value.favourites.firstOrNull { it.home },
                    isHome = true
                )
            }

            AddHomeSavedPlace::class.simpleName -> {
                AnalyticsBus.getDefault()
                    .post(
                        BookingAnalyticsEvent(
                            custom_event = "profile - manage favourites - set home"
                        )
                    )
                // Add rows start at the naming screen with no name. backId and nextId name that
                // screen and this one for the flow's return path.
                navigator.navigateToName(
                    isHome = true,
                    placeName = null,
                    backId = ManageSavedPlaceNameFragment::class.simpleName,
                    nextId = ManageFavouritesFragment::class.simpleName
                )
            }

            WorkSavedPlace::class.simpleName -> {
                AnalyticsBus.getDefault()
                    .post(
                        BookingAnalyticsEvent(
                            custom_event = "profile - manage favourites - set work"
                        )
                    )
                // This works as the home branch does, using the first favourite flagged work.
                navigator.navigateToAddEdit(
                    viewModel.viewState.value.favourites.firstOrNull { it.work },
                    isWork = true
                )
            }

            AddWorkSavedPlace::class.simpleName -> {
                AnalyticsBus.getDefault()
                    .post(
                        BookingAnalyticsEvent(
                            custom_event = "profile - manage favourites - set work"
                        )
                    )
                navigator.navigateToName(
                    isWork = true,
                    placeName = null,
                    backId = ManageSavedPlaceNameFragment::class.simpleName,
                    nextId = ManageFavouritesFragment::class.simpleName
                )
            }

            AddOtherSavedPlace::class.simpleName -> {
                AnalyticsBus.getDefault()
                    .post(
                        BookingAnalyticsEvent(
                            custom_event = "profile - manage favourites - other favourites"
                        )
                    )
                navigator.navigateToName(
                    placeName = null,
                    backId = ManageSavedPlaceNameFragment::class.simpleName,
                    nextId = ManageFavouritesFragment::class.simpleName
                )
            }

            else -> {
                // This branch covers OtherSavedPlace, null and any unknown type. The favourite is
                // looked up by id, and null is passed when none matches.
                AnalyticsBus.getDefault()
                    .post(
                        BookingAnalyticsEvent(
                            custom_event = "profile - manage favourites - other favourites"
                        )
                    )
                navigator.navigateToAddEdit(viewModel.findFavouriteById(id))
            }
        }
    }

    /**
     * Only existing home, work and other places can become trip addresses. The car-ride source is
     * checked before the pickup/drop-off source, and any other source opens edit.
     */
    private fun onClickToSavedPlace(type: String?, id: String) {
        when (type) {
            HomeSavedPlace::class.simpleName, WorkSavedPlace::class.simpleName, OtherSavedPlace::class.simpleName-> {
                // If the id matches no favourite, or the mapper yields no address, the tap does
                // nothing.
                viewModel.findFavouriteById(id)?.let { favouriteEntity ->
                    val address = AddressMapper.extractPickup(favouriteEntity)
                    address?.let {
                        if (viewModel.isCarRideSourceScreen()) {
                            onClickToSavedPlaceFromCarRideScreen(address)
                        } else if (viewModel.isPUDOSourceScreen()) {
                            returnSelectedAddressFromPudo(address)
                        } else {
                            navigateToAddEditFavouriteAddress(type,id)
                        }
                    }
                }
            }
            else ->
                navigateToAddEditFavouriteAddress(type,id)
        }
    }


    private fun onClickToSavedPlaceFromCarRideScreen(selectedFavouriteAddress: AddressDomain) {
        // The launch is tied to the fragment's lifecycle, so the lookup is cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch {
            // Both coordinates are null when appLocation() returns null, and getPickupAddress
            // receives them as they are.
            val pickupAddress = viewModel.getPickupAddress(
                lat = appLocation()?.latitude, lng = appLocation()?.longitude
            )

            // The same-address error is shown only when a pickup is resolved and its ref matches
            // the favourite's ref.
            if (pickupAddress != null && pickupAddress.selectedAddressRef == selectedFavouriteAddress.selectedAddressRef) {
                showError(getString(AppStringIds.samePickupAndDestinationError))
            } else {
                // With a resolved pickup and location permission, the flow goes straight to
                // drop-off with the pickup preset. Otherwise it opens the combined pickup/drop-off
                // screen, passing the favourite as the third argument.
                if (pickupAddress != null && hasLocationPermission()) {
                    navigator.navigateToDropOff(
                        1,
                        pickupAddress,
                        selectedFavouriteAddress,
                        null,
                        true,
                        false
                    )
                } else {
                    navigator.navigateToPickupDropOff(
                        PickupDropOffKey.create(
                            true, null, selectedFavouriteAddress, null, null, null, null, null
                        )
                    )
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are set here, which comes before the view and ScreenContent's load, so
        // source checks such as isCarRideSourceScreen see them.
        viewModel.setArgs(navArgs.type, navArgs.source, navArgs.showBack)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from add/edit screens, so the event is
        // tracked and the status bar colour is set again each time.
        trackEvent(ManageFavouritesScreenEvent)
        changeStatusBarColor(AppColorIds.homeTaxi)
    }

}
