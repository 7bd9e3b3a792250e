package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.payment.ui.common.LoadingItem
import com.ralrivio.payment.ui.common.PagerTabBar
import com.ralrivio.payment.ui.common.PaymentTab
import com.ralrivio.payment.ui.manage.PaymentState
import com.ralrivio.payment.ui.manage.filterPaymentMethods
import com.ralrivio.payment.ui.manage.groupCorpBillingByCompany
import com.ralrivio.payment.ui.manage.withDefaultPaymentFirst

@Composable
fun ManagePaymentContent(
    showBusinessTab: Boolean = false,
    showPersonalTab: Boolean = false,
    modifier: Modifier = Modifier,
    rootSourceType: ManagePaymentRootSourceType,
    paymentState: PaymentState,
    onPaymentMethodItemClick: (PaymentDomain) -> Unit,
    onTabChanged: (Int) -> Unit,
    onPaymentDomainSelect: (PaymentDomain) -> Unit = {},
    onPaymentDomainTabChange: (PaymentDomain) -> Unit = {},
    choosePaymentType: ChoosePaymentType = ChoosePaymentType.DEFAULT,
    onPaymentModeChange: (mode: PaymentMode, shouldParkingRate: Boolean) -> Unit = { _, _ -> },
    isBusinessEnabled: Boolean = false,
    onBusinessPaymentLongClick: ((PaymentDomain) -> Unit)? = null,
    mode: ManagePaymentMode = ManagePaymentMode.MANAGE,
    onAddClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // Tab count, initial page and tab titles for the chosen payment type
    val paymentTypeAndTab = when (choosePaymentType) {
        // Single-tab modes always start at page 0 and ignore paymentState.selectedTab.
        ChoosePaymentType.BUSSINESS_ONLY -> Triple(1, 0, listOf(PaymentTab.BUSINESS.title))
        ChoosePaymentType.PERSONAL_ONLY -> Triple(1, 0, listOf(PaymentTab.PERSONAL.title))
        // Only this mode honours the stored selectedTab.
        ChoosePaymentType.DEFAULT -> Triple(PaymentTab.entries.size, paymentState.selectedTab, PaymentTab.entries.map { it.title })
    }
    val tabCount = paymentTypeAndTab.first
    val initialPage = paymentTypeAndTab.second
    val listTitles = paymentTypeAndTab.third

    Surface(
        modifier = modifier.fillMaxWidth()
    ) {
        // initialPage is read only when the pager state is first created. A later change to
        // paymentState.selectedTab does not move the pager. The page count lambda is re-read on
        // every access.
        val pagerState = rememberPagerState(initialPage = initialPage) { tabCount }
        // This runs on first composition as well as on each page change, so onTabChanged always
        // receives the starting page once. In the single-tab modes that page is always 0.
        LaunchedEffect(pagerState.currentPage) {
            onTabChanged(pagerState.currentPage)
        }
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .background(CdgZigColor.getContentBackground())
        ) {
            // With one page there is nothing to switch to, so the tab bar is omitted.
            if (tabCount > 1) {
                PagerTabBar(
                    modifier = Modifier.padding(
                        start = MaterialTheme.getSpacing().contentPadding(),
                        end = MaterialTheme.getSpacing().contentPadding(),
                        bottom = MaterialTheme.getSpacing().contentPadding()
                    ),
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                    titles = listTitles
                )
            }

            // These are recomputed only when their keyed field changes. Changes elsewhere in
            // paymentState reuse the cached result.
            val paymentDomains = remember(paymentState.paymentDomains) {
                paymentState.withDefaultPaymentFirst()
            }
            val paymentGroup = remember(paymentState.paymentMethodGroupDomain) {
                paymentState.filterPaymentMethods()
            }
            val corpBillingTab = remember(paymentState.paymentDomains) {
                paymentState.groupCorpBillingByCompany()
            }
            // mode is passed as a Boolean that is true only for ManagePaymentMode.SELECT.
            PaymentMethodPages(
                pagerState = pagerState,
                onPaymentMethodItemClick = onPaymentMethodItemClick,
                paymentDomains = paymentGroup,
                defaultPaymentDomainId = paymentDomains,
                failedPaymentDomainId = paymentState.showRestorePaymentBanner,
                mode = mode == ManagePaymentMode.SELECT,
                isBusiness = showBusinessTab,
                isPersonal = showPersonalTab,
                corpBillingTab = corpBillingTab,
                choosePaymentType = choosePaymentType,
                onPaymentDomainSelect = onPaymentDomainSelect,
                onPaymentDomainTabChange = onPaymentDomainTabChange,
                isBusinessEnabled = isBusinessEnabled,
                onBusinessPaymentLongClick = onBusinessPaymentLongClick,
                onPaymentModeChange = onPaymentModeChange,
                onAddClick = onAddClick,
                onDismissClick = onDismissClick,
                onCloseClick = onCloseClick
            )
        }

        // This is emitted after the Column inside the Surface, so it is drawn over the pages
        // instead of replacing them.
        if (paymentState.loading) {
            LoadingItem()
        }
    }

}
