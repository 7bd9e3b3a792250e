/*
 * Renders the driver-tipping card: a header, a three-column grid of preset tips, an optional
 * custom-amount field, and, once a preset is chosen, an optional payment row and confirm button.
 * DriverTippingFormSection reads everything from DriverTippingFormState and only reports taps and
 * typed text through callbacks, so the caller must feed back an updated state. When a new
 * non-custom preset is tapped, PresetTipGrid passes that button's window bounds upward. The
 * section converts them to its own coordinates and overlays a heart animation there, which is
 * cleared after a fixed delay. The file-wide opt-in permits experimental foundation APIs anywhere
 * in this file.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralrivio.ngp.car_ride_ui.tipping

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.platform.LocalDensity
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigLottieAnimation
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.domain.getDisplayName
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.util.extension.clickableWithHapticFeedback
import com.ralrivio.core.util.ui.UiText
import com.ralrivio.ngp.car_ride_ui.base.compose.SelectedPaymentView
import com.ralrivio.ngp.car_ride_ui.promo.utils.CurrencyTransformation
import com.ralrivio.payment.ui.common.getPaymentIconRes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Label shown inside the send-tip button.
internal val sendTipButtonContent: @Composable (() -> Unit) = @Composable {
    Text(
        stringResource(R.string.tip_driver_btn_send),
        style = CdgZigTextStyle.subtitleLarge
    )
}

// Badge with a heart icon and the tip-driver text.
internal val tipDriverBadgeContent: @Composable (() -> Unit) = @Composable {
    // The padding sits on the Row, so the Surface in SupportDriverHeader wraps the icon and text
    // with this inset.
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null description because the text beside it carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_heart),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            tint = Color(0xFFFBB737)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            stringResource(R.string.tip_driver_badge_text),
            color = Color.White,
            style = CdgZigTextStyle.labelMedium
        )
    }
}

/**
 * How long the heart overlay stays composed after a tap before heartBurstRect is reset to null. A
 * new tap within this window restarts the countdown.
 */
private const val HEART_BURST_DURATION_MS = 2000L

/**
 * Scale of the heart particle relative to the tapped button's larger side. For example, a button
 * 100 px wide and 38 px tall gets a 120 px square animation that spills past its edges.
 */
private const val HEART_BURST_OVERFLOW = 1.2f

/**
 * Holds no form state of its own: every value comes from state and every change goes out through a
 * callback. Local state covers only the heart overlay and focus handling. showPaymentSelection and
 * showConfirmButton default to false, so callers must opt in to those rows. onClearCustomTip
 * defaults to sending an empty string through onCustomTipChange.
 */
