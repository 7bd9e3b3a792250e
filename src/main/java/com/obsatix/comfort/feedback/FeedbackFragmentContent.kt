/*
 * Draws the feedback form in Jetpack Compose from a FeedbackViewState and passes every edit,
 * selection and click to callbacks supplied by the caller, so the screen itself keeps no form
 * data. FeedBackFragmentContent stacks a header, a scrolling column of fields and a submit button.
 * Which optional fields appear depends on the currently selected feedback type. Dialogs are
 * composed after that column and appear only while their flags in the view state, or hasSubmit,
 * are true. Small private helpers clear focus, hide the keyboard and route dialog results to the
 * callbacks in a fixed order. The input fields trim or filter text before reporting it upward.
 */
package com.obsatix.comfort.feedback

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.obsatix.comfort.R
import com.obsatix.comfort.completeprofile.compose.DialogChoiceSalutation
import com.obsatix.comfort.editprofile.editname.compose.salutationOptions
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigMobileTextField
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.circularLoadingIndicator
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.ui.addStyle
import com.ralrivio.ngp.car_ride_ui.promo.compose.PromoTransformation
import com.ralrivio.ngp.common_data.domain.FeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Free-text details box, capped at 1500 characters with a visible counter. When it gains focus, it
 * launches a coroutine on the shared scope that animates the shared scroll state to its maxValue.
 * Because the box is the last field in the column, this brings it into view above the keyboard.
 * The scope and scroll state must be the ones that belong to the scrolling column, or the scroll
 * has no effect on this screen.
 */
@Composable
fun DetailsInputBox(
    viewState: FeedbackViewState,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    onDetailChanged: (String) -> Unit,
) {
    // details supplies the text, the error flag and the mandatory rule, and the mandatory rule is
    // checked against the current feedback type.
    val details = viewState.details

    CdgZigMessageBox(
        modifier = modifier.height(173.dp),
        value = details.data,
        placeholder = when {
            // Vehicle and booking types share the same hint. Any other type, including no type at
            // all (null makes both checks false), falls back to the improvement hint.
            viewState.currentFeedbackType?.isVehicle() == true -> stringResource(id = R.string.feedback_enter_detail_feedback_hint)
            viewState.currentFeedbackType?.isBooking() == true -> stringResource(id = R.string.feedback_enter_detail_feedback_hint)
            else -> stringResource(id = R.string.feedback_enter_detail_improve_hint)
        },
        label = if (details.isMandatory(viewState.currentFeedbackType)) getRequireFieldAnnotated(
            id = R.string.feedback_details_mandatory
        ) else AnnotatedString(stringResource(id = R.string.feedback_details)),
        maxLength = 1500,
        showCounter = true,
        isError = details.isError,
        message = if (details.isError) stringResource(id = R.string.feedback_details_helper_message) else "",
        onValueChange = onDetailChanged,
        onFocusChange = { focused ->
            if (focused) coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
        },
        labelTag = stringResource(R.string.test_id_lb_l_details_title),
        inputTag = stringResource(R.string.test_id_txt_feedback_input)
    )
}

/**
 * Email field, passed editable = false, so the value shown comes from the view state. While
 * isError is set, it shows the fixed helper text. Otherwise it shows viewState.email.errorMessage
 * as it is. The change callback is optional, and a null callback turns edits into no-ops.
 */
@Composable
fun EmailInputField(
    viewState: FeedbackViewState,
    modifier: Modifier = Modifier,
    onEmailChanged: ((String) -> Unit)? = null,
) {
    val email = viewState.email.data
    // The label always carries the required-field marker, whatever the feedback type.
    CdgZigTextField(
        modifier = modifier,
        value = email,
        placeholder = null,
        label = getRequireFieldAnnotated(id = R.string.feedback_email),
        message = if (viewState.email.isError) stringResource(id = R.string.feedback_email_helper_message) else viewState.email.errorMessage,
        editable = false,
        isError = viewState.email.isError,
        onValueChange = { onEmailChanged?.invoke(it) },
        labelTestTag = stringResource(id = R.string.test_id_lbl_email_title),
        valueTestTag = stringResource(id = R.string.test_id_lbl_email)
    )
}

/**
 * Root of the feedback screen. The view state decides which fields, dialogs and loading indicator
 * are shown, and each user action is forwarded through the matching callback. The address
 * callbacks are optional, and when they are null, selections in the address dialogs do nothing.
 * hasSubmit controls the feedback-type dialog, not the submit button.
 */
