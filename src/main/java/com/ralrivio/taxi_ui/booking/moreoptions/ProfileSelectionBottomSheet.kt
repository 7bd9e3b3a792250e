/*
 * Shows a bottom sheet where the rider picks a Personal or Business trip and, for Business, enters
 * a trip code, purpose and note. The starting profile and the Cabcharge flag arrive through
 * fragment arguments, while the save and cancel callbacks are set on the instance by newInstance.
 * When the Compose view is created, the arguments seed the view model's profile flow. From then
 * on, edits go through update on that flow, and the composables only read the collected state and
 * write back through it. Purpose choices come back through onTripPurposeSelected. Saving hands the
 * edited profile to onSaveClicked and dismisses, while cancelling hands the starting profile to
 * onTouchOutside.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.Theme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.cdgClickable
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.base.isGestureNavigationEnabled
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.taxi_ui.chooseprofile.ChooseProfileViewModel
import com.ralrivio.taxi_ui.chooseprofile.TripPurposeDialog
import com.ralrivio.taxi_ui.util.extensions.clickableNoRipple
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.BottomSheetHandle
import unnamed.ButtonVariant
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import com.ralrivio.taxi_ui.R.id as IdResources
import unnamed.StrokeDefaults
import unnamed.ToggleVisibility
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import unnamed.clipShape
import unnamed.resourcePainter
import unnamed.resourceString
import unnamed.rotated

/**
 * Implements TripPurposeDialog.Listener, so a purpose chosen in the picker arrives in
 * onTripPurposeSelected.
 */
class ProfileSelectionBottomSheet : BaseBottomSheetDialogFragment(), TripPurposeDialog.Listener {

    /**
     * Koin-provided view model whose state flows hold the edited profile, the purpose list and the
     * selected trip tag, so edits live there rather than in composition.
     */
    private val viewModel by viewModel<ChooseProfileViewModel>()

    /**
     * Receives the profile to keep when Save is tapped; it must be assigned before the sheet is
     * shown, as newInstance does, since reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSaveClicked: (ProfileInfo) -> Unit
    /**
     * Receives a profile from onCancel, which covers back presses and taps outside but not the
     * Save path.
     */
    lateinit var onTouchOutside: (ProfileInfo) -> Unit
    /**
     * Starting profile read from the arguments in onCreateView; edits never change it, so onCancel
     * reports the profile the sheet opened with.
     */
    private var profileInfo: ProfileInfo? = null
    /**
     * When true, the Personal row is not clickable, its label is greyed, and unselected radios are
     * filled with the outline colour.
     */
    private var paidByCabcharge: Boolean = false

    companion object {
        /**
         * Builds the sheet with its inputs: the profile (possibly null) and the Cabcharge flag go
         * into arguments, while the two lambdas cannot be put in a Bundle and are set straight on
         * the instance.
         */
        fun newInstance(
            profileInfo: ProfileInfo?,
            isPaidByCababrage: Boolean,
            onSaveClicked: (ProfileInfo) -> Unit,
            onTouchOutside: (ProfileInfo) -> Unit,
        ) =
            ProfileSelectionBottomSheet().apply {
                this.onSaveClicked = onSaveClicked
                this.onTouchOutside = onTouchOutside
                val bundle = Bundle().apply {
                    // These key strings must match the ones read in onCreateView; a mismatch
                    // silently yields a blank profile and false.
                    putParcelable("profile info", profileInfo)
                    putBoolean("paid by cabcharge", isPaidByCababrage)
                }
                arguments = bundle
            }
    }