@Composable
fun DriverTippingFormSection(
    state: DriverTippingFormState,
    onPresetTipSelected: (PresetTipAmount) -> Unit,
    onCustomTipChange: (String) -> Unit,
    onClickPayment: () -> Unit,
    modifier: Modifier = Modifier,
    showPaymentSelection: Boolean = false,
    showConfirmButton: Boolean = false,
    onConfirmTip: () -> Unit = {},
    onClearCustomTip: () -> Unit = { onCustomTipChange("") },
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current

    // Window position of the section's top-left corner, refreshed on each layout. It stays
    // Unspecified until the first layout pass.
    var heartBurstOrigin by remember { mutableStateOf(Offset.Unspecified) }
    // Where to draw the heart, in pixels relative to the section. Null means no overlay is shown.
    var heartBurstRect by remember { mutableStateOf<Rect?>(null) }
    // Counts heart bursts. Each increment restarts both the clear timer and the animation, because
    // both are keyed on this value.
    var heartBurstTick by remember { mutableIntStateOf(0) }

    // Created once and handed to the custom field, so focus can be requested from this level.
    val customTipFocusRequester = remember { FocusRequester() }
    val customTipBringIntoViewRequester = remember { BringIntoViewRequester() }

    // Re-runs whenever the selected preset changes. The custom field only enters composition once
    // the custom option is selected. The 300 ms delay gives it time to be composed and attached to
    // customTipFocusRequester before focus is requested.
    LaunchedEffect(state.selectedPresetTipAmount) {
        if (state.selectedPresetTipAmount?.isCustomAmount == true) {
            delay(300)
            customTipFocusRequester.requestFocus()
        }
    }

    // The check skips the initial 0, so nothing runs on first composition. A new tap increments
    // the tick, which cancels the running effect and starts a fresh 2000 ms wait. As a result the
    // overlay disappears 2 s after the latest tap, not the first.
    LaunchedEffect(heartBurstTick) {
        if (heartBurstTick > 0) {
            delay(HEART_BURST_DURATION_MS)
            heartBurstRect = null
        }
    }

    // clipToBounds trims the offset illustration and any heart overlay that extends past the
    // section. onGloballyPositioned records the section's window origin, which is used to
    // translate button bounds. TopStart alignment means the overlay's offsets count from that same
    // origin.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clipToBounds()
            .background(CdgZigColor.color39)
            .onGloballyPositioned { coordinates ->
                heartBurstOrigin = coordinates.positionInWindow()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The image is offset right and upward, so part of it falls outside the Box, where
        // clipToBounds cuts it off.
        Image(
            painter = painterResource(id = R.drawable.ic_support_your_driver),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).height(145.dp).offset(x = 30.dp, y = (-36).dp),
            contentScale = ContentScale.Fit,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium)
        ) {
            SupportDriverHeader()

            // isSameSelection is compared against the state captured at this composition, before
            // onPresetTipSelected reports the tap. The burst plays only for a newly chosen preset
            // that is not the custom one.
            PresetTipGrid(
                presetTipAmounts = state.presetTipAmounts,
                selectedAmount = state.selectedPresetTipAmount,
                onTipSelected = { tipAmount, rect ->
                    val isSameSelection = tipAmount == state.selectedPresetTipAmount
                    onPresetTipSelected(tipAmount)
                    if (!isSameSelection && !tipAmount.isCustomAmount) {
                        // Button bounds arrive in window coordinates; subtracting the section's
                        // window origin gives section-local ones. For example, a button at (250,
                        // 900) in a section at (0, 700) becomes (250, 200).
                        heartBurstRect = rect.translate(-heartBurstOrigin.x, -heartBurstOrigin.y)
                        // Incrementing the tick starts a new animation instance and restarts the
                        // clear timer.
                        heartBurstTick++
                    } else {
                        // Re-tapping the selected preset or choosing the custom option removes any
                        // running overlay at once.
                        heartBurstRect = null
                    }
                }
            )
            // The custom input exists only while the selected preset is the custom one; nothing
            // appears when there is no selection. A null error becomes an empty message, which
            // CustomTipInputSection treats as no error.
            state.selectedPresetTipAmount?.let {
                if (it.isCustomAmount) {
                    CustomTipInputSection(
                        value = state.customTipAmount,
                        onValueChange = onCustomTipChange,
                        onClearTip = onClearCustomTip,
                        minAmount = state.minAmount,
                        maxAmount = state.maxAmount,
                        currencySymbol = state.currencySymbol,
                        error = state.customTipError?.asString() ?: "",
                        focusRequester = customTipFocusRequester,
                        bringIntoViewRequester = customTipBringIntoViewRequester
                    )
                }
            }

            // Both optional rows need a selection as well as their flag, so with nothing selected
            // the section ends at the grid.
            if (showPaymentSelection && state.selectedPresetTipAmount != null) {
                Divider(
                    color = CdgZigColor.color14
                )
                PaymentSelectionButton(
                    state.selectedPayment,
                    onClickPayment,
                )
            }

            if (showConfirmButton && state.selectedPresetTipAmount != null) {
                // Focus is cleared and the keyboard hidden before onConfirmTip runs, so the custom
                // field is left before the caller acts. Whether the button can be pressed is
                // decided by state.isTipButtonEnabled().
                filledButtonByType(
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onConfirmTip()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isTipButtonEnabled(),
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = {
                        Text(text = stringResource(R.string.tip_driver_title))
                    },
                )
            }
        }

        // Heart animation centred on the tapped preset button, restarted for every new tap
        heartBurstRect?.let { rect ->
            val particleSizePx = maxOf(rect.width, rect.height) * HEART_BURST_OVERFLOW
            // The size is converted to dp because Modifier.size takes dp, while the offset below
            // is applied in raw pixels.
            val particleSizeDp = with(density) { particleSizePx.toDp() }
            // Centre of the tapped button. For example, a rect at left 200, top 300, 100 by 38 px
            // has its centre at (250, 319).
            val badgeCenterXPx = rect.left + rect.width / 2f
            val badgeCenterYPx = rect.top + rect.height / 2f
            // Subtracting half the particle size centres the square on the button. With a 120 px
            // particle the offset is (190, 259). Converting to Int drops any fractional pixel.
            val offsetX = (badgeCenterXPx - particleSizePx / 2f).toInt()
            val offsetY = (badgeCenterYPx - particleSizePx / 2f).toInt()

            // Keying on the tick makes each new tap a fresh animation instance, so it plays from
            // the start.
            key(heartBurstTick) {
                CdgZigLottieAnimation(
                    Modifier
                        .offset { IntOffset(offsetX, offsetY) }
                        .size(particleSizeDp),
                    R.raw.anim_heart,
                    1,
                )
            }
        }
    }
}

