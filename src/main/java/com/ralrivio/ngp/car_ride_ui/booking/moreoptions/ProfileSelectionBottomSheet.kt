/*
 * A Material bottom sheet where a rider picks a Personal or Business profile for a ride and, for
 * Business, enters a trip code, a trip purpose and a note. newInstance puts the starting
 * ProfileInfo and the cab-charge flag in the arguments and stores the two callbacks on the
 * instance. onCreateView reads the arguments, copies the profile into the view model's profileInfo
 * flow and asks the view model to fetch the purpose list. The Compose UI collects the view model's
 * flows and writes each edit back through update; TripPurposeDialog returns its choice through
 * onTripPurposeSelected. Saving hands a ProfileInfo to onSaveClicked and dismisses, while
 * cancelling hands the unedited starting profile to onTouchOutside.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.Theme
import com.ralrivio.accompanist.designsystem.utils.clickableNoRipple
import com.ralrivio.accompanist.designsystem.utils.setTestId
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.base.isGestureNavigationEnabled
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.util.extension.clickableNoRipple as coreClickableNoRipple
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.compose.BoundedHeader
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.compose.ExpandedAnimation
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewModel
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewState
import com.ralrivio.ngp.car_ride_ui.chooseprofile.TripPurposeDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BorderDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Implements TripPurposeDialog.Listener so the purpose picker, shown as a child fragment, can
 * report the chosen purpose back to this sheet.
 */
class ProfileSelectionBottomSheet : BaseBottomSheetDialogFragment(), TripPurposeDialog.Listener {

    /**
     * Resolved through Koin. Its viewState flows (purposeList, tripTag, profileInfo) are the
     * single source the composables read from and write to.
     */
    private val viewModel: ChooseProfileViewModel by viewModel()

    /**
     * Set from the arguments in onCreateView. When true, the Personal row takes no taps and has
     * greyed text, and any unselected radio circle is filled grey.
     */
    private var isPaidByCabCharge = false

    /**
     * The row is highlighted and its radio selected whenever tripType is anything other than
     * "Personal", so an empty tripType, as seeded from a profile without one, shows Business as
     * chosen.
     */
    @Composable
    private fun Business(tripType: String, onCheckedChange: (String) -> Unit) {
        Row(
            modifier = Modifier
                .background(if (tripType == "Personal") ColorPalette.White else ColorPalette.LightGrey80)
                .clickableNoRipple {
                    onCheckedChange("Business")
                }
                .padding(
                    horizontal = CdgZigSpacing.current.medium,
                    vertical = CdgZigSpacing.current.large
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .setTestId(getString(R.string.test_id_lbl_more_options_business_profile))
                    .weight(1f),
                text = stringResource(id = R.string.choose_profile_business),
                color = ColorPalette.Grey90,
                style = TypographyTokens.LabelLarge.Regular,
            )
            Box(
                modifier = getModifierForRadioIcon(
                    Modifier
                        .setTestId(getString(R.string.test_id_btn_more_options_business_profile))
                        .size(14.dp)
                        .padding(1.dp),
                    isSelected = tripType != "Personal"
                )
            )
        }
    }