@Composable
fun FeedBackFragmentContent(
    modifier: Modifier = Modifier,
    feedbackViewState: FeedbackViewState,
    feedbackTypes: List<FeedbackType>,
    hasSubmit: Boolean,
    onClickBack: () -> Unit,
    onTripNumberChange: (String) -> Unit,
    onPromoCodeChange: (String) -> Unit,
    onClickChangeFeedbackType: () -> Unit,
    onSelectFeedbackType: (FeedbackType) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onNameChange: ((String) -> Unit)? = null,
    onEmailChange: ((String) -> Unit)? = null,
    onDismissSelectFeedbackTypeDialog: () -> Unit,
    onClickSubmit: () -> Unit,
    salutationDialog: (Boolean) -> Unit,
    onSelectSalutation: (CdgZigRadioOptionTileUI) -> Unit,
    addressCallbacks: FeedbackAddressCallbacks? = null
) {
    // The keyboard controller can be null, and every helper that receives it checks for null
    // before hiding the keyboard.
    val localKeyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // One coroutine scope and one scroll state are shared by the details box and the address form,
    // so focusing either of them can scroll this same column.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Tapping any empty part of the screen clears focus and hides the keyboard, with no ripple
    // effect.
    Column(
        modifier = modifier
            .background(CdgZigColor.color17)
            .clickableNoEffect { clearFocusAndHideKeyboard(focusManager, localKeyboard) },
    ) {
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.feedback_screen_title),
            colors = CdgZigPageHeaderColors.default,
            showBackButton = true,
            titleTestId = stringResource(id = R.string.test_id_lbl_d_feedback_title),
            onBackClick = { onBackClicked(onBack = onClickBack) },
        )

        // weight(1f) gives the scrolling column all the height left over after the header and
        // button. This keeps the submit button pinned below the column instead of scrolling with
        // it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = MaterialTheme.spacing.medium)
                .verticalScroll(scrollState),
        ) {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

            // name
            NameInputField(
                feedbackViewState,
                onNameChanged = onNameChange,
                onNameFieldClicked = { openSalutationDialog(onShowDialog = salutationDialog) }
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

            // email
            EmailInputField(
                feedbackViewState,
                onEmailChanged = onEmailChange
            )

            // This gap is smaller than the others because the feedback-type box draws its own
            // label directly below.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))

            // type
            FeedbackTypeBox(
                onClick = { onChangeFeedbackTypeClicked(onChangeFeedbackTypeClicked = onClickChangeFeedbackType) },
                label = feedbackViewState.currentFeedbackType?.label
                    ?: stringResource(id = R.string.feedback_select),
                color = if (feedbackViewState.currentFeedbackType != null) CdgZigColor.color10 else CdgZigColor.color20
            )

            // promo code
            if (feedbackViewState.promoCode.appliesTo(feedbackViewState.currentFeedbackType)) {
                // Each optional field puts its spacer inside its own condition, so a hidden field
                // also removes its gap.
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                PromoCodeInputField(
                    feedbackViewState,
                    onPromoCodeChanged = onPromoCodeChange
                )
            }

            // address
            if (feedbackViewState.address.isAddressType(feedbackType = feedbackViewState.currentFeedbackType)) {
                // The address form receives the shared scroll state and scope so it can scroll the
                // column itself. It is shown when the address state reports that the current type
                // is an address type.
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                AddressFeedbackForm(
                    feedbackViewState = feedbackViewState,
                    scrollState = scrollState,
                    coroutineScope = coroutineScope,
                    callbacks = addressCallbacks
                )
            }

            // trip number
            if (feedbackViewState.tripCode.appliesTo(feedbackViewState.currentFeedbackType)) {
                // The trip number field appears only when the trip code state says it applies to
                // the current type.
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                TripNumberInputField(
                    viewState = feedbackViewState,
                    onTripNumberChanged = onTripNumberChange
                )
            }

            // details
            if (feedbackViewState.details.appliesTo(feedbackViewState.currentFeedbackType)) {
                // The details box is shown only for types to which details apply. It is followed
                // by an extra bottom spacer so that, when scrolled to the end, it does not touch
                // the column edge.
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                DetailsInputBox(
                    feedbackViewState,
                    scrollState,
                    coroutineScope,
                    onDetailChanged = onDescriptionChange)
                // This trailing gap sits inside the scrolling area and is therefore part of what
                // animateScrollTo(maxValue) reveals.
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
            }
        }

        // Sits outside the scroll column, so this gap above the button never scrolls.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

        // Address types enable the button through isSubmittable(), and every other type goes
        // through isFormValid(). With no type selected, isAddress() is reached through a null-safe
        // call, so the comparison with true is false and isFormValid() decides.
        val isEnabled =
            if (feedbackViewState.currentFeedbackType?.isAddress() == true) feedbackViewState.isSubmittable() else feedbackViewState.isFormValid()
        // Tapping submit first clears focus and hides the keyboard, then calls onClickSubmit.
        filledButtonByType(
            onClick = {
                onSubmitClicked(
                    focusManager = focusManager,
                    keyboardController = localKeyboard,
                    onClickSubmit = onClickSubmit
                )
            },
            modifier = Modifier
                .testIdTag(stringResource(id = R.string.test_id_btn_submit))
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.medium),
            enabled = isEnabled,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = { Text(text = stringResource(id = R.string.feedback_btn_submit_label)) }
        )

        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
    }

    // Composed after the main column, so it is emitted as a later sibling in the caller's layout
    // and stays visible only while isLoading is true.
    if (feedbackViewState.isLoading) {
        circularLoadingIndicator()
    }

    // When no type is selected, the selected code falls back to -1. No radio item then appears
    // selected, unless some type actually has code -1. Picking a type closes the dialog before
    // reporting the choice.
    if (hasSubmit) {
        SelectFeedbackTypeDialog(
            modifier = Modifier.padding(horizontal = LocalSpacing.current.medium),
            types = feedbackTypes,
            selectedCode = feedbackViewState.currentFeedbackType?.code ?: -1,
            onSelect = {
                onFeedbackTypeSelected(
                    onDismissRequest = onDismissSelectFeedbackTypeDialog,
                    onSelectFeedbackType = onSelectFeedbackType,
                    feedbackType = it
                )
            },
            onDismissRequest = onDismissSelectFeedbackTypeDialog
        )
    }

    // Shown while the view state flag is set. Picking an option reports it and then asks the
    // caller to hide the dialog.
    if (feedbackViewState.isShowSalutationDialog) {
        DialogChoiceSalutation(
            option = feedbackViewState.salutation,
            onValueChange = {
                onSalutationSelected(
                    onSalutationChange = onSelectSalutation,
                    onShowSalutationDialog = salutationDialog,
                    option = it
                )
            },
            options = salutationOptions
        )
    }

    // address type dialog
    if (feedbackViewState.isShowAddressTypeDialog) {
        // Selecting an address type or dismissing this dialog goes through the optional address
        // callbacks, and both become no-ops when those callbacks are null.
        AddressTypeSelectionDialog(
            selected = feedbackViewState.selectedAddressType.data,
            onSelect = {
                onAddressTypeSelected(
                    addressCallbacks = addressCallbacks,
                    addressType = it
                )
            },
            onDismiss = {
                onAddressDismissed(addressCallbacks = addressCallbacks)
            }
        )
    }

    // address issue type dialog
    if (feedbackViewState.isShowAddressIssueTypeDialog) {
        // Same pattern for the address issue type. Dismissal here calls onShowSuccess(false) on
        // the callbacks.
        AddressIssueTypeSelectionDialog(
            selected = feedbackViewState.selectedAddressIssueType.data,
            onSelect = {
                onAddressIssueSelected(
                    addressCallbacks = addressCallbacks,
                    issueType = it
                )
            },
            onDismiss = {
                onAddressIssueDismissed(addressCallbacks = addressCallbacks)
            }
        )
    }
}

