/*
 * Renders the body of the manage-payment screen. It picks the tab count, start page and titles
 * from choosePaymentType and builds a pager state. It then passes lists derived from PaymentState,
 * along with the caller's callbacks, into PaymentMethodPagesItem. Whenever the pager's page
 * changes, the new page is reported back through chooseTab, so after first composition the
 * caller's selected tab follows the pager rather than driving it. The derived lists are cached
 * against the state fields they are keyed on, and a loading indicator sits in the same Surface
 * after the content column.
 */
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
import androidx.compose.ui.geometry.Rect
import com.ralrivio.payment.domain.model.PaymentMethodDomain

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.payment.ui.common.LoadingItem
import com.ralrivio.payment.ui.common.PaymentTabItem as PagerTabBar
import com.ralrivio.payment.ui.common.PaymentTab
import com.ralrivio.payment.ui.manage.PaymentState
import com.ralrivio.payment.ui.manage.filterPaymentMethods
import com.ralrivio.payment.ui.manage.groupCorpBillingByCompany
import com.ralrivio.payment.ui.manage.withDefaultPaymentFirst

/**
 * Most parameters are forwarded under different names: onPaymentDomainSelected becomes
 * editBusinessTaxiCard, onPaymentDomainClicked becomes onDefaultCardClick, onDefaultSwipe becomes
 * businessCardUpdatePaymentModeCallback, and onRefresh, onClickCloseRestore and
 * onClickShowHelpCenter become the restore, back and hold handlers.
 */
@Composable
fun ManagePaymentContent(
    isDisableDefaultCorporateBilling: Boolean = false,
    isDisableDefaultCabcharge: Boolean = false,
    modifier: Modifier = Modifier,
    fromScreen: ManagePaymentRootSourceType,
    viewState: PaymentState,
    onPaymentMethodClicked: (PaymentMethodDomain) -> Unit,
    chooseTab: (Int) -> Unit,
    onPaymentDomainAdded: (PaymentDomain) -> Unit = {},
    onPaymentDomainClicked: (PaymentDomain) -> Unit = {},
    onPaymentDomainSelected: (PaymentDomain) -> Unit = {},
    onDefaultSwipe: (mode: PaymentMode, isSwipeToSetDefault: Boolean) -> Unit = { _, _ -> },
    choosePaymentType: ChoosePaymentType = ChoosePaymentType.DEFAULT,
    showHighlightOverlay: Boolean = false,
    onBoundsCalculatedCallback: ((List<Rect>) -> Unit)? = null,
    screenMode: ManagePaymentMode = ManagePaymentMode.MANAGE,
    onRefresh: () -> Unit = {},
    onClickCloseRestore: () -> Unit = {},
    onClickShowHelpCenter: () -> Unit = {},
) {
    // Tab count, initial page and tab titles for the chosen payment type
    val paymentTypeAndTab = when (choosePaymentType) {
        // Single-tab modes always start at page 0 and ignore viewState.selectedTab.
        ChoosePaymentType.BUSSINESS_ONLY -> Triple(1, 0, listOf(PaymentTab.BUSINESS.title))
        ChoosePaymentType.PERSONAL_ONLY -> Triple(1, 0, listOf(PaymentTab.PERSONAL.title))
        // Shows one tab per PaymentTab entry in declaration order and starts on the page the state
        // last recorded. For example, with two entries and selectedTab 1, the pager opens on the
        // second tab.
        ChoosePaymentType.DEFAULT -> Triple(PaymentTab.entries.size, viewState.selectedTab, PaymentTab.entries.map { it.title })
    }
    // These values are unpacked once per composition; tabCount also feeds the pager's page-count
    // lambda below.
    val tabCount = paymentTypeAndTab.first
    val initialPage = paymentTypeAndTab.second
    val listTitles = paymentTypeAndTab.third

    Surface(
        modifier = modifier.fillMaxWidth()
    ) {
        // initialPage is read only when the pager state is first created. A later change to
        // viewState.selectedTab does not move the pager. The page count lambda is re-read on
        // every access.
        val pagerState = rememberPagerState(initialPage = initialPage) { tabCount }
        // Keyed on currentPage, so the effect runs on first composition and again on every page
        // change. In a single-tab mode this reports page 0 even if viewState.selectedTab held
        // another index.
        LaunchedEffect(pagerState.currentPage) {
            chooseTab(pagerState.currentPage)
        }
        // The scope is handed to the tab bar so that a tapped tab can scroll the pager from a
        // coroutine tied to this composition.
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .background(CdgZigColorTokens.contentBackground)
        ) {
            // Only the DEFAULT mode yields more than one tab, so the two single-tab modes draw no
            // tab bar.
            if (tabCount > 1) {
                PagerTabBar(
                    modifier = Modifier.padding(
                        start = MaterialTheme.getSpacing().contentPadding(),
                        end = MaterialTheme.getSpacing().contentPadding(),
                        bottom = MaterialTheme.getSpacing().contentPadding()
                    ),
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                    tabTitles = listTitles
                )
            }

            // Recomputed only when viewState.paymentDomains changes by equality. A change to any
            // other PaymentState field reuses the cached list.
            val paymentDomains = remember(viewState.paymentDomains) {
                viewState.withDefaultPaymentFirst()
            }
            // Cached against paymentMethodGroupDomain alone, so other state changes reuse the
            // earlier filtered result.
            val paymentGroup = remember(viewState.paymentMethodGroupDomain) {
                viewState.filterPaymentMethods()
            }
            // Shares the paymentDomains key with the list above, so both are refreshed together.
            val corpBillingTab = remember(viewState.paymentDomains) {
                viewState.groupCorpBillingByCompany()
            }
            // The pager content receives the shared pagerState, so swiping here and tapping the
            // tab bar move the same page index.
            PaymentMethodPagesItem(
                pagerState = pagerState,
                onPaymentMethodItemClick = onPaymentMethodClicked,
                rideServiceWhiteList = paymentGroup,
                listItems = paymentDomains,
                hideToolTip = viewState.showRestorePaymentBanner,
                gPlacesPaymentEntity = corpBillingTab,
                typePayment = choosePaymentType,
                editBusinessTaxiCard = onPaymentDomainSelected,
                onDefaultCardClick = onPaymentDomainClicked,
                showRestoreBackUpSection = showHighlightOverlay,
                onNonDefaultBusinessClick = onBoundsCalculatedCallback,
                businessCardUpdatePaymentModeCallback = onDefaultSwipe,
                handleRestoreClick = onRefresh,
                handleBackClick = onClickCloseRestore,
                handleHoldClick = onClickShowHelpCenter,
            )
        }

        // Placed after the Column inside the Surface, so the indicator is composed on top of the
        // pager instead of replacing it.
        if (viewState.loading) {
            LoadingItem()
        }
    }

}
