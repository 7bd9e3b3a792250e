/*
 * Renders a screen for managing payment methods in Compose. managePaymentContent chooses between
 * all tabs and a single Personal page from the root source type and builds one pager state for
 * them. When the state has no error message, it stacks the tab row above paymentMethodsPager. The
 * pager filters one shared list by payment method code for each page, and paymentMethodsList draws
 * each entry as a clickable row. Loading indicators and a Paylah dialog are driven by flags in
 * ManagePaymentState, and user choices go out only through the callbacks passed in.
 */
package com.ralrivio.payment.ui.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.CdgAlertDialog
import com.ralrivio.core.model.taxi.payment.PaymentMethodDomain
import com.ralrivio.payment.ui.LoadingItem
import com.ralrivio.payment.ui.PaymentTab
import com.ralrivio.payment.ui.PaymentTabsItem
import com.ralrivio.payment.ui.SectionTitle
import com.ralrivio.payment.util.Screens
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.Logger
import unnamed.ManagePaymentState
import unnamed.PaymentMethodItem
import com.ralrivio.payment.R.string as StringIds

@OptIn(ExperimentalPagerApi::class)
@Composable
fun managePaymentContent(
	modifier: Modifier = Modifier,
	rootSourceType: ManagePaymentRootSourceType,
	managePaymentState: ManagePaymentState,
	onPaymentMethodItemClick: (PaymentMethodDomain) -> Unit,
	paylahChecked: Boolean = false,
	hideRestricted: Boolean,
	selectedTab: Int,
	onChangedTabs: (Int) -> Unit,
	onPaylahDialogConfirmClick: () -> Unit,
	onPaylahDialogDismissClick: () -> Unit
) {
	// Tabs appear only when the screen is reached from OTHER_SCREEN. Any other source gets a
	// single Personal page, and selectedTab is ignored so the pager starts at page 0.
	val isTabVisible = rootSourceType === ManagePaymentRootSourceType.OTHER_SCREEN
	val pageCount: Int
	val titles: List<String>
	val initialPage: Int

	if (isTabVisible) {
		// The page count follows the number of PaymentTab values, but paymentMethodsPager filters
		// only pages 0 and 1, so any further page shows an empty list.
		pageCount = PaymentTab.values().size
		titles = PaymentTab.values().map { it.title() }
		// selectedTab becomes the starting page, so it should lie between 0 and pageCount minus 1.
		initialPage = selectedTab
	} else {
		pageCount = 1
		titles = listOf(PaymentTab.PERSONAL.title())
		initialPage = 0
	}

	Surface(
		modifier = modifier.fillMaxWidth()
	) {

		// The pager state is created outside the error check, so it stays remembered while
		// errorMessage switches between null and a value.
		val pagerState = rememberPagerState(
			pageCount = pageCount,
			initialPage = initialPage
		)

		// With an error message, neither tabs nor list is drawn, but the loading items and the
		// dialog below are still evaluated.
		if (managePaymentState.errorMessage == null) {

			val coroutineScope = rememberCoroutineScope()
			Column(modifier = Modifier.background(ColorPalette.surface)) {

//				tabs information
				PaymentTabsItem(
					pagerState = pagerState,
					coroutineScope = coroutineScope,
					passTitle = titles,
					onChangedTabs = {
						onChangedTabs(it)
					}
				)

				//paymentMethods
				val listOfPaymentMethods = managePaymentState.paymentMethodGroup?.paymentMethods ?: emptyList()
				paymentMethodsPager(
					pagerState,
					listOfPaymentMethods,
					onPaymentMethodItemClick,
					hideRestricted
				)
			}
		}


		//loading payment Tabs
		if (managePaymentState.isLoadingTabs)
			// Each loading flag adds its own LoadingItem, so two are drawn when both flags are
			// true.
			LoadingItem()

		//loading payment method item
		if (managePaymentState.isLoadingMethods)
			LoadingItem()

		//Paylah dialog body
		if (managePaymentState.isPaylahDialogShown) {
			paylahDialogContent(
				paylahChecked,
				onPaylahDialogConfirmClick,
				onPaylahDialogDismissClick
			)
		}
	}
}