/**
 * force = false asks the focus system to release focus without overriding a focus target that
 * refuses to give it up. The keyboard is hidden only if a controller exists.
 */
private fun clearFocusAndHideKeyboard(
    focusManager: FocusManager, keyboardController: SoftwareKeyboardController?,
) {
    focusManager.clearFocus(force = false)
    keyboardController?.hide()
}

/**
 * Opens the salutation dialog by passing true to the show/hide callback. onSalutationSelected
 * later passes false to close it.
 */
private fun openSalutationDialog(onShowDialog: (Boolean) -> Unit) {
    onShowDialog(true)
}

/**
 * Thin wrapper, so the type box click reaches the caller unchanged.
 */
private fun onChangeFeedbackTypeClicked(onChangeFeedbackTypeClicked: () -> Unit) {
    onChangeFeedbackTypeClicked()
}

/**
 * Focus is cleared and the keyboard hidden before submitting, so the on-screen keyboard is gone by
 * the time the caller handles the submit.
 */
private fun onSubmitClicked(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onClickSubmit: () -> Unit,
) {
    clearFocusAndHideKeyboard(focusManager, keyboardController)
    onClickSubmit()
}

/**
 * Forwards the header back press with no checks of its own.
 */
private fun onBackClicked(onBack: () -> Unit) {
    onBack()
}

