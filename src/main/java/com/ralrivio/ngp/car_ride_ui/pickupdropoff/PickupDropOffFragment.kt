/*
 * Hosts the pick-up/drop-off screen as a view-binding layout with Compose islands. The planner
 * fields, the floating map button, the offline panel, the snackbar host and the empty-list picture
 * each live in a ComposeView wrapped in the design system theme. Taps in the list, on the tabs and
 * on the buttons are forwarded to the view model. The internal methods below turn a state into
 * visibilities, tab selection, list contents and the empty picture. Error and navigation events
 * become snackbar messages or navigator calls. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.base.compose.EmptyDataJourneyContent
import com.ralrivio.ngp.car_ride_ui.base.compose.EmptyDataNoJourneyContent
import com.ralrivio.ngp.car_ride_ui.base.compose.EmptyDataNoPlaceContent
import com.ralrivio.ngp.car_ride_ui.base.compose.EmptyDataRecentContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.core.ngp.model.asChildSelected
import com.ralrivio.ngp.car_ride_data.domain.asDestinationAddress
import com.ralrivio.ngp.car_ride_data.domain.asPickUpAddress
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.utils.setNavigationResult
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.taxi_data.repository.pickupdropoff.PickUpDropOffData
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.OfflineContent
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpPickupDropoffBinding
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.DestinationTab
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.InputAddress
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The pick-up/drop-off screen (fragment_ngp_pickup_dropoff): the journey planner's fields on top, the
 * Recent / Saved / Journey / Airport tabs below with the suggestions or search results, the "select
 * from map" button and "add drop-off later". Its view model says what to show and where to go; this
 * screen routes through the app's pick-up/drop-off navigator.
 */
class PickupDropOffFragment : Fragment() {

    val viewModel: PickupDropOffViewModel by viewModel()
    private val navMap: ComfortNavMap by inject()
    internal val navigator: ComfortNavigator.PickUpDropOff get() = navMap.pickUpDropOffRoute
    private val navArgs by navArgs<PickupDropOffFragmentArgs>()

    private var _binding: FragmentNgpPickupDropoffBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; outside
     * that window it throws. Code that touches views from a coroutine therefore runs in the view
     * lifecycle scope.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in each onViewCreated. The private setter lets other code read the adapter but not
     * replace it. Reading it before the first onViewCreated throws.
     */
    lateinit var pickupDropOffAdapter: PickupDropOffAdapter
        private set