/**
 * Shows the chosen payment method, or a warning prompt when none is chosen, inside a rounded row.
 * Tapping anywhere on the row calls onClick.
 */
@Composable
private fun PaymentSelectionButton(
    selectedPayment: PaymentDomain?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Picks the short text shown for each payment type. Card types show the last four characters
    // of their masked number, and PayLahDomain and ZigBizDomain show fixed string resources. Any
    // other type shows its payment mode's display name. A CabchargeDomain without a mask number
    // yields an empty string.
    val maskedCardNo: String? = when (val payment = selectedPayment) {
        null -> null
        is PayLahDomain -> stringResource(R.string.selectable_payment_lbl_paylah)
        is CreditCardDomain -> payment.maskedCardNo.lastFour()
        is CabchargeDomain -> payment.maskCardNo?.lastFour() ?: ""
        is NetsDomain -> payment.maskedCard.lastFour()
        is ZigBizDomain -> stringResource(R.string.manage_corp_billing_payment_method)
        else -> payment.paymentMode.getDisplayName()
    }

    // Modifier order matters here. Clip comes before background and clickable, so the fill and
    // ripple stay within the 12 dp corners. Padding comes last, so the content sits inside the
    // border.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    12.dp
                )
            )
            .background(CdgZigColor.color17, RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .border(1.dp, CdgZigColor.color13, RoundedCornerShape(12.dp))
            .padding(MaterialTheme.spacing.small)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_payment_filled),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = CdgZigColor.color11
        )
        CdgZigSpacer(width = MaterialTheme.spacing.small)
        // weight(1f) lets the label take the spare width, pushing the payment details and the
        // arrow to the right edge.
        Text(
            text = stringResource(id = R.string.lbl_payment),
            modifier = Modifier.weight(1f),
            color = CdgZigColor.color10,
            textAlign = TextAlign.Start,
            style = CdgZigTextStyle.labelLargeBold
        )
        // SelectedPaymentView gets a no-op change handler and enabled = false, so this row's
        // clickable is what calls onClick. Expired methods are flagged through showWarning.
        if (selectedPayment != null) {
            SelectedPaymentView(
                onChangePaymentMethod = {},
                maskCardNumber = maskedCardNo ?: "",
                enabled = false,
                showWarning = selectedPayment.isExpired(),
                icon = selectedPayment.getPaymentIconRes(),
            )
        } else {
            // With no payment chosen, the row shows a warning icon and prompt in place of the
            // payment details.
            Icon(
                painter = painterResource(R.drawable.cdg_ic_warning_v1),
                contentDescription = "error",
                modifier = Modifier.size(16.dp),
                tint = CdgZigColor.color20
            )
            CdgZigSpacer(width = MaterialTheme.spacing.small)
            Text(
                text = stringResource(R.string.tip_driver_select_payment),
                color = CdgZigColor.color20,
                textAlign = TextAlign.Start,
                style = CdgZigTextStyle.labelMedium
            )
        }
        CdgZigSpacer(width = 10.dp)
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_right),
            contentDescription = "more",
            modifier = Modifier.size(16.dp),
            tint = CdgZigColor.color15
        )
    }
}