/**
 * Order matters: the dialog is dismissed first, then the chosen type is reported. So the caller
 * sees the close request before it updates the selection.
 */
private fun onFeedbackTypeSelected(
    onSelectFeedbackType: (FeedbackType) -> Unit,
    onDismissRequest: () -> Unit,
    feedbackType: FeedbackType,
) {
    onDismissRequest()
    onSelectFeedbackType(feedbackType)
}

/**
 * Reports the chosen option before hiding the dialog, so the caller has the new salutation by the
 * time it handles the hide request.
 */
private fun onSalutationSelected(
    onSalutationChange: (CdgZigRadioOptionTileUI) -> Unit,
    onShowSalutationDialog: (Boolean) -> Unit,
    option: CdgZigRadioOptionTileUI,
) {
    onSalutationChange(option)
    onShowSalutationDialog(false)
}

/**
 * A null callbacks object quietly ignores the selection.
 */
private fun onAddressTypeSelected(
    addressCallbacks: FeedbackAddressCallbacks?, addressType: AddressType,
) {
    addressCallbacks?.onAddressTypeSelected(addressType)
}

/**
 * Dismissing the address type dialog asks the callbacks to hide it by passing false.
 */
private fun onAddressDismissed(addressCallbacks: FeedbackAddressCallbacks?) {
    addressCallbacks?.onShowDialog(false)
}

/**
 * A null callbacks object quietly ignores the chosen issue type.
 */
private fun onAddressIssueSelected(
    addressCallbacks: FeedbackAddressCallbacks?, issueType: AddressIssueType,
) {
    addressCallbacks?.onAddressIssueTypeSelected(issueType)
}

/**
 * Dismissing the issue type dialog sends false through onShowSuccess instead of onShowDialog.
 */
private fun onAddressIssueDismissed(addressCallbacks: FeedbackAddressCallbacks?) {
    addressCallbacks?.onShowSuccess(false)
}

/**
 * Builds a field label by resolving the string resource and passing addStyle a single pair: the
 * text "*" and a span in CdgZigColor.color23. This styles the required marker inside the label. It
 * reads the resource, so it must be called from a composable.
 */
@Composable
fun getRequireFieldAnnotated(@StringRes id: Int): AnnotatedString {

    // Only the literal asterisk is matched. Labels without one come back with no extra styling.
    val style = listOf("*" to SpanStyle(color = CdgZigColor.color23))
    return stringResource(id = id).addStyle(style)
}

/**
 * Feedback type selector, drawn as a required label above a tappable row with a dropdown icon. The
 * caller chooses the text colour, so a chosen type and the "select" placeholder can look
 * different. A null label shows as empty text.
 */
@Composable
private fun FeedbackTypeBox(
    enabled: Boolean = true,
    onClick: () -> Unit,
    label: String?,
    color: Color,
) {
    Text(
        getRequireFieldAnnotated(id = R.string.feedback_label_title),
        modifier = Modifier
            .testIdTag(stringResource(id = R.string.test_id_lbl_feedback_title)),
        color = CdgZigColor.color22,
        style = CdgZigTextStyle.labelLarge
    )
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.extraSmall))
    // Modifier order matters here. clip comes before background, so the white fill keeps the
    // rounded corners. clickable comes before padding, so the padded area is part of the touch
    // target.
    Row(
        Modifier
            .testIdTag(stringResource(id = R.string.test_id_selection_feedback_categories))
            .fillMaxWidth()
            .clip(RoundedCornerShape(MaterialTheme.corners.small))
            .lightStroke(RoundedCornerShape(MaterialTheme.corners.small))
            .background(Color.White)
            .clickableNoEffect(enabled, onClick = {
                onClick.invoke()
            })
            .padding(
                horizontal = MaterialTheme.spacing.medium,
                vertical = MaterialTheme.spacing.extraLarge
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Long type names are cut to one line with an ellipsis. weight(1f) keeps the dropdown icon
        // at the right edge.
        Text(
            text = label ?: "",
            modifier = Modifier.weight(1f),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.bodyMedium
        )

        Spacer(Modifier.width(MaterialTheme.spacing.large))

        Icon(
            painter = painterResource(R.drawable.cdg_ic_dropdown_down),
            contentDescription = null,
            tint = CdgZigColor.color19
        )
    }
}