    /**
     * Text values arrive as parameters and edits go out through the callbacks, but the purpose
     * field writes to the viewState flows directly, so this composable needs the whole viewState.
     */
    @Composable
    private fun BusinessProfile(
        tripCode: String,
        tripPurpose: String,
        tripNote: String,
        viewState: ChooseProfileViewState,
        tripPurposeList: List<String>,
        tripTag: TripTag,
        onTripCodeChange: (String) -> Unit,
        onNoteStateChange: (String) -> Unit,
    ) {
        val focusManager = LocalFocusManager.current

        Column {
            CdgZigSpacer(modifier = Modifier.height(20.dp))

            CdgZigTextField(
                value = tripCode,
                label = stringResource(id = R.string.choose_profile_trip_code_hint),
                onValueChange = {
                    onTripCodeChange(it)
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )

            CdgZigSpacer(modifier = Modifier.height(24.dp))

            // Shows tripTag.purpose when it is set and otherwise falls back to
            // profileInfo.tripPurpose. The field is disabled for typing, so taps go to onClick,
            // which opens the picker.
            CdgZigTextField(
                value = if (tripTag.purpose.isBlank()) tripPurpose else tripTag.purpose,
                label = stringResource(id = R.string.choose_profile_trip_purpose_hint),
                enabled = false,
                trailingIcon = {
                    // Arrow opens the purpose picker; the clear icon resets the chosen purpose
                    val isPurposeEmpty = tripTag.purpose.isBlank() && tripPurpose.isBlank()
                    Icon(
                        painter = painterResource(
                            id = if (isPurposeEmpty) R.drawable.ic_arrow_right_16x16 else R.drawable.ic_clear
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(1.dp)
                            .rotate(90f)
                            .coreClickableNoRipple {
                                // With both purpose sources blank the arrow opens the picker.
                                // Otherwise the icon is the clear icon, and tapping it blanks both
                                // sources.
                                if (tripTag.purpose.isBlank() && tripPurpose.isBlank()) {
                                    showDialogTripPurpose(tripTag.purpose, tripPurposeList)
                                } else {
                                    // Both flows must be cleared because the field falls back from
                                    // one to the other. Clearing only tripTag would leave
                                    // profileInfo.tripPurpose on screen, and SaveButton would
                                    // still count it as a purpose.
                                    viewState.tripTag.update { it.copy(purpose = "") }
                                    viewState.profileInfo.update { it.copy(tripPurpose = "") }
                                }
                            },
                        tint = ColorPalette.LightGrey30,
                    )
                },
                onClick = {
                    showDialogTripPurpose(tripTag.purpose, tripPurposeList)
                },
            )

            // maxLength limits the counter and input, and onValueChange also truncates. Pasting
            // 520 characters stores only the first 500.
            CdgZigMessageBox(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(125.dp),
                title = tripNote,
                message = stringResource(id = R.string.profile_selection_description_hint),
                maxLength = MAX_NOTE_COUNT,
                showCounter = true,
                onValueChange = {
                    // Notes longer than the limit are cut off
                    val note = if (it.length > MAX_NOTE_COUNT) it.substring(0, MAX_NOTE_COUNT) else it
                    onNoteStateChange(note)
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )

            Text(
                text = stringResource(R.string.profile_selection_agree_txt),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = CdgZigSpacing.current.medium,
                        bottom = CdgZigSpacing.current.small
                    ),
                color = ColorPalette.LightGrey30,
                style = TypographyTokens.BodySmall.Regular
            )
        }
    }

    /**
     * Highlighted only when tripType is exactly "Personal". The click handler is attached only
     * when not paid by cab charge, so in that case the user cannot switch to Personal from here.
     */
    @Composable
    private fun Personal(tripType: String, onCheckedChange: (String) -> Unit) {
        Row(
            modifier = Modifier
                .background(if (tripType == "Personal") ColorPalette.LightGrey80 else ColorPalette.White)
                .then(
                    if (isPaidByCabCharge.not()) {
                        Modifier.clickableNoRipple {
                            onCheckedChange("Personal")
                        }
                    } else Modifier
                )
                .padding(
                    horizontal = CdgZigSpacing.current.medium,
                    vertical = CdgZigSpacing.current.large
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .setTestId(getString(R.string.test_id_lbl_more_options_personal_profile))
                    .weight(1f),
                text = stringResource(id = R.string.booking_personal_text),
                color = if (isPaidByCabCharge) ColorPalette.Grey50 else ColorPalette.Grey90,
                style = TypographyTokens.LabelLarge.Regular,
            )
            Box(
                modifier = getModifierForRadioIcon(
                    Modifier
                        .setTestId(getString(R.string.test_id_btn_more_options_personal_profile))
                        .size(14.dp)
                        .padding(1.dp),
                    tripType == "Personal"
                )
            )
        }
    }

    /**
     * Stacks Personal above Business with a divider inside one bordered box. The clip makes the
     * row backgrounds follow the rounded corners.
     */
    @Composable
    private fun ProfileCheckBox(tripType: String, onCheckedChange: (String) -> Unit) {
        Column(
            modifier = Modifier
                .padding(top = CdgZigSpacing.current.large)
                .fillMaxWidth()
                .border(
                    BorderDefaults.border(
                        enabled = true,
                        color = ColorPalette.LightGrey70
                    ),
                    CornerShapes.current.medium
                )
                .clip(CornerShapes.current.medium)
        ) {
            Personal(tripType, onCheckedChange)
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = ColorPalette.LightGrey70
            )
            Business(tripType, onCheckedChange)
        }
    }

    /**
     * Public so it can be hosted from onCreateView's setContent. It reads three view model flows,
     * and each user change writes back into them, which recomposes this tree.
     */
    @Composable
    fun ProfileSelectionBottomSheetContent(
        modifier: Modifier = Modifier,
        onSaveClicked: (ProfileInfo) -> Unit
    ) {
        val focusManager = LocalFocusManager.current

        Column(
            modifier = modifier
                .background(ColorPalette.White, CornerShapes.current.medium)
                .padding(horizontal = CdgZigSpacing.current.medium)
                .pointerInput(Unit) {
                    // Tapping any empty part of the sheet clears focus, which closes the keyboard
                    // opened by the text fields.
                    detectTapGestures {
                        focusManager.clearFocus()
                    }
                }
        ) {
            BoundedHeader()

            Text(
                text = stringResource(id = R.string.profile_selection_title),
                modifier = Modifier.setTestId(getString(R.string.test_id_lbl_more_options_profile_selection)),
                color = ColorPalette.Grey90,
                style = TypographyTokens.TitleMedium.SemiBold
            )
            val viewState = viewModel.viewState
            val tripPurposeList by viewState.purposeList.collectAsState()
            val tripTag by viewState.tripTag.collectAsState()
            val profileInfo by viewState.profileInfo.collectAsState()
            // Choosing a row writes only tripType. Code, purpose and note stay in profileInfo, so
            // switching Personal → Business brings back what was typed before.
            ProfileCheckBox(profileInfo.tripType) { tripType ->
                viewState.profileInfo.update { it.copy(tripType = tripType) }
            }

            // Any value other than "Personal" expands the business fields, including the empty
            // string.
            val isExpanded = profileInfo.tripType != "Personal"

            ExpandedAnimation(
                isExpanded = isExpanded,
                expandDurationMillis = EXPANSION_TRANSITION_DURATION
            ) {
                BusinessProfile(
                    tripCode = profileInfo.tripCode,
                    tripPurpose = profileInfo.tripPurpose,
                    tripNote = profileInfo.note,
                    viewState = viewState,
                    tripPurposeList = tripPurposeList,
                    tripTag = tripTag,
                    onTripCodeChange = { tripCode ->
                        viewState.profileInfo.update { it.copy(tripCode = tripCode) }
                    },
                    onNoteStateChange = { note ->
                        viewState.profileInfo.update { it.copy(note = note) }
                    },
                )
            }

            // Save Button
            if (profileInfo.tripType != "Personal") {
                // For Business, the current profileInfo, with tripType, code, purpose and note, is
                // what gets saved.
                SaveButton(profileInfo, onSaveClicked)

            } else {
                // For Personal, a new ProfileInfo() with its default values is saved, so a code,
                // purpose or note entered earlier under Business is not passed on. The button's
                // enabled check then runs against those defaults.
                SaveButton(ProfileInfo(), onSaveClicked)
            }
        }
    }

    /**
     * Enabled for tripType "Personal", or when both purpose and note are non-blank; the trip code
     * is never required. For example, purpose "Meeting" with an empty note stays disabled. The
     * bottom padding is 36dp with gesture navigation and 80dp otherwise.
     */
    @Composable
    private fun SaveButton(info: ProfileInfo, onClick: (ProfileInfo) -> Unit) {
        val context = LocalContext.current
        val isGestureNavigationEnable = isGestureNavigationEnabled(context)
        CdgZigButton(
            onClick = { onClick(info) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = CdgZigSpacing.current.large,
                    bottom = if (isGestureNavigationEnable) 36.dp else 80.dp,
                ),
            enabled = info.tripType == "Personal" || (info.tripPurpose.isNullOrBlank().not() && info.note.isNullOrBlank().not()),
            types = ButtonTypes.LIGHT_BLUE,
            content = {
                Text(
                    text = stringResource(R.string.save_caps)
                )
            }
        )
    }

    /**
     * Selected gives a white disc with a 4dp primary ring. Unselected gives a 1dp grey ring whose
     * fill turns LightGrey70 when paid by cab charge, which greys the unselected Business circle
     * as well as Personal.
     */
    @SuppressLint("ModifierFactoryUnreferencedReceiver")
    private fun getModifierForRadioIcon(modifier: Modifier, isSelected: Boolean): Modifier {
        return if (isSelected) {
            modifier
                .background(
                    ColorPalette.White,
                    CircleShape
                )
                .border(
                    4.dp,
                    ColorPalette.Primary,
                    CircleShape
                )
        } else {
            modifier
                .border(
                    1.dp,
                    ColorPalette.LightGrey70,
                    CircleShape
                )
                .then(
                    Modifier.background(
                        if (isPaidByCabCharge) {
                            ColorPalette.LightGrey70
                        } else {
                            ColorPalette.White
                        },
                        CircleShape
                    )
                )
        }
    }

    /**
     * Looks up the Material bottom sheet container inside the dialog and forces STATE_EXPANDED, so
     * the sheet opens at full height rather than at its peek height.
     */
    private fun setupExpandedState(bottomSheet: BottomSheetDialog) {
        bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
            val behavior = BottomSheetBehavior.from(view)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Defaults do nothing. newInstance replaces this with the caller's handler, which receives the
     * ProfileInfo chosen on save.
     */
    var onSaveClicked: (ProfileInfo) -> Unit = {}

    /**
     * Called from onCancel with the starting profile, not with any unsaved edits.
     */
    var onTouchOutside: (ProfileInfo) -> Unit = {}

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on show because the sheet container view is only present once the dialog has been
        // shown.
        dialog.setOnShowListener { dial -> setupExpandedState(dial as BottomSheetDialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it is tied
        // to this fragment's view.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            // Read before setContent so the LaunchedEffect below sees it. A missing or null
            // argument becomes a new ProfileInfo().
            profile = arguments?.getParcelable<ProfileInfo>(PROFILE_INFO) ?: ProfileInfo()
            isPaidByCabCharge = arguments?.getBoolean(PAID_BY_CABCHARGE) ?: false

            setContent {
                // Keyed on Unit, so it runs once when the content first enters composition. It
                // overwrites profileInfo with the argument values, mapping each null field to "".
                // tripTag is left untouched.
                LaunchedEffect(Unit) {
                    viewModel.fetchTripPurposeList()
                    viewModel.viewState.profileInfo.update {
                        it.copy(
                            tripType = profile?.tripType ?: "",
                            tripCode = profile?.tripCode ?: "",
                            tripPurpose = profile?.tripPurpose ?: "",
                            note = profile?.note ?: "",
                        )
                    }
                }
                Theme {
                    // The caller is notified first and then the dialog is dismissed. Dismissing
                    // here does not call onCancel, so onTouchOutside is not fired on save.
                    ProfileSelectionBottomSheetContent(onSaveClicked = {
                        onSaveClicked(it)
                        this@ProfileSelectionBottomSheet.dialog?.dismiss()
                    })
                }
            }
        }
    }

    /**
     * Reached on back press or an outside tap, but not on the dismiss that follows save.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Handle cancel event
        onTouchOutside(profile ?: ProfileInfo())
    }

    /**
     * The starting profile taken from the arguments. It stays as it was and is what onTouchOutside
     * receives.
     */
    var profile: ProfileInfo? = null

    /**
     * The profile parameter is the currently selected purpose string, passed to the picker as its
     * starting value.
     */
    private fun showDialogTripPurpose(
        profile: String,
        tripPurposeList: List<String>? = null,
    ) {
        if (childFragmentManager.findFragmentByTag("TripPurposeDialog") == null) { // Avoid showing duplicate dialogs
            TripPurposeDialog.newInstance(tripPurposeList, profile,)
                .show(childFragmentManager, "TripPurposeDialog")
        }
    }

    /**
     * Writes both flows: tripTag drives what the purpose field shows, and profileInfo.tripPurpose
     * is what SaveButton checks and what gets saved.
     */
    override fun onTripPurposeSelected(purpose: String) {
        viewModel.viewState.tripTag.update { it.copy(purpose = purpose) }
        viewModel.viewState.profileInfo.update { it.copy(tripPurpose = purpose) }
    }

    companion object {
        const val TAG = "ProfileSelectionBottomSheet"

        /**
         * Bundle keys shared by newInstance and onCreateView; the two must stay in step.
         */
        private const val PROFILE_INFO = "profile info"
        private const val PAID_BY_CABCHARGE = "paid by cabcharge"

        /**
         * Milliseconds for the business section's expand animation.
         */
        private const val EXPANSION_TRANSITION_DURATION = 450

        /**
         * Upper bound on note length, enforced both by the message box and by the truncation in
         * onValueChange.
         */
        private const val MAX_NOTE_COUNT = 500

        /**
         * Data goes into the arguments Bundle, while the callbacks are set directly as fields on
         * the new instance. A null profile is stored as-is, and onCreateView then falls back to
         * ProfileInfo().
         */
        fun newInstance(
            profile: ProfileInfo? = null,
            isPaidByCabCharge: Boolean,
            onSaveClicked: (ProfileInfo) -> Unit,
            onTouchOutside: (ProfileInfo) -> Unit
        ): ProfileSelectionBottomSheet {
            val fragment = ProfileSelectionBottomSheet()
            fragment.onSaveClicked = onSaveClicked
            fragment.onTouchOutside = onTouchOutside
            val args = Bundle()
            args.putParcelable(PROFILE_INFO, profile)
            args.putBoolean(PAID_BY_CABCHARGE, isPaidByCabCharge)
            fragment.arguments = args
            return fragment
        }
    }
}