    @Composable
    private fun Business(tripType: String, onCheckedChange: (String) -> Unit) {
        Row(
            modifier = Modifier
                .background(if (tripType == "Personal") ColorPalette.surface() else ColorPalette.primary())
                .cdgClickable { onCheckedChange("Business") }
                .padding(
                    horizontal = ZigTheme.spacing.medium,
                    vertical = ZigTheme.spacing.small
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = resourceString(AppStringIds.business),
                modifier = Modifier.withTag(getString(AppStringIds.businessTag)).weight(1f),
                color = ColorPalette.onSurface(),
                style = TypographyTokens.body()
            )

            Box(
                modifier = Modifier
                    .withTag(getString(AppStringIds.businessRadioTag))
                    .size(14.dp)
                    .padding(1.dp)
                    .getModifierForRadioIcon(tripType != "Personal")
            )
        }
    }

    @Composable
    private fun Personal(tripType: String, onCheckedChange: (String) -> Unit) {
        // Personal can't be picked when the trip is paid by Cabcharge
        val modifier = Modifier
            .background(if (tripType == "Personal") ColorPalette.primary() else ColorPalette.surface())
            .then(
                if (paidByCabcharge) Modifier
                else Modifier
                    .cdgClickable {
                        onCheckedChange("Personal")
                    }
            )
            .padding(
                horizontal = ZigTheme.spacing.medium,
                vertical = ZigTheme.spacing.small
            )
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = resourceString(AppStringIds.personal),
                modifier = Modifier.withTag(getString(AppStringIds.personalTag)).weight(1f),
                color = if (paidByCabcharge) ColorPalette.onSurfaceDisabled() else ColorPalette.onSurface(),
                style = TypographyTokens.body()
            )

