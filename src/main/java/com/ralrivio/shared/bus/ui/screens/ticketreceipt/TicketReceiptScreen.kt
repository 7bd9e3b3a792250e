/*
 * Renders a ticket receipt page: a header with a back button, above a body chosen by the load
 * state held in the given TicketReceiptSession. On success, one scrolling column shows the booking
 * detail card, with an optional status tag and chips, followed by the payment summary. While
 * loading or on error, the screen shows shared default views unless the caller passes its own
 * content for those states. All test ids used here come from the ticketReceipt set of
 * LocalBusTestIdSet, split into header, booking detail and payment detail groups.
 */
package com.ralrivio.shared.bus.ui.screens.ticketreceipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.component.CdgZigTag
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as cdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_ui.ui.common.LoadingView
import com.ralrivio.shared.bus.LocalBusTestIdSet
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailComponent
import com.ralrivio.shared.bus.ui.common.chipcomponent.BookingChipNormalInfo as ChipComponent
import com.ralrivio.shared.bus.ui.common.errorview.NormalErrorView
import com.ralrivio.shared.bus.ui.common.paymentsummarycomponent.paymentSummary as PaymentDetailComponent

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.shared.bus.R.string as UiResource
import com.ralrivio.zig_around_ui.screens.tripreceipt.TripReceiptState as TicketReceiptSession
import com.ralrivio.zig_around_ui.screens.tripreceipt.bookingDetail
import com.ralrivio.zig_around_ui.screens.tripreceipt.chips
import com.ralrivio.zig_around_ui.screens.tripreceipt.creditCardDomain
import com.ralrivio.zig_around_ui.screens.tripreceipt.paymentSummary

/**
 * headerTitle defaults to the localized receipt title. shuttlePassTitle and creditCardIndex are
 * not used by the screen itself; both go straight to the payment summary, where creditCardIndex
 * becomes its iconRes.
 */
@Composable
fun TicketReceiptScreen(
    onBackPressed: () -> Unit,
    state: TicketReceiptSession,
    shuttlePassTitle: String,
    creditCardIndex: Int,
    headerTitle: String = stringResource(UiResource.ticketReceiptTitle),
    loadingContent: (@Composable () -> Unit)? = null,
    errorContent: (@Composable () -> Unit)? = null,
) {
    // The set is read from the composition local on each composition and handed out in parts, so
    // every component gets only its own id group.
    val testIds = LocalBusTestIdSet.current.ticketReceipt
    // The outer column fills the screen and does not scroll, so the header stays fixed at the top
    // while only the success body scrolls beneath it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
    ) {
        // The header is drawn before the state switch, so it and its back button stay visible in
        // the loading, success and error states alike.
        cdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = headerTitle,
            colors = PageHeaderColors(AppColors.textPrimary, AppColors.headerBackground),
            showBackButton = true,
            onBackClick = onBackPressed,
            titleTestId = testIds.header.title,
            backButtonTestId = testIds.header.backButton,
        )
        // Any UiState other than Loading, Success or Error hits the empty else branch and leaves
        // only the header. On error, the default view shows the exception's message, or the
        // generic error string when that message is null, on a fully transparent background.
        when (state.uiState) {
            is UiState.Loading -> {
                // Custom loading content replaces the default loading view
                loadingContent?.invoke() ?: LoadingView()
            }
            is UiState.Success -> {
                // rememberScrollState keeps the scroll offset across recompositions, and the
                // detail card and payment summary scroll together as one block.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    // The status tag is drawn only when bookingDetail.status is non-null, and its
                    // test id is built from the ticket id. The chips take the full width with
                    // small padding on every side.
                    BookingDetailComponent(
                        Modifier
                            .padding(top = CdgTheme.getSpacing().medium)
                            .padding(horizontal = CdgTheme.getSpacing().medium),
                        state.bookingDetail.detail,
                        subtitleSlot = {
                            state.bookingDetail.status?.let { status ->
                                CdgZigTag(
                                    Modifier.testIdTag(testIds.bookingDetail.statusTag(state.bookingDetail.ticketId)),
                                    status.label,
                                    type = status.type,
                                )
                            }
                        },
                        provideChipComponent = {
                            ChipComponent(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(CdgTheme.getSpacing().small),
                                state.chips,
                                testIds.bookingDetail.chips,
                            )
                        },
                        testIdsSet = testIds.bookingDetail,
                    )
                    // This uses the same medium horizontal padding as the booking card above, so
                    // the two line up. The added medium vertical padding separates it from the
                    // card, and wrapContentHeight sizes it to its content.
                    PaymentDetailComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = CdgTheme.getSpacing().medium)
                            .padding(vertical = CdgTheme.getSpacing().medium)
                            .wrapContentHeight(),
                        info = state.paymentSummary,
                        domain = state.creditCardDomain,
                        shuttlePassTitle = shuttlePassTitle,
                        iconRes = creditCardIndex,
                        testIdSet = testIds.paymentDetail,
                    )
                }
            }
            is UiState.Error -> {
                // Custom error content replaces the default error view
                errorContent?.invoke() ?: NormalErrorView(
                    Modifier
                        .fillMaxSize(1f)
                        .background(AppColors.textPrimary.copy(alpha = 0f)),
                    (state.uiState as UiState.Error).exception.message
                        ?: stringResource(UiResource.genericErrorMessage),
                )
            }
            else -> {}
        }
    }
}
