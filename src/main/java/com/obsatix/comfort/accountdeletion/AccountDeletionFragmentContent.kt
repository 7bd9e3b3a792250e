/*
 * Renders an account deletion screen with Compose: a header with a back action, a scrolling body
 * with an explanation, a reason picker and a feedback box, and a delete button below the scrolling
 * area. Data comes in through viewState and the reason list, and every user change leaves through
 * a callback, so the caller owns the state. The only state kept here is whether the reason dialog
 * is open. Tapping the picker row opens SelectDeletionReasonDialog, which lists the reasons as
 * RadioItem rows and hands the chosen one back through onReasonChange.
 */
package com.obsatix.comfort.accountdeletion

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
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
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox as CdgZigMessageBoxWithLabel
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.circularLoadingIndicator
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.lightStroke as defaultStroke
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect as clickableWithoutEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_data.model.domain.DeletionReason

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateless screen body: it shows the reason and feedback held in viewState and reports edits
 * through onReasonChange and onFeedbackChange. It shows the loading indicator whenever
 * viewState.isLoading is true, and it enables the delete button only when viewState.isSubmittable
 * is true, so the caller decides both.
 */
@Composable
fun AccountDeletionFragmentContent(
    modifier: Modifier = Modifier,
    viewState: AccountDeletionViewState,
    deletionReasons: List<DeletionReason>,
    onClickBack: () -> Unit,
    onClickDeleteAccount: () -> Unit,
    onReasonChange: (DeletionReason) -> Unit,
    onFeedbackChange: (String) -> Unit,
) {
    // Shared with scrollOnFocusChange, which scrolls this state when the feedback box gains focus.
    val scrollState: ScrollState = rememberScrollState()
    // Scope tied to this composition; the delayed scroll started in it is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // May be null when no software keyboard controller is available; clearFocusAndHideKeyboard
    // then only clears focus.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Uses rememberSaveable, so an open dialog stays open after a configuration change such as
    // rotation.
    var isShowingReasonDialog by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier
            .background(
                color = CdgZigColor.color16
            )
            .clickableNoEffect {
                // Tapping any empty part of the screen drops focus from the feedback box and
                // closes the keyboard.
                clearFocusAndHideKeyboard(focusManager, keyboardController)
            }
    ) {
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.title_account_deletion),
            colors = CdgZigPageHeaderColors.default,
            showBackButton = true,
            onBackClick = onClickBack
        )
        // weight(1f) gives this column the height the header and button leave, so the button stays
        // on screen while only this part scrolls. The padding is applied after verticalScroll, so
        // it sits inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(MaterialTheme.getSpacing().screenPadding),
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testIdTag(stringResource(id = R.string.test_id_lbl_account_deletion_msg)),
                text = stringResource(
                    id = R.string.body_account_deletion
                ),
                color = CdgZigColor.color21,
                style = CdgZigTextStyle.labelMedium,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Acts as the dropdown field; the whole row opens the reason dialog, and the clip and
            // stroke both use the same large corner.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(MaterialTheme.getCorner().large))
                    .defaultStroke(shape = RoundedCornerShape(MaterialTheme.getCorner().large))
                    .background(color = Color.White)
                    .clickableWithoutEffect { isShowingReasonDialog = true }
                    .padding(
                        vertical = MaterialTheme.getSpacing().verticalPadding,
                        horizontal = MaterialTheme.getSpacing().screenPadding
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the hint when no reason is chosen or its text is blank. For example, a
                // null reason or a reason of "  " both show the hint.
                if (viewState.reason?.reason.isNullOrBlank() == true) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .testIdTag(stringResource(id = R.string.test_id_selection_delete_reason)),
                        text = stringResource(id = R.string.hint_reason),
                        color = CdgZigColor.color14,
                        style = CdgZigTextStyle.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    // Reached only when the reason text is not blank, so the reason is non-null
                    // here and let always runs.
                    viewState.reason?.let { reason ->
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .testIdTag(stringResource(id = R.string.test_id_selection_delete_reason)),
                            text = reason.reason,
                            color = CdgZigColor.color10,
                            style = CdgZigTextStyle.bodyMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(MaterialTheme.getSpacing().rowSpacing))
                Icon(
                    painter = painterResource(R.drawable.cdg_ic_dropdown_down),
                    contentDescription = null,
                    tint = CdgZigColor.color21
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Feedback input: a null feedback is shown as an empty string, and each edit goes
            // straight to onFeedbackChange without being stored here. Focus changes go to
            // scrollOnFocusChange so the box scrolls into view.
            CdgZigMessageBoxWithLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(191.dp),
                value = viewState.feedback ?: "",
                label = stringResource(id = R.string.msg_feedback_account_deletion),
                placeholder = stringResource(id = R.string.hint_elaborate_your_issue),
                maxLength = 40,
                enabled = true,
                onValueChange = { onFeedbackChange(it) },
                onFocusChange = { scrollOnFocusChange(scope, scrollState, it) },
                labelTag = stringResource(id = R.string.test_id_lbl_feedback_title),
                inputTag = stringResource(id = R.string.test_id_txt_feedback),
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Placed outside the scrolling column, so it never scrolls away. Focus is cleared before
        // the callback runs, so the keyboard is hidden when deletion starts.
        filledButtonByType(
            onClick = {
                clearFocusAndHideKeyboard(focusManager, keyboardController)
                onClickDeleteAccount.invoke()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSpacing().screenPadding)
                .testIdTag(stringResource(id = R.string.test_id_btn_delete_account)),
            enabled = viewState.isSubmittable,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(
                    text = stringResource(id = R.string.button_delete_account)
                )
            }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacerSize))
    }

    // Composed after the main column and not inside it, so it is not part of the scrolled content.
    if (viewState.isLoading) {
        circularLoadingIndicator()
    }
    // The selection callback and the dismiss callback both reset the flag. On a selection the
    // dialog closes first, and then the reason is reported.
    if (isShowingReasonDialog) {
        SelectDeletionReasonDialog(
            deletionReasons = deletionReasons,
            selectedReason = viewState.reason,
            onReasonSelected = {
                isShowingReasonDialog = false
                onReasonChange(it)
            },
            onDismiss = {
                isShowingReasonDialog = false
            }
        )
    }
}