            Box(
                modifier = Modifier
                    .withTag(getString(AppStringIds.personalRadioTag))
                    .size(14.dp)
                    .padding(1.dp)
                    .getModifierForRadioIcon(tripType == "Personal")
            )
        }
    }

    @Composable
    private fun ProfileCheckBox(tripType: String, onCheckedChange: (String) -> Unit) {
        Column(
            modifier = Modifier
                .padding(top = ZigTheme.spacing.small)
                .fillMaxWidth()
                .border(
                    StrokeDefaults.outlineStroke(true, color = ColorPalette.outline()),
                    ZigTheme.shapes.medium
                )
                .clipShape(ZigTheme.shapes.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Personal(tripType, onCheckedChange)
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = ColorPalette.outline()
            )
            Business(tripType, onCheckedChange)
        }
    }

    @Composable
    private fun ProfileSelectionBottomSheetContent(
        modifier: Modifier = Modifier,
        onSaveClicked: (ProfileInfo) -> Unit,
    ) {
        val focusManager = LocalFocusManager.current
        Column(
            modifier = modifier
                .background(ColorPalette.surface(), ZigTheme.shapes.medium)
                .padding(horizontal = ZigTheme.spacing.medium)
                .pointerInput(Unit) {
                    // A tap on any empty part of the sheet clears focus, which closes the keyboard
                    // opened by the text fields.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
        ) {
            BottomSheetHandle()
            Text(
                text = resourceString(AppStringIds.tripType),
                modifier = Modifier.withTag(getString(AppStringIds.tripTypeTag)),
                color = ColorPalette.onSurface(),
                style = TypographyTokens.title()
            )
            // collectAsState makes this composable recompose whenever any of these flows changes,
            // including updates made from onTripPurposeSelected outside composition.
            val viewModelState = viewModel.state
            val purposeList by viewModelState.purposeList.collectAsState()
            val tripTag by viewModelState.tripTag.collectAsState()
            val tripProfile by viewModelState.profile.collectAsState()
            // update does an atomic read-copy-write, so only tripType changes; Business fields
            // typed earlier stay in the flow when switching to Personal and back.
            ProfileCheckBox(tripProfile.tripType) { value ->
                viewModelState.profile.update { oldValue ->
                    oldValue.copy(tripType = value)
                }
            }
            // Business details are shown only while the type is not "Personal"; hiding them does
            // not clear the stored values.
            ToggleVisibility(tripProfile.tripType != "Personal", 450) {
                renderTripDetails(
                    tripProfile.tripCode,
                    tripProfile.tripPurpose,
                    tripProfile.note,
                    viewModelState,
                    purposeList,
                    tripTag,
                    onTripCodeChange = { value ->
                        viewModelState.profile.update {
                            it.copy(
                                tripCode = value
                            )
                        }
                    },
                    onNoteStateChange = { value ->
                        viewModelState.profile.update {
                            it.copy(note = value)
                        }
                    },
                )
            }
            // Only a non-Personal choice passes its fields to the save callback. For Personal, a
            // blank ProfileInfo() with only tripType set is handed over instead, so stale code,
            // purpose and note are dropped.
            if (tripProfile.tripType != "Personal") {
                renderSaveButton(tripProfile, onSaveClicked)
            } else {
                // The blank profile carries tripType "Personal" so the button is enabled.
                renderSaveButton(ProfileInfo(tripType = "Personal"), onSaveClicked)
            }
        }
    }

    @Composable
    private fun renderSaveButton(
        profileInfo: ProfileInfo,
        onClick: (ProfileInfo) -> Unit
    ) {
        // Save is enabled for Personal, or when both purpose and note are non-blank, and the trip
        // code is optional; for example, Business with purpose "Meeting" and note " " stays
        // disabled, because isNotBlank treats whitespace as blank.
        val enableButton =
            profileInfo.tripType == "Personal"
                    || (profileInfo.tripPurpose.isNotBlank() && profileInfo.note.isNotBlank())
        // Bottom space depends on the navigation mode: 36.dp when gesture navigation is on, 80.dp
        // otherwise.
        Button(
            onClick = { onClick(profileInfo) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalSpacing.current.small,
                    bottom = if (isGestureNavigationEnabled(LocalContext.current)) 36.dp else 80.dp,
                ),
            enabled = enableButton,
            type = ButtonTypes.LIGHT_BLUE,
            variant = ButtonVariant.Regular
        )
    }

    @Composable
    private fun renderTripDetails(
        tripCode: String,
        tripPurpose: String,
        note: String,
        viewState: ChooseProfileViewState,
        purposeList: List<String>,
        tripTag: TripTag,
        onTripCodeChange: (String) -> Unit,
        onNoteStateChange: (String) -> Unit
    ) {
        val focusManager = LocalFocusManager.current
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            CdgZigSpacer(
                modifier = Modifier.height(20.dp),
            )
            CdgZigTextField(
                value = tripCode,
                label = resourceString(AppStringIds.tripCode),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                onValueChange = onTripCodeChange
            )
            CdgZigSpacer(
                modifier = Modifier.height(24.dp),
            )
            // Shows the tag's purpose when set, else the profile's; for example, a tag purpose ""
            // with tripPurpose "Meeting" shows "Meeting". The field is disabled for typing, so a
            // purpose can only come from the picker.
            CdgZigTextField(
                value = tripTag.purpose.ifBlank { tripPurpose },
                label = resourceString(AppStringIds.tripPurpose),
                enabled = false,
                trailingIcon = {
                    Icon(
                        painter = resourcePainter(if (tripTag.purpose.isBlank() && tripPurpose.isBlank()) AppDrawableIds.chevronDown else AppDrawableIds.close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(1.dp)
                            .rotated(90f)
                            .clickableNoRipple {
                                // Opens the picker when nothing is chosen, otherwise clears the purpose
                                if (tripTag.purpose.isBlank() && tripPurpose.isBlank()) {
                                    showTripPurposeDialog(purposeList, tripTag.purpose)
                                } else {
                                    // Both flows are cleared because the shown value falls back
                                    // from tripTag to profile; clearing only one would leave the
                                    // other still displayed.
                                    viewState.tripTag.update { oldValue ->
                                        oldValue.copy(purpose = "")
                                    }
                                    viewState.profile.update { oldValue ->
                                        oldValue.copy(tripPurpose = "")
                                    }
                                }
                            },
                        tint = ColorPalette.onSurfaceVariant()
                    )
                },
                onClick = {
                    showTripPurposeDialog(
                        purposeList,
                        tripTag.purpose
                    )
                }
            )
            // Edits are cut to 500 characters before they reach onNoteStateChange, on top of
            // maxLength; a paste of 520 characters keeps the first 500.
            CdgZigMessageBox(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(125.dp),
                value = note,
                label = resourceString(AppStringIds.note),
                maxLength = 500,
                showCounter = true,
                onValueChange = {
                    val value = if (it.length > 500) it.substring(0, 500) else it
                    onNoteStateChange(value)
                },
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                )
            )
            Text(
                text = resourceString(AppStringIds.noteHint),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ZigTheme.spacing.medium, bottom = ZigTheme.spacing.large),
                color = ColorPalette.onSurfaceVariant(),
                style = TypographyTokens.caption()
            )
        }
    }

    /**
     * Skips showing when a fragment with this tag is already in childFragmentManager, so repeated
     * taps on the field or icon do not stack pickers.
     */
    private fun showTripPurposeDialog(
        purposeList: List<String>,
        tripPurpose: String
    ) {
        if (childFragmentManager.findFragmentByTag("TripPurposeDialog") == null) {
            TripPurposeDialog(purposeList, tripPurpose).show(childFragmentManager, "TripPurposeDialog")
        }
    }

    /**
     * Stores the picked purpose in both tripTag and profile, the same pair the clear action
     * resets, so the displayed field and the saved profile agree.
     */
    override fun onTripPurposeSelected(purpose: String) {
        viewModel.state.tripTag.update { oldValue ->
            oldValue.copy(purpose = purpose)
        }
        viewModel.state.profile.update { oldValue ->
            oldValue.copy(tripPurpose = purpose)
        }
    }

    @SuppressLint("ModifierFactoryUnreferencedReceiver")
    private fun Modifier.getModifierForRadioIcon(isSelected: Boolean): Modifier {
        return if (isSelected) {
            this.background(ColorPalette.surface(), CornerShapes.full())
                .border(
                    4.dp,
                    ColorPalette.accent(),
                    CornerShapes.full()
                )
        } else {
            this.border(
                1.dp,
                ColorPalette.outline(),
                CornerShapes.full()
            ).background(
                if (paidByCabcharge) ColorPalette.outline() else ColorPalette.surface(),
                CornerShapes.full()
            )
        }
    }

    /**
     * Finds the Material sheet container and forces STATE_EXPANDED so the whole form opens without
     * dragging; if the view is not found, nothing changes.
     */
    private fun setupExpandedState(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<View>(IdResources.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Reports the starting profile, or a blank one if none was given, not the edits made in the
     * sheet.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onTouchOutside(profileInfo ?: ProfileInfo())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container exists only once the dialog is shown, so expansion is set in the
        // show listener rather than right after creation.
        dialog.setOnShowListener {
            setupExpandedState(it as BottomSheetDialog)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Missing arguments fall back to a blank profile and false.
            profileInfo = arguments?.getParcelable("profile info") ?: ProfileInfo()
            paidByCabcharge = arguments?.getBoolean("paid by cabcharge") ?: false
            setContent {
                // Keyed on Unit, this runs once when the content enters composition. It loads the
                // purpose list and copies the starting profile into the view model, turning null
                // fields into empty strings.
                LaunchedEffect(Unit){
                    viewModel.fetchTripPurposeList()
                    viewModel.state.profile.update { oldValue ->
                        oldValue.copy(
                            tripType = profileInfo?.tripType.orEmpty(),
                            tripCode = profileInfo?.tripCode.orEmpty(),
                            tripPurpose = profileInfo?.tripPurpose.orEmpty(),
                            note = profileInfo?.note.orEmpty(),
                        )
                    }
                }
                Theme {
                    // The profile is handed out before the sheet closes, and because dismiss does
                    // not trigger onCancel, onTouchOutside is not fired as well.
                    ProfileSelectionBottomSheetContent {
                        onSaveClicked(it)
                        dialog?.dismiss()
                    }
                }
            }
        }
    }
}