/**
 * Name field built on the mobile-number component. The salutation title fills the country-code
 * slot, and tapping that slot opens the salutation dialog. It keeps a local TextFieldValue so that
 * the cursor position survives while typing.
 */
@Composable
fun NameInputField(
    viewState: FeedbackViewState,
    modifier: Modifier = Modifier,
    onNameChanged: ((String) -> Unit)? = null,
    onNameFieldClicked: (() -> Unit)? = null,
) {
    // remember has no keys, so the view state name is read only on first composition. Later
    // outside changes are handled by the effect below.
    var nameFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = viewState.name.data,
                selection = TextRange(viewState.name.data.length)
            )
        )
    }

    // Restarts whenever the local value or the view state name changes. If outside code replaces
    // the name, for example with "" while the field shows "Ann", the text is set to "" and the
    // cursor moved to index 0. When they already match, nothing happens, which stops an endless
    // loop.
    LaunchedEffect(nameFieldValue, viewState.name.data) {
        if (nameFieldValue.text != viewState.name.data) {
            nameFieldValue = nameFieldValue.copy(
                text = viewState.name.data,
                selection = TextRange(viewState.name.data.length)
            )
        }
    }
    // A null salutation title shows as empty text in the prefix slot.
    CdgZigMobileTextField(
        modifier = modifier.fillMaxWidth(),
        enabled = true,
        isError = viewState.name.isError,
        countryCode = viewState.salutation.title ?: "",
        mobileNumber = nameFieldValue,
        message = if (viewState.name.isError) stringResource(id = R.string.feedback_name_helper_message) else "",
        label = getRequireFieldAnnotated(id = R.string.feedback_user_name),
        onCountryCodeClick = {
            if (onNameFieldClicked != null) onNameFieldClicked.invoke()
        },
        onNumberChange = {
            nameFieldValue = it
            if (onNameChanged != null) onNameChanged(it.text)
        },
        labelTag = stringResource(id = R.string.test_id_lbl_name_title),
        containerTag = stringResource(id = R.string.test_id_lbl_salutation),
        numberTag = stringResource(id = R.string.test_id_lb_l_name)
    )
}

/**
 * Promo code field with upper-case capitalisation and PromoTransformation applied to its display.
 * Input for which isUpperAlphanumeric() returns false is never forwarded. Because the value is
 * read back from the view state, the field then keeps its previous text.
 */
@Composable
fun PromoCodeInputField(
    feedbackViewState: FeedbackViewState,
    modifier: Modifier = Modifier,
    onPromoCodeChanged: ((String) -> Unit)? = null,
) {
    // The label always carries the required-field marker whenever this field is shown.
    CdgZigTextField(
        modifier = modifier,
        value = feedbackViewState.promoCode.data,
        placeholder = stringResource(id = R.string.feedback_enter_promocode_hint),
        label = getRequireFieldAnnotated(id = R.string.feedback_promo_code_mandatory_title),
        message = if (feedbackViewState.promoCode.isError) stringResource(id = R.string.feedback_promo_helper_message) else "",
        isError = feedbackViewState.promoCode.isError,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
        transformation = PromoTransformation(),
        onValueChange = {
            if (it.isUpperAlphanumeric()) {
                // Longer input is cut to 16 characters. For example, an 18-character paste
                // "ABCDEFGHIJKLMNOPQR" is reported as "ABCDEFGHIJKLMNOP".
                onPromoCodeChanged?.invoke(if (it.length > 16) it.take(16) else it)
            }
        }
    )
}

/**
 * One radio option row. A 14dp circle is drawn, because RoundedCornerShape(50) means 50 percent
 * corners, followed by the title. The whole padded row is tappable with no ripple.
 */
