/*
 * Renders the saved-card management screen from a ManageCreditCardState: a scrolling list of card
 * rows above an add-card button, with a loading indicator and dialogs layered on top according to
 * the state's flags. Row taps go through SetDefaultClickAction and DeleteClickAction back to the
 * screen's callbacks. Dialog answers leave as a Boolean through the confirm callbacks. The screen
 * keeps no state of its own, so a dialog opens or closes only when the caller passes a new state.
 */
package com.ralrivio.payment.ui.manage.creditcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigAlertDialog
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.accessibilityTag
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.payment.ui.ConfirmationDialog
import com.ralrivio.payment.ui.LoadingItem
import com.ralrivio.payment.util.Screens

import unnamed.CdgColorPalette
import unnamed.CreditCardItem
import unnamed.ManageCreditCardState
import com.ralrivio.cdg_comfortconnect.R
import unnamed.commonString

/**
 * Each row gets its own click-action objects bound to that row's card, so the shared callbacks
 * receive the tapped card and need no index. showDelete and showDivider are fixed to true, and
 * enabled applies to every row alike.
 */
@Composable
fun CreditCardsItem(
    modifier: Modifier,
    listOfCreditCard: List<CreditCardDomain>,
    onShowSetDefaultCreditCardDialog: (CreditCardDomain) -> Unit,
    onShowDeleteCreditCardDialog: (CreditCardDomain) -> Unit,
    enabled: Boolean,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(CdgColorPalette.background),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.dp16),
    ) {
        // Rows follow list order, and an empty list renders no rows.
        items(listOfCreditCard) { creditCard ->
            CreditCardItem(
                screen = Screens.ManageCreditCard,
                title = getPaymentMode(creditCard),
                ccType = creditCard.brandDrawable,
                ccExpM = creditCard.expMonth,
                ccExpY = creditCard.expYear,
                ccNum = creditCard.maskedCardNo,
                bankName = creditCard.bankName,
                isDefault = isDefault(creditCard),
                onSetDefaultClickAction = SetDefaultClickAction(
                    creditCard = creditCard,
                    onAction = onShowSetDefaultCreditCardDialog,
                ),
                onDeleteClickAction = DeleteClickAction(
                    creditCard = creditCard,
                    onAction = onShowDeleteCreditCardDialog,
                ),
                showDelete = true,
                enabled = enabled,
                showDivider = true,
            )
        }
    }
}

/**
 * Serves both delete steps: the default false picks the first-prompt text and true picks the
 * confirmation text, while the title, buttons and tags stay the same.
 */
@Composable
fun DeleteCreditCardDialog(
    showConfirmationDialog: Boolean = false,
    onDeleteDialogConfirm: (isAgree: Boolean) -> Unit,
) {
    // The if expression yields a resource id, and commonString is applied once to whichever id was
    // chosen.
    val description: String =
        if (showConfirmationDialog) {
            R.string.delete_credit_card_dialog_confirmation_description
        } else {
            R.string.delete_credit_card_dialog_description
        }.commonString()
    // The isAgree flag is forwarded unchanged. Both delete steps share one callback, so the caller
    // must tell them apart from its own state.
    CdgZigAlertDialog(
        description = description,
        leftButton = R.string.delete_credit_card_dialog_left_button.commonString(),
        rightButton = R.string.delete_credit_card_dialog_right_button.commonString(),
        onConfirm = { isAgree -> onDeleteDialogConfirm(isAgree) },
        title = R.string.delete_credit_card_dialog_title.commonString(),
        leftButtonTag = R.string.delete_credit_card_dialog_left_button_tag.commonString(),
        rightButtonTag = R.string.delete_credit_card_dialog_right_button_tag.commonString(),
    )
}

@Composable
fun ManageCreditCardScreen(
    modifier: Modifier,
    manageCreditCardState: ManageCreditCardState,
    onShowDeleteCreditCardDialog: (CreditCardDomain) -> Unit,
    onDeleteDialogConfirm: (isAgree: Boolean) -> Unit,
    onShowSetDefaultCreditCardDialog: (CreditCardDomain) -> Unit,
    onSetDefaultDialogConfirm: (isAgree: Boolean) -> Unit,
    onAddNewCard: () -> Unit,
    onError: (Throwable) -> Unit,
) {
    Surface {
        // A non-null error hides the list and the add button. The loading indicator and dialogs
        // below sit outside this branch, so they still appear when their flags are set.
        if (manageCreditCardState.error == null) {
            Column(
                modifier = modifier
                    .background(CdgColorPalette.background),
                verticalArrangement = Arrangement.Top,
            ) {
                // A null creditCards list is treated as empty, so the add button still shows with
                // no rows above it. weight(1f) gives the list all the height left over after the
                // button.
                CreditCardsItem(
                    modifier = Modifier
                        .weight(1f),
                    listOfCreditCard = manageCreditCardState.creditCards ?: emptyList(),
                    onShowSetDefaultCreditCardDialog = { creditCard ->
                        onShowSetDefaultCreditCardDialog(creditCard)
                    },
                    onShowDeleteCreditCardDialog = { creditCard ->
                        onShowDeleteCreditCardDialog(creditCard)
                    },
                    enabled = manageCreditCardState.enabled,
                )
                // Placed after the weighted list in the Column, the button stays at the bottom
                // while the list scrolls. Its click goes straight to onAddNewCard.
                CdgZigButton(
                    modifier = Modifier
                        .accessibilityTag(R.string.add_new_card_button_tag.commonString())
                        .fillMaxWidth()
                        .padding(MaterialTheme.spacing.dp16),
                    onClick = onAddNewCard,
                    corner = RoundedCornerShape(CornerSize(8.dp)),
                    border = BorderStroke(1.dp, CdgColorPalette.border),
                    colors = ButtonDefaults.outlinedButtonColors(),
                ) {
                    Text(text = R.string.add_new_card.commonString())
                }
            }
        } else {
            // Keyed on the error value, the effect calls onError once when this error appears and
            // again only if a different error replaces it, not on every recomposition.
            LaunchedEffect(manageCreditCardState.error) {
                onError(manageCreditCardState.error)
            }
        }
        // Because it comes after the content branch, the loading indicator can show together with
        // either the list or the error case.
        if (manageCreditCardState.isLoading) LoadingItem()
        // The two delete flags are checked independently, so if both are true, both dialog
        // variants are composed.
        if (manageCreditCardState.showDeleteCreditCardDialog) {
            DeleteCreditCardDialog(
                onDeleteDialogConfirm = { value -> onDeleteDialogConfirm(value) },
            )
        }
        if (manageCreditCardState.showDeleteCreditCardDialogConfirm) {
            DeleteCreditCardDialog(
                showConfirmationDialog = true,
                onDeleteDialogConfirm = { value -> onDeleteDialogConfirm(value) },
            )
        }
        // The text comes straight from setDefaultFlag, and the answer goes to
        // onSetDefaultDialogConfirm, even though the dialog's parameter is named
        // onDeleteDialogConfirm.
        if (manageCreditCardState.showSetDefaultDialog) {
            ConfirmationDialog(
                description = manageCreditCardState.setDefaultFlag,
                onDeleteDialogConfirm = { value -> onSetDefaultDialogConfirm(value) },
            )
        }
    }
}
