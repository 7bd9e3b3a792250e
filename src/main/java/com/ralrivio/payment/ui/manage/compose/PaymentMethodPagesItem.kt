/*
 * Renders the payment-management pager, where each page is a lazy list of saved payments: either a
 * personal list or a list split into named business groups, optionally followed by the payment
 * methods that can still be added. PaymentMethodPagesItem picks the list for each page and builds
 * the add-method rows once, handing them down as extra content that each list appends last. Both
 * lists share paymentList for their rows, which tracks one swiped row at a time and forwards
 * edits, default-card taps and mode switches to the caller's callbacks. When asked, the business
 * list measures its first group's header and first row in root coordinates and reports them to
 * onNonDefaultBusinessClick.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.list.CdgZigPaymentMethodsItem as CdgZigPaymentItem
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing as spacing
import com.ralrivio.core.compose.theme.CdgDarkBlueBackground
import com.ralrivio.core.compose.theme.CdgLightGreenBackground
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.uniqueKey
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.payment.R
import com.ralrivio.payment.domain.model.PaymentMethodDomain
import com.ralrivio.payment.ui.common.SwipeableListItem
import com.ralrivio.payment.util.getPaymentMethodIconResource

/**
 * Callers change pages only by driving pagerState, and every callback is passed straight through
 * to the chosen list, so this function keeps no state of its own.
 */
@Composable
fun PaymentMethodPagesItem(
    pagerState: PagerState,
    onPaymentMethodItemClick: (PaymentMethodDomain) -> Unit,
    rideServiceWhiteList: List<PaymentMethodDomain>?,
    listItems: List<PaymentDomain>?,
    hideToolTip: Boolean = false,
    hasCreditSupport: Boolean = false,
    hasPayLahSupport: Boolean = false,
    hasVoucherSupport: Boolean = false,
    gPlacesPaymentEntity: Map<String, List<PaymentDomain>>? = null,
    typePayment : ChoosePaymentType = ChoosePaymentType.DEFAULT,
    editBusinessTaxiCard: (PaymentDomain) -> Unit = {},
    onDefaultCardClick: (PaymentDomain) -> Unit = {},
    showRestoreBackUpSection : Boolean = false,
    onNonDefaultBusinessClick: ((List<Rect>) -> Unit)? = null,
    businessCardUpdatePaymentModeCallback : (mode: PaymentMode, isActive : Boolean) -> Unit = {_, _ -> },
    handleRestoreClick: () -> Unit = {},
    handleBackClick: () -> Unit = {},
    handleHoldClick: () -> Unit = {},
) {
    HorizontalPager(
        state = pagerState,
        verticalAlignment = Alignment.CenterVertically,
        // Pages are only changed through the pager state
        userScrollEnabled = false,
    ) { page ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(CdgZigColor.color17)
        ) {
            // Payment methods that can be added are appended below the list when there are no business groups
            var extraContent: (LazyListScope.() -> Unit)? = null
            // The add-method rows appear only when there are no business groups (a null or empty
            // map) and a whitelist was given. An empty whitelist still adds the 8 dp spacer but no
            // rows. The same content is used on whichever page is shown.
            if ((gPlacesPaymentEntity == null || gPlacesPaymentEntity.isEmpty()) && rideServiceWhiteList != null) {
                // The lambda is only stored here and runs inside whichever LazyColumn invokes it,
                // so its spacer and rows land at the end of that list.
                extraContent = {
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    paymentMethodList(
                        listItems = rideServiceWhiteList,
                        onItemClick = onPaymentMethodItemClick,
                    )
                }
            }

            // Only page 0 shows the personal list, and only when the type is not BUSSINESS_ONLY.
            // Under BUSSINESS_ONLY, page 0 also shows the business list, as does every page other
            // than 0.
            if (page == 0 && typePayment != ChoosePaymentType.BUSSINESS_ONLY) {
                PersonalPaymentList(
                    listItems = listItems,
                    hideToolTip = hideToolTip,
                    hasCreditSupport = hasCreditSupport,
                    editBusinessTaxiCard = editBusinessTaxiCard,
                    extraContent = extraContent,
                    onDefaultCardClick = onDefaultCardClick,
                    paymentSwitchCallBack = businessCardUpdatePaymentModeCallback,
                    handleRestoreClick = handleRestoreClick,
                    handleBackClick = handleBackClick,
                    handleHoldClick = handleHoldClick,
                )
            } else {
                // hasPayLahSupport, hasVoucherSupport, showRestoreBackUpSection and
                // onNonDefaultBusinessClick reach only this list; the personal list takes none of
                // them.
                BusinessPaymentList(
                    listItems = listItems,
                    gPlacesPaymentEntity = gPlacesPaymentEntity,
                    hideToolTip = hideToolTip,
                    hasCreditSupport = hasCreditSupport,
                    hasPayLahSupport = hasPayLahSupport,
                    hasVoucherSupport = hasVoucherSupport,
                    editBusinessTaxiCard = editBusinessTaxiCard,
                    extraContent = extraContent,
                    onDefaultCardClick = onDefaultCardClick,
                    showRestoreBackUpSection = showRestoreBackUpSection,
                    onNonDefaultBusinessClick = onNonDefaultBusinessClick,
                    businessCardUpdatePaymentModeCallback = businessCardUpdatePaymentModeCallback,
                    handleRestoreClick = handleRestoreClick,
                    handleBackClick = handleBackClick,
                    handleHoldClick = handleHoldClick,
                )
            }

        }

    }
}