// Once the feedback field gains focus, waits briefly and scrolls to the bottom.
private fun scrollOnFocusChange(
    scope: CoroutineScope,
    scrollState: ScrollState,
    hasFocus: Boolean
) {
    // Only gaining focus scrolls; losing focus does nothing.
    if (hasFocus) {
        scope.launch {
            // maxValue is read after the 200 ms wait, so the scroll target is the scroll range at
            // that moment and not the range at the time focus arrived.
            delay(200)
            // Animates to the end of the scrolling column, where the feedback box is the last
            // item.
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}

/**
 * Used both by background taps and by the delete button, so the keyboard is dismissed the same way
 * in both cases.
 */
private fun clearFocusAndHideKeyboard(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
) {
    focusManager.clearFocus()
    keyboardController?.hide()
}

/**
 * Modal list of deletion reasons with one selectable row per reason. It keeps no state: which row
 * is marked comes from selectedReason, and closing is left to the caller through both callbacks.
 */
@Composable
private fun SelectDeletionReasonDialog(
    deletionReasons: List<DeletionReason>,
    selectedReason: DeletionReason?,
    onReasonSelected: (DeletionReason) -> Unit,
    onDismiss: () -> Unit,
) {
    // Called when the user taps outside the dialog or presses back; the dialog closes only because
    // the caller clears its flag.
    Dialog(
        onDismissRequest = { onDismiss.invoke() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(MaterialTheme.getCorner().medium)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.title_choose_one),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.headlineSmall
                )
                // The close icon calls the same onDismiss as an outside tap. It has its own
                // interaction source and an unbounded ripple so the press shows around the small
                // icon.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = Dp.Unspecified),
                            onClick = { onDismiss.invoke() }
                        ),
                    painter = painterResource(R.drawable.cdg_ic_close),
                    contentDescription = null,
                    tint = CdgZigColor.color10
                )
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                // Rows are marked by comparing id and not the whole object, so a reason with the
                // same id counts as selected. When selectedReason is null, no row is marked, and
                // any reasons that share an id are all marked together.
                deletionReasons.forEach { reason ->
                    RadioItem(
                        isSelected = selectedReason?.id == reason.id,
                        text = reason.reason,
                        onClick = { onReasonSelected.invoke(reason) }
                    )
                }
            }
            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().screenPadding))
        }
    }
}

/**
 * One radio-style row: a 14 dp circle followed by the label, with the whole row clickable without
 * a ripple.
 */
@Composable
private fun RadioItem(
    isSelected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutEffect { onClick.invoke() }
            .padding(horizontal = 24.dp, vertical = MaterialTheme.getSpacing().rowSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selected circle: a 4 dp border in color02 on a 14 dp circle leaves a 6 dp centre filled
        // with color17, which draws a thick ring.
        if (isSelected) {
            Box(
                Modifier
                    .size(14.dp)
                    .border(
                        4.dp,
                        CdgZigColor.color02,
                        CircleShape
                    )
                    .background(color = CdgZigColor.color17, shape = CircleShape)
            )
        } else {
            // Unselected circle: only the light stroke outline on the same fill and size, so
            // switching state does not shift the label.
            Box(
                Modifier
                    .size(14.dp)
                    .defaultStroke(shape = CircleShape)
                    .background(color = CdgZigColor.color17, shape = CircleShape),
            )
        }
        // Fixed 21 dp gap between the circle and the label, on top of the row's horizontal padding
        // of 24 dp.
        Spacer(modifier = Modifier.width(21.dp))
        Text(
            text = text,
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium
        )
    }
}