/**
 * Text field for a free tip amount, shown above a hint with the allowed range. The value is passed
 * on as typed, and the currency symbol is applied through CurrencyTransformation. A non-empty
 * error puts the field into its error state and hides the range hint.
 */
@Composable
private fun CustomTipInputSection(
    value: String,
    onValueChange: (String) -> Unit,
    onClearTip: () -> Unit,
    minAmount: Double,
    maxAmount: Double,
    currencySymbol: String,
    error: String,
    focusRequester: FocusRequester,
    bringIntoViewRequester: BringIntoViewRequester,
) {
    // bringIntoView is a suspend call, so the focus callback needs a scope tied to this
    // composable.
    val coroutineScope = rememberCoroutineScope()
    // The requester is attached to the whole column, so bringing it into view covers the label,
    // field and hint, not just the field.
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
    ) {
        Text(
            text = stringResource(R.string.tip_driver_custom_label),
            color = CdgZigColor.color11,
            style = CdgZigTextStyle.labelMedium
        )

        // Rebuilt only when the symbol changes, so recomposing on each keystroke reuses the same
        // transformation.
        val currencyTransformation = remember(currencySymbol) {
            CurrencyTransformation(currencySymbol)
        }
        CdgZigTextField(
            modifier = Modifier.fillMaxWidth(),
            value = value,
            label = stringResource(R.string.tip_driver_custom_holder),
            onValueChange = onValueChange,
            message = error,
            isError = error.isNotEmpty(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            requester = focusRequester,
            transformation = currencyTransformation,
            onFocusChange = { focused ->
                if (focused) {
                    // Runs each time the field gains focus, which includes the focus requested by
                    // the parent after the custom option is selected.
                    coroutineScope.launch {
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            },
            trailingIcon = {
                AnimatedVisibility(value.isNotEmpty()) {
                    // The trailing icon appears only while there is text. Tapping it calls
                    // onClearTip, which by default sends an empty value.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_support_your_driver),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            onClearTip()
                        },
                    )
                }
            }
        )
        // The hint is shown only when there is no error. toInt() truncates the bounds, so with
        // symbol "$" the values 1.0 and 100.0 read "$1" and "$100", and 1.5 would read "$1".
        if (error.isEmpty()) {
            Text(
                text = stringResource(R.string.tip_driver_custom_amount_message, currencySymbol + minAmount.toInt(), currencySymbol + maxAmount.toInt()),
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.labelMedium
            )
        }
    }
}

/**
 * Draws a fixed header: a badge, the title, and a subtitle in which only the word "tips" is
 * highlighted.
 */
@Composable
private fun SupportDriverHeader() {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Surface(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(8.dp),
                color = CdgZigColor.color02
            ) {
                tipDriverBadgeContent()
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.tip_driver_title),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall
            )

            Spacer(modifier = Modifier.height(4.dp))
            // buildAnnotatedString lets one Text use two colours. The span colour applies only to
            // "tips", and the rest uses the color argument.
            Text(
                text = buildAnnotatedString {
                    append("All ")
                    withStyle(SpanStyle(color = CdgZigColor.color02)) {
                        append("tips")
                    }
                    append(" go directly to your driver.")
                },
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.labelSmall
            )
        }
    }
}

/**
 * Lays the presets out three per row. Each tap is reported together with the tapped button's
 * window bounds, which the caller needs to place the heart overlay.
 */
