/*
 * Shows the checkout screen as one scrolling column with a trip summary, a payment and promo code
 * section, and a purpose and point-of-contact section. State comes from the CheckOutViewModel's
 * container. Each field edit goes back to the view model, and the new state it emits recomposes
 * the screen. On entry the view model is initialised with the reference ID, and its StateUpdated
 * side effects are then passed to onChanged. A promo code is applied automatically after a pause
 * in edits, or at once through the apply callback.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.TripDetailsSummary
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import kotlinx.coroutines.flow.MutableStateFlow
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.PaymentSummary
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.PointOfContact as tripCardPurpose

@Composable
fun CheckOutContent(
    referenceId: String,
    sheetToggle: () -> Unit,
    onClickPayment: () -> Unit,
    card: MutableStateFlow<CreditCardDomain?>,
    pointOfContacts: List<ContactForm>,
    goToPoc: () -> Unit,
    viewModel: CheckOutViewModel,
    onChanged: (CheckOutState) -> Unit,
    onRemovePoc: (ContactForm) -> Unit
) {
    // Recomposes the screen whenever the container emits a new state.
    val checkOutState by viewModel.container.stateFlow.collectAsState()

    // Keyed on Unit, so it runs once while the composable stays in composition; collectLatest
    // never returns, so any code placed after it in this block would not run.
    LaunchedEffect(Unit) {
        viewModel.doOnInit(referenceId)
        viewModel.container.sideEffectFlow.collectLatest {
            when (it) {
                is CheckOutEffect.StateUpdated -> onChanged(it.state)
            }
        }
    }
    Column(
        Modifier
            .background(ColorTokens.background)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        TripDetailsSummary(checkOutState.checkOutItem)

        // Applies the promo code once input has settled for 800 ms
        LaunchedEffect(checkOutState.promoCode) {
            // Skips only a blank code with ONLN payment; a blank code with another payment method
            // still triggers applyPromoCode after the delay.
            if (checkOutState.promoCode.isBlank() && checkOutState.paymentMethod == PaymentMethod.ONLN) {
                return@LaunchedEffect
            }
            // A new promoCode restarts this effect and cancels the pending delay, so typing A and
            // then AB within 800 ms applies only AB.
            delay(800)
            viewModel.applyPromoCode()
        }
        Spacer(modifier = Modifier.height(32.dp))
        HorizontalDivider(thickness = 1.dp, color = ColorPalette.divider)
        Spacer(modifier = Modifier.height(16.dp))
        // paymentInfo stays null until the state has a checkOutItem.
        PaymentSummary(
            paymentInfo = checkOutState.checkOutItem?.paymentInfo,
            promoCode = checkOutState.promoCode,
            onChangedPromoCode = {
                viewModel.storePromoCode(it)
            }, onApplyPromoCode = {
                viewModel.applyPromoCode()
            }, onRemovePromoCode = {
                viewModel.removePromoCode()
            }, promoCodeStatus = checkOutState.promo,
            card = card, onClickPayment = onClickPayment
        )
        // The arguments are positional, so their order must match PointOfContact's parameters.
        tripCardPurpose(
            checkOutState.purpose,
            checkOutState.remarks,
            { viewModel.storePurpose(it) },
            { viewModel.storeRemarks(it) },
            sheetToggle,
            goToPoc,
            pointOfContacts,
            onRemovePoc,
            checkOutState.isChecked,
            { viewModel.changeCheckBox(it) }
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}
