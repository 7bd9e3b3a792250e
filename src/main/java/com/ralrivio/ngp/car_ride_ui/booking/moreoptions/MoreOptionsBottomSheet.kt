/*
 * Shows a booking's "more options" sheet, with a ride-protection row, a driver-notes entry and a
 * save button, and reports the user's choices back to the parent fragment. The options arrive as a
 * parcelable MoreOptionsData in the fragment arguments and are read in onCreateView. Screen state
 * comes from MoreOptionsViewModel, which is started in onViewCreated. Save runs
 * viewModel.callActivateInsurance; in the lambda it hands over, a copy of the options with the
 * chosen activateInsurance goes to the Listener and the dialog closes. The opt-in button navigates
 * to registration, and the driver-notes row hands the options to the Listener.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralrivio.accompanist.designsystem.component.CdgIndicatorPosition
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.Tooltip
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.compose.Indicator
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.shouldEnableOptIn
import com.ralrivio.core.domain.or
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.compose.Switch
import com.ralrivio.ngp.car_ride_ui.R
import com.fullstory.FS
import com.fullstory.compose.fsUnmask
import kotlin.LazyThreadSafetyMode
import kotlin.collections.listOf
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreOptionsBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * newInstance always writes the key, even when moreOptionsData is null; onCreateView then
     * finds no usable parcelable and falls back to a default MoreOptionsData().
     */
    companion object {
        private const val MORE_OPTIONS_DATA = "moreOptionsData"
        const val TAG = "MoreOptionsBottomSheet"
        fun newInstance(
            moreOptionsData: MoreOptionsData? = null
        ) = MoreOptionsBottomSheet().apply {
            arguments = bundleOf(
                MORE_OPTIONS_DATA to moreOptionsData,
            )
        }
    }
    /**
     * Resolved from parentFragment on every access and is null when the parent does not implement
     * Listener, in which case save and driver-note clicks only dismiss the dialog.
     */
    internal val listener: Listener?
        get() = parentFragment as? Listener

    /**
     * Fetched from the Koin scope on first use, not at construction; navigator below depends on it
     * and is also resolved lazily.
     */
    private val navMap: ComfortNavMap by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val navigator: ComfortNavigator.MoreOptions by lazy { navMap.moreOptions }
    /**
     * Declared nullable but set in onCreateView with a non-null fallback, so from then on the safe
     * calls below always take the non-null branch.
     */
    private var mMoreOptionsData: MoreOptionsData? = null
    private val viewModel: MoreOptionsViewModel by viewModel()
    /**
     * One-shot flag for copying the incoming activateInsurance into the view model; it is a plain
     * field, not Compose state, so clearing it does not trigger recomposition, and a new fragment
     * instance starts at true again.
     */
    private var shouldGetPreviousValue: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, rather
            // than when the view is merely detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        mMoreOptionsData = arguments?.run {
            // The class-typed getParcelable overload is used only above API 33; at 33 and below
            // the untyped call is cast with as?, so a missing or mismatched value becomes null and
            // then the default object.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getParcelable(MORE_OPTIONS_DATA, MoreOptionsData::class.java)
            } else {
                getParcelable<Parcelable>(MORE_OPTIONS_DATA) as? MoreOptionsData
            }
        } ?: MoreOptionsData()

        // Save flow: the content calls this lambda with the updated options, which are forwarded
        // to the listener before the dialog is dismissed.
        composeView.setContent {
            CdgZigTheme {
                MoreOptionsBottomSheetContent {
                    listener?.onSaveClicked(it)
                    dialog?.dismiss()
                }
            }
        }
        return composeView
    }

    /**
     * Adds the "fs-unmask" class to the fragment's root view for FullStory; it needs the view to
     * exist, so it is called from onViewCreated.
     */
    private fun unmasked() {
        FS.addClass(view, "fs-unmask")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unmasked()
        // Starts the view model after the view exists; until its state reports loading as false,
        // the save button stays disabled and shows the indicator.
        viewModel.init()
    }

    @Composable
    internal fun MoreOptionsBottomSheetContent(modifier: Modifier = Modifier, function: (MoreOptionsData) -> Unit) {
        val context = LocalContext.current
        // collectAsState recomposes this function on each new state; activateInsurance and
        // registeredInsurance are read here and captured by the save click lambda from the same
        // composition.
        val viewState = viewModel.viewState.collectAsState()
        val activateInsurance = viewState.value.activateInsurance
        val registeredInsurance = viewState.value.isComFortProtectRegistered
        Column(
            modifier = modifier
                .background(
                    CdgZigColor.color17, RoundedCornerShape(
                        topStart = MaterialTheme.corner.large,
                        topEnd = MaterialTheme.corner.large,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(horizontal = MaterialTheme.spacing.medium)
                .fsUnmask(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Spacer(
                modifier = Modifier
                    .height(5.dp)
                    .width(30.dp)
                    .background(CdgZigColor.color13, shape = MaterialTheme.shapes.medium)
                    .padding(vertical = MaterialTheme.spacing.medium)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.testIdTag(getString(R.string.test_id_lbl_more_options_more_options)).fillMaxWidth(),
                text = stringResource(R.string.more_options_title),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall,
                textAlign = TextAlign.Left,
            )
            Text(
                modifier = Modifier.testIdTag(getString(R.string.test_id_lbl_more_options_more_options_subtitle)).fillMaxWidth(),
                text = stringResource(R.string.more_options_subtitle),
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium,
                textAlign = TextAlign.Left,
            )
            // The payment mode is combined with PaymentMode.defaultMode through the domain or
            // helper, and the resulting shouldEnableOptIn is passed both to getOptInStatus and to
            // the save call, so display and save use the same flag.
            val directTransMode = (mMoreOptionsData?.paymentMode or PaymentMode.defaultMode).shouldEnableOptIn
            // Vehicle eligibility is treated as true when the options do not carry a value.
            RideProtection(
                loading = viewState.value.loading,
                optInStatus = viewModel.getOptInStatus(
                    shouldEnableOptIn = directTransMode,
                    isComFortProtectRegistered = registeredInsurance,
                ),
                activateInsurance = activateInsurance,
                isVehicleEligible = mMoreOptionsData?.isVehicleEligible ?: true,
                onCheck = {
                    viewModel.setActivateInsurance(it)
                }
            )
            // Runs inside composition the first time loading is false; the flag is cleared first
            // so later recompositions do not reapply the stored value over the user's toggles.
            // Example: stored true, first state loading, so skipped; next state not loading, so
            // setActivateInsurance(true) and the flag goes false. A null stored value clears the
            // flag without setting anything.
            if (!viewState.value.loading && shouldGetPreviousValue) {
                shouldGetPreviousValue = false
                mMoreOptionsData?.activateInsurance?.let {
                    viewModel.setActivateInsurance(it)
                }
            }
            CdgZigSpacer(height = LocalSpacing.current.smallMedium)
            DriverNote()
            // The button is disabled during loading and swaps its label for a progress indicator.
            filledButtonByType(
                modifier = Modifier
                    .testIdTag(getString(R.string.test_id_btn_more_options_save))
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.smallMedium, bottom = 16.dp),
                enabled = !viewState.value.loading,
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    if (viewState.value.loading) {
                        Indicator()
                    } else {
                        Text(
                            text = stringResource(R.string.dialog_button_save),
                            style = CdgZigTextStyle.labelLargeBold
                        )
                    }
                },
                onClick = {
                    viewModel.callActivateInsurance(
                        isActivate = activateInsurance,
                        isComFortProtectRegistered = registeredInsurance,
                        shouldEnableOptIn = directTransMode
                    ) {
                        // The copy takes the toggle value from the composition that built this
                        // click handler; function is the setContent lambda that notifies the
                        // listener and dismisses.
                        mMoreOptionsData?.copy(activateInsurance = activateInsurance)?.also(function)
                    }
                }
            )
        }
    }

    @Composable
    private fun DriverNote() {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickableWithBlueRippleEffect {
                    // Passes the options as received, without the current toggle value, then
                    // closes the sheet.
                    mMoreOptionsData?.let {
                        listener?.onDriverNotesClicked(it)
                        dialog?.dismiss()
                    }
                }
                .border(
                    CdgZigButtonDefaults.outlinedButtonBorder(
                        enabled = true,
                        borderColor = CdgZigColor.color13,
                    ), MaterialTheme.shapes.medium
                )
                .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.smallMedium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = MaterialTheme.spacing.small),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.driver_notes_title),
                    modifier = Modifier.testIdTag(getString(R.string.test_id_lbl_more_options_driver_notes)),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.titleSmall,
                )
                Text(
                    text = stringResource(R.string.pick_up_detail_hint),
                    modifier = Modifier.testIdTag(getString(R.string.test_id_lbl_more_options_driver_notes_subtitle)),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,

                )
            }
            Icon(
                modifier = Modifier.testIdTag(getString(R.string.test_id_btn_more_options_driver_notes)),
                painter = painterResource(id = R.drawable.ic_arrow_right_16x16), contentDescription = null, tint = CdgZigColor.color14
            )
        }
    }

    @Composable
    private fun RideProtection(
        loading: Boolean,
        optInStatus: OptInStatus,
        activateInsurance: Boolean,
        isVehicleEligible: Boolean,
        onCheck: (Boolean) -> Unit,
    ) {
        val context = LocalContext.current
        // remember keeps a single LottieAnimationView across recompositions, and the AndroidView
        // factory below returns that same instance.
        val lottieAnimationView = remember { LottieAnimationView(context) }
        val brush = listOf(
            CdgZigColor.color17,
            CdgZigColor.color03,
        )
        // Every status except DISABLE gets the normal border colour; DISABLE matches the error
        // tooltip colour used below.
        val borderColor = if (optInStatus != OptInStatus.DISABLE) CdgZigColor.color04 else CdgZigColor.color20

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.smallMedium)
                .background(
                    brush = Brush.horizontalGradient(brush),
                    shape = MaterialTheme.shapes.medium
                )
                .border(
                    CdgZigButtonDefaults.outlinedButtonBorder(
                        enabled = true,
                        borderColor = borderColor
                    ), MaterialTheme.shapes.medium
                )
                .padding(MaterialTheme.spacing.smallMedium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 0.8 and 0.2 weights split the row's width 4:1 between the description and the
            // control.
            Row(
                modifier = Modifier
                    .weight(0.8f)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier.testIdTag(getString(R.string.test_id_img_more_options_comfort_protect))
                ) {
                    AndroidView(
                        factory = { lottieAnimationView },
                        modifier = Modifier.size(52.dp),
                        update = { view ->
                            view.apply {
                                // Loads the shield animation, starts it and sets it to restart
                                // indefinitely.
                                setAnimation(R.raw.more_options_shield)
                                playAnimation()
                                repeatMode = LottieDrawable.RESTART
                                repeatCount = LottieDrawable.INFINITE
                                foregroundGravity = Gravity.CENTER
                            }
                        })
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = MaterialTheme.spacing.small),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.ride_protection_title),
                        modifier = Modifier.testIdTag(getString(R.string.test_id_lbl_more_options_ride_protection)),
                        color = CdgZigColor.color10,
                        style = CdgZigTextStyle.titleSmall
                    )
                    Text(
                        text = stringResource(R.string.ride_protection_subtitle),
                        modifier = Modifier.testIdTag(getString(R.string.test_id_lbl_more_options_ride_protection_subtitle)),
                        color = CdgZigColor.color15,
                        style = CdgZigTextStyle.labelMedium
                    )
                }
            }

            Row(
                modifier = Modifier
                    .weight(0.2f)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // NOT_REGISTER shows the opt-in text button; every other status shows the switch,
                // which is enabled only for ENABLED with an eligible vehicle. Example: ENABLED and
                // an ineligible vehicle gives a visible but disabled switch.
                if (optInStatus == OptInStatus.NOT_REGISTER) {
                    val opt_in = stringResource(id = R.string.opt_in_button_text)
                    // While loading, the button is hidden with alpha 0 instead of being removed,
                    // so the row keeps its size. Its click handling is given isVehicleEligible.
                    Text(
                        text = opt_in,
                        modifier = Modifier
                            .testIdTag(getString(R.string.test_id_btn_more_options_opt_in))
                            .alpha(if (loading) 0f else 1f)
                            .widthIn(min = 48.dp)
                            .heightIn(min = 42.dp)
                            .clip(RoundedCornerShape(MaterialTheme.corner.medium))
                            .background(CdgZigColor.color17, RoundedCornerShape(MaterialTheme.corner.medium))
                            .border(
                                CdgZigButtonDefaults.outlinedButtonBorder(
                                    enabled = true,
                                    borderColor = CdgZigColor.color02
                                ), RoundedCornerShape(MaterialTheme.corner.medium)
                            )
                            .clickableWithBlueRippleEffect(isVehicleEligible) {
                                // Opens opt-in registration, marked as not coming from the
                                // insurance summary.
                                navigator.toRegisterOptIn(
                                    isFromInsuranceSummary = false
                                )
                            }
                            .padding(horizontal = 5.5.dp, vertical = 12.dp),
                        color = CdgZigColor.color02,
                        style = CdgZigTextStyle.labelSmallBold,
                        textAlign = TextAlign.Center
                    )
                } else {
                    Box(
                        modifier = Modifier.testIdTag(getString(R.string.test_id_btn_more_options_comfort_protect))
                    ) {
                        // The switch does not change any state itself; onCheck forwards the new
                        // value to viewModel.setActivateInsurance, and the checked state comes
                        // back through viewState.
                        Switch(
                            checked = activateInsurance,
                            enabled = optInStatus == OptInStatus.ENABLED && isVehicleEligible,
                            onCheckedChange = { onCheck(it) }
                        )
                    }
                }
            }
        }
        // The warning tooltip appears below the row only for DISABLE; its close handler is empty,
        // so whether it shows depends only on optInStatus.
        if (optInStatus == OptInStatus.DISABLE) {
            Tooltip(
                modifier = Modifier.fillMaxWidth(),
                description = getString(R.string.ride_protection_error_message),
                colors = CdgZigTooltipColors(
                    containerColor = CdgZigColor.color20,
                    contentTextColor = CdgZigColor.color17,
                    closeIconColor = CdgZigColor.color17,
                    leftButtonBackgroundColor = CdgZigColor.color09,
                    leftButtonTextColor = CdgZigColor.color17,
                    rightButtonBackgroundColor = CdgZigColor.color17,
                    rightButtonTextColor = CdgZigColor.color09
                ),
                tooltipPosition = CdgTooltipPosition.TOP,
                onClickClose = { },
                indicatorPosition = CdgIndicatorPosition(0.88f),
                descriptionStyle = CdgZigTextStyle.labelMedium,
                showLeftIcon = true,
                leftIconRes = R.drawable.ic_warning_16x16,
                paddingTop = MaterialTheme.spacing.small,
                paddingStart = 0.dp,
                paddingBottom = MaterialTheme.spacing.small,
                paddingEnd = MaterialTheme.spacing.medium
            )
        }
    }

    /**
     * Implemented by the parent fragment; both callbacks receive a MoreOptionsData, and the sheet
     * dismisses itself after calling either one.
     */
    interface Listener {
        fun onSaveClicked(optionsData: MoreOptionsData)
        fun onDriverNotesClicked(optionsData: MoreOptionsData)
    }
}
