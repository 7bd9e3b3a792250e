/*
 * Renders a payment-method chooser in Compose. PaymentContent reads a PaymentViewState and either
 * shows tabs with a horizontal pager or reports the state's error, then appends a loading view
 * while loading. PaymentPager splits one domain list by type: non-Cabcharge methods go to
 * PaymentsColumn on page 0, and Cabcharge methods go to PaymentModeSelector on page 1. Both pages
 * build their rows through PaymentsItem, which maps each PaymentDomain subtype to
 * SelectPaymentMode fields. User actions travel back up only through the lambdas passed in, and
 * the only state held here is the pager state and a coroutine scope.
 */
package com.ralrivio.payment.ui.choose

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.payment.ui.DisplayTitle
import com.ralrivio.payment.ui.LoadingView
import com.ralrivio.payment.ui.PaymentTab
import com.ralrivio.payment.ui.SetDefaultPaymentDialog
import com.ralrivio.payment.ui.TabView
import com.ralrivio.payment.ui.manage.ManagePaymentRootSourceType
import com.ralrivio.payment.util.Screens
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import unnamed.AlignmentValues
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.payment.R.drawable as PaymentDrawables
import com.ralrivio.payment.R.string as PaymentStrings
import unnamed.PaymentViewState
import unnamed.SelectPaymentMode

/**
 * Lists the given methods and, when showAddButton is true, an add row below them whose click
 * always reports code 2, which PaymentContent turns into true. The Column uses its own background
 * and fill modifier, so the modifier parameter reaches only the add row. PaymentsItem gets no load
 * callbacks here, so any NetsDomain row on this page would have null text fields.
 */
