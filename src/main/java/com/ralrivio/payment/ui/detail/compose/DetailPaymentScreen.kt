/*
 * Renders the payment detail page as a Scaffold whose header title and body both switch on whether
 * the state's payment mode is corporate billing. The corporate body gets the disable flag, the
 * state and the toggle callback. The normal body gets the state plus the primary, secondary and
 * toggle callbacks. While state.isLoading is true, a loading item is emitted over either body. The
 * screen keeps no state of its own and only reads the given state and forwards callbacks.
 */
package com.ralrivio.payment.ui.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.domain.isCorpBilling
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.payment.R
import com.ralrivio.payment.ui.common.LoadingItem
import com.ralrivio.payment.ui.detail.DetailPaymentViewState

/**
 * The toggle and click callbacks default to no-ops, so callers can leave out the ones their mode
 * never uses.
 */
@Composable
fun DetailPaymentScreen(
    state: DetailPaymentViewState,
    onBackPressed: () -> Unit,
    onToggle: (Boolean) -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = CdgZigColor.color12),
        topBar = {
            Box(modifier = Modifier
                .background(color = CdgZigColor.color12)
                .statusBarAware()) {
                // The title uses the corporate billing string when paymentMode.isCorpBilling
                // holds, which is the same check that picks the body below, so the header and
                // content always match.
                CdgZigSubpagesHeader(
                    modifier = Modifier.fillMaxWidth(),
                    title = if (state.paymentMode.isCorpBilling) stringResource(R.string.detail_payment_corporate_billing_title) else stringResource(
                        R.string.detail_payment_title
                    ),
                    showBackButton = true,
                    colors = CdgZigPageHeaderColors(
                        containerColor = CdgZigColor.color12,
                        contentColor = CdgZigColor.color10
                    ),
                    onBackClick = onBackPressed
                )
            }
        },
        contentWindowInsets = WindowInsets.navigationBars,
    ) { paddingValues ->
        if (state.paymentMode.isCorpBilling) {
            // Primary and secondary clicks are not passed here, so in corporate mode only the
            // toggle callback reaches the caller.
            ProfilePaymentContent(
                state.isDisableDefaultCorporateBilling,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                state = state,
                onCwmToggle = onToggle
            )
        } else {
            NormalPaymentContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                state = state,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onToggle = onToggle
            )
        }

        // This is emitted after the chosen body, so it is drawn on top of it rather than replacing
        // it.
        if (state.isLoading) LoadingItem()
    }
}
