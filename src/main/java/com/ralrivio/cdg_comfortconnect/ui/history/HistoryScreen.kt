/*
 * Shows a booking history screen with a back button, a title and description, and two pager tabs
 * for upcoming and past bookings. HistoryScreen only forwards its two callbacks to
 * BookingHistoryContent, which gets BookingHistoryViewModel from Koin and redraws from its state
 * flow. Tapping a tab scrolls the pager, and a collector on the current page asks the view model
 * to fetch bookings for that tab's filter. Pulling down calls refresh, and a non-null error in the
 * state shows an error dialog. Both pages get the same view state and pager state, plus their own
 * page index and filter.
 */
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
import androidx.compose.ui.res.painterResource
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
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack
import com.ralrivio.core.compose.theme.CdgCardBg as cdgCardBg
import com.ralrivio.core.compose.theme.CdgGreyBackground as cdgGreyBackground
import com.ralrivio.core.compose.theme.CdgGreySecondary as cdgGreySecondary
import com.ralrivio.core.compose.theme.CdgHeaderBg as cdgHeaderBg
import com.ralrivio.core.compose.theme.CdgSubTitle as cdgSubTitle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.cdg_comfortconnect.ui.common.SubTitleText as BodyText
import com.ralrivio.cdg_comfortconnect.ui.history.components.TabScreen as BookingList
import timber.log.Timber
import com.ralrivio.cdg_comfortconnect.ui.common.TitleText

/**
 * Position in this list is the tab index, the pager page index and the index used by the when
 * branches. The filter string is passed to fetchBooking and as tabTitle, and it also builds each
 * tab's test tag, giving "tabUpcoming" and "tabPast".
 */
private val tabs = listOf(
    HistoryTab(label = "Upcoming", filter = "Upcoming"),
    HistoryTab(label = "Past bookings", filter = "Past")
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
    // Passes the navigation callbacks through unchanged; the view model is obtained inside the
    // content, not here.
    BookingHistoryContent(navigateToBookingDetail = navigateToBookingDetail, onBack = onBack)
}

@OptIn(ExperimentalPagerApi::class)
@SuppressLint("DesignSystem")
@Composable
fun BookingHistoryContent(
    navigateToBookingDetail: (Int) -> Unit,
    onBack: () -> Unit
) {
    // koinViewModel scopes the view model to the current ViewModelStoreOwner, so recompositions
    // reuse one instance instead of creating a new one.
    val viewModel = koinViewModel<BookingHistoryViewModel>()
    // collectAsState turns the state flow into Compose state, so each emission recomposes this
    // content, including the dialog check, the refresh indicator and both pages.
    val viewState by viewModel.container.stateFlow.collectAsState()
    // The dialog stays up while error is non-null. Both dismiss and confirm only clear the error, so
    // neither reloads bookings.
    if (viewState.error!=null){
        ErrorDialog(e = viewState.error, onDismissRequest = { viewModel.dismissErrorDialog() }, confirmAction = {viewModel.dismissErrorDialog()})
    }

    // The top bar and the scaffold share cdgGreyBackground, and the bar has zero elevation, so no
    // shadow is drawn under it.
    Scaffold(
        topBar =
        {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.testTag("btnBack")
                    ) {
                        // The content description is null, so accessibility services get no label
                        // for this button; tests find it through the "btnBack" tag.
                        Icon(
                            painterResource(R.drawable.ic_back),
                            null)
                    }
                },
                backgroundColor = cdgGreyBackground,
                elevation = 0.dp,
            )
        },
        backgroundColor = cdgGreyBackground
    ) {
        // rememberSwipeRefreshState writes the current isRefreshing into the remembered state on
        // every recomposition, so the spinner shows and hides only as the view model changes
        // isRefreshing.
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = viewState.isRefreshing)
        // onRefresh calls refresh() with no tab filter, so which bookings get reloaded is decided
        // inside the view model.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.refresh() }
        ) {
            // The page count of 2 must match the entries in tabs and the branches of the when below,
            // since page indexes are used directly as indexes into tabs.
            val pagerState = rememberPagerState()
            // Tab-click animations run in this composition-bound scope, so they are cancelled if
            // the screen leaves composition.
            val scope = rememberCoroutineScope()

            // Applying the Scaffold's inner padding keeps the column below the top bar.
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // The title and description come from fixed string resources, and both use a 16dp
                // start padding so they line up.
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

                // selectedTabIndex follows pagerState.currentPage, and pagerTabIndicatorOffset
                // moves the indicator along with a swipe instead of jumping when the page settles.
                // The empty divider lambda removes the default line. A tab click only launches
                // animateScrollToPage; the selection and the fetch follow from the resulting page
                // change.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(top = 10.dp),
                    backgroundColor = cdgCardBg,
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
                // first tab loads on entry and every tab switch or swipe fetches that tab's bookings.
                LaunchedEffect(pagerState){
                    snapshotFlow { pagerState.currentPage }.collect {
                        // Logs the page index that triggered the load.
                        Timber.d("Loading for tab data when pagerState is $it")
                        // it is the page index, so swiping to page 1 calls fetchBooking("Past").
                        // The index stays inside tabs only because the pager count is tabs.size.
                        viewModel.fetchBooking(tabs[it].filter)
                    }
                }

                // count = tabs.size gives two pages, and each page's content lambda receives its
                // page index.
                HorizontalPager(
                    count = tabs.size,
                    state = pagerState
                ) {
                    // Any index other than 0 or 1 would render an empty page, which cannot happen
                    // while the count is tied to tabs.
                    when (it) {
                        0 -> {
                            // The third argument is the page index, matching the tabs index used for
                            // the title.
                            BookingList(
                                state = viewState,
                                tabTitle = tabs[0].filter,
                                0,
                                pagerState = pagerState,
                                navigateToBookingDetail = navigateToBookingDetail
                            )
                        }

                        // Both pages receive the full viewState; the tab title and the index are
                        // the only inputs that differ between pages.
                        1 -> {
                            BookingList(
                                state = viewState,
                                tabTitle = tabs[1].filter,
                                1,
                                pagerState = pagerState,
                                navigateToBookingDetail = navigateToBookingDetail
                            )
                        }
                    }

                }
            }
        }
    }
}

/** A history tab: its [label] and the bookings [filter] it lists; [tabTag] is its test tag. */
private data class HistoryTab(val label: String, val filter: String) {
    /**
     * Computed on every read, so for example a filter of "Past" yields "tabPast", the tag that
     * tests use to find the tab.
     */
    val tabTag: String get() = "tab" + filter
}
