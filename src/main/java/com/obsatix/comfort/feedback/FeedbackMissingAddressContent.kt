/*
 * Renders the screen for reporting a missing address: a header, a scrolling body with an info card
 * and the address form, and a submit button kept below the body. Everything shown is read from
 * FeedbackViewState, and this composable keeps only the scroll position and a coroutine scope of
 * its own. User actions leave through onClickBack, onClickSubmit and the optional callbacks.
 * Tapping blank space and pressing submit both clear focus and hide the keyboard first. A loading
 * indicator and two selection dialogs are added when their state flags are set.
 */
package com.obsatix.comfort.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.circularLoadingIndicator
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.theme.CdgLinkLight

/**
 * When callbacks is null (the default), every dialog selection and dismissal does nothing, because
 * each call goes through a safe call. Back and submit still work because they are required
 * parameters.
 */
@Composable
fun FeedbackMissingAddressContent(
    modifier: Modifier,
    feedbackViewState: FeedbackViewState,
    onClickBack: () -> Unit,
    onClickSubmit: () -> Unit,
    callbacks: FeedbackAddressCallbacks? = null,
) {
    // The same scroll state drives the body column and is handed to AddressFeedbackForm, so both
    // use one scroll position.
    val scrollState = rememberScrollState()
    // rememberCoroutineScope returns the same scope on every recomposition. Coroutines launched in
    // it are cancelled when this composable leaves composition.
    var scope = rememberCoroutineScope()
    val focusManager: FocusManager = LocalFocusManager.current
    // The controller can be null, which is why every hide() below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The ripple-free click sits on the outer Column, so a tap that no child consumes clears focus
    // and closes the keyboard.
    val currentModifier =  modifier
        .background(color = CdgZigColor.color12)
        .clickableNoEffect(
            onClick = {
                focusManager.clearFocus()
                keyboardController?.hide()
            },
        )
    // The order is header, weighted body, then button. The body takes the spare height, so the
    // button stays at the bottom while the body scrolls.
    Column(
        modifier = currentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back button leaves the form, as back does.
        CdgZigSubpagesHeader(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(R.string.feedback_missing_address_screen_title),
            colors =  CdgZigPageHeaderColors.default,
            showBackButton = true,
            onBackClick = { onClickBack() },
            titleTestId = stringResource(R.string.test_id_lbl_d_feedback_title)
        )

        // weight(1f) limits this column to the height left after the header, spacers and button.
        // With that bound, verticalScroll scrolls the content instead of letting it push the
        // button down.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = MaterialTheme.getSpacing().medium)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().medium))
            // INFO Card
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = CdgLinkLight,
                        shape = RoundedCornerShape(16.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative, since the message text
                // carries the meaning. Color.Unspecified keeps the drawable's own colours.
                Icon(
                    painter = painterResource(id = R.drawable.ic_exclamation),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(all = MaterialTheme.getSpacing().small)
                        .size(24.dp),
                    tint = Color.Unspecified
                )
                // The start padding is zero because the icon's own padding already separates it
                // from the text.
                Text(
                    text = stringResource(id = R.string.feedback_missing_address_message),
                    modifier = Modifier
                        .padding(
                            start = 0.dp, top = MaterialTheme.getSpacing().small,
                            end = MaterialTheme.getSpacing().xsmall, bottom = MaterialTheme.getSpacing().small
                        ),
                    color = CdgZigColor.color27,
                    style = CdgZigTextStyle.labelMedium
                )

            }
            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().medium))

            // Address Content
            feedbackViewState.address.let {
                // The form receives the whole view state, not just the address, along with this
                // screen's scroll state and scope.
                AddressFeedbackForm(
                    feedbackViewState = feedbackViewState,
                    scrollState = scrollState,
                    coroutineScope = scope,
                    callbacks = callbacks
                )
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().medium))
        // The button is enabled only while isAddressValid() returns true, and it re-evaluates on
        // every recomposition. Focus is cleared and the keyboard hidden before onClickSubmit runs.
        filledButtonByType(
            onClick = {
                focusManager.clearFocus()
                keyboardController?.hide()
                onClickSubmit()
            },
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_btn_submit))
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSpacing().medium),
            enabled = feedbackViewState.isAddressValid(),
            buttonType = ButtonTypes.LIGHT_BLUE,text = {
                Text(text = stringResource(R.string.feedback_submit_btn))
            }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().xsmall))
    }
    // The indicator is shown only while isLoading is true. The content above stays composed, and
    // the button's enabled state still depends only on isAddressValid().
    if (feedbackViewState.isLoading) {
        circularLoadingIndicator()
    }

    // Address Type Selection Dialog
    if (feedbackViewState.isShowAddressTypeDialog) {
        // The current choice comes from selectedAddressType.data. A pick goes to
        // onAddressTypeSelected, and dismissing calls onShowDialog(false). The dialog stays
        // visible until isShowAddressTypeDialog turns false in the state.
        AddressTypeSelectionDialog(
            selected = feedbackViewState.selectedAddressType.data,
            onSelect = { type ->
                callbacks?.onAddressTypeSelected(type)
            },
            onDismiss = {
                callbacks?.onShowDialog(false)
            }
        )
    }
    // Address Issue Type Selection Dialog
    if (feedbackViewState.isShowAddressIssueTypeDialog) {

        // Visibility follows isShowAddressIssueTypeDialog alone, so the dialog closes only after
        // the callbacks change that flag. A pick goes to onAddressIssueTypeSelected, and
        // dismissing calls onShowSuccess(false).
        AddressIssueTypeSelectionDialog(
            selected = feedbackViewState.selectedAddressIssueType.data,
            onSelect = { type ->
                callbacks?.onAddressIssueTypeSelected(type)
            },
            onDismiss = {
                callbacks?.onShowSuccess(false)
            }
        )
    }
}
