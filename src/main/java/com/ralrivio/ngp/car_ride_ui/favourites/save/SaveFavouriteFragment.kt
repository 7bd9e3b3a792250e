/*
 * Shows the screen for adding or editing a saved place of type Home, Work or Other, and hands
 * every edit and action to SaveFavouriteViewModel. onCreate seeds the view model from the
 * navigation arguments. ScreenContent then collects the view state and passes that single State
 * object down to the toolbar, body and footer, so each reads current values when it recomposes.
 * New addresses come back as saved values popped from the map picker and the search screen. Save,
 * remove and replace go to the view model, whose error flow opens a dialog or an error message,
 * and navigateOnSaved picks the return route from the screen that opened this one.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import android.os.Bundle
import android.view.View
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.negativeButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.analytics.fullstory.EventAddFavourite
import com.ralrivio.analytics.fullstory.EventDeleteFavourite
import com.ralrivio.analytics.fullstory.EventModifyFavourite
import com.ralrivio.analytics.fullstory.screen.AddHomeScreenName
import com.ralrivio.analytics.fullstory.screen.AddNewLocationScreenName
import com.ralrivio.analytics.fullstory.screen.AddWorkScreenName
import com.ralrivio.analytics.fullstory.screen.EditHomeScreenName
import com.ralrivio.analytics.fullstory.screen.EditWorkScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orEmpty
import com.ralrivio.taxi_ui.util.extensions.Collect
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.asPickUpAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.favourites.search.SearchLocationFragment
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.SelectAddressFromMapFragment
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.message.SelectAddressMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class SaveFavouriteFragment : BaseComposeFragment() {

    /**
     * Navigation arguments read from the fragment's arguments bundle on first access, so they must
     * not be read before the fragment has its arguments.
     */
    private val args: SaveFavouriteFragmentArgs by navArgs()

    /**
     * The SaveFavouriteArgs payload carried under key; lazy, so the bundle is first read in
     * onCreate when the view model is seeded.
     */
    private val navArgs: SaveFavouriteArgs by lazy { args.key }

    /**
     * Provided by Koin and scoped to this fragment; internal so code in the same module outside
     * this class can reach it.
     */
    internal val viewModel: SaveFavouriteViewModel by viewModel()

    private val navMap: ComfortNavMap by inject()

    /**
     * Taken from the injected nav map on first use, which is a tap on the toolbar action or the
     * address field.
     */
    private val navigator: ComfortNavigator.SaveFavourite by lazy {
        navMap.saveFavourite
    }

    @Composable
    private fun DeleteButton(
        modifier: Modifier = Modifier,
        onDeleteClicked: () -> Unit
    ) {
        negativeButton(
            modifier = modifier
                .testIdTag(stringResource(R.string.test_id_btn_delete))
                .fillMaxWidth(),
            onClick = onDeleteClicked,
            text = ComposableSingletonsSaveFavouriteFragmentKt.lambda_2
        )
    }

    @Composable
    private fun SaveButton(
        modifier: Modifier = Modifier,
        enabled: Boolean,
        onSaveClicked: () -> Unit
    ) {
        filledButtonByType(
            modifier = modifier
                .testIdTag(stringResource(R.string.test_id_btn_save))
                .fillMaxWidth(),
            onClick = onSaveClicked,
            enabled = enabled,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = ComposableSingletonsSaveFavouriteFragmentKt.lambda_3
        )
    }

    @Composable
    private fun SaveFavouriteContent(
        modifier: Modifier = Modifier,
        state: State<SaveFavouriteState>
    ) {
        var isShowingRemoveDialog by remember { mutableStateOf(false) }
        var isShowingReplaceDuplicateDialog by remember { mutableStateOf(false) }

        // Each error from the view model gets one reaction. A DuplicateNameException opens the
        // replace dialog, a LimitExceededException shows the maximum saved places message with an
        // empty second text, and any other error shows the generic try-again message with the oops
        // text.
        viewModel.errorState.Collect {
            when (it) {
                is DuplicateNameException -> {
                    isShowingReplaceDuplicateDialog = true
                }

                is LimitExceededException -> {
                    showErrorWithTitle(
                        getString(R.string.error_message_maximum_saved_place),
                        ""
                    )
                }

                else -> {
                    showErrorWithTitle(
                        getString(R.string.apologies_error_try_again_later),
                        getString(R.string.oops)
                    )
                }
            }
        }

        ConstraintLayout(
            modifier = modifier.fillMaxSize()
        ) {
            // The body is linked to the top and the footer to the bottom of a full-size layout, so
            // the buttons stay at the bottom however short the form is.
            val (body, footer) = createRefs()
            BodyContent(
                modifier = Modifier.constrainAs(body) {
                    top.linkTo(parent.top)
                },
                state = state
            )
            FooterContent(
                modifier = Modifier.constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                },
                state = state,
                onDeleteClicked = {
                    trackEvent(EventDeleteFavourite(mapOf("address" to state.value.originAddress?.address.orEmpty())))
                    isShowingRemoveDialog = true
                }
            )
        }

        // Confirming calls removeSavedPlace on the view model; cancel, back and outside taps only
        // hide the dialog.
        if (isShowingRemoveDialog) {
            ConfirmDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(localSpacing.current.medium),
                onRemoveClicked = {
                    viewModel.removeSavedPlace()
                },
                onCancelClicked = {
                    isShowingRemoveDialog = false
                },
                onDismiss = {
                    isShowingRemoveDialog = false
                }
            )
        }
        // Opened after a DuplicateNameException; confirming asks the view model to replace the
        // existing favourite with forceReplaceFavourite.
        if (isShowingReplaceDuplicateDialog) {
            ConfirmReplaceDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(localSpacing.current.medium),
                onReplaceClicked = {
                    viewModel.forceReplaceFavourite()
                },
                onDismiss = {
                    isShowingReplaceDuplicateDialog = false
                }
            )
        }
    }

    @Composable
    private fun TipsView(modifier: Modifier) {
        val spacing = localSpacing.current
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color(0xFFD6F4FF), RoundedCornerShape(spacing.small))
                .padding(spacing.small)
        ) {
            Icon(
                painter = painterResource(R.drawable.cdg_ic_info_filled),
                contentDescription = null,
                modifier = Modifier.size(spacing.large),
                tint = CdgZigColor.color18
            )
            Text(
                text = stringResource(R.string.edit_saved_place_tips),
                modifier = Modifier.padding(start = spacing.medium),
                style = CdgZigTextStyle.labelLarge.copy(CdgZigColor.color26)
            )
        }
    }

    @Composable
    private fun Toolbar(modifier: Modifier = Modifier, state: State<SaveFavouriteState>) {
        val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val title = if (state.value.isEditMode) {
            when (state.value.favType) {
                FavType.Home -> stringResource(R.string.add_edit_favourite_address_edit_home)
                FavType.Work -> stringResource(R.string.add_edit_favourite_address_edit_work)
                FavType.Other -> stringResource(R.string.edit_saved_place_header_title)
            }
        } else {
            when (state.value.favType) {
                FavType.Home -> stringResource(R.string.add_edit_favourite_address_add_home)
                FavType.Work -> stringResource(R.string.add_edit_favourite_address_add_work)
                FavType.Other -> stringResource(R.string.add_saved_place_header_title)
            }
        }
        CdgZigSubpagesHeader(
            modifier = modifier.fillMaxWidth(),
            title = title,
            showBackButton = true,
            onBackClick = {
                backPressDispatcher?.onBackPressed()
            },
            actions = {
                IconButton(onClick = {
                    navigator.openConfirmBooking(
                        state.value.editedAddress?.asPickUpAddress()
                    )
                }, Modifier
                    .testIdTag(stringResource(R.string.test_id_btn_search_location_manually))
                    .padding(end = MaterialTheme.spacing.large)
                    .size(MaterialTheme.spacing.medium),
                    content = ComposableSingletonsSaveFavouriteFragmentKt.lambda_4)
            })
    }

    /**
     * Picks the return route from the source screen's simple class name in the arguments. From
     * PickupDropOffFragment it hands the edited address from the arguments back under this
     * fragment's simple name, and stops without navigating if that address is null. From
     * SearchLocationFragment it pops back to the pickup screen when adding a new saved place and
     * to the manage favourites screen otherwise, keeping that destination on the stack. Any other
     * source simply goes back.
     */
    internal fun navigateOnSaved() {
        val source = navArgs.navigationSource
        when (source) {
            PickupDropOffFragment::class.java.simpleName -> {
                val tag = SaveFavouriteFragment::class.java.simpleName ?: return
                val result = navArgs.editedAddress ?: return
                goBack(tag, result)
            }

            SearchLocationFragment::class.java.simpleName -> {
                findNavController().popBackStack(
                    if (navArgs.isAddNewSavedPlace) {
                        R.id.ngpPickupDropOffFragment
                    } else {
                        R.id.ngpManageFavouritesFragment
                    },
                    inclusive = false
                )
            }

            else -> {
                goBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is created, so the view model already holds the original and edited
        // addresses and the home and work flags when ScreenContent first collects its state.
        viewModel.initialArgs(
            originAdd = navArgs.originAddress,
            editedAdd = navArgs.editedAddress,
            isHome = navArgs.isHome,
            isWork = navArgs.isWork
        )
    }

    /**
     * Sends one screen event on each resume, chosen from edit mode and favourite type. Editing a
     * Home place sends the edit-home screen and adding one sends the add-home screen. Editing an
     * Other place sends nothing, while adding one sends the new-location screen.
     */
    override fun onResume() {
        super.onResume()
        val favType = viewModel.viewState.value.favType
        if (viewModel.viewState.value.isEditMode) {
            when (favType) {
                FavType.Home -> {
                    trackEvent(EditHomeScreenName)
                }

                FavType.Work -> trackEvent(EditWorkScreenName)

                else -> {}
            }
        } else {
            when (favType) {
                FavType.Home -> {
                    trackEvent(AddHomeScreenName)
                }

                FavType.Work -> trackEvent(AddWorkScreenName)

                FavType.Other -> trackEvent(AddNewLocationScreenName)
            }
        }
    }

    /**
     * Reads results left by the map picker and the search screen, each keyed by that fragment's
     * full class name, and applies any found address to the view model. If both hold a value, the
     * searched address is applied second.
     */
    private fun setCurrentAddressFromMap() {
        val result =
            popSavedValue(SelectAddressFromMapFragment::class.java.name) as? SelectAddressMessage
        if (result != null) {
            viewModel.onAddressChanged(result.pickup)
        }
        val searchedAddress = popSavedValue(SearchLocationFragment::class.java.name) as? NgpAddress
        if (searchedAddress != null) {
            viewModel.onAddressChanged(searchedAddress)
        }
    }

    @Composable
    fun BodyContent(modifier: Modifier = Modifier, state: State<SaveFavouriteState>) {
        Column(modifier = modifier.fillMaxWidth()) {

            TipsView(modifier = Modifier)
            Spacer(modifier = Modifier.height(localSpacing.current.medium))
            val textNameValue = state.value.nameFieldValue
            val textNameHint = stringResource(R.string.edit_saved_place_field_name_placeholder)
            // The label is two styled spans: the label text and a differently coloured asterisk
            // marking a required field.
            val textName = buildAnnotatedString {
                withStyle(
                    CdgZigTextStyle.labelLarge.copy(color = CdgZigColor.color16).toSpanStyle()
                ) {
                    append(stringResource(R.string.edit_saved_place_field_name_label))
                }
                withStyle(
                    CdgZigTextStyle.labelLarge.copy(color = CdgZigColor.color20).toSpanStyle()
                ) {
                    append(" *")
                }
            }
            // Editable only for Other places, so Home and Work keep the name the view model gives
            // them; each change goes to onNameChanged.
            CdgZigTextField(
                modifier = Modifier.fillMaxWidth(),
                value = textNameValue,
                placeholder = textNameHint,
                label = textName,
                enabled = state.value.favType == FavType.Other,
                onValueChange = { viewModel.onNameChanged(it) }
            )
            Spacer(modifier = Modifier.height(localSpacing.current.extraSmall))
            // Only shows the current name length against 50, for example 12/50 for a
            // twelve-character name; it does not limit the input itself.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = state.value.nameFieldValue.length.toString() + "/50",
                style = CdgZigTextStyle.labelLarge.copy(color = CdgZigColor.color16),
                textAlign = TextAlign.End
            )
            Spacer(modifier = Modifier.height(localSpacing.current.medium))
            // Falls back to empty text when no address is chosen yet, so the placeholder shows
            // instead.
            val textAddressValue = state.value.editedAddress?.address ?: ""
            val textAddressHint = stringResource(R.string.edit_saved_place_field_address_placeholder)
            val textAddress = buildAnnotatedString {
                withStyle(
                    CdgZigTextStyle.labelLarge.copy(color = CdgZigColor.color16).toSpanStyle()
                ) {
                    append(stringResource(R.string.edit_saved_place_field_address_label))
                }
                withStyle(
                    CdgZigTextStyle.labelLarge.copy(color = CdgZigColor.color20).toSpanStyle()
                ) {
                    append(" *")
                }
            }
            // The field cannot be typed into. A tap opens location search with the current address
            // and the home and work flags, and the chosen address returns through
            // setCurrentAddressFromMap.
            CdgZigTextField(
                modifier = Modifier.fillMaxWidth(),
                value = textAddressValue,
                placeholder = textAddressHint,
                label = textAddress,
                enabled = true,
                editable = false,
                trailingIcon = ComposableSingletonsSaveFavouriteFragmentKt.lambda_1,
                onClick = {
                    navigator.openSearchLocation(
                        state.value.editedAddress?.asPickUpAddress(),
                        navArgs.isHome,
                        navArgs.isWork
                    )
                },
                onValueChange = {
                }
            )

        }
    }

    @Composable
    fun ConfirmDialog(
        modifier: Modifier = Modifier,
        cancelable: Boolean = true,
        onRemoveClicked: () -> Unit,
        onCancelClicked: () -> Unit,
        onDismiss: () -> Unit
    ) {
        Dialog(
            properties = DialogProperties(
                dismissOnBackPress = cancelable,
                dismissOnClickOutside = cancelable,
                usePlatformDefaultWidth = false
            ),
            onDismissRequest = onDismiss
        ) {
            ConfirmDialogSurface(modifier, onRemoveClicked, onCancelClicked)
        }
    }

    @Composable
    fun ConfirmReplaceDialog(
        modifier: Modifier = Modifier,
        cancelable: Boolean = true,
        onReplaceClicked: () -> Unit = {},
        onCancelClicked: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        Dialog(
            properties = DialogProperties(
                dismissOnBackPress = cancelable,
                dismissOnClickOutside = cancelable,
                usePlatformDefaultWidth = false
            ),
            onDismissRequest = onDismiss
        ) {
            ConfirmReplaceDialogSurface(modifier, onReplaceClicked, onDismiss, onCancelClicked)
        }
    }

    @Composable
    fun FooterContent(
        modifier: Modifier = Modifier,
        state: State<SaveFavouriteState>,
        onDeleteClicked: () -> Unit
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            if (state.value.isEditMode) {
                DeleteButton(
                    modifier = Modifier.fillMaxWidth(),
                    onDeleteClicked = onDeleteClicked
                )
                Spacer(
                    modifier = Modifier.height(localSpacing.current.smallMedium)
                )
            }
            SaveButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = state.value.enableSaveBtn,
                onSaveClicked = {
                    viewModel.savePlace()
                    if (state.value.isEditMode) {
                        val address = state.value.originAddress?.address
                        trackEvent(EventModifyFavourite(mapOf("address" to address.orEmpty())))
                    } else {
                        val address = state.value.originAddress?.address
                        trackEvent(EventAddFavourite(mapOf("address" to address.orEmpty())))
                    }
                }
            )
            Spacer(
                modifier = Modifier.height(localSpacing.current.smallMedium)
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        val viewState = viewModel.viewState.collectAsStateWithLifecycle()
        // Keyed on Unit, so it runs once each time this content enters composition, for example
        // when the view is rebuilt after returning from the search or map screen, and it picks up
        // any address left there.
        LaunchedEffect(Unit) {
            setCurrentAddressFromMap()
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware()
        ) {
            Toolbar(modifier = Modifier, viewState)
            SaveFavouriteContent(
                modifier = Modifier.padding(localSpacing.current.medium),
                viewState
            )
        }
    }

    /**
     * The collector runs in the view lifecycle scope, so it is cancelled when the view is
     * destroyed and restarted with each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting while the view is at least CREATED keeps the saved event handled when the
            // screen is stopped, so navigation still happens after a save that finishes in the
            // background. Leaves the screen once the place has been saved or removed.
            launchWhenCreated(this@SaveFavouriteFragment, Lifecycle.State.CREATED)
        }
    }
}