@Composable
private fun RadioItem(
    selected: Boolean,
    title: String,
    tag: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableNoEffect(onClick = { onClick() })
            .padding(
                horizontal = 24.dp,
                vertical = MaterialTheme.spacing.large
            ).testIdTag(idTag = tag),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A selected item gets a 4dp border in color13 over the fill. An unselected one gets only
        // the light stroke.
        if (selected) {
            Box(
                Modifier
                    .size(14.dp)
                    .border(
                        BorderStroke(4.dp, CdgZigColor.color13),
                        shape = RoundedCornerShape(50),
                    )
                    .background(
                        color = CdgZigColor.color16,
                        shape = RoundedCornerShape(50),
                    )
            )
        } else {
            Box(
                Modifier
                    .size(14.dp)
                    .lightStroke(RoundedCornerShape(50))
                    .background(
                        color = CdgZigColor.color16,
                        shape = RoundedCornerShape(50),
                    )
            )
        }
        Spacer(Modifier.width(21.dp))
        Text(
            text = title,
            color = CdgZigColor.color12,
            style = CdgZigTextStyle.bodyMedium
        )
    }
}

/**
 * Feedback type dialog: a title row with a close icon, then one radio row per type. An item counts
 * as selected when its code equals selectedCode. Tapping an item only calls onSelect, so closing
 * after a choice is left to the caller. The close icon calls onDismissRequest directly, while back
 * or outside taps go through the private helper.
 */
@Composable
fun SelectFeedbackTypeDialog(
    modifier: Modifier = Modifier,
    types: List<FeedbackType>,
    selectedCode: Int,
    onSelect: (FeedbackType) -> Unit,
    onDismissRequest: () -> Unit,
) {
    Dialog(onDismissRequest = { onSelectFeedbackTypeDialogDismissed(onDismiss = onDismissRequest) }) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = CdgZigColor.color16,
                    shape = RoundedCornerShape(MaterialTheme.corners.extraSmall),
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.feedback_screen_title),
                    modifier = Modifier.weight(1f),
                    color = CdgZigColor.color12,
                    style = CdgZigTextStyle.titleSmall,
                )
                // The close icon uses an unbounded ripple and calls onDismissRequest.
                Icon(
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = Dp.Unspecified),
                            onClick = { onDismissRequest() }
                        ),
                    painter = painterResource(R.drawable.cdg_ic_close),
                    tint = CdgZigColor.color12,
                    contentDescription = null,
                )
            }

            Column(Modifier.fillMaxWidth()) {
                // Types are listed in the order given. If several types share selectedCode, all of
                // them are drawn as selected.
                types.forEach { type ->
                    val selected = (type.code) == selectedCode
                    RadioItem(
                        selected = selected,
                        title = type.label,
                        tag = type.testIdTag,
                        onClick = { onSelect(type) },
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.spacing.medium)
            )
        }
    }
}

/**
 * Forwards the system dismiss of the dialog to the caller unchanged.
 */
private fun onSelectFeedbackTypeDialogDismissed(onDismiss: () -> Unit) {
    onDismiss()
}

/**
 * Trip number field. It is editable only when canEditTripCode is true, and its label shows the
 * required marker only when the trip code is mandatory for the current type. Input is cut to 12
 * characters before it is reported, so a 15-character entry reaches the caller as its first 12. A
 * null callback drops edits.
 */
@Composable
fun TripNumberInputField(
    viewState: FeedbackViewState,
    modifier: Modifier = Modifier,
    onTripNumberChanged: ((String) -> Unit)? = null,
) {
    CdgZigTextField(
        modifier = modifier,
        value = viewState.tripCode.data,
        placeholder = stringResource(id = R.string.feedback_enter_trip_number_hint),
        label = if (viewState.tripCode.isMandatory(viewState.currentFeedbackType)) getRequireFieldAnnotated(
            id = R.string.feedback_enter_trip_number_mandatory_title
        ) else AnnotatedString(stringResource(id = R.string.feedback_enter_trip_number_title)),
        message = if (viewState.tripCode.isError) stringResource(id = R.string.feedback_trip_number_helper_message) else "",
        editable = viewState.canEditTripCode,
        isError = viewState.tripCode.isError,
        valueTestTag = stringResource(id = R.string.test_id_txt_trip_num_input),
        onValueChange = { if (onTripNumberChanged != null) onTripNumberChanged(it.take(12)) }
    )
}
