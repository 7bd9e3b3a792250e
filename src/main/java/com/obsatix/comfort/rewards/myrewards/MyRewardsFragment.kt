/*
 * Shows the user's rewards on a Compose screen with three swipeable tabs for valid, used and
 * expired rewards, each backed by its own paged list. In onCreate the fragment starts collecting
 * MyRewardsViewModel's event flow and asks the ViewModel to build the three reward flows.
 * ScreenContent reads those paged flows from the view state and hands the current tab's list to
 * MyRewardsListView, which draws each reward with RewardItemView. Tapping a loaded reward sends a
 * ShowRewardUsage event to the ViewModel, and each value from the event flow goes to a
 * SheetStateCollector. Events from the activity-shared RewardUsageViewModel refresh all three
 * lists.
 */
package com.obsatix.comfort.rewards.myrewards

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.obsatix.comfort.R
import com.obsatix.comfort.rewards.rewardusage.RewardUsageViewModel
import com.ralrivio.accompanist.designsystem.theme.AppTheme
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigShadow
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect as noRippleClickable
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardStatus
import com.ralrivio.core.provider.ActivityNavigator
import com.ralrivio.zigkit.iam.ui.util.ObserveAsEvents
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as CdgZigColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as CdgZigTypography
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow as ShadowLevel

class MyRewardsFragment : BaseComposeFragment() {
    /**
     * Koin resolves this lazily, on first access.
     */
    private val globalNavigator: GlobalNavigator by inject()

    private val navArgs by navArgs<MyRewardsNavArgs>()

    /**
     * Koin scopes this ViewModel to this fragment. usageViewModel below is scoped to the host
     * activity, so anything holding that activity-scoped instance can post events this screen
     * reacts to.
     */
    private val rewardsViewModel: MyRewardsViewModel by viewModel()

    private val usageViewModel: RewardUsageViewModel by sharedViewModel()

    @Composable
    override fun ProvideTheme(content: @Composable () -> Unit) {
        AppTheme(content = content)
    }

