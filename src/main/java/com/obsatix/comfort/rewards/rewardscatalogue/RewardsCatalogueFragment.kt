/*
 * Shows the rewards catalogue as a paged list in a Compose screen. On creation the fragment asks
 * the view model to load rewards once. The content then collects the view state's rewards flow as
 * lazy paging items and hands them to the list. The top bar offers back navigation and a button
 * that calls the global navigator's catalogue action. Tapping an item opens reward details with
 * the catalogue API type.
 */
package com.obsatix.comfort.rewards.rewardscatalogue

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.RewardApiType
import com.ralrivio.core.domain.RewardBaseType
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.obsatix.comfort.rewards.rewardscatalogue.compose.RewardsCatalogueList as RewardsPagingList
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class RewardsCatalogueFragment : BaseComposeFragment() {
    /**
     * Obtained through Koin's viewModel delegate, so it outlives configuration changes, and the
     * rewards flow already stored in its state is reused rather than rebuilt.
     */
    private val viewModel: RewardsCatalogueViewModel by viewModel()
    private val globalNavigator: GlobalNavigator by inject()

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("DesignSystem")
    @Composable
    override fun ScreenContent() {

        val systemBarColor = AppColors.systemBar
        // Remembered across recompositions, but the colour call below runs again on every
        // recomposition of ScreenContent and applies the design-system colour to both status and
        // navigation bars.
        val systemUiController = rememberSystemUiController()

        systemUiController.setSystemBarsColor(
            color = systemBarColor
        )

        // Only the scaffold's top padding reaches the content, so the list starts just below the
        // app bar and the bottom inset is not applied.
        Scaffold (
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CenterAlignedTopAppBar(
                    title = ComposableSingletons.titleComposable,
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                goBack()
                            },
                            content = ComposableSingletons.backIconComposable
                        )
                    },
                    actions = {
                        IconButton(
                            onClick = {
                                globalNavigator.openCatalogueAction()
                            },
                            content = ComposableSingletons.myRewardsIconComposable
                        )
                    }
                )
            }
        ) { paddingValues ->
            RewardsCatalogueContent(
                modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                state = viewModel.viewState.collectAsState()
            )
        }
    }

    /**
     * Takes the State object rather than its value, so state.value is read inside the Column, and
     * a new state from the view model recomposes this content.
     */
    @Composable
    private fun RewardsCatalogueContent(
        modifier: Modifier = Modifier,
        state: State<RewardsCatalogueViewState>
    ) {
        Column(
            modifier = modifier.fillMaxSize().background(color = AppColors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Turns the PagingData flow held in the current state into LazyPagingItems, which load
            // further pages as the list scrolls.
            val items = state.value.rewards.collectAsLazyPagingItems()
            // RewardsPagingList is an import alias of RewardsCatalogueList; clicks and errors come
            // back through the two function references.
            RewardsPagingList(
                modifier = Modifier.fillMaxSize(),
                rewardList = items,
                onItemClick = ::onItemClick,
                onError = ::onError
            )
        }
    }


    private fun onItemClick(itemId: String, rewardBaseType: RewardBaseType) {
        // Sends the reward type's desc string rather than the enum value, together with the item
        // id and RewardApiType.CATALOGUE.
        globalNavigator.navigateToRewardDetails(itemId, rewardBaseType.desc, RewardApiType.CATALOGUE)
    }

    private fun onError(message: String) {
        // Paging errors are intentionally ignored on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so recreating the view on return from the back stack
        // keeps the rewards flow the ViewModel already holds.
        viewModel.fetchRewards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only delegates to the superclass; the screen's UI comes from ScreenContent.
        super.onViewCreated(view, savedInstanceState)
    }
}
