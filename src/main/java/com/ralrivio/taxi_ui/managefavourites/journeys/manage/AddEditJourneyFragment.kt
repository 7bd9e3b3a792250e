/*
 * Runs the screen for adding or editing a saved journey: a name, a pickup address with optional
 * pickup point, and a destination address. An existing favourite is loaded through the view model,
 * and the id "-3" starts an empty add form. Typed address text is debounced and sent to the view
 * model as searches, and the results fill the suggestion list. Picks from the bus events or from
 * the map screen's navigation result go into the view model's pickup and destination LiveData.
 * Observers on that LiveData write the text back into the fields and recompute Save visibility,
 * which then resizes the scroll view's bottom margin.
 */
package com.ralrivio.taxi_ui.managefavourites.journeys.manage

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.extensions.keyboardShowing
import com.ralrivio.core.extensions.setKeyboardListener
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getSelectedAddressRef
import com.ralrivio.navigation.utils.getNavigationResultLiveData
import com.ralrivio.taxi_data.events.AddressFavouriteEvent
import com.ralrivio.taxi_data.events.AddressSelectedEvent
import com.ralrivio.taxi_data.events.advancedtrip.AddressUnfavouriteEvent
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.FragmentAddEditJourneyBinding
import com.ralrivio.taxi_ui.selectaddressfrommap.SelectAddressFromMapFragment
import com.ralrivio.taxi_ui.selectaddressfrommap.message.SelectAddressMessage
import com.ft.sdk.FTAutoTrack
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.ngp.car_ride_ui.favourites.journey.add.AddEditJourneyFragmentArgs
import unnamed.AddEditJourneyViewModel
import unnamed.AddressSuggestionAdapter
import unnamed.AppLogger
import unnamed.EventSubscriber
import unnamed.NavigatorFactory
import unnamed.SelectAddressNavigator

/**
 * The view model holds the screen state. This fragment reads it only through LiveData observers
 * and the `value` of that data, so UI updates follow each posted value instead of being set
 * directly.
 */
class AddEditJourneyFragment : CoreFragment(R.layout.fragment_add_edit_journey) {

