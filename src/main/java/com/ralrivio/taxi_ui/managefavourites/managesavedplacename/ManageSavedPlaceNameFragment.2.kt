/*
 * Lets the user add or edit a saved place (home, work or other) with a name and an address, drawn
 * with Compose inside a fragment. onCreate seeds the view model from the navigation arguments.
 * ScreenContent collects the view state and favourite count, pulls in any address handed back by
 * the map picker or favourite address screen, and reacts to the remove and save flows by hiding
 * the keyboard and navigating away. The state object is passed down to the toolbar, form fields
 * and action buttons, and every user change goes back through the view model. Two dialogs are
 * driven by local remembered state: one confirms removal, and one confirms replacing an existing
 * place when a duplicate name error arrives.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigSecondaryButton
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.utils.getNavigationMessage
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.ralrivio.taxi_ui.managefavourites.favouriteaddress.AddEditFavouriteAddressFragment
import com.ralrivio.taxi_ui.pickupdropoff.PickupDropOffFragment
import com.ralrivio.taxi_ui.ridelanding.RideLandingFragment
import com.ralrivio.taxi_ui.selectaddressfrommap.SelectAddressFromMapFragment
import com.ralrivio.taxi_ui.selectaddressfrommap.message.SelectAddressMessage
import com.ralrivio.taxi_ui.util.extensions.collect
import com.fullstory.compose.fsMask
import com.fullstory.compose.fsUnmask
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddAddressEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppLogger
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.EditAddressEvent
import unnamed.FavouriteState
import unnamed.HomeAddEvent
import unnamed.HomeEditEvent
import unnamed.ManageSavedPlaceNameFragmentArgs
import unnamed.NavigatorProvider
import unnamed.OtherAddEvent
import com.ralrivio.taxi_ui.R
import unnamed.WorkAddEvent
import unnamed.WorkEditEvent

class ManageSavedPlaceNameFragment : BaseComposeFragment() {

    /**
     * Supplies savedPlaceType, entity, lat, lng and source; these are read in onCreate, the
     * address field, navigateOnSaved and setCurrentAddressFromMap.
     */
    private val navArgs by navArgs<ManageSavedPlaceNameFragmentArgs>()
    /**
     * Koin-provided view model that exposes viewState, favouriteCount, errorState, removeState and
     * saveState, and takes every edit, save, remove and replace request.
     */
    private val viewModel by viewModel<ManageSavedPlaceNameViewModel>()
    private val injected by inject<NavigatorProvider>()
    /**
     * Built lazily from the injected provider on first access, which only happens inside click
     * handlers; that single instance is reused for every later navigation call.
     */
    private val navigator by lazy { injected.createNavigator() }

    /**
     * Submits the saved place name to be replaced by this saved place.
     *
     * @param id ID of the replacing saved place name.
     */
    private fun submitSavedPlaceName(id: String) {
        // Only called from the replace dialog's confirm handler, with the refId taken from a
        // DuplicateNameException emitted on errorState.
        viewModel.replacePlaceWithId(id)
    }

    /**
     * Displays a button for users to delete the current record/place.
     *
     * @param modifier    modifier.
     * @param onClick     a callback function will be fired when this button is tapped.
     */
    @Composable
    private fun DeleteButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
        // The test tag and the visible label come from the same string resource, so a test that
        // finds this button by tag depends on the localized title text.
        CdgZigSecondaryButton(
            onClick = onClick,
            modifier = modifier
                .withTag(stringResource(R.string.remove_saved_place_button_title))
                .fillMaxWidth(),
            content = {
                Text(text = stringResource(R.string.remove_saved_place_button_title))
            }
        )
    }

    /**
     * Displays a button for users to save the current record/place.
     *
     * @param modifier    modifier.
     * @param enabled     enabling state.
     * @param onClick     a callback function will be fired when this button is tapped.
     */
    @Composable
    private fun SaveButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
        // The caller decides whether the button is enabled; invokeActionButtons enables it only
        // when the state is valid and deleteButtonEnabled is also true.
        CdgZigButton(
            onClick = onClick,
            modifier = modifier
                .withTag(stringResource(R.string.save_button_title))
                .fillMaxWidth(),
            enabled = enabled,
            type = ButtonTypes.LIGHT_BLUE,
            content = {
                Text(text = stringResource(R.string.save_button_title))
            }
        )
    }

    /**
     * Displays the tips message view.
     *
     * @param modifier  modifier.
     */
    @Composable
    private fun TipsView(modifier: Modifier) {
        // Full-width row with a fixed light blue rounded background; the icon has a fixed width of
        // medium spacing and the text is inset by small spacing from it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    // Light blue tips background
                    color = Color(0xFFD6F4FF),
                    shape = RoundedCornerShape(CdgZigSpacing.current.extraSmall)
                )
                .padding(CdgZigSpacing.current.extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_tips),
                contentDescription = null,
                modifier = Modifier.width(CdgZigSpacing.current.medium),
                tint = AppColors.iconTint
            )
            Text(
                text = stringResource(R.string.tips_text),
                modifier = Modifier.padding(start = CdgZigSpacing.current.small),
                style = AppTypography.body.copy(color = AppColors.tipsText)
            )
        }
    }

    /**
     * Picks the title from isEdit and place, for example isEdit true with WORK gives
     * work_edit_title and isEdit false with OTHER gives other_title. Both when expressions have no
     * else branch, so any new TypeOfSavedPlace value needs a branch in each. Back clicks go to the
     * back-press dispatcher when one exists. The navigation icon sends resultCode 1 and the
     * current entity mapped to a pickup address, or null when there is no entity, to
     * navigator.setPickUpLocation.
     */
    @Composable
    private fun Toolbar(modifier: Modifier = Modifier, state: State<FavouriteState>) {
        (LocalOnBackPressedDispatcherOwner.current)?.onBackPressedDispatcher.let { dispatcher ->
            val title = if (state.value.isEdit) {
                when (state.value.place) {
                    TypeOfSavedPlace.HOME -> stringResource(R.string.home_edit_title)
                    TypeOfSavedPlace.WORK -> stringResource(R.string.work_edit_title)
                    TypeOfSavedPlace.OTHER -> stringResource(R.string.other_edit_title)
                }
            } else {
                when (state.value.place) {
                    TypeOfSavedPlace.HOME -> stringResource(R.string.home_title)
                    TypeOfSavedPlace.WORK -> stringResource(R.string.work_title)
                    TypeOfSavedPlace.OTHER -> stringResource(R.string.other_title)
                }
            }
            CdgZigPageHeader(
                modifier = modifier.fillMaxWidth(),
                title = title,
                showBack = true,
                onBackClick = { dispatcher?.onBackPressed() },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            navigator.setPickUpLocation(
                                resultCode = 1,
                                address = state.value.entity?.let {
                                    // Reads state.value when the click happens, not at
                                    // composition, so the address sent is the entity current at
                                    // that moment.
                                    AddressMapper.toPickupAddress(
                                        entity = it
                                    )
                                }
                            )
                        },
                        modifier = Modifier
                            .withTag(stringResource(R.string.pickup_button_tag))
                            .padding(end = MaterialTheme.spacing.medium)
                            .width(MaterialTheme.spacing.small)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null
                        )
                    }
                }
            )
        }
    }

    /**
     * Lays out the tips row, the name field with its length counter, and the address field, all
     * read from the shared state. The name field can only be edited when place is OTHER, so HOME
     * and WORK names stay as the view model sets them. Each keystroke goes to
     * viewModel.onNameChanged, and the field shows whatever name the state then holds.
     */
    @Composable
    fun BodyContent(modifier: Modifier = Modifier, state: State<FavouriteState>) {
        Column(
            modifier = modifier
                .fillMaxWidth()
        ) {
            // Tips
            TipsView(Modifier)
            Spacer(modifier = Modifier.height(CdgZigSpacing.current.small))
            // Saved place
            CdgZigTextField(
                modifier = Modifier
                    .fillMaxWidth(),
                value = state.value.name,
                placeholder = stringResource(R.string.name_label),
                label = buildAnnotatedString {
                    // The label joins the title in the label colour with " *" in the required-mark
                    // colour, and the address label below does the same.
                    withStyle(AppTypography.body.copy(color = AppColors.label).toSpanStyle()) {
                        append(stringResource(R.string.name_title))
                    }
                    withStyle(AppTypography.body.copy(color = AppColors.requiredMark).toSpanStyle()) {
                        append(" *")
                    }
                },
                enabled = state.value.place == TypeOfSavedPlace.OTHER,
                onValueChange = { viewModel.onNameChanged(it) }
            )
            Spacer(modifier = Modifier.height(CdgZigSpacing.current.tiny))
            // Shows the current name length against 50, for example a 12-character name renders as
            // 12/50. Only the count is shown here; the text is not cut.
            Text(
                text = (state.value.name.length).toString() + "/50",
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.End,
                style = AppTypography.body.copy(color = AppColors.label)
            )
            Spacer(modifier = Modifier.height(CdgZigSpacing.current.small))
            // Masked for session capture only in edit mode, while the screen's outer column is
            // unmasked.
            CdgZigTextField(
                modifier = if (state.value.isEdit) {
                    Modifier
                        .fillMaxWidth()
                        .fsMask()
                } else {
                    Modifier.fillMaxWidth()
                },
                value = state.value.entity?.pickupAddressString ?: "",
                placeholder = stringResource(R.string.address_label),
                label = buildAnnotatedString {
                    withStyle(AppTypography.body.copy(color = AppColors.label).toSpanStyle()) {
                        append(stringResource(R.string.address_title))
                    }
                    withStyle(AppTypography.body.copy(color = AppColors.requiredMark).toSpanStyle()) {
                        append(" *")
                    }
                },
                enabled = true,
                readOnly = false,
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_location),
                        contentDescription = null
                    )
                },
                onClick = {
                    navigator.openPickup(
                        state.value.entity?.let { AddressMapper.toPickupAddress(entity = it) },
                        navArgs.lat,
                        navArgs.lng
                    )
                },
                onValueChange = {}
            )
        }
    }

    /**
     * Displays a dialog to confirm the deletion of the current record/place.
     *
     * @param modifier            modifier.
     * @param dismissOnBack       dismissing dialog on pressing back or tapping outside. Default is true.
     * @param onRemoveClicked     a callback function will be fired when this button is tapped.
     * @param onCancelClicked     a callback function will be fired when this button is tapped.
     * @param onDismiss           a callback function will be fired when dialog is being dismissed.
     */
    @Composable
    fun ConfirmDialog(
        modifier: Modifier = Modifier,
        dismissOnBack: Boolean = true,
        onRemoveClicked: () -> Unit,
        onCancelClicked: () -> Unit,
        onDismiss: () -> Unit
    ) = Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBack,
            dismissOnClickOutside = dismissOnBack,
            usePlatformDefaultWidth = false
        )
    ) {
        // dismissOnBack controls both back-press and outside-tap dismissal.
        // usePlatformDefaultWidth is false, so the width comes from the modifier the caller
        // passes. Cancel and dismiss are forwarded to the caller unchanged.
        Column(modifier = modifier) {
            Text(text = stringResource(id = R.string.remove_title))
            TextButton(onClick = onRemoveClicked) {
                Text(text = stringResource(id = R.string.remove))
            }
            TextButton(onClick = onCancelClicked) {
                Text(text = stringResource(id = R.string.cancel))
            }
        }
    }

    /**
     * Displays a dialog to confirm replacing a saved place with the new place id.
     *
     * @param modifier              modifier.
     * @param dismissOnBack         dismissing dialog on pressing back or tapping outside. Default is true.
     * @param onReplaceClicked      a callback function will be fired when this button is tapped.
     * @param onCancelClicked       a callback function will be fired when this button is tapped.
     * @param onDismiss             a callback function will be fired when dialog is being dismissed.
     */
    @Composable
    fun ConfirmReplaceDialog(
        modifier: Modifier = Modifier,
        dismissOnBack: Boolean = true,
        onReplaceClicked: () -> Unit,
        onCancelClicked: () -> Unit,
        onDismiss: () -> Unit
    ) = Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBack,
            dismissOnClickOutside = dismissOnBack,
            usePlatformDefaultWidth = false
        )
    ) {
        // Same structure as the remove dialog; which id is replaced stays with the caller, which
        // captures it in the onReplaceClicked lambda.
        Column(modifier = modifier) {
            Text(text = stringResource(id = R.string.replace_title))
            TextButton(onClick = onReplaceClicked) {
                Text(text = stringResource(id = R.string.replace))
            }
            TextButton(onClick = onCancelClicked) {
                Text(text = stringResource(id = R.string.cancel))
            }
        }
    }

    /**
     * Saves the place and tracks whether it was added or edited.
     */
    private fun onSaveClicked(state: State<FavouriteState>) {
        // savePlace gets true when adding and false when editing. The matching analytics event is
        // tracked right after that call without checking saveState, and it carries the origin
        // entity's name or an empty string when there is no origin entity.
        viewModel.savePlace(!state.value.isEdit)
        if (state.value.isEdit) {
            trackEvent(EditAddressEvent(params = mapOf("address" to state.value.originEntity?.name.orEmpty())))
        } else {
            trackEvent(AddAddressEvent(params = mapOf("address" to state.value.originEntity?.name.orEmpty())))
        }
    }

    /**
     * The delete button and the large gap after it appear only in edit mode. Save is enabled only
     * when isValid and deleteButtonEnabled are both true, so with the default deleteButtonEnabled
     * of false the button stays disabled even for a valid form.
     */
    @Composable
    fun invokeActionButtons(
        modifier: Modifier = Modifier,
        state: State<FavouriteState>,
        deleteButtonEnabled: Boolean = false,
        onDeleteClicked: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
        ) {
            if (state.value.isEdit) {
                DeleteButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = onDeleteClicked
                )
                Spacer(modifier = Modifier.height(CdgZigSpacing.current.large))
            }
            SaveButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = state.value.isValid && deleteButtonEnabled
            ) { onSaveClicked(state) }
            Spacer(modifier = Modifier.height(CdgZigSpacing.current.large))
        }
    }

    /**
     * Holds the dialog flags as remembered local state, so they reset if this composable leaves
     * the composition. The body is pinned to the top and the action buttons to the bottom of a
     * full-size ConstraintLayout.
     */
    @Composable
    private fun ManageSavedPlaceNameContent(
        modifier: Modifier = Modifier,
        state: State<FavouriteState>,
        deleteButtonEnabled: Boolean = false
    ) {
        // State
        var isShowingRemoveDialog by remember { mutableStateOf(false) }
        // An empty string means no replace dialog is shown. The errorState collector sets it to
        // the refId of a DuplicateNameException and ignores every other error, and each dialog
        // exit path sets it back to an empty string.
        var savedPlaceDuplicatedId by remember { mutableStateOf("") }

        // Error
        collect(viewModel.errorState) { if (it is DuplicateNameException) savedPlaceDuplicatedId = it.refId }

        // Body
        ConstraintLayout(modifier = modifier.fillMaxSize()) {
            // Two references created in one call: body is linked to the parent's top and actions
            // to the parent's bottom.
            val (body, actions) = createRefs()
            BodyContent(
                modifier = Modifier.constrainAs(body) { top.linkTo(parent.top) },
                state = state
            )

            // Actions
            invokeActionButtons(
                modifier = Modifier.constrainAs(actions) { bottom.linkTo(parent.bottom) },
                state = state,
                deleteButtonEnabled = deleteButtonEnabled,
                onDeleteClicked = { isShowingRemoveDialog = true }
            )
        }

        // Remove dialog
        if (isShowingRemoveDialog) {
            // Remove only calls viewModel.removeSavedPlace and does not clear the flag. The screen
            // leaves once removeState emits true, while cancel and dismiss just hide the dialog.
            ConfirmDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(CdgZigSpacing.current.small),
                onRemoveClicked = { viewModel.removeSavedPlace() },
                onCancelClicked = { isShowingRemoveDialog = false },
                onDismiss = { isShowingRemoveDialog = false }
            )
        }

        // Duplicated dialog
        if (savedPlaceDuplicatedId.isNotEmpty()) {
            // Replace submits the stored id first and only then clears it. Clearing first would
            // make submitSavedPlaceName read an empty string, because the lambda reads the
            // delegated state when it runs.
            ConfirmReplaceDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(CdgZigSpacing.current.small),
                onReplaceClicked = {
                    submitSavedPlaceName(savedPlaceDuplicatedId)
                    savedPlaceDuplicatedId = ""
                },
                onCancelClicked = { savedPlaceDuplicatedId = "" },
                onDismiss = { savedPlaceDuplicatedId = "" }
            )
        }
    }

    /**
     * Chooses the exit route by comparing navArgs.source with simple class names. Coming from
     * PickupDropOffFragment, it goes back with this fragment's name and navArgs.entity. The elvis
     * returns exit the whole function, so a null entity means no navigation at all. Coming from
     * AddEditFavouriteAddressFragment or RideLandingFragment, it pops to action_back or
     * action_landing without popping that destination itself. Any other or null source uses plain
     * goBack.
     */
    private fun navigateOnSaved() {
        when (navArgs.source) {
            PickupDropOffFragment::class.simpleName -> {
                goBack(
                    ManageSavedPlaceNameFragment::class.simpleName
                        ?: return,
                    navArgs.entity
                        ?: return
                )
            }

            AddEditFavouriteAddressFragment::class.simpleName -> {
                findNavController().popBackStack(R.id.action_back, false)
            }

            RideLandingFragment::class.simpleName -> {
                findNavController().popBackStack(R.id.action_landing, false)
            }

            else -> {
                goBack()
            }
        }
    }

    /**
     * Set the currently selected address as the one displayed on the MANAGE SAVED PLACE screen.
     */
    private fun setCurrentAddressFromMap() {
        // Reads a result keyed by SelectAddressFromMapFragment's full class name. A message with a
        // null address still calls onAddressChanged with null, while a missing message changes
        // nothing. A present address is converted to a favourite entity with the navArgs lat and
        // lng.
        getNavigationMessage<SelectAddressMessage>(SelectAddressFromMapFragment::class.java.name)
            ?.also {
                viewModel.onAddressChanged(
                    it.address?.let { address ->
                        FavouriteEntity.ModelMapper.extractPickupToFavourite(
                            address,
                            navArgs.lat,
                            navArgs.lng
                        )
                    }
                )
            }

        // Checked after the map message, so if both results exist, the favourite address screen's
        // value is the last one passed to the view model.
        getNavigationMessage<AddressDomain>(AddEditFavouriteAddressFragment::class.java.name)
            ?.also {
                viewModel.onAddressChanged(
                    FavouriteEntity.ModelMapper.extractPickupToFavourite(
                        it,
                        navArgs.lat,
                        navArgs.lng
                    )
                )
            }
    }

    /**
     * The LaunchedEffect keyed on Unit runs once each time this content enters the composition. It
     * applies any returned address and logs the origin and edited entity ids as they are at that
     * moment.
     */
    @Composable
    override fun ScreenContent() {
        val savedPlaceModel = viewModel.viewState.collectAsState()
        val favouriteCount by viewModel.favouriteCount.collectAsState()
        LaunchedEffect(Unit) {
            setCurrentAddressFromMap()
            AppLogger.log("originAddress: " + savedPlaceModel.value.originEntity?.id)
            AppLogger.log("editedAddress: " + savedPlaceModel.value.entity?.id)
        }

        // Remove saved place
        collect(viewModel.removeState) {
            // Only a true emission acts: it hides the keyboard and goes back, and false values are
            // just logged.
            AppLogger.log("removeState: $it")
            if (it) {
                activity?.hideKeyboard()
                goBack()
                return@collect
            }
        }

        // Save saved place
        collect(viewModel.saveState) {
            // A true emission hides the keyboard and hands off to navigateOnSaved, which picks the
            // route from navArgs.source.
            AppLogger.log("saveState: $it")
            if (it) {
                activity?.hideKeyboard()
                navigateOnSaved()
                return@collect
            }
        }

        // The whole column is unmasked for session capture, and only the address field opts back
        // into masking.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fsUnmask()
        ) {
            // Page header
            Toolbar(state = savedPlaceModel)
            // Passes favouriteCount >= 0, so a count of 0 gives true and only a negative count
            // leaves the save button disabled.
            ManageSavedPlaceNameContent(
                modifier = Modifier
                    .padding(CdgZigSpacing.current.small),
                state = savedPlaceModel,
                deleteButtonEnabled = favouriteCount >= 0
            )
        }
    }

    override fun softInputAdjustResize(): Boolean {
        return true
    }

    /**
     * Initiate view with nav args
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Initializes the view model from navArgs here, before the view is created, so the request
        // is made before ScreenContent first collects viewState.
        super.onCreate(savedInstanceState)
        viewModel.initializeWithArgs(
            navArgs.savedPlaceType,
            navArgs.entity,
            navArgs.lat,
            navArgs.lng
        )
    }

    /**
     * Tracks an analytics event on every resume, including returns from the address picker, so the
     * same event can be sent more than once per visit. Adding sends an event for each of the three
     * place types, while editing sends one only for HOME and WORK.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.viewState.value.isEdit) {
            when (viewModel.viewState.value.place) {
                TypeOfSavedPlace.HOME -> {
                    trackEvent(event = HomeEditEvent)
                }

                TypeOfSavedPlace.WORK -> {
                    trackEvent(event = WorkEditEvent)
                }

                TypeOfSavedPlace.OTHER -> {

                }
            }
        } else {
            when (viewModel.viewState.value.place) {
                TypeOfSavedPlace.HOME -> {
                    trackEvent(event = HomeAddEvent)
                }

                TypeOfSavedPlace.WORK -> {
                    trackEvent(event = WorkAddEvent)
                }

                TypeOfSavedPlace.OTHER -> {
                    trackEvent(event = OtherAddEvent)
                }
            }
        }
    }

}
