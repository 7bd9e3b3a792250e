/*
 * Shows a Compose bottom sheet, hosted in a dialog fragment, with an insurance opt-in row, a
 * driver-note row, a trip-profile row and a Save button. The fragment reads a MoreOptionsData from
 * its arguments in onCreateView and keeps it in moreOptions, and the composables read that field
 * while rendering. Insurance loading, pending and activation state come from
 * MoreOptionsViewModel's viewState, which renderContent collects, so each change recomposes the
 * sheet. onViewCreated starts the view model with init after the content is set. The save,
 * driver-note and profile actions hand the data to the parent fragment through MoreOptionsListener
 * and then dismiss the dialog.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltip
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.contentDescription
import com.ralrivio.accompanist.designsystem.utils.noRippleClickable
import com.ralrivio.analytics.taxi.BookingClickEvent
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.base.isGestureNavigationEnabled
import com.fullstory.FS
import com.fullstory.compose.fsUnmask
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.raw as AppRawIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.BorderDefaults
import unnamed.ButtonConfig
import unnamed.CdgSwitch
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.SheetController
import unnamed.SheetHandle
import unnamed.SheetProvider
import unnamed.TooltipColors
import unnamed.TooltipSize
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Bottom sheet with more booking options: insurance opt-in, driver note and trip profile.
 */
class MoreOptionsBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Implemented by the parent fragment. getListener finds it by casting parentFragment, so a
     * host that does not implement it gets no callbacks, but the sheet still dismisses.
     */
    interface MoreOptionsListener {
        /**
         * Called from the Profile row with a copy of the data that carries the switch's insurance
         * value.
         */
        fun onTagTripSelected(updatedData: MoreOptionsData)
        /**
         * Called by the Save button, also with activateInsurance replaced by the current switch
         * value.
         */
        fun onProfileSelected(updatedData: MoreOptionsData)
        /**
         * Receives moreOptions as stored, without the current switch value copied in.
         */
        fun onDriverNoteSelected(updatedData: MoreOptionsData)
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the data and onCreateView reads it back.
         */
        private const val KEY_MORE_OPTIONS_DATA = "moreOptionsData"

        /**
         * A null data is stored as a null entry, and onCreateView then falls back to a default
         * MoreOptionsData.
         */
        fun newInstance(data: MoreOptionsData?): MoreOptionsBottomSheet {
            val bs = MoreOptionsBottomSheet()
            bs.arguments = bundleOf(KEY_MORE_OPTIONS_DATA to data)
            return bs
        }
    }

    /**
     * Set in onCreateView before setContent, so it is non-null whenever the composables and click
     * handlers read it. It is a plain field, not Compose state, so changing it later would not
     * trigger recomposition.
     */
    private var moreOptions: MoreOptionsData? = null

    private val provider: SheetProvider by inject()

    /**
     * Created on first access, which happens only when the register text is tapped.
     */
    private val sheetController: SheetController by lazy {
        provider.provideSheetController()
    }

    private val viewModel: MoreOptionsViewModel by viewModel()

    /**
     * True until the first composition that sees loading finished. It lives on the fragment rather
     * than in remembered state, so it keeps its value across recompositions and the argument value
     * is pushed into the view model once.
     */
    private var hasInit: Boolean = true

    /**
     * Lays out the title, description, opt-in row, driver-note and profile rows and the Save
     * button. Because viewState is collected here, every viewState change recomposes this function
     * and recomputes the opt-in status.
     */
    @Composable
    private fun renderContent(
        modifier: Modifier = Modifier,
        isPassengerAlreadyTaggedToTrip: Boolean,
        onSaveClicked: (MoreOptionsData) -> Unit
    ) {
        val context = LocalContext.current
        val viewState by viewModel.viewState.collectAsState()
        val isInsuranceActivated = viewState.isInsuranceActivated
        // isPending feeds both the opt-in status and the Save handler's decision to call
        // updateInsuranceOptIn.
        val isPending = viewState.isPending

        Column(
            modifier = modifier
                .background(
                    ColorPalette.white,
                    RoundedCornerShape(topStart = AppTheme.corners.large, topEnd = AppTheme.corners.large)
                )
                .padding(horizontal = AppTheme.spacing.large)
                .fsUnmask()
        ) {
            SheetHandle()
            Text(
                stringResource(id = AppStringIds.here_are_some_more_options),
                modifier = Modifier.contentDescription(getString(AppStringIds.cd_more_options_title)),
                color = ColorPalette.black,
                style = TypographyTokens.heading
            )
            Text(
                stringResource(id = AppStringIds.want_update_changed_your_mind),
                modifier = Modifier.contentDescription(getString(AppStringIds.cd_more_options_description)),
                color = ColorPalette.grey,
                style = TypographyTokens.body
            )

            // A null driverNotes is replaced by an empty string before the checks below.
            val note = moreOptions?.driverNotes ?: ""
            // A note counts as present unless it equals the hint string or contains the
            // placeholder string. For example, a note equal to the hint gives isHaveDriverNote =
            // false.
            val isHaveDriverNote = !(note == getString(AppStringIds.driver_notes_hint) ||
                note.contains(getString(AppStringIds.driver_notes_placeholder)))
            // The status depends on both the note check and isPending. It drives the border
            // colour, whether the switch or the register text appears, whether the switch is
            // enabled and whether the opted-out tooltip shows.
            val optInStatus = viewModel.getOptInStatus(isHaveDriverNote, isPending)

            RenderOptInSection(
                isLoading = viewState.isLoading,
                optStatus = optInStatus,
                isChecked = isInsuranceActivated,
                onOtpChange = { viewModel.setActivateInsurance(it) }
            )
            // Apply the insurance choice passed in the arguments once, after loading has finished
            if (!viewState.isLoading && hasInit) {
                // Cleared before the value is applied. Otherwise every later recomposition after
                // loading would call setActivateInsurance again with the argument value.
                hasInit = false
                // A null activateInsurance leaves the view model's value untouched.
                moreOptions?.activateInsurance?.let { viewModel.setActivateInsurance(it) }
            }

            DriverNoteAndProfile(isInsuranceActivated)

            // When isPending is true and a driver note is present, Save first sends the current
            // switch value through updateInsuranceOptIn, then hands a copy carrying that value to
            // onSaveClicked. The bottom padding is 32.dp with gesture navigation and 76.dp
            // otherwise.
            CdgZigButton(
                onClick = {
                    if (isPending && isHaveDriverNote) {
                        viewModel.updateInsuranceOptIn(isInsuranceActivated)
                    }
                    moreOptions?.let { onSaveClicked(it.copy(activateInsurance = isInsuranceActivated)) }
                },
                modifier = Modifier
                    .contentDescription(getString(AppStringIds.cd_save_button))
                    .fillMaxWidth()
                    .padding(
                        top = LocalSpacing.current.medium,
                        bottom = if (isGestureNavigationEnabled(context)) 32.dp else 76.dp
                    ),
                type = ButtonTypes.LIGHT_BLUE,
                config = ButtonConfig.Default
            )
        }
    }

    /**
     * Shows the animated icon, the opt-in texts and, depending on status, either a register text
     * (NOT_REGISTER) or the switch. DISABLE also adds a tooltip below the row. The border uses the
     * active colour for any status other than DISABLE.
     */
    @Composable
    private fun RenderOptInSection(
        isLoading: Boolean,
        optStatus: OptInStatus,
        isChecked: Boolean,
        onOtpChange: (Boolean) -> Unit
    ) {
        val context = LocalContext.current
        // Remembered so the same LottieAnimationView instance is reused as the AndroidView across
        // recompositions.
        val customView = remember { LottieAnimationView(context) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.medium)
                .background(
                    Brush.horizontalGradient(listOf(ColorPalette.white, ColorPalette.highlight)),
                    AppTheme.shapes.medium
                )
                .border(
                    BorderDefaults.borderStroke(
                        enabled = true,
                        color = if (optStatus != OptInStatus.DISABLE) ColorPalette.borderActive else ColorPalette.borderInactive
                    ),
                    AppTheme.shapes.medium
                )
                .padding(AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.contentDescription(getString(AppStringIds.cd_insurance_animation))) {
                // update loads insurance_animation, starts it and sets it to restart and repeat
                // without end, centred in its 52.dp box.
                AndroidView(
                    factory = { customView },
                    modifier = Modifier.size(52.dp),
                    update = { view ->
                        view.setAnimation(AppRawIds.insurance_animation)
                        view.playAnimation()
                        view.setRepeatMode(ValueAnimator.RESTART)
                        view.setRepeatCount(ValueAnimator.INFINITE)
                        view.setForegroundGravity(Gravity.CENTER)
                    }
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = AppTheme.spacing.small)
            ) {
                Text(
                    text = stringResource(id = AppStringIds.add_cdg_insurance_to_your_ride_while),
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_opt_in_title)),
                    color = ColorPalette.black,
                    style = TypographyTokens.title
                )
                Text(
                    text = stringResource(id = AppStringIds.for_T_Cs_please_tap_away),
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_opt_in_description)),
                    color = ColorPalette.grey,
                    style = TypographyTokens.body
                )
            }
            // NOT_REGISTER replaces the switch with a tappable register text. Tapping it starts
            // registration through sheetController and does not dismiss the sheet.
            if (optStatus == OptInStatus.NOT_REGISTER) {
                // Alpha is 0 while loading, so the text stays invisible until viewState stops
                // loading.
                Text(
                    text = stringResource(id = AppStringIds.cta_regiser_insurance),
                    modifier = Modifier
                        .contentDescription(getString(AppStringIds.cd_register_insurance_button))
                        .alpha(if (isLoading) 0f else 1f)
                        .height(48.dp)
                        .widthIn(min = 42.dp)
                        .clip(RoundedCornerShape(AppTheme.corners.medium))
                        .background(ColorPalette.white, RoundedCornerShape(AppTheme.corners.medium))
                        .border(
                            BorderDefaults.borderStroke(enabled = true, color = ColorPalette.primary),
                            RoundedCornerShape(AppTheme.corners.medium)
                        )
                        .noRippleClickable { sheetController.startRegistration() }
                        .padding(horizontal = 5.5.dp, vertical = 12.dp),
                    color = ColorPalette.primary,
                    textAlign = TextAlign.Center,
                    style = TypographyTokens.button
                )
            } else {
                Box(modifier = Modifier.contentDescription(getString(AppStringIds.cd_insurance_switch))) {
                    // Toggling calls onOtpChange, which renderContent wires to
                    // setActivateInsurance. The switch is shown for every status except
                    // NOT_REGISTER but is enabled only when the status is ENABLED.
                    CdgSwitch(
                        checked = isChecked,
                        onCheckedChange = { onOtpChange(it) },
                        enabled = optStatus == OptInStatus.ENABLED
                    )
                }
            }
        }
        // Drawn outside the Row, so the tooltip sits under the bordered opt-in box.
        if (optStatus == OptInStatus.DISABLE) {
            CdgZigTooltip(
                modifier = Modifier.fillMaxWidth(),
                text = getString(AppStringIds.you_have_opted_out_for_this_Booking),
                colors = TooltipColors(
                    ColorPalette.white,
                    ColorPalette.borderInactive,
                    ColorPalette.white,
                    ColorPalette.textAccent,
                    ColorPalette.white,
                    ColorPalette.white,
                    ColorPalette.textAccent
                ),
                position = CdgTooltipPosition.TOP,
                size = TooltipSize(0.88f),
                onClick = {},
                textStyle = TypographyTokens.body,
                showIcon = true,
                iconRes = AppDrawableIds.ic_tooltip_info,
                paddingTop = 0.dp,
                paddingStart = AppTheme.spacing.small,
                paddingBottom = AppTheme.spacing.large,
                paddingEnd = AppTheme.spacing.small
            )
        }
    }

    /**
     * Groups the two tappable rows in one bordered column split by a 1.dp divider.
     * activateInsurance is forwarded only to the profile row.
     */
    @Composable
    private fun DriverNoteAndProfile(activateInsurance: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.medium)
                .border(
                    BorderDefaults.borderStroke(enabled = true, color = ColorPalette.divider),
                    AppTheme.shapes.medium
                )
        ) {
            DriverNote()
            Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = ColorPalette.divider)
            Profile(activateInsurance)
        }
    }

    @Composable
    private fun DriverNote() {
        // Clips only the top corners, so this row's click area is rounded at the top while the
        // Profile row below takes the bottom corners.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .noRippleClickable {
                    // Forwards the stored data to the listener and dismisses the sheet through
                    // onDriverNoteClicked.
                    onDriverNoteClicked()
                }
                .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = AppTheme.spacing.small)
            ) {
                Text(stringResource(id = AppStringIds.note_for_the_driver),
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_driver_note_title)),
                    color = ColorPalette.black,
                    style = TypographyTokens.title)
                Text(stringResource(id = AppStringIds.for_example_ill_be_at_the),
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_driver_note_description)),
                    color = ColorPalette.grey,
                    style = TypographyTokens.body)
            }
            Icon(
                painter = painterResource(id = AppDrawableIds.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.contentDescription(getString(AppStringIds.cd_driver_notes)),
                tint = ColorPalette.iconTint
            )
        }
    }

    @Composable
    private fun Profile(activateInsurance: Boolean) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                .noRippleClickable {
                    // Passes the switch value from this composition, so the listener gets the
                    // insurance choice as currently shown.
                    onTagTripClicked(activateInsurance)
                }
                .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = AppTheme.spacing.small)
            ) {
                Text(stringResource(id = AppStringIds.profile),
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_profile_title)),
                    color = ColorPalette.black,
                    style = TypographyTokens.title)
                Text(stringResource(id = AppStringIds.tap_to_tag_this_trip_as_personal_or_company),
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_profile_description)),
                    color = ColorPalette.grey,
                    style = TypographyTokens.body)
            }
            // Tag Row
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only an exact "Personal" tripType counts as personal. Any other value, including
                // a missing profile, shows the business icon and text; for example, tripType
                // "personal" in lower case shows the business tag.
                val isPersonalTag = moreOptions?.profile?.tripType == "Personal"
                Icon(
                    painter = painterResource(id = if (isPersonalTag) AppDrawableIds.ic_personal else AppDrawableIds.ic_business),
                    contentDescription = null,
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_trip_type_icon)),
                    tint = ColorPalette.textAccent
                )
                Text(stringResource(id = if (isPersonalTag) AppStringIds.personal_trip else AppStringIds.business_trip),
                    modifier = Modifier
                        .contentDescription(getString(AppStringIds.cd_trip_type_text))
                        .padding(horizontal = AppTheme.spacing.small),
                    color = ColorPalette.textAccent,
                    style = TypographyTokens.body)
                Icon(
                    painter = painterResource(id = AppDrawableIds.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.contentDescription(getString(AppStringIds.cd_profile_arrow)),
                    tint = ColorPalette.iconTint
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Composition is disposed when the view tree's lifecycle owner is destroyed, tying it to
        // the fragment's view.
        val view = ComposeView(requireContext())
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Read before setContent so the first composition already sees the data. A missing
        // argument yields a default MoreOptionsData, which keeps moreOptions non-null.
        moreOptions = arguments?.getParcelable<MoreOptionsData>(KEY_MORE_OPTIONS_DATA) ?: MoreOptionsData()
        view.setContent {
            CdgZigTheme {
                // onSaveClicked reports the saved data through onProfileSelected on the parent
                // listener, then dismisses the dialog.
                renderContent(
                    isPassengerAlreadyTaggedToTrip = moreOptions?.isPassengerAlreadyTaggedToTrip ?: false,
                    onSaveClicked = {
                        getListener()?.onProfileSelected(it)
                        dialog?.dismiss()
                    }
                )
            }
        }
        // Adds the fs-unmask class to the ComposeView for FullStory, alongside the fsUnmask
        // modifier on the content column.
        unmasked(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called once the view exists. renderContent waits until viewState.isLoading is false
        // before applying the argument insurance value.
        viewModel.init()
    }

    private fun unmasked(view: View) {
        FS.addClass(view, "fs-unmask")
    }

    /**
     * Does nothing when moreOptions is null. Otherwise it notifies the listener, if there is one,
     * and dismisses even when no listener is found.
     */
    private fun onDriverNoteClicked() {
        val data = moreOptions
        if (data != null) {
            getListener()?.onDriverNoteSelected(data)
            dialog?.dismiss()
        }
    }

    private fun onTagTripClicked(activateInsurance: Boolean) {
        // Both analytics events are tracked on every tap, before the null check on data.
        AnalyticsTracker.getInstance().track(BookingClickEvent.BookingTypeClick)
        AnalyticsTracker.getInstance().track(AnalyticsEvent("booking - tag this trip"))
        val data = moreOptions
        if (data != null) {
            // Only activateInsurance is replaced; all other fields come from the arguments.
            getListener()?.onTagTripSelected(data.copy(activateInsurance = activateInsurance))
            dialog?.dismiss()
        }
    }

    /**
     * Returns null when there is no parent fragment or it does not implement the interface.
     * Callers use safe calls, so a null listener only skips the callback.
     */
    private fun getListener(): MoreOptionsListener? {
        // Cast the parentFragment to type MoreOptionsListener, to allow this fragment to communicate
        // its data to its parentFragment.
        return (parentFragment as? MoreOptionsListener)
    }
}
