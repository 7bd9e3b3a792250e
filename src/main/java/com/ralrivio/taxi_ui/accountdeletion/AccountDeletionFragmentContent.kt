/*
 * Renders the account-deletion screen: a header with a back action, a scrollable area holding
 * explanatory text, a reason picker and a feedback box, and a delete button pinned below that
 * area. The screen keeps no business state of its own. The selected reason, feedback text, loading
 * flag and button enablement all come from viewState, and every user change goes back out through
 * the callbacks, so the caller must update viewState for the screen to show it. The only local
 * state is whether the reason dialog is open. Tapping the picker opens ReasonChooserDialog, which
 * lists deletionReasons as RadioRow items and closes when it reports a pick.
 */
package com.ralrivio.taxi_ui.accountdeletion

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigCircularLoadingIndicator
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.debounceClickable
import com.ralrivio.accompanist.designsystem.utils.noRippleClickable
import com.ralrivio.accompanist.designsystem.utils.setContentDescription
import com.ralrivio.taxi_data.repository.accountdeletion.DeletionReason

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.BgColorTokens
import unnamed.ButtonSize
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.PageHeaderStyle
import com.ralrivio.taxi_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.ngp.car_ride_ui.exclusionlist.ExclusionListViewModel.ViewState
import unnamed.outlineBorder

/**
 * modifier applies only to the outer Column; the loading indicator and the reason dialog are
 * emitted outside that Column and ignore it.
 */
@Composable
fun AccountDeletionFragmentContent(
    modifier: Modifier = Modifier,
    viewState: ViewState,
    deletionReasons: List<DeletionReason>,
    onClickBack: () -> Unit,
    onClickDeleteAccount: () -> Unit,
    onReasonChange: (DeletionReason) -> Unit,
    onFeedbackChange: (String) -> Unit
) {
    // scrollSate is shared by the inner scrolling Column and the message box's focus handler,
    // which scrolls it to the end.
    val scrollSate = rememberScrollState()
    // The scope is tied to this composition, so a pending scroll is cancelled if the screen leaves
    // composition, even during the 200 ms wait.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available, which is why each hide
    // uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // State to control the dialog's visibility
    var showChooseReasonDialog by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier
            .background(ColorPalette.backgroundColor)
            .noRippleClickable {
                // Taps that reach this outer column's handler, rather than a child's, drop focus
                // from the message box and hide the keyboard, so tapping empty space ends typing.
                focusManager.clearFocus()
                keyboardController?.hide()
            }
    ) {

        CdgZigPageHeader(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(R.string.action_account_deletion),
            style = PageHeaderStyle.Default,
            hasBackButton = true,
            onBackPress = { onClickBack() }
        )

        // weight(1f) gives this column all height left after the header, the spacers and the
        // button. The button therefore stays at the bottom and only the content between them
        // scrolls.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(scrollSate)
            .padding(MaterialTheme.cdgZigSpacing.spaceBetweenElementsMedium)
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .setContentDescription(stringResource(R.string.cd_account_deletion_description)),
                text = stringResource(R.string.account_deletion_description),
                style = TypographyTokens.displayLarge,
                color = ColorPalette.textColorMedium
            )

            Spacer(modifier = Modifier.height(24.dp))

            // --- Reason Dropdown Section ---
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(MaterialTheme.cdgZigCorners.small))
                    .outlineBorder(shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.small))
                    .background(color = BgColorTokens.tertiaryBg01)
                    .debounceClickable {
                        // This only flips local state; the dialog itself is composed at the end of
                        // this function.
                        showChooseReasonDialog = true
                    }
                    .padding(horizontal = MaterialTheme.cdgZigSpacing.spaceBetweenElementsMedium, vertical = MaterialTheme.cdgZigSpacing.spaceBetweenElementsExtraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The placeholder shows when no reason is selected or its text is blank. A null
                // selectedReason makes the whole expression null, so the else branch is reached
                // only with a non-null reason and the !! there cannot throw.
                if (viewState.selectedReason?.reason.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .setContentDescription(stringResource(R.string.cd_deletion_reason)),
                        style = TypographyTokens.displayMedium,
                        text = stringResource(R.string.please_select),
                        color = ColorPalette.textColorExtraLow,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .setContentDescription(stringResource(R.string.cd_deletion_reason)),
                        text = viewState.selectedReason!!.reason,
                        color = ColorPalette.textColor,
                        style = TypographyTokens.displayMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                Spacer(modifier = Modifier.width(MaterialTheme.cdgZigSpacing.spaceBetweenElementsSmall))

                // The chevron is decorative; with a null contentDescription, screen readers rely
                // on the description set on the text beside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_down_16x16),
                    contentDescription = null,
                    tint = ColorPalette.textColorMedium
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // A null feedback is shown as empty text. Each edit goes straight to onFeedbackChange,
            // so the shown value changes only when the caller updates viewState.feedback.
            CdgZigMessageBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(191.dp),
                value = viewState.feedback ?: "",
                hintText = stringResource(R.string.messagebox_placeholder),
                errorMessage =  stringResource(R.string.max_character_reached),
                maxLine = 40,
                isScrollable = true,
                onValueChange = { onFeedbackChange(it) },
                onFocusChange = {
                    // When the message box gains focus, scroll to the bottom after a short delay
                    if (it) {
                        // This runs only when the box gains focus. maxValue is read after the 200
                        // ms delay, so any change in scroll range during that wait is included.
                        // Scrolling to maxValue brings the message box, the last item in the
                        // scroll column, fully into view.
                        coroutineScope.launch {
                            delay(200)
                            scrollSate.animateScrollTo(scrollSate.maxValue)
                        }
                    }
                },
                footerLeadingText = stringResource(R.string.footer_leading_text),
                footerTrailingText = stringResource(R.string.footer_trailing_text)
            )
        }

        // This spacer and the button sit outside the scroll area, so the gap above the button
        // stays fixed. The button's enabled state comes only from viewState.isButtonEnabled; this
        // screen does not itself check that a reason was chosen.
        Spacer(modifier = Modifier.height(24.dp))

        // --- Action Button ---
        CdgZigButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.cdgZigSpacing.spaceBetweenElementsMedium)
                .setContentDescription(stringResource(R.string.cd_submit_account_deletion)),
            enabled = viewState.isButtonEnabled,
            buttonType = ButtonTypes.LIGHT_BLUE,
            size = ButtonSize.Default,
            onClick = {
                // Clear focus and hide keyboard
                focusManager.clearFocus()
                keyboardController?.hide()
                onClickDeleteAccount()
            },
        )

        Spacer(modifier = Modifier.height(MaterialTheme.cdgZigSpacing.spaceBetweenElementsExtraLarge))
    }

    // The indicator is emitted after the Column, in whatever layout calls this function, and only
    // while isLoading is true. It does not disable the button itself.
    if (viewState.isLoading) {
        CdgZigCircularLoadingIndicator()
    }

    // This is the dialog that appears on screen.
    if (showChooseReasonDialog) {
        // Passing viewState.selectedReason marks the current pick. Choosing a row and dismissing
        // both set showChooseReasonDialog to false, which removes the dialog on the next
        // recomposition.
        ReasonChooserDialog(
            reasons = deletionReasons,
            selectedReason = viewState.selectedReason,
            onSelect = { reason ->
                showChooseReasonDialog = false // Dismiss dialog first
                onReasonChange(reason)
            },
            onDismissRequest = { showChooseReasonDialog = false }
        )
    }
}