@Composable
fun PaymentModeSelector(
    modifier: Modifier,
    listOfPaymentDomain: List<PaymentDomain>,
    onPaymentModeClick: (PaymentDomain) -> Unit,
    onShowSetDefaultPaymentDialog: (PaymentDomain) -> Unit,
    onAddPaymentModeClick: (Int) -> Unit,
    showAddButton: Boolean = true,
) {
    Column(
        modifier = Modifier
            .background(ColorPalette.backgroundColor())
            .fillMaxSize(),
    ) {
        PaymentsItem(
            modifier = Modifier.fillMaxWidth(),
            onPaymentsItemClick = onPaymentModeClick,
            onShowSetDefaultPaymentDialog = onShowSetDefaultPaymentDialog,
            listOfPaymentItem = listOfPaymentDomain,
        )

        if (showAddButton) {
            SelectPaymentMode(
                screen = Screens.SelectPaymentMode,
                type = 2,
                modifier = modifier,
                text = PaymentStrings.addCabcharge,
                subText = PaymentStrings.addCabchargeDescription,
                icon = PaymentDrawables.cabcharge,
                onClick = {
                    onAddPaymentModeClick.invoke(2)
                }
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PaymentContent(
    modifier: Modifier,
    rootSourceType: ManagePaymentRootSourceType,
    viewState: PaymentViewState,
    onPaymentModeClick: (PaymentDomain) -> Unit,
    onChangedTabs: (Int) -> Unit,
    onShowSetDefaultPaymentDialog: (PaymentDomain) -> Unit,
    onSetDefaultPaymentDialogConfirm: (Boolean) -> Unit,
    onAddPaymentModeClick: (Boolean, Int) -> Unit,
    onLoadError: (() -> String)? = null,
    onLoadSuccess: (() -> String)? = null,
    onLoadStart: (() -> String)? = null,
    onLoadFinish: (() -> String)? = null,
    onError: ((Throwable) -> Unit)? = null,
    title: String? = null
) {

    val pagerCount: Int
    val pagerInitPage: Int
    // With OTHER_SCREEN as the root, the pager gets one page per PaymentTab and opens at
    // viewState.selectedTab(). From any other root it has a single PERSONAL page starting at 0, so
    // PaymentPager never reaches page 1 and Cabcharge entries are not shown. pagerCount and
    // pagerInitPage are vals assigned inside each branch, so each is set exactly once.
    val listTab = if (rootSourceType == ManagePaymentRootSourceType.OTHER_SCREEN) {
        pagerCount = PaymentTab.values().size
        pagerInitPage = viewState.selectedTab()
        PaymentTab.values().map { it.title() }
    } else {
        pagerCount = 1
        pagerInitPage = 0
        listOf(PaymentTab.PERSONAL.title())
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.backgroundColor()),
    ) {
        val pagerState =
            rememberPagerState(
                pageCount = pagerCount,
                initialPage = pagerInitPage
            )
        val coroutineScope = rememberCoroutineScope()
        val error = viewState.error()
        // The tabs, pager, set-default dialog and title are composed only while viewState has no
        // error; an error replaces all of them.
        if (error == null) {
            TabView(
                pagerState = pagerState,
                coroutineScope = coroutineScope,
                listTab = listTab,
                onTabChange = { tabIndex ->
                    onChangedTabs.invoke(tabIndex)
                }
            )

            // A null domain list is treated as empty, so the page still shows its add row.
            val listDomain = viewState.paymentDomains() ?: emptyList()
            val addPayment = viewState.isAddButtonVisible()
            // The pager's add rows report an Int code, which is turned into a Boolean here: true
            // only for 2 (the Cabcharge-page row) and false for the -1 from PaymentsColumn. That
            // Boolean is sent to onAddPaymentModeClick together with pagerState.v().
            PaymentPager(
                pagerState = pagerState,
                listOfPaymentDomain = listDomain,
                onPaymentModeClick = onPaymentModeClick,
                onShowSetDefaultPaymentDialog = onShowSetDefaultPaymentDialog,
                onLoadError = onLoadError,
                onLoadSuccess = onLoadSuccess,
                onLoadStart = onLoadStart,
                onLoadFinish = onLoadFinish,
                onAddPaymentModeClick = { code ->
                    onAddPaymentModeClick.invoke(code == 2, pagerState.v())
                },
                showAddButton = addPayment,
                title = title
            )

            // The set-default dialog is driven purely by view state, and its confirm result goes
            // straight to onSetDefaultPaymentDialogConfirm.
            if (viewState.showSetDefaultDialog()) {
                SetDefaultPaymentDialog(onSetDefaultPaymentDialogConfirm)
            }

            DisplayTitle()
        } else {
            val context = LocalContext.current
            // Keyed on the error, so the toast or onError call runs once per distinct error
            // instead of on every recomposition. A NetworkException shows its message as a short
            // toast. Any other Throwable goes to onError and is dropped when onError is null.
            LaunchedEffect(error) {
                when (error) {
                    is NetworkException -> {
                        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                    }

                    else -> {
                        onError?.invoke(error)
                    }
                }
            }
        }

        // Checked after both branches, so the loading view sits below the content, or alone when
        // there is an error.
        if (viewState.isLoading()) {
            LoadingView()
        }
    }
}

/**
 * Page 0 shows every method except CabchargeDomain, followed by the general add row. Page 1 shows
 * only CabchargeDomain entries, and its add row depends on showAddButton. Both pages filter the
 * same full list on each composition, and any page index other than 0 or 1 renders nothing. The
 * load callbacks and title reach page 0 only.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PaymentPager(
    pagerState: PagerState,
    listOfPaymentDomain: List<PaymentDomain>,
    onPaymentModeClick: (PaymentDomain) -> Unit,
    onShowSetDefaultPaymentDialog: (PaymentDomain) -> Unit,
    onLoadError: (() -> String)? = null,
    onLoadSuccess: (() -> String)? = null,
    onLoadStart: (() -> String)? = null,
    onLoadFinish: (() -> String)? = null,
    onAddPaymentModeClick: (Int) -> Unit,
    showAddButton: Boolean = true,
    title: String? = null
) {
    HorizontalPager(
        state = pagerState,
        dragEnabled = true,
        verticalAlignment = AlignmentValues.verticalAlignment(),
    ) { page: Int ->

        when (page) {
            0 -> {
                PaymentsColumn(
                    listOfPaymentDomain = listOfPaymentDomain.filterNot { it is CabchargeDomain },
                    onPaymentModeClick = onPaymentModeClick,
                    onShowSetDefaultPaymentDialog = onShowSetDefaultPaymentDialog,
                    onLoadError = onLoadError,
                    onLoadSuccess = onLoadSuccess,
                    onLoadStart = onLoadStart,
                    onLoadFinish = onLoadFinish,
                    onAddPaymentModeClick = onAddPaymentModeClick,
                    title = title
                )
            }

            1 -> {
                PaymentModeSelector(
                    modifier = Modifier,
                    listOfPaymentDomain = listOfPaymentDomain.filterIsInstance<CabchargeDomain>(),
                    onPaymentModeClick = onPaymentModeClick,
                    onShowSetDefaultPaymentDialog = onShowSetDefaultPaymentDialog,
                    onAddPaymentModeClick = onAddPaymentModeClick,
                    showAddButton = showAddButton
                )
            }
        }

    }
}

/**
 * Builds one SelectPaymentMode row per list index. Each row starts with the brand drawable, type 2
 * and null text fields, and the matching branch overrides only what it needs; unknown subtypes get
 * type -1. The modifier parameter is applied to every row, not to the LazyColumn. Click and
 * long-click are bound to the row's own domain through PaymentModeClickAction and
 * PaymentDefaultClickAction. Long press is always enabled and opens the set-default callback.
 */
@Composable
fun PaymentsItem(
    modifier: Modifier,
    onPaymentsItemClick: (PaymentDomain) -> Unit,
    onShowSetDefaultPaymentDialog: (PaymentDomain) -> Unit,
    listOfPaymentItem: List<PaymentDomain>,
    onLoadError: (() -> String)? = null,
    onLoadSuccess: (() -> String)? = null,
    onLoadStart: (() -> String)? = null,
    onLoadFinish: (() -> String)? = null,
) {
    LazyColumn(
        Modifier
    ) {
        items(
            listOfPaymentItem.size,
            itemContent = { index ->

                val paymentDomain = listOfPaymentItem[index]
                val isDefaultPaymentMode = paymentDomain.isDefault()
                var drawableId = paymentDomain.getBrandDrawable()
                var type = 2
                var title: String? = null
                var text: Int? = null
                var subText: Int? = null
                var expMonth: String? = null
                var expYear: String? = null
                var bankName: String? = null
                var cardNumber: String? = null

                when (paymentDomain) {
                    is PayLahDomain -> {
                        // PayLah rows use fixed string resources and type 5 and keep the brand
                        // drawable.
                        text = PaymentStrings.payLah
                        subText = PaymentStrings.paymentModeDescription
                        type = 5
                    }

                    is CabchargeDomain -> {
                        // Cabcharge keeps type 2. Its title joins lastFour() of the masked number
                        // with the holder name, using empty strings for nulls, so a missing holder
                        // leaves the title ending in " - ". The drawable is forced to the
                        // cabcharge resource.
                        title = "${paymentDomain.maskCardNo?.lastFour() ?: ""} - ${paymentDomain.cardHolderName ?: ""}"
                        cardNumber = paymentDomain.maskCardNo
                        expMonth = paymentDomain.expMonth
                        expYear = paymentDomain.expYear
                        drawableId = PaymentDrawables.cabcharge
                    }

                    is CreditCardDomain -> {
                        // Credit cards show bank, masked number and expiry with type 3. The
                        // drawable is computed the same way as the default.
                        bankName = paymentDomain.bankName
                        cardNumber = paymentDomain.maskedCardNo
                        expMonth = paymentDomain.expMonth
                        expYear = paymentDomain.expYear
                        drawableId = paymentDomain.getBrandDrawable()
                        type = 3
                    }

                    is CashDomain -> {
                        // Cash rows use fixed string resources and type 0.
                        text = PaymentStrings.cash
                        subText = PaymentStrings.paymentModeDescription
                        drawableId = paymentDomain.getBrandDrawable()
                        type = 0
                    }
                    is NetsDomain -> {
                        // NetsDomain takes no fields from the domain. The number, bank name,
                        // expiry month and expiry year come from onLoadSuccess, onLoadError,
                        // onLoadStart and onLoadFinish in that order, each null when its callback
                        // is absent, and the title joins the first two with " - ".
                        cardNumber = onLoadSuccess?.invoke()
                        bankName = onLoadError?.invoke()
                        title = "$cardNumber - $bankName"
                        expMonth = onLoadStart?.invoke()
                        expYear = onLoadFinish?.invoke()
                        type = 4
                    }
                    else -> type = -1
                }

                SelectPaymentMode(
                    screen = Screens.SelectPaymentMode,
                    type = type,
                    modifier = modifier,
                    title = title,
                    text = text,
                    textArg = null,
                    subTextArg = null,
                    subText = subText,
                    icon = drawableId,
                    expMonth = expMonth,
                    expYear = expYear,
                    bankName = bankName,
                    cardNumber = cardNumber,
                    isDefault = isDefaultPaymentMode,
                    onClick = PaymentModeClickAction(
                        click = onPaymentsItemClick,
                        paymentDomain = paymentDomain
                    ),
                    onLongClick = PaymentDefaultClickAction(
                        showDialog = onShowSetDefaultPaymentDialog,
                        paymentDomain = paymentDomain
                    ),
                    longClickEnabled = true
                )
            })
    }
}

/**
 * Page-0 body: the method rows, then an add row that always passes -1 (which PaymentContent maps
 * to false), then DisplayTitle with the given title.
 */
@Composable
fun PaymentsColumn(
    listOfPaymentDomain: List<PaymentDomain>,
    onPaymentModeClick: (PaymentDomain) -> Unit,
    onShowSetDefaultPaymentDialog: (PaymentDomain) -> Unit,
    onLoadError: (() -> String)? = null,
    onLoadSuccess: (() -> String)? = null,
    onLoadStart: (() -> String)? = null,
    onLoadFinish: (() -> String)? = null,
    onAddPaymentModeClick: (Int) -> Unit,
    title: String? = null
) {
    Column(
        modifier = Modifier
            .background(ColorPalette.backgroundColor())
            .fillMaxSize()
    ) {

        PaymentsItem(
            modifier = Modifier.fillMaxWidth(),
            onPaymentsItemClick = onPaymentModeClick,
            onShowSetDefaultPaymentDialog = onShowSetDefaultPaymentDialog,
            listOfPaymentItem = listOfPaymentDomain,
            onLoadError = onLoadError,
            onLoadSuccess = onLoadSuccess,
            onLoadStart = onLoadStart,
            onLoadFinish = onLoadFinish
        )

        SelectPaymentMode(
            screen = Screens.SelectPaymentMode,
            type = -1,
            modifier = Modifier,
            text = PaymentStrings.addPaymentMode,
            subText = PaymentStrings.addPaymentModeDescription,
            icon = PaymentDrawables.addPaymentMode,
            onClick = { onAddPaymentModeClick.invoke(-1) }
        )

        DisplayTitle(title)
    }
}