    /**
     * Places a 100 dp illustration centred above the message, with a fixed 34 dp gap between them
     * and medium spacing on both sides of the text. The image is decorative, so it has no content
     * description.
     */
    @Composable
    fun EmptyView(modifier: Modifier = Modifier, message: String) {
        val cdgZigSpacing = LocalCdgZigSpacing.current
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_empty),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
            )
            Text(
                text = message,
                modifier = Modifier.padding(
                    start = cdgZigSpacing.medium,
                    top = 34.dp,
                    end = cdgZigSpacing.medium,
                ),
                color = CdgZigColors.textSecondary,
                textAlign = TextAlign.Center,
                style = CdgZigTypography.body,
            )
        }
    }

    /**
     * Draws one tab's paged rewards inside a pull-to-refresh wrapper. A tapped reward is reported
     * only by its id through onStatusChange, and the caller turns the id back into a Reward.
     */
    @Composable
    private fun MyRewardsListView(
        rewards: LazyPagingItems<Reward>,
        listState: LazyListState = rememberLazyListState(),
        emptyStateContent: @Composable () -> Unit = { },
        onStatusChange: (String) -> Unit = { },
    ) {
        val cdgZigSpacing = LocalCdgZigSpacing.current
        // This is a plain local, not Compose state, so changing it in a click handler never
        // triggers recomposition. It only carries the tapped id to onStatusChange.
        var selectedRewardId = ""
        // Only a pull sets this to true. Because it is combined with the refresh LoadState below,
        // the refreshing state covers only reloads the user started, not the first load.
        var isRefreshing by remember { mutableStateOf(false) }
        val loadState = rewards.loadState

        // The indicator lambda is empty, so no spinner is drawn for either the pull or the reload
        // that follows it.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing && loadState.refresh is LoadState.Loading),
            onRefresh = {
                isRefreshing = true
                rewards.refresh()
            },
            indicator = { _, _ -> }) {
            // The empty content replaces the list only after a refresh has finished with zero
            // items. While a refresh is loading, or after it fails, the LazyColumn is shown
            // instead and may have no rows.
            if (loadState.refresh is LoadState.NotLoading && rewards.itemCount == 0) {
                emptyStateContent()
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // Reading rewards[index] also tells Paging which position is in view, so it
                    // can load further pages. A null placeholder leaves its slot empty.
                    items(rewards.itemCount) { index ->
                        val reward = rewards[index] ?: return@items
                        // A missing expiry date gives an empty label. Every row here passes
                        // isActive as true, so it is drawn at full opacity. showUseButton is left
                        // false, so the label is plain text.
                        RewardItemView(
                            contentPadding = PaddingValues(
                                horizontal = cdgZigSpacing.medium,
                                vertical = cdgZigSpacing.medium / 2,
                            ),
                            title = reward.name,
                            description = reward.description,
                            label = reward.friendlyExpiryDate ?: "",
                            onClick = {
                                selectedRewardId = reward.id
                                onStatusChange(selectedRewardId)
                            },
                            isActive = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds one reward card: the title, the description under it, then either a use button or a
     * plain label, all aligned to the title's start edge.
     */
    @Composable
    private fun RewardItemView(
        contentPadding: PaddingValues = PaddingValues(0.dp),
        title: String,
        description: String,
        label: String,
        onUseClick: () -> Unit = { },
        onClick: (() -> Unit)? = null,
        showUseButton: Boolean = false,
        isActive: Boolean = false,
    ) {
        val cdgZigSpacing = LocalCdgZigSpacing.current
        // Padding comes before shadow, clip and background. That makes contentPadding empty space
        // outside the card, while the shadow, the rounded corners and the surface colour cover
        // only the inner area.
        val modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(contentPadding)
            .cdgZigShadow(cdgZigSpacing.medium, ShadowLevel.HighShadow)
            .clip(RoundedCornerShape(cdgZigSpacing.large))
            .background(CdgZigColors.surface)
        val isClickable = onClick != null
        // Keying remember on onClick keeps one wrapper lambda until a different onClick arrives.
        // When onClick is null the clickable is disabled, and the wrapper's safe call would do
        // nothing anyway.
        val clickableModifier = modifier.noRippleClickable(
            enabled = isClickable,
            onClick = remember(onClick) { { onClick?.invoke() } },
        )
        // Inactive rewards are drawn dimmed
        val contentAlpha = if (isActive) {
            ContentAlpha.high
        } else {
            ContentAlpha.medium
        }

        // The alpha is applied to the whole layout, so the title, description and label dim
        // together.
        ConstraintLayout(modifier = clickableModifier.alpha(contentAlpha)) {
            // Both label branches below use labelRef, and only one of them exists in any
            // composition. Whichever is drawn supplies the bottom constraint.
            val (titleRef, descriptionRef, labelRef) = createRefs()
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top, cdgZigSpacing.medium)
                    start.linkTo(parent.start, cdgZigSpacing.medium)
                },
            )
            Text(
                text = description,
                modifier = Modifier.constrainAs(descriptionRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(titleRef.start)
                },
            )
            if (showUseButton) {
                TextButton(
                    onClick = onUseClick,
                    modifier = Modifier.constrainAs(labelRef) {
                        top.linkTo(descriptionRef.bottom)
                        start.linkTo(titleRef.start)
                        // This bottom link and the title's top link give the card its medium inner
                        // margin at top and bottom. The description has no vertical margin of its
                        // own.
                        bottom.linkTo(parent.bottom, cdgZigSpacing.medium)
                    },
                ) {
                    Text(text = label)
                }
            } else {
                Text(
                    text = label,
                    modifier = Modifier.constrainAs(labelRef) {
                        top.linkTo(descriptionRef.bottom)
                        start.linkTo(titleRef.start)
                        bottom.linkTo(parent.bottom, cdgZigSpacing.medium)
                    },
                )
            }
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @SuppressLint("DesignSystem")
    @Composable
    override fun ScreenContent() {
        val cdgZigSpacing = LocalCdgZigSpacing.current
        val onBackPressedDispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // With no status argument, the screen opens on the valid tab.
        val initStatus = navArgs.status ?: RewardStatus.VALID.value
        val tabs = listOf(
            RewardStatus.VALID to stringResource(R.string.available),
            RewardStatus.USED to stringResource(R.string.used),
            RewardStatus.EXPIRED to stringResource(R.string.expired),
        )

        // The tabs are ordered VALID, USED, EXPIRED. So a status equal to RewardStatus.USED.value
        // gives an initialPage of 1.
        val initialPage = tabs.indexOfFirst { it.first.value == initStatus }
        val pagerState = rememberPagerState(initialPage)
        val coroutineScope = rememberCoroutineScope()

        Scaffold(topBar = {
            Column(modifier = Modifier.padding(horizontal = cdgZigSpacing.medium)) {
                // When no back-dispatcher owner is present in the composition, the button does
                // nothing.
                IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
                // The selected tab follows pagerState, so swiping the pager also moves the tab
                // highlight. A tab click calls animateScrollToPage, which suspends, so it runs in
                // the composition's coroutine scope.
                TabRow(selectedTabIndex = pagerState.currentPage) {
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            },
                            text = { Text(text = tab.second) },
                        )
                    }
                }
            }
        }) { paddingValues ->

            val dataState = rewardsViewModel.viewState.collectAsState().value
            // All three lists are collected here, outside the pager. That way each tab keeps its
            // paging state while off screen, and the refresh block below can reach every list.
            val rewardsAvailable = dataState.available.collectAsLazyPagingItems()
            val rewardsUsed = dataState.used.collectAsLazyPagingItems()
            val rewardsExpired = dataState.expired.collectAsLazyPagingItems()

            // Reload all lists whenever the shared usage ViewModel reports a change
            ObserveAsEvents(usageViewModel.events) {
                rewardsAvailable.refresh()
                rewardsUsed.refresh()
                rewardsExpired.refresh()
            }
            HorizontalPager(
                count = tabs.size,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                state = pagerState,
            ) { page ->
                val rewards = when (tabs[page].first) {
                    // Each page index maps back to its tab's status. VALID falls through to the
                    // else branch.
                    RewardStatus.USED -> rewardsUsed
                    RewardStatus.EXPIRED -> rewardsExpired
                    else -> rewardsAvailable
                }
                // The tapped id is looked up only among items already loaded into the snapshot. If
                // no loaded item matches, no event is sent.
                MyRewardsListView(
                    rewards = rewards,
                    onStatusChange = { id ->
                        rewards.itemSnapshotList.items.firstOrNull { it.id == id }
                            ?.let { rewardsViewModel.sendEvent(MyRewardsEvent.ShowRewardUsage(it)) }
                    },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This collection runs in the fragment's lifecycle scope, so it ends when the fragment
        // is destroyed.
        lifecycleScope.launch {
            // Each value from the event flow is passed to a new SheetStateCollector built for this
            // fragment.
            rewardsViewModel.eventFlow.collect { reward ->
                SheetStateCollector(this@MyRewardsFragment).collectSheetState(reward)
            }
        }
        // These run on every fragment creation, after collection of the event flow has been
        // launched.
        rewardsViewModel.makeMyRewardsAvailableFlow()
        rewardsViewModel.makeMyRewardsUsedFlow()
        rewardsViewModel.makeMyRewardsExpiredFlow()
    }

    override fun onResume() {
        super.onResume()
        // This is reapplied on every resume, so the status bar turns white again whenever the
        // fragment comes back to the foreground.
        changeStatusBarColor(R.color.white)
    }

    /**
     * syncUser runs only when the host activity implements ActivityNavigator. Otherwise the safe
     * cast yields null and nothing is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ActivityNavigator)?.syncUser()
    }
}
