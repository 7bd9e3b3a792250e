/*
 * Shows a member's points history as a Compose screen inside a fragment, with a pager of two
 * pages: points rewarded, under a rewards banner, and points used. ScreenContent fetches the
 * paginated transactions once, sets the system bars and lays out a scaffold whose body is
 * PointHistoryContent. That body ties one PagerState to both the tab row and the pager, so tapping
 * a tab animates the pager and swiping moves the highlighted tab. The view model's state supplies
 * the paged transactions, which both pages share, and the rewards record shown in the banner. A
 * nested scroll connection lets the banner scroll away before the rewarded list scrolls.
 */
@file:OptIn(ExperimentalPagerApi::class, ExperimentalMaterial3Api::class)

package com.obsatix.comfort.rewards.pointshistory

import android.annotation.SuppressLint
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.obsatix.comfort.R
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.Transaction
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.obsatix.comfort.rewards.pointshistory.PointHistoryState as PointHistoryViewState
import com.obsatix.comfort.rewards.pointshistory.compose.CabMemberBanner as RewardsSummary
import com.obsatix.comfort.rewards.pointshistory.compose.CabMemberInfo as RewardsUiModel
import com.obsatix.comfort.rewards.pointshistory.compose.PointHistoryTabRow as TabSelector
import com.obsatix.comfort.rewards.pointshistory.compose.PointRewardedPage as PointsRewardedList
import com.obsatix.comfort.rewards.pointshistory.compose.PointUsedPage as PointsUsedList

class PointHistoryFragment : BaseComposeFragment() {
    /**
     * Koin resolves this view model lazily, on first access, and scopes it to this fragment.
     */
    private val viewModel by viewModel<PointHistoryViewModel>()

    @Composable
    private fun PointHistoryContent(modifier: Modifier = Modifier) {
        // The tab row reads currentPage from this state and HorizontalPager drives it, so the two
        // stay in step.
        val pageState = rememberPagerState()
        val scope = rememberCoroutineScope()
        val listTabs = listOf(
            UiAtoms(
                { index: Int -> scrollToFirstTab(scope, pageState, index) },
                true,
                stringResource(R.string.point_history_points_rewarded),
                testId = stringResource(R.string.test_id_btn_points_rewarded)
            ),
            UiAtoms(
                { index: Int -> scrollToSecondTab(scope, pageState, index) },
                true,
                stringResource(R.string.point_history_points_used),
                testId = stringResource(R.string.test_id_btn_points_history)
            ),
        )
        // Collecting the StateFlow as Compose state makes this composable recompose each time the
        // view model emits a new state.
        val tabState = viewModel.viewState.collectAsState()
        Column(modifier = modifier) {
            // Only the titles of listTabs reach the tab row. A tap animates the pager to the
            // tapped index through scrollToPage.
            TabSelector(listTabs.map { it.title }, pageState.currentPage) { index ->
                scrollToPage(scope, pageState, index)
            }

            val tab = unwrapTabState(tabState)
            PointHistoryTabContent(pageState, tab)
        }
    }

    /**
     * Always animates to page 0, whatever index it receives.
     */
    private fun scrollToFirstTab(
        scope: CoroutineScope,
        pageState: PagerState,
        index: Int
    ) {
        // animateScrollToPage suspends, so it runs in the composition's coroutine scope, which is
        // cancelled when this content leaves composition.
        scope.launch {
            pageState.animateScrollToPage(0)
        }
    }

    /**
     * Always animates to page 1, whatever index it receives.
     */
    private fun scrollToSecondTab(
        scope: CoroutineScope,
        pageState: PagerState,
        index: Int
    ) {
        scope.launch {
            pageState.animateScrollToPage(1)
        }
    }

    /**
     * Reading value inside composition subscribes the caller to later state changes.
     */
    private fun unwrapTabState(tabState: State<PointHistoryViewState>) = tabState.value

    private fun scrollToPage(
        scope: CoroutineScope,
        pageState: PagerState,
        index: Int
    ) {
        scope.launch {
            pageState.animateScrollToPage(index)
        }
    }