    private val binding: FragmentAddEditJourneyBinding by viewBinding(FragmentAddEditJourneyBinding::bind)
    private val viewModel: AddEditJourneyViewModel by viewModel()
    private val navArgs: AddEditJourneyFragmentArgs by navArgs()
    private val service: NavigatorFactory by inject()
    /**
     * Resolved lazily, so the navigator factory is first asked only when the map button is tapped.
     */
    private val navigator: SelectAddressNavigator by lazy { service.selectAddressNavigator() }
    /**
     * Created with the fragment but attached to the RecyclerView only in onViewCreated.
     */
    private val suggestionAdapter = AddressSuggestionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While the listener reports true, the remove button is hidden, and it is shown again on
        // false. In add mode ("-3") it is left alone so it stays gone. The bottom margin is
        // recomputed on every change, because it depends on keyboardShowing.
        setKeyboardListener {
            if (navArgs.journeyId != "-3") {
                binding.btnRemove.visibility = if (it) View.GONE else View.VISIBLE
            }
            adjustBottomMargin()
        }
    }

    @EventSubscriber
    fun onEvent(event: AddressSelectedEvent) {
        // Deferred until the lifecycle is at least STARTED. The focused field decides which
        // address receives the selection. If neither pickup nor destination has focus, the event
        // is dropped.
        lifecycleScope.launchWhenStarted {

            when {
                binding.pickup.hasFocus() -> viewModel.pickupAddress.postValue(event.addressDomain)

                binding.destination.hasFocus() -> viewModel.destinationAddress.postValue(event.addressDomain)
            }
        }
    }

    @EventSubscriber
    fun onEvent(event: AddressFavouriteEvent) {
        lifecycleScope.launchWhenStarted {
            // Runs once the lifecycle is STARTED, like the other event handlers.
            viewModel.addFavouriteAddress(event.addressDomain)
        }
    }

    @EventSubscriber
    fun onEvent(event: AddressUnfavouriteEvent) {
        lifecycleScope.launchWhenStarted {
            viewModel.removeFavouriteAddress(event.addressDomain)
        }
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(R.color.colorGradeSurface)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "-3" is the id used for a journey that is being added
        val journeyId = navArgs.journeyId
        // In edit mode the title, the field text and the map-result subscription are set later in
        // onFavouriteLoaded, once the favourite arrives. Add mode sets them here at once.
        if (journeyId != "-3") viewModel.loadFavourite(journeyId)
        else {
            binding.title.text = getString(if (navArgs.isTrip) R.string.add_trip else R.string.add_journey)
            binding.btnRemove.visibility = View.GONE
            getSelectAddressFromMap()
        }

        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // registered again when it is recreated.
        viewModel.favourite.observe(viewLifecycleOwner, this::onFavouriteLoaded)
        viewModel.pickupAddress.observe(viewLifecycleOwner, this::onPickupAddressChanged)
        viewModel.destinationAddress.observe(viewLifecycleOwner, this::onDestinationAddressChanged)
        viewModel.journeyName.observe(viewLifecycleOwner, this::onSearchTextChanged)
        viewModel.favouriteOutcome.observe(viewLifecycleOwner, this::onFavouriteOutcome)
        viewModel.addressSuggestionsOutcome.observe(viewLifecycleOwner, this::onAddressSuggestionsOutcome)
        viewModel.deleteOutcome.observe(viewLifecycleOwner, this::onDeleteOutcome)

        // Posting null makes onPickupAddressChanged skip the text update but still rerun
        // updateSaveButtonVisibility, which hides Save because the pickup ref is gone.
        binding.clearPickup.setOnClickListener { view1 ->
            FTAutoTrack.trackViewOnClick(view1);
            binding.pickup.setText("")
            binding.pickup.requestFocus()
            viewModel.pickupAddress.postValue(null)
        }
        binding.clearDestination.setOnClickListener { it1 ->
            FTAutoTrack.trackViewOnClick(it1);
            binding.destination.setText("")
            binding.destination.requestFocus()
            viewModel.destinationAddress.postValue(null)
        }
        // RxBinding's textChanges emits the current text on subscribe, so journeyName starts with
        // whatever the field holds. Debouncing means typing "Home" quickly yields one emission,
        // 200 ms after the last key.
        binding.journeyName
          .textChanges()
          .debounce(
              200L,
              TimeUnit.MILLISECONDS,
              AndroidSchedulers.mainThread()
          )
          .subscribe(this::onSearchInputChanged, this::logSearchError)
          .addTo(compositeDisposable)

        // Same 200 ms debounce, so one search runs per pause in typing rather than one per
        // keystroke.
        binding.pickup
          .textChanges()
          .debounce(
              200L,
              TimeUnit.MILLISECONDS,
              AndroidSchedulers.mainThread()
          )
          .subscribe(this::onPickupTextInputChanged, this::logPickupError)
          .addTo(compositeDisposable)

        binding.destination
          .textChanges()
          .debounce(
              200L,
              TimeUnit.MILLISECONDS,
              AndroidSchedulers.mainThread()
          )
          .subscribe(this::onDestinationTextInput, this::logDestinationError)
          .addTo(compositeDisposable)

        // Each focus change animates the row background forward on gain and backward on loss.
        binding.pickup.setOnFocusChangeListener { v, hasFocus ->
            onPickupFocusChanged(v, hasFocus)
        }

        binding.destination.setOnFocusChangeListener { v, hasFocus ->
            onDestinationFocusChanged(v, hasFocus)
        }

        binding.back.setOnClickListener { v -> onBackClicked(v) }

        binding.map.setOnClickListener { v-> onSelectAddressClicked(v) }
        binding.btnSave.setOnClickListener { v-> onSaveClicked(v) }
        binding.btnRemove.setOnClickListener { v -> onRemoveClicked(v) }
        binding.addressList.layoutManager = LinearLayoutManager(context)
        binding.addressList.adapter = suggestionAdapter

        // A favourite passed in the nav args pre-fills both addresses. Nullable destination fields
        // become "", and the coordinates are turned into strings. Because postValue is used, the
        // observers update the fields on a later main-thread pass.
        navArgs.favourite?.let { fav ->
            viewModel.pickupAddress.postValue(
              AddressDomain(
                fav.pickupAddressString,
                fav.pickupAddressRefId,
                fav.pickupAddressLat.toString(),
                fav.pickupAddressLng.toString(),
                "",
                "NORMAL",
                fav.pickupPoint ?: "",
                fav.pickupTradeName,
              )
            )

            viewModel.destinationAddress.postValue(
              AddressDomain(
                fav.destinationAddressString ?: "",
                fav.destinationAddressRefId ?: "",
                fav.destinationAddressLat.toString(),
                fav.destinationAddressLng.toString(),
                "",
                "NORMAL",
                "",
                fav.dropOffTradeName
              ))

            binding.pickUpPoint.setText(fav.pickupPoint)
        }
    }

    private fun onSearchInputChanged(query: CharSequence) {
        viewModel.journeyName.postValue(query.toString())
    }

    private fun logSearchError(throwable: Throwable) {
        AppLogger.error(throwable)
    }

    /**
     * The clear button follows blankness. A search runs only when the text differs from the
     * selected address's string. For example, once "Main St" is picked, the observer sets the
     * field to "Main St", which matches addressString, so no new search starts.
     */
    private fun onPickupTextInputChanged(query: CharSequence) {

        if (query.isNotBlank()) binding.clearPickup.visibility = View.VISIBLE else binding.clearPickup.visibility = View.GONE

        if (query.isNotBlank()) {
            if(query.toString() != viewModel.pickupAddress.value?.addressString) {
                AppLogger.let {
                    it.debug("Call pickupInput Your data : $query and ${viewModel.pickupAddress.value?.addressString} and ${viewModel.destinationAddress.value?.addressString}")
                }

                viewModel.searchPickupAddress(query.toString())
            }
        }
    }

    private fun logPickupError(throwable: Throwable) {
        AppLogger.error(throwable)
    }

    private fun onDestinationTextInput(query: CharSequence) {

        if (query.isNotBlank()) binding.clearDestination.visibility = View.VISIBLE else binding.clearDestination.visibility = View.GONE

        if (query.isNotBlank()) {
            if(query.toString() != viewModel.destinationAddress.value?.addressString) {

                AppLogger.let {
                    it.debug("Call destinationInput Your data : $query  and ${viewModel.pickupAddress.value?.addressString} and ${viewModel.destinationAddress.value?.addressString}")
                }

                viewModel.searchDestinationAddress(query.toString())
            }
        }
    }

    private fun logDestinationError(throwable: Throwable) {
        AppLogger.error(throwable)
    }

    private fun onPickupFocusChanged(v: View, hasFocus: Boolean) {
        // The cast requires pickupRow's background to be a TransitionDrawable, otherwise a
        // ClassCastException is thrown. 300 is the animation length in milliseconds.
        val transition = binding.pickupRow.background as TransitionDrawable
        if (hasFocus) {
            transition.startTransition(300)
        }
        else {
            transition.reverseTransition(300)
        }
    }

    private fun onDestinationFocusChanged(v: View, hasFocus: Boolean) {
        // Same requirement and timing as the pickup row, applied to destinationRow.
        val transition = binding.destinationRow.background as TransitionDrawable
        if (hasFocus) {
            transition.startTransition(300)
        }
        else {
            transition.reverseTransition(300)
        }
    }

    private fun onBackClicked(v :View?) {
        FTAutoTrack.trackViewOnClick(v);
        goBack()
    }

    private fun onSelectAddressClicked(v :View?) {
        FTAutoTrack.trackViewOnClick(v);
        // Slot 1 is sent when the pickup field or the pickup point field is focused, and slot 2
        // when the destination is focused. Both current addresses go along either way. With no
        // such field focused, the tap does nothing.
        when {
            binding.pickup.hasFocus() || binding.pickUpPoint.hasFocus() -> navigator.navigateToSelectAddressFromMap(1, viewModel.pickupAddress.value, viewModel.destinationAddress.value, null)

            binding.destination.hasFocus() -> navigator.navigateToSelectAddressFromMap(2, viewModel.pickupAddress.value, viewModel.destinationAddress.value, null)
        }
    }

    private fun onSaveClicked(v :View?) {
        FTAutoTrack.trackViewOnClick(v);
        // Only the pickup point text is passed, trimmed. The name and addresses are already held
        // by the view model.
        viewModel.saveJourney(binding.pickUpPoint.text.toString().trim())
    }

    private fun onRemoveClicked(v :View?) {
        FTAutoTrack.trackViewOnClick(v);
        viewModel.removeJourney()
    }

    /**
     * The method reads the LiveData's value, not the argument. On a non-null pickup it fills the
     * field and moves focus to destination, so a following map or event pick goes to the
     * destination.
     */
    private fun onPickupAddressChanged(pickupAddress: AddressDomain?) {
        if (viewModel.pickupAddress.value != null) {
            binding.pickup.setText(viewModel.pickupAddress.value?.addressString)
            binding.destination.requestFocus()
        }
        updateSaveButtonVisibility()
    }

    private fun onDestinationAddressChanged(destinationAddress: AddressDomain?) {
        if (viewModel.destinationAddress.value != null) {
            binding.destination.setText(viewModel.destinationAddress.value?.addressString)
        }
        updateSaveButtonVisibility()
    }

    private fun onSearchTextChanged(searchText: String?) {
        updateSaveButtonVisibility()
    }

    /**
     * On success the keyboard is hidden before navigating back. Failure shows the error message,
     * and NetworkFailure only shows a toast.
     */
    private fun onFavouriteOutcome(outcome: Outcome<*>) {
        when (outcome) {
            is Outcome.Success -> {
                showToast(getString(R.string.journey_save_successful))
                activity?.run { hideKeyboard() }
                goBack()
            }
            is Outcome.Failure -> {
                outcome.e.printStackTrace()
                showError(outcome.e.message)
            }
            is Outcome.NetworkFailure -> showToast(outcome.e.message)
        }
    }

    /**
     * Success data is treated as a list of AddressDomain and passed on to showSuggestions.
     */
    private fun onAddressSuggestionsOutcome(outcome: Outcome<*>) {
        when (outcome) {
            is Outcome.Success -> showSuggestions(outcome.data as List<AddressDomain>)
            is Outcome.Failure -> {
                outcome.e.printStackTrace()
                showError(outcome.e.message)
            }
            is Outcome.NetworkFailure -> showToast(outcome.e.message)
        }
    }

    /**
     * An empty result only shows a toast, and the adapter keeps the suggestions it already had.
     */
    private fun showSuggestions(list: List<AddressDomain>) {
        if (list.isEmpty()) showToast("No results found!")
        else {
            AppLogger.debug("Populating address suggestion list!")
            suggestionAdapter.submitList(list)
        }
    }

    private fun adjustBottomMargin() {
        val scrollView = binding.svInput
        val layoutParams =
          scrollView.layoutParams as ViewGroup.MarginLayoutParams
        // A margin is added only when the keyboard is up, Save is visible and the gap between the
        // buttons' top and the destination row's bottom is at most more_space. For example, with
        // more_space 32 px, a 20 px gap gives a margin of 32, while a 40 px gap gives 0.
        layoutParams.bottomMargin = if (keyboardShowing && binding.btnSave.isVisible && binding.buttons.top - binding.destinationRow.bottom <= resources.getDimensionPixelOffset(R.dimen.more_space)) resources.getDimensionPixelOffset(R.dimen.more_space) else 0
        scrollView.layoutParams = layoutParams
    }

    private fun updateSaveButtonVisibility() {

        AppLogger.debug("checkedShowButton state")

        // Save needs a non-blank name and a non-blank selected ref on both addresses. For example,
        // name "Work" with a pickup ref but a null destination hides the button.
        if (!viewModel.journeyName.value.isNullOrBlank()
          && ((viewModel.pickupAddress.value?.getSelectedAddressRef()
              ?.isNotBlank() == true)
            && viewModel.destinationAddress.value
              ?.getSelectedAddressRef()
              ?.isNotBlank() == true)
        ) {
            binding.btnSave.visibility = View.VISIBLE
            AppLogger.debug("checkedShowButton state : button visible")
        } else {
            binding.btnSave.visibility = View.GONE
            AppLogger.debug("checkedShowButton state : button gone")
        }
        adjustBottomMargin()
    }

    /**
     * On success this returns to the previous screen. It does not hide the keyboard, unlike the
     * save path.
     */
    private fun onDeleteOutcome(outcome: Outcome<*>) {
        when (outcome) {
            is Outcome.Success -> {
                showToast(getString(R.string.journey_delete_successful))
                goBack()
            }
            is Outcome.Failure -> {
                outcome.e.printStackTrace()
                showError(outcome.e.message)
            }
            is Outcome.NetworkFailure -> showToast(outcome.e.message)
        }
    }

    private fun onFavouriteLoaded(favourite: FavouriteEntity?) {
        // A null favourite does nothing, and the map result is then never observed. The id "-3"
        // only sets the add title. Any other id fills the fields, and the pickup text change
        // starts a debounced search unless it equals the current pickupAddress string.
        favourite?.let {
            when (it.id) {
                "-3" -> {
                    if(navArgs.isTrip) {
                        binding.title.text = getString(R.string.add_trip)
                    }else {
                        binding.title.text = getString(R.string.add_journey)
                    }
                }
                else -> {
                    binding.title.text = getString(R.string.edit_journey)
                    binding.journeyName.setText(it.name)
                    binding.pickup.setText(it.pickupAddressString)
                    binding.pickUpPoint.setText(it.pickupPoint)
                    binding.destination.setText(it.destinationAddressString)
                }
            }
            getSelectAddressFromMap()
        }
    }

    /**
     * The result is keyed by the map fragment's class name. A null LiveData is skipped, so no
     * observer is added.
     */
    private fun getSelectAddressFromMap() {
        val key = SelectAddressFromMapFragment::class.java.name
        getNavigationResultLiveData<SelectAddressMessage>(key)?.observe(viewLifecycleOwner) { msg -> onAddressSelected(msg) }
    }

    private fun onAddressSelected(msg: SelectAddressMessage) {
        // setValue updates synchronously, unlike the postValue calls elsewhere. Both addresses are
        // replaced, including with null, so the map screen's result overrides anything typed
        // earlier.
        viewModel.pickupAddress.value = msg.pickupAddress
        viewModel.destinationAddress.value = msg.destinationAddress

        viewModel.setCurrentLocation(msg.currentLocation)

        AppLogger.debug("Call Your in here . . . . ${msg.pickupAddress} and ${msg.destinationAddress}")
    }
}
