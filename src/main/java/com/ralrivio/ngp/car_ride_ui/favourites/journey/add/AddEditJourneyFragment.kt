/*
 * Shows a Compose form for adding or editing a saved journey, made of a name, a pickup address and
 * a drop-off address, with the state held in AddJourneyViewModel. onCreate seeds the view model
 * with the journey navigation argument. ScreenContent draws from viewState and forwards edits and
 * clicks to the view model. onViewCreated collects viewState to toggle the loading dialog, and
 * collects one-off events to show errors or to post a fragment result and leave. Address fields
 * open a search-location screen through the navigator, and the chosen address is read back from a
 * saved value when the view is created again.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.AddJourneyContent
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.compose.asAnnotatedString
import com.ralrivio.core.compose.requireFieldAnnotatedString
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.favourites.journey.add.compose.AddJourneyButton
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ConfirmRemoveFavouriteDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddEditJourneyFragment : BaseComposeFragment() {

    /**
     * Holds the journey passed to this screen; onCreate hands it to the view model through
     * initializeArgs.
     */
    private val navArgs by navArgs<AddEditJourneyFragmentArgs>()

    companion object {
        // Request key for setFragmentResult; a listener registered under this key receives the
        // bundle built in onViewCreated.
        const val ADD_JOURNEY_SCREEN_NAME = "AddJourneyScreenName"
        // Bundle key whose value is the simple class name of the success event, for example
        // "SaveSuccess", "UpdateSuccess" or "RemoveSuccess".
        const val ADD_JOURNEY_SCREEN_RESULT = "AddJourneyScreenResult"
    }

    internal val viewModel: AddJourneyViewModel by viewModel()
    private val navMap: ComfortNavMap by inject()
    /**
     * Lazy, so navMap is only read the first time an address field opens the search screen.
     */
    private val navigator by lazy { navMap.addJourney }

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        // Local UI flag for the delete confirmation; it is kept across recompositions but is not
        // part of viewState.
        var isShowConfirmDelete by remember {
            mutableStateOf(false)
        }
        Box(
            modifier = Modifier
                .statusBarAware()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Toolbar {
                    // A true result withholds leaving, so goBack runs only when the view model
                    // reports no need to warn. The warning dialog itself is drawn from
                    // viewState.shouldShowUnsavedChangesDialog further down.
                    if (!viewModel.shouldShowUnsavedChangesDialog()) {
                        goBack()
                    }
                }
                val journeyName = viewState.journeyUpdated.dispName
                // A null address is passed on as an empty string.
                val pickupAddress = viewState.journeyUpdated.pickup.address ?: ""
                val dropOffAddress = viewState.journeyUpdated.dropoff.address ?: ""

                val pickUpIcon = R.drawable.cdg_ic_journey_pickup
                val dropOffIcon = R.drawable.cdg_ic_journey_drop_off

                val nameLabel = stringResource(id = R.string.edit_saved_place_field_name_label)
                val namePlaceHolder =
                    stringResource(id = R.string.edit_saved_place_field_name_placeholder)

                val pickupLabel =
                    stringResource(id = R.string.edit_saved_journey_pickup_address_title)
                val pickupPlaceHolder =
                    stringResource(id = R.string.edit_saved_journey_pickup_address_placeholder)

                val dropOffLabel =
                    stringResource(id = R.string.edit_saved_journey_dropoff_address_title)
                val dropOffPlaceHolder =
                    stringResource(id = R.string.edit_saved_journey_dropoff_address_placeholder)

                // Name length limit handed to AddJourneyContent.
                val maxNameCharacters = 50

                // After the named modifier, the arguments are positional, so their order must
                // match AddJourneyContent's parameter list. Each label is styled bold and wrapped
                // by requireFieldAnnotatedString. Each address click first records which field is
                // being searched, then opens the search screen with that field's current address.
                AddJourneyContent(
                    modifier = Modifier.padding(localSpacing.current.medium),
                    journeyName,
                    pickupAddress,
                    dropOffAddress,
                    maxNameCharacters,
                    requireFieldAnnotatedString(nameLabel.asAnnotatedString(
                        CdgZigTextStyle.labelMediumBold,
                        CdgZigColor.color16
                    )),
                    namePlaceHolder,
                    requireFieldAnnotatedString(pickupLabel.asAnnotatedString(
                        CdgZigTextStyle.labelMediumBold,
                        CdgZigColor.color16
                    )),
                    pickupPlaceHolder,
                    requireFieldAnnotatedString(dropOffLabel.asAnnotatedString(
                        CdgZigTextStyle.labelMediumBold,
                        CdgZigColor.color16
                    )),
                    dropOffPlaceHolder,
                    pickUpIcon,
                    dropOffIcon,
                    onJourneyNameChanged = viewModel::onJourneyNameChanged,
                    onPickupAddressClicked = {
                        viewModel.updateSearchLocationType(SearchLocationType.PICKUP)
                        goToSearchLocation(
                            viewState.journeyUpdated.pickup,
                            SearchLocationType.PICKUP
                        )
                    },
                    onDropoffAddressClicked = {
                        viewModel.updateSearchLocationType(SearchLocationType.DROP_OFF)
                        goToSearchLocation(
                            viewState.journeyUpdated.dropoff,
                            SearchLocationType.DROP_OFF
                        )
                    }
                )

                // A weighted spacer takes the leftover height, which pushes the button row to the
                // bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                // Delete appears only in edit mode. The save handler is picked at composition
                // time: when isSameAddress is true, save shows the same-address dialog and
                // addNewJourney is not called.
                AddJourneyButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(localSpacing.current.medium),
                    showDelete = viewModel.isEditMode(),
                    state = viewState,
                    onDeleteClicked = { isShowConfirmDelete = true },
                    onSaveClicked = if (viewState.journeyUpdated.isSameAddress()) ::showSameAddressDialog else viewModel::addNewJourney
                )
            }
            // Drawn inside the Box after the Column, so the dialog sits over the form. Dismissing
            // it clears the local flag.
            if (isShowConfirmDelete) {
                ShowConfirmDeleteDialog { isShowConfirmDelete = false }
            }
            // Dismissing clears the view-model flag, so the dialog stays gone on the next state
            // emission.
            if (viewState.shouldShowUnsavedChangesDialog) {
                ShowUnsavedChangesDialog {
                    viewModel.updateShouldShowUnsavedChangesDialog(false)
                }
            }
        }
    }

    @Composable
    private fun ShowConfirmDeleteDialog(onDismiss: () -> Unit) {
        // Reuses the favourites removal dialog with journey texts. The action calls
        // onRemoveJourney; any resulting RemoveSuccess or Error event is handled by the event
        // collector in onViewCreated.
        ConfirmRemoveFavouriteDialog(
            title = getString(R.string.journey_remove_title),
            message = getString(R.string.journey_remove_message),
            actionText = getString(R.string.manage_favourites_remove),
            onActionButtonClicked = viewModel::onRemoveJourney,
            onDismiss = onDismiss
        )
    }

    @Composable
    private fun ShowUnsavedChangesDialog(onDismiss: () -> Unit) {
        // The discard action leaves through goBack without saving the edits.
        ConfirmRemoveFavouriteDialog(
            title = getString(R.string.journey_unsaved_change_title),
            message = getString(R.string.journey_unsaved_change_message),
            actionText = getString(R.string.journey_discard_changes_text),
            onActionButtonClicked = { goBack() },
            onDismiss = onDismiss
        )
    }

    @Composable
    private fun Toolbar(onBack: () -> Unit) {
        // The header title switches between the edit and add strings according to isEditMode.
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = if (viewModel.isEditMode()) {
                stringResource(R.string.edit_journey_header_title)
            } else {
                stringResource(R.string.add_journey_header_title)
            },
            showBackButton = true,
            onBackClick = onBack
        )
    }

    /**
     * Passes the field's current address and its type to the search screen. A picked location is
     * read back under "chosenLocationResult" in onViewCreated.
     */
    private fun goToSearchLocation(
        address: NgpAddress,
        searchLocationType: SearchLocationType
    ) {
        val title = getString(R.string.label_add_location)
        this.navigator.openSearchLocation(
            address = address,
            searchLocationType = searchLocationType,
            title = title
        )
    }

    /**
     * errorHelper.parseError yields a title and a content. If either one is null or empty, a
     * generic string stands in: "oops" for the title and the try-again message for the content.
     */
    internal fun showFriendlyMessageError(err: AddJourneyViewEvent.Error) {
        val unknownErrorMessage = getString(R.string.oops)
        val undefineError = getString(R.string.apologies_error_try_again_later)
        val (title, content) = errorHelper.parseError(throwable = err.throwable)
        showErrorWithTitle(
            errorMessage = content.ifNullOrEmpty(undefineError),
            title = title.ifNullOrEmpty(unknownErrorMessage),
            contentAlign = TextAlign.Center
        )
    }

    /**
     * Tells the user that pickup and drop-off are the same. The single OK action has an empty
     * handler.
     */
    private fun showSameAddressDialog() {
        val content = CdgZigDialogText(
            getString(R.string.toast_same_pickup_location_and_destination)
        )
        val action =
            CdgZigDialogAction(text = getString(R.string.journey_okey_button_title), { /** ignore */ })
        startSingleOptionDialog(message = content, positiveAction = action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so initializeArgs is called again whenever the fragment is
        // recreated.
        viewModel.initializeArgs(navArgs.journey)
    }

    /**
     * Always returns true, which consumes the back press. Navigation happens only through goBack,
     * and only when the view model reports no unsaved-changes warning.
     */
    override fun onInterceptBackPressed(): Boolean {
        if (!viewModel.shouldShowUnsavedChangesDialog()) {
            goBack()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle at STARTED: collection stops when the view is stopped and
        // restarts from the current state when it starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission shows or hides the loading dialog according to isLoading.
                viewModel.viewState.collect {
                    if (it.isLoading) {
                        showLoadingDialog()
                    } else {
                        hideLoadingDialog()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are collected only while STARTED, so handling an event never touches a
                // destroyed view.
                viewModel.event.collect {
                    when (it) {
                        is AddJourneyViewEvent.Error -> {
                            showFriendlyMessageError(it)
                        }

                        is AddJourneyViewEvent.SaveSuccess,
                        is AddJourneyViewEvent.UpdateSuccess,
                        is AddJourneyViewEvent.RemoveSuccess -> {
                            // All three success events share one result key and differ only by
                            // class name. The result is set before goBack, so it is in place when
                            // the previous screen resumes.
                            setFragmentResult(ADD_JOURNEY_SCREEN_NAME, Bundle().apply {
                                putString(ADD_JOURNEY_SCREEN_RESULT, it::class.simpleName)
                            })
                            goBack()
                        }
                    }
                }
            }
        }

        (popSavedValue("chosenLocationResult") as NgpAddress?)?.let {
            // Applies a location found under "chosenLocationResult" to the journey. This runs on
            // every onViewCreated, for example when the view is rebuilt after returning from the
            // search screen.
            viewModel.updateJourneyAddress(it)
        }
    }
}