@Composable
private fun BusinessPaymentList(
    listItems: List<PaymentDomain>? = null,
    gPlacesPaymentEntity: Map<String, List<PaymentDomain>>? = null,
    hideToolTip: Boolean = false,
    hasCreditSupport: Boolean = false,
    hasPayLahSupport: Boolean = false,
    hasVoucherSupport: Boolean = false,
    editBusinessTaxiCard: (PaymentDomain) -> Unit = {},
    extraContent: (LazyListScope.() -> Unit)? = null,
    onDefaultCardClick: (PaymentDomain) -> Unit = {},
    showRestoreBackUpSection: Boolean = false,
    onNonDefaultBusinessClick: ((List<Rect>) -> Unit)? = null,
    businessCardUpdatePaymentModeCallback: (mode: PaymentMode, isActive: Boolean) -> Unit = { _, _ -> },
    handleRestoreClick: () -> Unit = {},
    handleBackClick: () -> Unit = {},
    handleHoldClick: () -> Unit = {},
) {
    // These hold the last reported root bounds of the first group's header and first row. They are
    // remembered so they survive recomposition and can be compared with each new layout, so a
    // layout that moves nothing triggers no callback.
    var headerBounds by remember { mutableStateOf<Rect?>(null) }
    var firstItemBounds by remember { mutableStateOf<Rect?>(null) }

    // Reports the bounds of the first business group that are already laid out
    fun notifyToolTipTargets() {
        // Whichever bounds are known are sent. If the header is placed before the first row, the
        // callback first gets [header] and later [header, row]; if neither is known, nothing is
        // sent.
        val targets = listOfNotNull(headerBounds, firstItemBounds)
        if (targets.isNotEmpty()) {
            onNonDefaultBusinessClick?.invoke(targets)
        }
    }

    LazyColumn(
        contentPadding = PaddingValues(
            bottom = MaterialTheme.spacing.listBottomPadding
        )
    ) {
        // With groups present, listItems is ignored. Each map entry, in the map's iteration order,
        // yields a header, a restore container, its payments and an 8 dp spacer, so two groups
        // give two restore containers.
        if (!gPlacesPaymentEntity.isNullOrEmpty()) {
            gPlacesPaymentEntity.entries.forEachIndexed { index, (groupName, payments) ->
                val trackBounds = showRestoreBackUpSection && index == 0
                item {
                    PaymentGroupHeader(
                        title = groupName,
                        modifier = if (trackBounds) {
                            Modifier.onGloballyPositioned { coordinates ->
                                val rect = coordinates.boundsInRoot()
                                // Writing headerBounds only when it changes keeps repeated layout
                                // passes at the same position from invoking the callback again.
                                if (headerBounds != rect) {
                                    headerBounds = rect
                                    notifyToolTipTargets()
                                }
                            }
                        } else {
                            Modifier
                        },
                    )
                }
                item {
                    // The container's visibility follows hideToolTip, as in the other two places
                    // it is added.
                    RestoreBackUpContainer(
                        showRestoreBackUpContainer = hideToolTip,
                        handleRestoreClick = handleRestoreClick,
                        handleBackClick = handleBackClick,
                        handleHoldClick = handleHoldClick,
                    )
                }
                // In this grouped branch hasPayLahSupport turns swiping off, whereas the flat
                // branch below uses hasVoucherSupport.
                paymentList(
                    swipeDisabled = hasPayLahSupport,
                    listItems = payments,
                    editBusinessTaxiCard = editBusinessTaxiCard,
                    hasCreditSupport = hasCreditSupport,
                    onDefaultCardClick = onDefaultCardClick,
                    trackFirstItemBounds = trackBounds,
                    onFirstItemBoundsChanged = if (trackBounds) {
                        { rect ->
                            if (firstItemBounds != rect) {
                                // The same change check as for the header applies here, so the
                                // callback only sees new row positions.
                                firstItemBounds = rect
                                notifyToolTipTargets()
                            }
                        }
                    } else {
                        // Untracked groups pass no bounds callback, so their first row gets a
                        // plain Modifier.
                        null
                    },
                    paymentSwitchCallBack = businessCardUpdatePaymentModeCallback,
                )
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        } else {
            // Without groups, the flat list shows a single restore container followed by
            // listItems.
            item {
                RestoreBackUpContainer(
                    showRestoreBackUpContainer = hideToolTip,
                    handleRestoreClick = handleRestoreClick,
                    handleBackClick = handleBackClick,
                    handleHoldClick = handleHoldClick,
                )
            }
            // A null or empty list adds no rows and no trailing spacer, leaving only the restore
            // container before any extra content.
            if (!listItems.isNullOrEmpty()) {
                paymentList(
                    swipeDisabled = hasVoucherSupport,
                    listItems = listItems,
                    editBusinessTaxiCard = editBusinessTaxiCard,
                    hasCreditSupport = hasCreditSupport,
                    onDefaultCardClick = onDefaultCardClick,
                    paymentSwitchCallBack = businessCardUpdatePaymentModeCallback,
                )
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
        // Extra content goes last, after every group or after the flat rows.
        extraContent?.invoke(this)
    }
}

@Composable
private fun PersonalPaymentList(
    listItems: List<PaymentDomain>?,
    hideToolTip: Boolean = false,
    hasCreditSupport: Boolean = false,
    editBusinessTaxiCard: (PaymentDomain) -> Unit = {},
    extraContent: (LazyListScope.() -> Unit)? = null,
    onDefaultCardClick: (PaymentDomain) -> Unit = {},
    paymentSwitchCallBack: (mode: PaymentMode, isActive : Boolean) -> Unit = {_, _ -> },
    handleRestoreClick: () -> Unit = {},
    handleBackClick: () -> Unit = {},
    handleHoldClick: () -> Unit = {},
) {
    // Unlike the business list, this one always starts and ends with an 8 dp spacer around the
    // restore container and the rows.
    LazyColumn(
        contentPadding = PaddingValues(
            bottom = MaterialTheme.spacing.listBottomPadding
        )
    ) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        item {
            RestoreBackUpContainer(
                showRestoreBackUpContainer = hideToolTip,
                handleRestoreClick = handleRestoreClick,
                handleBackClick = handleBackClick,
                handleHoldClick = handleHoldClick,
            )
        }
        // A null list skips the rows, while an empty list reaches paymentList and adds zero items,
        // so both render the same.
        if (listItems != null) {
            paymentList(
                listItems = listItems,
                editBusinessTaxiCard = editBusinessTaxiCard,
                hasCreditSupport = hasCreditSupport,
                onDefaultCardClick = onDefaultCardClick,
                paymentSwitchCallBack = paymentSwitchCallBack,
            )
        }
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        extraContent?.invoke(this)
    }

}

private fun LazyListScope.paymentList(
    swipeDisabled: Boolean = false,
    listItems: List<PaymentDomain>,
    editBusinessTaxiCard: (PaymentDomain) -> Unit = {},
    hasCreditSupport: Boolean = false,
    onDefaultCardClick: (PaymentDomain) -> Unit = {},
    trackFirstItemBounds: Boolean = false,
    onFirstItemBoundsChanged: ((Rect) -> Unit)? = null,
    paymentSwitchCallBack: (mode: PaymentMode, isActive : Boolean) -> Unit = {_, _ -> },
) {
    // Index of the item whose swipe actions are revealed
    val revealedIndex = mutableStateOf<Int?>(null)
    // One revealedIndex is shared by every row this call adds, and a row is passed true only when
    // its index matches, so revealing one row closes any other row in the same call. The key joins
    // uniqueKey, the mode code, an underscore and the position, so the row at position 2 ends in
    // _2 and two equal payments in one list still get distinct keys.
    itemsIndexed(
        items = listItems,
        key = { index, payment ->
            "${payment.uniqueKey}${payment.paymentMode.code}_$index"
        },
    ) { index, item ->
        SwipeableListItem(
            112.dp,
            revealedIndex.value == index,
            {
                // Opening a row records it as revealed, then reports its payment mode with true to
                // paymentSwitchCallBack.
                revealedIndex.value = index
                paymentSwitchCallBack(item.paymentMode, true)
            },
            {
                // Setting the index to null leaves no row revealed, so every row in this call is
                // passed false.
                revealedIndex.value = null
            },
            {
                // The tapped row's whole payment goes to onDefaultCardClick.
                onDefaultCardClick(item)
            },
            if (item.isDefault()) CdgDarkBlueBackground else CdgLightGreenBackground,
            !item.isExpired() && !swipeDisabled,
            actions = {
                PaymentDomainItem(
                    paymentDomain = item,
                    hasCreditSupport = hasCreditSupport,
                    showDivider = index < listItems.lastIndex,
                    onEditClick = { editBusinessTaxiCard(item) },
                    modifier = if (trackFirstItemBounds && index == 0) {
                        // Only the first row of a tracked group reports its root bounds, on every
                        // global layout pass; the caller drops unchanged values.
                        Modifier.onGloballyPositioned { coordinates ->
                            onFirstItemBoundsChanged?.invoke(coordinates.boundsInRoot())
                        }
                    } else {
                        Modifier
                    },
                )
            },
            content = {
                PaymentSwipeAction(payment = item)
            },
        )
    }
}

/**
 * As in paymentList, every row but the last shows a divider: with three methods, positions 0 and 1
 * get one and position 2 does not.
 */
private fun LazyListScope.paymentMethodList(
    listItems: List<PaymentMethodDomain>,
    onItemClick: (PaymentMethodDomain) -> Unit,
) {
    // Keys use the method title instead of uniqueKey, then the mode code and the position. The
    // icon comes from the payment mode, and a click hands back the whole method.
    itemsIndexed(
        items = listItems,
        key = { index, payment ->
            "${payment.paymentMethodTitle}${payment.paymentMode.code}_$index"
        },
    ) { index, item ->
        CdgZigPaymentItem(
            title = item.paymentMethodTitle,
            description = item.paymentMethodDescription,
            promotion = item.suggestion,
            iconRes = item.paymentMode.getPaymentMethodIconResource(),
            showDivider = index < listItems.lastIndex,
            onClick = {
                onItemClick(item)
            },
        )
    }
}