@Composable
private fun paylahDialogContent(
	isChecked: Boolean,
	onPaylahDialogConfirmClick: () -> Unit,
	onPaylahDialogDismissClick: () -> Unit
) {
	// Only the title depends on the checked state; the message and button text stay the same.
	val titleString = if (isChecked) stringResource(StringIds.paylahCheckedTitle) else stringResource(StringIds.paylahUncheckedTitle)
	val messageString = stringResource(StringIds.paylahMessage)
	val buttonText = stringResource(StringIds.paylahButton)

	CdgAlertDialog(
		title = titleString,
		messageText = messageString,
		buttonMainText = buttonText,
		onAlertDialogButtonResult = {
			when (it) {
				// Only true confirms; every other result value goes to the dismiss callback.
				true -> {
					onPaylahDialogConfirmClick()
				}

				else -> {
					onPaylahDialogDismissClick()
				}
			}
		},
	)
}


/**
 * Every page is filtered from the same list, and the filter depends only on the page index.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun paymentMethodsPager(
	pagerState: PagerState,
	listOfPaymentMethod: List<PaymentMethodDomain>,
	onPaymentMethodItemClick: (PaymentMethodDomain) -> Unit,
	hideRestricted: Boolean
) {
	HorizontalPager(
		state = pagerState,
		dragEnabled = true,
		verticalAlignment = Alignment.Top
	) { page ->
		val filteredItems = when (page) {
			// For example, codes [1, 2, 4, 5, 7] give page 0 [1, 7] with hideRestricted, or [1, 4,
			// 5, 7] without it, and page 1 shows [2].
			0 -> {
				// Page 0 leaves out code 2; with hideRestricted it also leaves out codes 4 and 5.
				if (hideRestricted) {
					listOfPaymentMethod.filter { it.paymentMethodCode != 2 && it.paymentMethodCode != 4 && it.paymentMethodCode != 5 }
				} else {
					listOfPaymentMethod.filter { it.paymentMethodCode != 2 }
				}
			}

			1 -> {
				listOfPaymentMethod.filter { it.paymentMethodCode == 2 }
			}

			else -> emptyList()
		}
		// SectionTitle is drawn under the list on every page, even when the page's list is empty.
		Column(modifier = Modifier.fillMaxWidth()) {
			// payment list
			paymentMethodsList(
				onPaymentMethodItemClick,
				filteredItems
			)

			SectionTitle()
		}
	}
}

@Composable
private fun paymentMethodsList(
	onPaymentMethodItemClick: (PaymentMethodDomain) -> Unit,
	listOfPaymentMethods: List<PaymentMethodDomain>
) {
	// Rows are keyed by each item's hashCode, so the items shown on one page need distinct hash
	// values.
	LazyColumn {
		// adding list to LazyColumn
		items(
			listOfPaymentMethods,
			key = { paymentMethod ->
				paymentMethod.hashCode()
			}
		) { domain ->
			Logger.tag("PAYMENT_STATE").debug("paymentState :: $domain")


			val screen = Screens.ManagePayment
			//Appending the number of payment methods to the payment method's name if the count is greater than 0.
			val paymentMethodTitle = if (domain.count > 0) {
				"${domain.paymentMethod} (${domain.count})"
			} else {
				// For example, a count of 3 gives "Card (3)", while a count of 0 leaves "Card".
				domain.paymentMethod
			}
			val paymentMethodDescription = domain.paymentMethodDescription
			val expireMonth = domain.expireMonth
			val expireYear = domain.expireYear
			val defaultAccount = domain.defaultAccount
			val paymentMethodCode = domain.paymentMethodCode
			val imageResource = domain.imageResource
			val isDefault = domain.isDefault
			val suggestion = domain.suggestion

			// defaultAccount feeds both isDefaultPaymentMethod and defaultAccount, while isDefault
			// is a separate field. The booking and no-selection flags are fixed to false for this
			// list.
			PaymentMethodItem(
				screen = screen,
				isDefaultPaymentMethod = defaultAccount,
				paymentMethodCode = paymentMethodCode,
				modifier = Modifier,
				title = paymentMethodTitle,
				paymentMethodDescription = paymentMethodDescription,
				defaultAccount = domain.defaultAccount,
				storeFrontUrl = imageResource,
				expMonth = expireMonth,
				expUrl = expireYear,
				isDefault = isDefault,
				onClick = {
					onPaymentMethodItemClick(domain)
				},
				isBookingScreen = false,
				isNoSelectedPaymentMethod = false,
				paymentMethodSuggestion = suggestion
			)
		}
	}
}
