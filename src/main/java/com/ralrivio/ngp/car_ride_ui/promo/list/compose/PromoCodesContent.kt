/*
 * Renders a promo-code picker: a prompt box on top, then either a loading indicator or a lazy list
 * of codes, chosen from a PromoCodeViewState. PromoCodesContent picks loading or list from
 * state.isLoading and passes the chosen code and callbacks down to PromoCodeList. PromoCodeList
 * shows one PromoCodeItem per code, or a single empty view when there are none. The callbacks
 * reach the caller unchanged, except the terms-and-conditions callback, which is bound to the
 * tapped item.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.custom.compose.LoadingView
import com.ralrivio.ngp.car_ride_ui.promo.list.PromoCodeViewState
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

/**
 * Holds no state of its own: the caller owns chosenPromoCode and must update it in response to
 * onChoosePromo and onRemovePromo. onDismiss fires when the prompt is clicked.
 */
@Composable
fun PromoCodesContent(
    modifier: Modifier = Modifier,
    state: PromoCodeViewState,
    showPrompt: Boolean,
    chosenPromoCode: String? = null,
    onDismiss: () -> Unit = {},
    onChoosePromo: (NgpPromoCode) -> Unit = {},
    onRemovePromo: () -> Unit = {},
    onTermConditionsClicked: (NgpPromoCode) -> Unit = {},
) {

    val spacing = LocalSpacing.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Padding is applied before background, so the white fill covers only the inner area and
        // the padding around it stays transparent.
        Box(modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = spacing.small)
            .background(Color.White),
            contentAlignment = Alignment.Center) {
            EnterPromoCodePrompt(Modifier, showTitle = showPrompt, onClick = onDismiss)
        }

        // While loading, the list is not composed at all, so any codes still in
        // state.promoCodeList stay hidden until isLoading turns false.
        if(state.isLoading) {
            LoadingView(modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
            )
        } else {
            PromoCodeList(
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
                list = state.promoCodeList,
                chosenPromoCode = chosenPromoCode,
                onTermConditionsClicked = onTermConditionsClicked,
                onChoosePromo = onChoosePromo,
                onRemovePromo = onRemovePromo
            )
        }
    }

}

/**
 * Compares chosenPromoCode against each item inside PromoCodeItem; a null chosen code means no
 * item is marked.
 */
@Composable
private fun PromoCodeList(
    modifier: Modifier = Modifier,
    list: List<NgpPromoCode>,
    chosenPromoCode: String?,
    onTermConditionsClicked: (NgpPromoCode) -> Unit,
    onChoosePromo: (NgpPromoCode) -> Unit,
    onRemovePromo: () -> Unit) {
    val spacing = LocalSpacing.current
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing.smallMedium),
        contentPadding = PaddingValues(bottom = spacing.medium)
    ) {
        if(list.isNotEmpty()) {
            // The promoCode string is each row's key, so keys must be unique: two entries sharing
            // a code make LazyColumn throw at runtime.
            items(list, key = { it.promoCode }) {
                PromoCodeItem(
                    item = it,
                    onChoosePromo = onChoosePromo,
                    chosenPromoCode = chosenPromoCode,
                    onRemovePromo = onRemovePromo,
                    onTermConditionsClicked = { onTermConditionsClicked(it) }
                )
            }
        } else {
            // With a fixed key and fillParentMaxHeight, the empty view takes the full viewport
            // height of the LazyColumn.
            item (key = "emptyView") {
                com.ralrivio.ngp.car_ride_ui.promo.list.compose.EmptyPromoCodeList(modifier = Modifier.fillParentMaxHeight())
            }
        }
    }
}


@PreviewLightDark
@Composable
private fun PromoCodesContentPreview_Loading() {
    CdgZigTheme {
        // Shows only the loading path, so no promo list or empty view is composed.
        PromoCodesContent(state = PromoCodeViewState(isLoading = true, paymentDomain = PayOnboardDomain()), showPrompt = true)
    }
}

@PreviewLightDark
@Composable
private fun PromoCodesContentPreview() {
    CdgZigTheme {
        // Uses three distinct codes to satisfy the unique-key rule. chosenPromoCode is left null,
        // so every item renders unselected.
        PromoCodesContent(
            state = PromoCodeViewState(
                promoCodeList = listOf(
                    NgpPromoCode(promoCode = "ABCCD", promoDesc = ""),
                    NgpPromoCode(promoCode = "ABCCDE", promoDesc = ""),
                    NgpPromoCode(promoCode = "ABCCDEF", promoDesc = ""),
                ),
                paymentDomain = PayOnboardDomain(),
            ),
            showPrompt = true
        )
    }
}