    /**
     * Held by the fragment rather than inside a composition, so handleErrorEvent can show
     * snackbars while the host in cpSnackbar only displays them.
     */
    val snackBarState = CdgZigSnackbarHostState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNgpPickupDropoffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation. The view model ignores every call after the first, so a
        // re-created view keeps the rider's choices instead of resetting to the arguments.
        viewModel.init(navArgs.key)
        // Item taps go to onAddressSelected, and a child row is first turned into an address with
        // asChildSelected(position). Only un-favouriting does work here: loading is shown, then
        // the removal runs in the view's lifecycle scope. Marking an address as favourite is
        // ignored.
        pickupDropOffAdapter = PickupDropOffAdapter(
            onItemClick = { address -> viewModel.onAddressSelected(address) },
            onChildItemClicked = { _, parent, position ->
                viewModel.onAddressSelected(parent.asChildSelected(position))
            },
            onFavouriteChanged = { address, isFavourite ->
                if (!isFavourite) viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.setLoading(true)
                    viewModel.runUnfavouriteAddress(address)
                }
            },
        )
        binding.rvAddresses.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAddresses.adapter = pickupDropOffAdapter
        binding.btnBack.setOnClickListener { navigator.close() }
        binding.btnSearchLocationManually.setOnClickListener {
            // handleMapButtonClick is a suspend function, hence the coroutine. Launching it in the
            // view lifecycle scope cancels it together with the view.
            viewLifecycleOwner.lifecycleScope.launch { handleMapButtonClick() }
        }
        binding.tvTabRecent.setOnClickListener { viewModel.onTabSelected(DestinationTab.Recent) }
        binding.tvTabSaved.setOnClickListener { viewModel.onTabSelected(DestinationTab.Saved) }
        binding.tvTabJourney.setOnClickListener { viewModel.onTabSelected(DestinationTab.Journey) }
        binding.tvTabAirport.setOnClickListener { viewModel.onTabSelected(DestinationTab.Airport) }
        binding.flAddDestinationLater.setOnClickListener { viewModel.updateSkipDropOff() }

        // The planner fields collect the view model's state themselves, so they recompose on each
        // new state without their content being set again.
        binding.cvJourneyPlanner.setScreenContent { JourneyPlannerFields() }
        binding.cpSelectFromMapFloating.setScreenContent {
            SelectFromMapFloatingButtonContent(onClick = {
                viewLifecycleOwner.lifecycleScope.launch { onSelectFromMapClicked() }
            })
        }
        binding.cpOffline.setScreenContent { OfflineContent(onTryAgainClick = ::onTryAgainClicked) }
        binding.cpSnackbar.setScreenContent { CdgZigSnackbarHost(hostState = snackBarState) }

        // Three separate coroutines are started once per view, each given STARTED as its lifecycle
        // state.
        viewLifecycleOwner.lifecycleScope.launch { repeatUiStates(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { repeatUiEvents(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { observeConfigStateWhenStarted(Lifecycle.State.STARTED) }
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView stops
        // referencing it while the view is gone; super runs last.
        binding.rvAddresses.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * DisposeOnViewTreeLifecycleDestroyed ties each composition to the fragment's view rather than
     * to the fragment, so it is disposed with the view.
     */
    private fun ComposeView.setScreenContent(content: @androidx.compose.runtime.Composable () -> Unit) {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { CdgZigTheme { content() } }
    }

    /** The pick-up and drop-off fields (a second drop-off when the rider added one). */
    @androidx.compose.runtime.Composable
    private fun JourneyPlannerFields() {
        // Focus callbacks act only when a field gains focus; losing focus is ignored. focusedInput
        // therefore changes only when another field is focused or when the view model moves it.
        val state by viewModel.viewState.collectAsState()
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            CdgZigTextField(
                value = state.inputPickUp,
                label = stringResource(R.string.pudo_pickup_title),
                isActive = state.focusedInput.isPickUp,
                onValueChange = { viewModel.onInputChanged(InputAddress.PickUp, it) },
                onFocusChange = { if (it) viewModel.onInputFocused(InputAddress.PickUp) },
                valueTestTag = TAG_PICKUP_FIELD,
            )
            CdgZigTextField(
                value = state.inputDestination,
                label = stringResource(R.string.pudo_dropoff_title),
                isActive = state.focusedInput.isFirstDestination,
                onValueChange = { viewModel.onInputChanged(InputAddress.Destination, it) },
                onFocusChange = { if (it) viewModel.onInputFocused(InputAddress.Destination) },
                valueTestTag = TAG_DESTINATION_FIELD,
            )
            // The second drop-off field exists only while enabledSecondDestination is set, and
            // unlike the first two fields it carries no test tag.
            if (state.enabledSecondDestination) {
                CdgZigTextField(
                    value = state.inputSecondDestination,
                    label = stringResource(R.string.pudo_dropoff_title),
                    isActive = state.focusedInput.isSecondDestination,
                    onValueChange = { viewModel.onInputChanged(InputAddress.Destination2, it) },
                    onFocusChange = { if (it) viewModel.onInputFocused(InputAddress.Destination2) },
                )
            }
        }
    }

    /** CollectUiStates' name for the state handler. */
    internal suspend fun handleViewState(state: PickUpDropOffState) = handleUiState(state)

    internal fun populateViewVisibilities(state: PickUpDropOffState) {
        // Typed text in the focused field means search results are on screen, so the tab strip
        // stays hidden until the field is cleared.
        val searching = state.focusedInputField.isNotEmpty()
        binding.lnTabContainer.isVisible = !searching
        // "Add drop-off later" shows only when three things hold: the state's showSkipDropOff is
        // set, the pick-up field is not the focused one, and a pick-up is already chosen.
        // updateSkipDropOff can open the booking only with a pick-up.
        binding.flAddDestinationLater.isVisible = state.showSkipDropOff && !state.focusedInput.isPickUp && state.pickup != null
        // The floating map button is hidden only while no field is focused.
        binding.cpSelectFromMapFloating.isVisible = !state.focusedInput.isNothing
        // Exactly one tab view ends up selected: the one matching currentTab.
        listOf(
            binding.tvTabRecent to DestinationTab.Recent,
            binding.tvTabSaved to DestinationTab.Saved,
            binding.tvTabJourney to DestinationTab.Journey,
            binding.tvTabAirport to DestinationTab.Airport,
        ).forEach { (tab, value) -> tab.isSelected = state.currentTab == value }
        // These adapter settings are reapplied on every call, so a change of focus or of the two
        // feature flags takes effect with the next state.
        pickupDropOffAdapter.setIsShowingPickup(state.focusedInput.isPickUp)
        pickupDropOffAdapter.enableFavouriteFeature(state.enableFavouriteFeature)
        pickupDropOffAdapter.enableRecentIcon(state.enableRecentIcon)
    }

    /**
     * The offline panel and the address area are never visible together; the two methods below
     * swap them.
     */
    internal fun showOfflineUI() {
        binding.cpOffline.isVisible = true
        binding.llAddressDataView.isVisible = false
    }

    internal fun hideOfflineUI() {
        binding.cpOffline.isVisible = false
        binding.llAddressDataView.isVisible = true
    }

    internal fun showLoading(loading: Boolean) {
        binding.pbAddresses.isVisible = loading
    }

    /**
     * Search results (while the focused field holds typed text) and the Recent tab show in the list;
     * the Saved, Journey and Airport tabs show their own entries there as addresses.
     */
    internal fun showDataForTab(state: PickUpDropOffState) {
        // A search overrides the tab, so while text is typed the list shows search results
        // whatever tab is selected. Saved places are converted for the focused field: with the
        // pick-up field focused each favourite becomes asPickUpAddress(), otherwise
        // asDestinationAddress(). Journeys contribute only their drop-off.
        val items = if (state.focusedInputField.isNotEmpty()) state.suggestedLocation else when (state.currentTab) {
            DestinationTab.Recent -> state.suggestedLocation
            DestinationTab.Saved -> state.favourites.map {
                if (state.focusedInput.isPickUp) it.asPickUpAddress() else it.asDestinationAddress()
            }
            DestinationTab.Journey -> state.journeys.map { it.dropoff }
            DestinationTab.Airport -> state.airportLocations
        }
        pickupDropOffAdapter.setHighLightSearchString(state.searchString)
        pickupDropOffAdapter.submitList(items)
    }

    internal fun showEmptyUI(state: PickUpDropOffState) {
        // The empty picture never shows while loading. Otherwise it shows when a search returned
        // nothing, or when no text is typed and the current tab has no entries. For example, on
        // the Journey tab with no text, no journeys and not loading, empty is true. The list and
        // the picture are never shown together.
        val empty = !state.isLoading && (state.isSearchingWithEmptyResults() ||
            (state.focusedInputField.isEmpty() && state.isCurrentTabEmpty()))
        binding.cpEmptyData.isVisible = empty
        binding.rvAddresses.isVisible = !empty
        // When the list is not empty, the previous picture's content stays in place, only hidden.
        if (!empty) return
        // search results and the Recent and Airport tabs show the "nothing found" picture; the Saved and
        // Journey tabs offer to add one
        val searching = state.focusedInputField.isNotEmpty()
        val tab = state.currentTab
        // A search takes precedence over the tab. Saved and Journey have their own pictures,
        // Recent uses the recent one, and any other tab (Airport) falls to the last branch. Each
        // helper receives this fragment and returns a composable, which is then invoked.
        binding.cpEmptyData.setScreenContent {
            when {
                searching -> EmptyDataRecentContent(this)()
                tab == DestinationTab.Saved -> EmptyDataNoPlaceContent(this)()
                tab == DestinationTab.Journey -> EmptyDataNoJourneyContent(this)()
                tab == DestinationTab.Recent -> EmptyDataRecentContent(this)()
                else -> EmptyDataJourneyContent(this)()
            }
        }
    }

    /**
     * The empty list's picture, with a title, a description and an "add" button when given. [isRecentTab]
     * puts it at the top of the list area (under the tabs) instead of its centre.
     */
    @Composable
    internal fun EmptyDataCompose(
        isRecentTab: Boolean,
        @DrawableRes iconId: Int = R.drawable.cdg_ic_recent_data_not_found,
        title: String? = null,
        desc: String? = null,
        btn: String? = null,
        onAddNewClick: (() -> Unit)? = null,
    ) {
        // With isRecentTab the column gets 24 dp of vertical padding and starts at the top.
        // Otherwise it has no vertical padding and is centred.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if (isRecentTab) 24.dp else 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = if (isRecentTab) Arrangement.Top else Arrangement.Center,
        ) {
            Image(painter = painterResource(iconId), contentDescription = null)
            title?.let { Text(text = it, style = CdgZigTextStyle.titleMedium, textAlign = TextAlign.Center) }
            desc?.let { Text(text = it, style = CdgZigTextStyle.bodyMedium, textAlign = TextAlign.Center) }
            // The button is drawn only when both a label and a click handler are given; either one
            // alone draws nothing.
            if (btn != null && onAddNewClick != null) {
                TextButton(onClick = onAddNewClick) { Text(text = btn, style = CdgZigTextStyle.labelLargeBold) }
            }
        }
    }

    /**
     * Each error becomes one snackbar message. A dialog error uses its throwable's message and
     * falls back to the generic string when there is none. AirportAdvanceBookingNotAvailable also
     * uses the generic string.
     */
    internal fun handleErrorEvent(event: PickUpDropOffEvent.Error) {
        val message = when (event) {
            PickUpDropOffEvent.Error.SameLocation -> getString(R.string.same_pickup_and_destination_error)
            PickUpDropOffEvent.Error.SameDestination -> getString(R.string.toast_same_pickup_location_and_destination)
            PickUpDropOffEvent.Error.AirportAdvanceBookingNotAvailable -> getString(R.string.something_went_wrong)
            is PickUpDropOffEvent.Error.ShowErrorDialog -> event.error.message ?: getString(R.string.something_went_wrong)
        }
        // showSnackbar suspends, so it runs in the view lifecycle scope and is cancelled if the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { snackBarState.showSnackbar(CdgZigSnackbarData(message)) }
    }

    /**
     * For a normal booking, the addresses and driver notes come from the state, while payment,
     * advance pick-up time and trip tag come from the screen's key. The map screen gets
     * isSingleDropOff true unless a second drop-off is enabled. A clicked journey opens the
     * pick-up confirmation with the journey's own pick-up and drop-off, not with the fields.
     */
    internal fun handleNavigationEvent(event: PickUpDropOffEvent.Navigation) {
        // The state is read once, when the event is handled, so every branch uses the addresses
        // chosen at that moment.
        val state = viewModel.viewState.value
        val key = navArgs.key
        when (event) {
            // Opened to select addresses for the screen below (the bus charter's form): the choice goes back to it.
            is PickUpDropOffEvent.Navigation.ToBooking -> if (key.sourceFeature.isSelectAddress) {
                // The result is stored under "pickUpDropOff" with legacy addresses (either may be
                // null). This screen then pops itself to return to the screen that asked.
                setNavigationResult(PickUpDropOffData(state.pickup?.toLegacy(), state.destination?.toLegacy()), "pickUpDropOff")
                findNavController().popBackStack()
            } else navigator.openBooking(
                BookingArgs(
                    pickup = state.pickup,
                    firstDestination = state.destination,
                    secondDestination = state.secondDestination,
                    selectedPayment = key.selectedPayment,
                    advanceBookingTime = key.advancePickUpTime,
                    notes = state.driverNotes,
                    tripTag = key.tripType,
                )
            )
            is PickUpDropOffEvent.Navigation.ToSelectFromMap -> navigator.openConfirmBooking(
                ConfirmBookingArgs(
                    mode = event.mode,
                    selectedPickupAddress = state.pickup,
                    selectedFirstDestinationAddress = state.destination,
                    selectedSecondDestinationAddress = state.secondDestination,
                    paymentDomain = key.selectedPayment,
                    driverNotes = state.driverNotes,
                    cacheAddressSource = event.cacheAddressSource,
                    tripType = key.tripType,
                    isSingleDropOff = !state.enabledSecondDestination,
                )
            )
            is PickUpDropOffEvent.Navigation.ToJourneyConfirmPickUp -> navigator.openConfirmBooking(
                ConfirmBookingArgs(
                    mode = com.ralrivio.navigation.keys.ConfirmAddressMode.ConfirmPickUp(backShouldOpenPUDO = true),
                    selectedPickupAddress = event.journey.pickup,
                    selectedFirstDestinationAddress = event.journey.dropoff,
                    paymentDomain = key.selectedPayment,
                    driverNotes = state.driverNotes,
                    tripType = key.tripType,
                )
            )
        }
    }

    /** The offline screen's "try again". */
    fun onTryAgainClicked() {
        // The view model clears the offline flag and reruns the last search, or reloads
        // suggestions if no search has run yet.
        viewModel.retry()
    }

    /** "Add new journey" on the empty Journey tab. */
    fun onAddNewJourneyClick() {
        // Passing null opens the screen without an existing journey.
        navigator.openAddEditJourney(null)
    }

    /** "Add new place" under the saved places: the manage-favourites screen adds it. */
    fun onAddNewPlaceClick() {
        navigator.openManageFavorites(TAG, null)
    }

    /**
     * The keyboard is hidden only while the fragment has an activity. The 100 ms wait runs either
     * way, so callers always resume after KEYBOARD_HIDE_DELAY_MS.
     */
    internal suspend fun hideKeyboardAndDelay() {
        activity?.let { hideKeyboard(it) }
        delay(KEYBOARD_HIDE_DELAY_MS)
    }

    companion object {
        /**
         * Sent as this screen's tag when the manage-favourites screen is opened.
         */
        const val TAG = "PickupDropOffFragment"
        /**
         * Test tags on the values of the pick-up field and the first drop-off field.
         */
        const val TAG_PICKUP_FIELD = "pudo_pickup_field"
        const val TAG_DESTINATION_FIELD = "pudo_destination_field"
        private const val KEYBOARD_HIDE_DELAY_MS = 100L
    }
}