@Composable
private fun PresetTipGrid(
    presetTipAmounts: List<PresetTipAmount>,
    selectedAmount: PresetTipAmount?,
    onTipSelected: (PresetTipAmount, Rect) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        modifier = Modifier
    ) {
        // chunked(3) splits the list into rows. Six presets give two full rows, five give rows of
        // 3 and 2, and an empty list draws no rows.
        presetTipAmounts.chunked(3).forEach { group ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                group.forEach { preset ->
                    var buttonBounds by remember { mutableStateOf(Rect.Zero) }
                    // Bounds are updated on every layout and kept per button, so a click reports
                    // where the button was last drawn. Before the first layout they are Rect.Zero.
                    TipAmountButton(
                        modifier = Modifier
                            .weight(1f)
                            .onGloballyPositioned { coordinates ->
                                buttonBounds = coordinates.boundsInWindow()
                            },
                        displayAmount = preset.displayAmount,
                        emoji = preset.emoji,
                        isSelected = preset == selectedAmount,
                        onClick = {
                            onTipSelected(preset, buttonBounds)
                        }
                    )
                }

                // Filler spacers with the same weight keep the buttons in a short last row at one
                // third of the width each. For example, a row of 2 gets one spacer.
                if (group.size < 3) {
                    repeat(3 - group.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Shows selection by colour only. Selected gives a coloured 2 dp border on a transparent fill;
 * unselected gives a white fill with a transparent border.
 */
@Composable
private fun TipAmountButton(
    displayAmount: String,
    emoji: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val borderColor = if (isSelected) CdgZigColor.color02 else Color.Transparent
    val backgroundColor = if (isSelected) Color.Transparent else Color.White
    val defaultShape = LocalCorner.current.medium
    // Clip comes before background and the click handler, so the fill and ripple follow the
    // rounded corner size from LocalCorner.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .height(38.dp)
            .clip(RoundedCornerShape(defaultShape))
            .background(backgroundColor)
            .border(2.dp, borderColor, RoundedCornerShape(defaultShape))
            .clickableWithHapticFeedback(
                rippleColor = CdgZigColor.color02,
                isRippleBounded = true,
                onClick = onClick
            )
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxSize()
        ) {
            // Presets with an empty emoji, such as the "Custom" entry in the previews, show only
            // their label with no gap before it.
            if (emoji.isNotEmpty()) {
                Text(
                    text = emoji,
                    style = CdgZigTextStyle.titleSmall
                )
                CdgZigSpacer(width = MaterialTheme.spacing.extraSmall)
            }
            Text(
                text = displayAmount,
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.titleSmall
            )
        }
    }
}

/**
 * All previews build the same six presets and vary only the selection, typed amount, error and
 * optional rows. This one has nothing selected, so only the header and grid appear even though
 * showConfirmButton is true.
 */
@Preview(showBackground = true)
@Composable
private fun DriverTippingFormSectionPreviewInitial() {
    val previewPresetTipAmounts = listOf(
        PresetTipAmount(amount = "1", emoji = "👋", displayAmount = "S$1"),
        PresetTipAmount(amount = "2", emoji = "😊", displayAmount = "S$2"),
        PresetTipAmount(amount = "3", emoji = "😄", displayAmount = "S$3"),
        PresetTipAmount(amount = "5", emoji = "😘", displayAmount = "S$5"),
        PresetTipAmount(amount = "10", emoji = "😍", displayAmount = "S$10"),
        PresetTipAmount(amount = "", emoji = "", displayAmount = "Custom"),
    )
    val state = DriverTippingFormState(
        presetTipAmounts = previewPresetTipAmounts,
        selectedPresetTipAmount = null,
        minAmount = 1.0,
        maxAmount = 100.0,
        currencySymbol = "S$",
        customTipAmount = "",
    )
    DriverTippingFormSection(
        state = state,
        onPresetTipSelected = {},
        onCustomTipChange = {},
        onClickPayment = {},
        showPaymentSelection = false,
        showConfirmButton = true,
        onConfirmTip = {},
    )
}

/**
 * The first preset is selected and the confirm button is shown.
 */
@Preview(showBackground = true)
@Composable
private fun DriverTippingFormSectionPreviewPresetSelectedTippingForm() {
    val previewPresetTipAmounts = listOf(
        PresetTipAmount(amount = "1", emoji = "👋", displayAmount = "S$1"),
        PresetTipAmount(amount = "2", emoji = "😊", displayAmount = "S$2"),
        PresetTipAmount(amount = "3", emoji = "😄", displayAmount = "S$3"),
        PresetTipAmount(amount = "5", emoji = "😘", displayAmount = "S$5"),
        PresetTipAmount(amount = "10", emoji = "😍", displayAmount = "S$10"),
        PresetTipAmount(amount = "", emoji = "", displayAmount = "Custom"),
    )
    val state = DriverTippingFormState(
        presetTipAmounts = previewPresetTipAmounts,
        selectedPresetTipAmount = previewPresetTipAmounts[0],
        minAmount = 1.0,
        maxAmount = 100.0,
        currencySymbol = "S$",
        customTipAmount = "",
    )
    DriverTippingFormSection(
        state = state,
        onPresetTipSelected = {},
        onCustomTipChange = {},
        onClickPayment = {},
        showPaymentSelection = false,
        showConfirmButton = true,
        onConfirmTip = {},
    )
}

/**
 * The last entry is selected and customTipAmount is empty.
 */
@Preview(showBackground = true)
@Composable
private fun DriverTippingFormSectionPreviewCustomSelectedTippingForm() {
    val previewPresetTipAmounts = listOf(
        PresetTipAmount(amount = "1", emoji = "👋", displayAmount = "S$1"),
        PresetTipAmount(amount = "2", emoji = "😊", displayAmount = "S$2"),
        PresetTipAmount(amount = "3", emoji = "😄", displayAmount = "S$3"),
        PresetTipAmount(amount = "5", emoji = "😘", displayAmount = "S$5"),
        PresetTipAmount(amount = "10", emoji = "😍", displayAmount = "S$10"),
        PresetTipAmount(amount = "", emoji = "", displayAmount = "Custom"),
    )
    val state = DriverTippingFormState(
        presetTipAmounts = previewPresetTipAmounts,
        selectedPresetTipAmount = previewPresetTipAmounts.lastOrNull(),
        minAmount = 1.0,
        maxAmount = 100.0,
        currencySymbol = "S$",
        customTipAmount = "",
    )
    DriverTippingFormSection(
        state = state,
        onPresetTipSelected = {},
        onCustomTipChange = {},
        onClickPayment = {},
        showPaymentSelection = false,
        showConfirmButton = true,
        onConfirmTip = {},
    )
}

/**
 * Same as the previous preview, but customTipAmount is "2".
 */
@Preview(showBackground = true)
@Composable
private fun DriverTippingFormSectionPreviewCustomSelectedWithAmountTippingForm() {
    val previewPresetTipAmounts = listOf(
        PresetTipAmount(amount = "1", emoji = "👋", displayAmount = "S$1"),
        PresetTipAmount(amount = "2", emoji = "😊", displayAmount = "S$2"),
        PresetTipAmount(amount = "3", emoji = "😄", displayAmount = "S$3"),
        PresetTipAmount(amount = "5", emoji = "😘", displayAmount = "S$5"),
        PresetTipAmount(amount = "10", emoji = "😍", displayAmount = "S$10"),
        PresetTipAmount(amount = "", emoji = "", displayAmount = "Custom"),
    )
    val state = DriverTippingFormState(
        presetTipAmounts = previewPresetTipAmounts,
        selectedPresetTipAmount = previewPresetTipAmounts.lastOrNull(),
        minAmount = 1.0,
        maxAmount = 100.0,
        currencySymbol = "S$",
        customTipAmount = "2",
    )
    DriverTippingFormSection(
        state = state,
        onPresetTipSelected = {},
        onCustomTipChange = {},
        onClickPayment = {},
        showPaymentSelection = false,
        showConfirmButton = true,
        onConfirmTip = {},
    )
}

/**
 * Sets customTipError, which replaces the range hint whenever the custom field is shown.
 */
@Preview(showBackground = true)
@Composable
private fun DriverTippingFormSectionPreviewCustomSelectedWithInvalidAmountTippingForm() {
    val previewPresetTipAmounts = listOf(
        PresetTipAmount(amount = "1", emoji = "👋", displayAmount = "S$1"),
        PresetTipAmount(amount = "2", emoji = "😊", displayAmount = "S$2"),
        PresetTipAmount(amount = "3", emoji = "😄", displayAmount = "S$3"),
        PresetTipAmount(amount = "5", emoji = "😘", displayAmount = "S$5"),
        PresetTipAmount(amount = "10", emoji = "😍", displayAmount = "S$10"),
        PresetTipAmount(amount = "", emoji = "", displayAmount = "Custom"),
    )
    val state = DriverTippingFormState(
        presetTipAmounts = previewPresetTipAmounts,
        selectedPresetTipAmount = previewPresetTipAmounts.lastOrNull(),
        minAmount = 1.0,
        maxAmount = 100.0,
        currencySymbol = "S$",
        customTipAmount = "110",
        customTipError = UiText.StringResources(R.string.tip_driver_custom_amount_error_max, 100)
    )
    DriverTippingFormSection(
        state = state,
        onPresetTipSelected = {},
        onCustomTipChange = {},
        onClickPayment = {},
        showPaymentSelection = false,
        showConfirmButton = true,
        onConfirmTip = {},
    )
}

/**
 * The payment row is on and the confirm button is off; no selectedPayment is passed.
 */
@Preview(showBackground = true)
@Composable
private fun DriverTippingFormSectionPreviewStandalone() {
    val previewPresetTipAmounts = listOf(
        PresetTipAmount(amount = "1", emoji = "👋", displayAmount = "S$1"),
        PresetTipAmount(amount = "2", emoji = "😊", displayAmount = "S$2"),
        PresetTipAmount(amount = "3", emoji = "😄", displayAmount = "S$3"),
        PresetTipAmount(amount = "5", emoji = "😘", displayAmount = "S$5"),
        PresetTipAmount(amount = "10", emoji = "😍", displayAmount = "S$10"),
        PresetTipAmount(amount = "", emoji = "", displayAmount = "Custom"),
    )
    val state = DriverTippingFormState(
        presetTipAmounts = previewPresetTipAmounts,
        selectedPresetTipAmount = previewPresetTipAmounts.lastOrNull(),
        minAmount = 1.0,
        maxAmount = 100.0,
        currencySymbol = "S$",
        customTipAmount = "1",
    )
    DriverTippingFormSection(
        state = state,
        onPresetTipSelected = {},
        onCustomTipChange = {},
        onClickPayment = {},
        showPaymentSelection = true,
        showConfirmButton = false,
        onConfirmTip = {},
    )
}

/**
 * Passes a credit card as selectedPayment, so the payment row shows the masked number through
 * SelectedPaymentView.
 */
@Preview(showBackground = true)
@Composable
private fun DriverTippingFormSectionPreviewStandaloneWithPayment() {
    val previewPresetTipAmounts = listOf(
        PresetTipAmount(amount = "1", emoji = "👋", displayAmount = "S$1"),
        PresetTipAmount(amount = "2", emoji = "😊", displayAmount = "S$2"),
        PresetTipAmount(amount = "3", emoji = "😄", displayAmount = "S$3"),
        PresetTipAmount(amount = "5", emoji = "😘", displayAmount = "S$5"),
        PresetTipAmount(amount = "10", emoji = "😍", displayAmount = "S$10"),
        PresetTipAmount(amount = "", emoji = "", displayAmount = "Custom"),
    )
    val state = DriverTippingFormState(
        presetTipAmounts = previewPresetTipAmounts,
        selectedPresetTipAmount = previewPresetTipAmounts.lastOrNull(),
        minAmount = 1.0,
        maxAmount = 100.0,
        currencySymbol = "S$",
        customTipAmount = "1",
        selectedPayment =  CreditCardDomain(
            maskedCardNo = "1234",
            expMonth = "10",
            expYear = "2028",
            cardType = "Visa",
            bankName = "DBS"
        )
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        CdgZigSpacer(height = 60.dp)
        DriverTippingFormSection(
            state = state,
            onPresetTipSelected = {},
            onCustomTipChange = {},
            onClickPayment = {},
            showPaymentSelection = true,
            showConfirmButton = false,
            onConfirmTip = {},
        )
    }
}
