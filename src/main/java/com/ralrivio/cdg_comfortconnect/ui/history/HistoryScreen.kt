package com.ralrivio.cdg_comfortconnect.ui.history

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.R
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTag
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.theme.cdgBlack
import com.ralrivio.core.compose.theme.cdgCardBg
import com.ralrivio.core.compose.theme.cdgGreyBackground
import com.ralrivio.core.compose.theme.cdgGreySecondary
import com.ralrivio.core.compose.theme.cdgHeaderBg
import com.ralrivio.core.compose.theme.cdgSubTitle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import unnamed.AppIcons
import unnamed.BodyText
import unnamed.BookingList
import unnamed.HistoryTab
import timber.log.Timber as Logger
import unnamed.TitleText
import unnamed.tabTag

/**
 * Order matters: index 0 is the first pager page and bookingTabs[0], index 1 the second. Adding a
 * tab means raising the page count and adding a pager branch.
 */
private val tabs = listOf(
    HistoryTab(label = "Upcoming"),
    HistoryTab(label = "Past bookings")
)

/**
 * Composable function for the history screen.
 * @param onBack Callback function for when back button is pressed.
 * @param navigateToBookingDetail Callback function to open the detail of a booking.
 */
@Composable
fun HistoryScreen(
    onBack: () -> Unit,
    navigateToBookingDetail: (Int) -> Unit
) {
    BookingHistoryContent(navigateToBookingDetail = navigateToBookingDetail, onBack = onBack)
}

@OptIn(ExperimentalPagerApi::class)
@SuppressLint("DesignSystem")
@Composable
fun BookingHistoryContent(
    navigateToBookingDetail: (Int) -> Unit,
    onBack: () -> Unit
) {
    // Resolved through Koin from the current view model store owner, so the same instance survives
    // recomposition and keeps its state.
    val viewModel = koinViewModel<BookingHistoryViewModel>()
    val viewState by viewModel.stateHolder.stateFlow.collectAsState()
    // The dialog stays up while error is non-null. Both dismiss and retry only clear the error, so
    // neither reloads bookings.
    if (viewState.error!=null){
        ErrorDialog(message = viewState.error, onDismissRequest = { viewModel.clearError() }, onRetryClick = {viewModel.clearError()})
    }

    Scaffold(
        topBar =
        {
            TopAppBar(
                title = { AppIcons.title() },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.testTag("btnBack")
                    ) {
                        // The icon has no content description. The enclosing button carries the
                        // test tag used to find it.
                        Icon(
                            AppIcons.back(),
                            null)
                    }
                },
                backgroundColor = cdgGreyBackground,
                elevation = 0.dp,
            )
        },
        backgroundColor = cdgGreyBackground
    ) {
        // The refreshing flag comes from view state on each recomposition, so the spinner stops
        // only when the view model clears isRefreshing.
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = viewState.isRefreshing)
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.refresh() }
        ) {
            // The page count of 2 must match the entries in tabs, the branches of the when below
            // and the size of viewState.bookingTabs, since page indexes are used directly as
            // indexes into bookingTabs.
            val pagerState = rememberPagerState(pageCount = 2)
            val scope = rememberCoroutineScope()

            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                TitleText(
                    stringResource(id = R.string.booking_title),
                    cdgBlack,
                    Modifier.padding(start = 16.dp, top = 16.dp)
                        .testTag("lblBooking"),
                    28.sp,
                )
                BodyText(
                    stringResource(id = R.string.booking_description),
                    cdgSubTitle,
                    14.sp,
                    Modifier.padding(start = 16.dp, top = 6.dp)
                        .testTag("lblBookingDescription"),
                    FontWeight.Normal,
                )

                // The pager drives the selection. A tab click only scrolls the pager, and the
                // indicator, colours and loading then follow pagerState.currentPage.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(top = 10.dp),
                    backgroundColor = cdgCardBg,
                    elevation = 0.dp,
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier =
                            Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                            color = cdgHeaderBg,
                        )
                    },
                    divider = {},
                    tabs = {
                        tabs.forEachIndexed { index, historyTab ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                                modifier = Modifier
                                    .size(150.dp)
                                    .testTag(historyTab.tabTag),
                                text = {
                                    Text(
                                        text = historyTab.label,
                                        color = if (index ==
                                            pagerState.currentPage
                                        ) cdgHeaderBg else cdgGreySecondary,
                                        maxLines = 2,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                },
                            )
                        }
                    })

                // Keyed on pagerState, so one collector runs for this screen's lifetime.
                // snapshotFlow emits the current page at once and then on each page change, so the
                // first tab loads on entry and every tab switch or swipe triggers loadBookings for
                // that tab's state.
                LaunchedEffect(pagerState){
                    snapshotFlow { pagerState.currentPage }.collect {
                        Logger.log("Loading for tab data when pagerState is $it")
                        viewModel.loadBookings(viewState.bookingTabs[it].state)
                    }
                }

                HorizontalPager(
                    state = pagerState
                ) {
                    when (pagerState.currentPage) {
                        0 -> {
                            // The third argument is the page index, matching the bookingTabs index
                            // used for tabState.
                            BookingList(
                                viewState = viewState,
                                tabState = viewState.bookingTabs[0].state,
                                0,
                                pagerState = pagerState,
                                navigateTo = navigateToBookingDetail
                            )
                        }

                        1 -> {
                            // Same as the first page but with index 1 for the second tab.
                            BookingList(
                                viewState = viewState,
                                tabState = viewState.bookingTabs[1].state,
                                1,
                                pagerState = pagerState,
                                navigateTo = navigateToBookingDetail
                            )
                        }
                    }

                }
            }
        }
    }
}