    @Composable
    private fun PointHistoryTabContent(pageState: PagerState, state: PointHistoryViewState) {
        // The same paging items back both pages, so one load feeds the rewarded list and the used
        // list.
        val items = state.transactions.collectAsLazyPagingItems()
        // Holds the last non-null rewards record. If state.rewards later turns null, the banner
        // keeps the previous value instead of going blank. Until the first record arrives, it
        // renders from null.
        val cabRewards = remember { mutableStateOf<CabRewardsEntity?>(null) }
        // Keyed on state.rewards, so the effect runs again only when that value changes.
        LaunchedEffect(state.rewards) {
            if (state.rewards != null) {
                cabRewards.value = state.rewards
            }
        }
        // BoxWithConstraints exposes the available height, which page 0 needs to size its list.
        BoxWithConstraints {
            BoxPagerContent(pageState, items, cabRewards).renderBox(this)
        }
    }

    private class BoxPagerContent(
        private val pageState: PagerState,
        private val items: LazyPagingItems<Transaction>,
        private val cabRewards: MutableState<CabRewardsEntity?>
    ) {
        @Composable
        fun renderBox(scope: BoxWithConstraintsScope) {
            // The list on page 0 sits inside a vertically scrolling Column. This fixed maxHeight
            // gives it a bounded height there, so it fills one screen below the banner.
            val height = scope.maxHeight
            // Remembered at the pager level rather than per page, so page 0's scroll position
            // survives swiping to page 1 and back.
            val scrollState = rememberScrollState()
            // The count of 2 matches the two tabs and the two branches in renderPage.
            HorizontalPager(
                count = 2,
                state = pageState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                PagerPageContent(scrollState, items, cabRewards, height).renderPage(page)
            }
        }
    }

    private class PagerPageContent(
        private val scrollState: ScrollState,
        private val items: LazyPagingItems<Transaction>,
        private val cabRewards: MutableState<CabRewardsEntity?>,
        private val height: Dp
    ) {
        @Composable
        fun renderPage(page: Int) {
            // Any page number other than 0 or 1 renders nothing.
            when (page) {
                0 -> {
                    Column(modifier = Modifier.verticalScroll(scrollState)) {
                        RewardsSummary(tier = RewardsUiModel.fromEntity(cabRewards.value))

                        // Remembered so recompositions reuse one connection bound to the shared
                        // scroll state.
                        val connection = remember { PagerScrollConnection(scrollState) }
                        Column(
                            modifier = Modifier
                                .height(height)
                                .nestedScroll(connection)
                        ) {
                            PointsRewardedList(Modifier.fillMaxSize(), items)
                        }
                    }
                }

                // The used page has no banner, so it needs no nested scroll handling.
                1 -> PointsUsedList(Modifier.fillMaxSize(), items)
            }
        }
    }

    @SuppressLint("DesignSystem")
    @Composable
    override fun ScreenContent() {
        val systemUiController = rememberSystemUiController()

        // Transparent system bars
        systemUiController.setSystemBarsColor(
            color = ColorPalette.toolbarColor.copy(alpha = 0f)
        )
        // Keyed on Unit, the fetch runs once when this composable enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit){
            viewModel.fetchTransactionWithPagination()
        }
        // Only the top inner padding reaches the content, which keeps it below the app bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = stringResource(R.string.point_history_title))
                    },
                    navigationIcon = {
                        BackButtonAction(this@PointHistoryFragment).renderBackIcon()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorPalette.toolbarColor
                    )
                )
            },
            containerColor = ColorPalette.backgroundColor,
            content = { innerPadding ->
                PointHistoryContent(
                    Modifier.padding(
                        top = innerPadding.calculateTopPadding()
                    )
                )
            }
        )
    }

    // Scrolls the outer column first while the list is dragged upwards.
    private class PagerScrollConnection(private val scrollState: ScrollState) :
        NestedScrollConnection {
        /**
         * A positive y means the finger moves down, so nothing is consumed and the list scrolls
         * first. For an upward drag, the outer column scrolls by the negated delta and the amount
         * it actually took is returned with the sign flipped back. For example, with y = -30 and
         * 10 px of column scroll left, dispatchRawDelta(30) returns 10, this returns (0, -10) and
         * the list receives the remaining -20.
         */
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return if (available.y > 0) Offset.Zero else Offset(
                0f,
                -scrollState.dispatchRawDelta(-available.y)
            )
        }
    }

    /**
     * Wraps the fragment so the app bar's navigation icon can call the fragment's goBack.
     */
    private class BackButtonAction(private val fragment: PointHistoryFragment) {
        @Composable
        fun renderBackIcon() {
            IconButton(onClick = { navigateBack(fragment) }) {
                // The content description is null, so accessibility services get no label for this
                // icon.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }

        private fun navigateBack(fragment: PointHistoryFragment) {
            fragment.goBack()
        }
    }
}