/**
 * The dialog never closes itself: it marks the row whose id matches selectedReason and reports
 * taps through onSelect, so the caller must hide it.
 */
@Composable
private fun ReasonChooserDialog(
    reasons: List<DeletionReason>,
    selectedReason: DeletionReason?,
    onSelect: (DeletionReason) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Back presses and taps outside go through onDismissRequest, the same callback the close icon
    // uses, so every way of leaving without a pick behaves the same.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.brandColorExtraLowest,
                    shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.medium)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 24.dp,
                        end = 24.dp,
                        bottom = 16.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(R.string.please_select_reason),
                    style = TypographyTokens.titleLarge,
                    color = ColorPalette.textColor
                )

                // The MutableInteractionSource is remembered, so one instance lives across
                // recompositions. The unbounded ripple with an unspecified radius can spread
                // beyond the 24 dp icon box.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_16x16),
                    contentDescription = null,
                    tint = ColorPalette.textColor,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = false, radius = Dp.Unspecified),
                            onClick = { onDismissRequest() }
                        )
                )
            }

            // Options list
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Rows are matched by id, not by object equality. A null selectedReason marks no
                // row, an empty list shows only the title row, and reasons that share an id would
                // all appear selected.
                reasons.forEach { reason ->
                    RadioRow(
                        selected = selectedReason?.id == reason.id,
                        name = reason.reason,
                        onSelect = { onSelect(reason) }
                    )
                }
            }

            Spacer(modifier = Modifier.height(MaterialTheme.cdgZigSpacing.spaceBetweenElementsMedium))
        }
    }
}

/**
 * The whole row is the tap target through debounceClickable, not just the indicator, and selection
 * is drawn only from the selected flag passed in.
 */
@Composable
private fun RadioRow(
    selected: Boolean,
    name: String,
    onSelect: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debounceClickable { onSelect() }
            .padding(
                horizontal = 24.dp,
                vertical = MaterialTheme.cdgZigSpacing.spaceBetweenElementsSmall
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (selected) {
            // The border is drawn over the background, so a 4 dp ring in the primary colour on a
            // 14 dp circle leaves a 14 − 2×4 = 6 dp centre in the background colour, giving the
            // look of a filled dot.
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .border(
                        4.dp,
                        ColorPalette.primaryColorNormal,
                        shape = CircleShape
                    )
                    .background(
                        ColorPalette.brandColorExtraLowest,
                        shape = CircleShape
                    ) // This is for outter circle
            )
        } else {
            // The unselected indicator keeps the same 14 dp size and fill and differs only in its
            // outline, so rows do not shift when the selection changes.
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .outlineBorder(shape = CircleShape)
                    .background(
                        ColorPalette.brandColorExtraLowest,
                        shape = CircleShape
                    ) // This is for outter circle
            )
        }

        // This fixed gap keeps every label aligned at the same offset from the indicator.
        Spacer(modifier = Modifier.width(21.dp))
        // The text has no maxLines, so long reason names wrap and make the row taller instead of
        // being cut off.
        Text(
            text = name,
            color = ColorPalette.textColor,
            style = TypographyTokens.displayMedium
        )
    }
}
