/*
 * Shows a screen of membership tiers, one page per tier, under a top bar with a back arrow.
 * ScreenContent builds the Scaffold and places TierBenefitsContent below the bar. That content
 * watches the view model's LiveData list and builds a tab row from each tier's title and a
 * horizontal pager of each tier's description. The tab row and the pager share one PagerState: a
 * tab click animates the pager, and the pager's current page marks the selected tab, so the two
 * stay in step. Until the list holds at least one tier, only the bar is drawn.
 */
package com.obsatix.comfort.tierbenefits

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.theme.CdgCardBg
import com.ralrivio.taxi_data.local.entities.CabMemberTier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import kotlin.collections.emptyList
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import com.obsatix.comfort.tierbenefits.compose.TierBenefitsTabRow as TabBar
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2TileData as TabItem

class TierBenefitsFragment : BaseComposeFragment() {

    /**
     * Resolved lazily through Koin on first access and held for this fragment.
     */
    private val viewModel by viewModel<TierBenefitsViewModel>()

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun TierBenefitsContent(modifier: Modifier = Modifier) {
        // Holds an empty list until the LiveData emits, and each new emission recomposes this
        // function with the new tiers.
        val tiers = viewModel.viewState.observeAsState(emptyList())
        val pageCount = tiers.value.size
        // Starts on page 0 and is remembered across recompositions, so a new emission of tiers
        // does not reset the page in view.
        val pagerState = rememberPagerState()
        val scope = rememberCoroutineScope()

        // With no tiers, neither the tab row nor the pager is composed, so the screen shows only
        // the top bar.
        if (pageCount != 0) {
            val tabs = mutableListOf<TabItem>()
            var index = 0
            while (index < pageCount) {
                // A tier with no title is labelled with the VIP tier's title, so every tab has
                // text.
                val title = tiers.value[index].title ?: CabMemberTier.VIP.title
                tabs.add(
                    TabItem(
                        // index is captured by reference, not copied
                        onClick = {
                            scope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        enabled = true,
                        text = title
                    )
                )
                index++
            }

            // Wrap everything in a Column
            Column(modifier = modifier) {
                // Tab bar for the tiers
                TabBar(
                    tabs.map { it.text },
                    pagerState.currentPage
                ) { page ->
                    scope.launch {
                        // A tap on tab page scrolls the pager there with animation. The launch is
                        // needed because animateScrollToPage suspends and cannot run directly in a
                        // click callback.
                        pagerState.animateScrollToPage(page)
                    }
                }

                // HorizontalPager content below the tabs
                HorizontalBenefitsPager(pagerState, tiers)
            }
        }
    }


    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun HorizontalBenefitsPager(
        pagerState: PagerState,
        tiers: State<List<TierBenefit>>
    ) {
        // The page count follows the tier list size, and pageIndex indexes the same list. For
        // example, with three tiers, page 2 shows the third tier's description under the third
        // tab.
        HorizontalPager(
            count = tiers.value.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top
        ) { pageIndex ->
            if (tiers.value.isNotEmpty()) {
                // Each page is a full-size card, padded 24 dp vertically and by the small spacing
                // token horizontally. The clip comes before the background, so the card colour
                // takes the rounded shape.
                BenefitDetails(
                    Modifier
                        .fillMaxSize()
                        .padding(vertical = 24.dp, horizontal = DesignTheme.spacing.spacingSm)
                        .clip(RoundedCornerShape(DesignTheme.corners.cornerMdium))
                        .background(CdgCardBg),
                    tiers.value[pageIndex].description
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("DesignSystem")
    @Composable
    override fun ScreenContent() {
        val systemUiController = rememberSystemUiController()
        // The status bar gets the same colour as the top bar's container, so the two read as one
        // band. It is set again on each recomposition of ScreenContent.
        systemUiController.setStatusBarColor(
            color = ColorPalette.background_primary_start
        )
        // The top bar has an empty title slot, and its only action is the back arrow, which calls
        // goBack().
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                    },
                    navigationIcon = {
                        IconButton(onClick = { goBack() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorPalette.background_primary_start
                    )
                )
            },
            containerColor = ColorPalette.surface_tertiary
        ) {
            // Only the Scaffold's top inset is applied, which places the tabs just below the app
            // bar.
            TierBenefitsContent(
                modifier = Modifier.padding(top = it.calculateTopPadding())
            )
        }
    }
}
