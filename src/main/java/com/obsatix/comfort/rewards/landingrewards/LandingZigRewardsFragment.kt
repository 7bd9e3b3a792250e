/*
 * Renders a rewards landing screen in Compose and sends the user to point history, tier benefits,
 * My Rewards, reward details, ad links and an FAQ page. When the view is created, onViewCreated
 * asks the view model to load cab rewards, latest and quest rewards, the reward count, the enabled
 * flag and ads. GetContentView collects the view model's three state flows and rebuilds one
 * vertically scrolling column whenever any of them emits. The column holds a header, an optional
 * My Rewards row, an ad carousel, two horizontal reward lists and a three-item link menu.
 * Navigation goes through the injected GlobalNavigator, ad links through BrowserNavigator, and the
 * FAQ through a Chrome Custom Tab.
 */
package com.obsatix.comfort.rewards.landingrewards

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.rewards.landingrewards.compose.AdsCarousel as AdsCarouselViewQuest
import com.obsatix.comfort.rewards.landingrewards.compose.CabRewardsHeader
import com.obsatix.comfort.rewards.landingrewards.compose.CollapsableToolbar
import com.obsatix.comfort.rewards.landingrewards.compose.ZigRewardRowItem as RewardRowItem
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as CdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme as Theme
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardApiType
import com.ralrivio.core.provider.ActivityNavigator
import com.ralrivio.core.util.colorOf
import com.fullstory.FS
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.obsatix.comfort.rewards.landingrewards.BrowserNavigator
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.ralrivio.core.analytics.base.TrackingEvent
import com.ralrivio.core.analytics.base.TrackingSource
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.component.formatPoints as formatNumber
import coil.compose.rememberImagePainter

class LandingZigRewardsFragment : BaseComposeFragment() {

    /**
     * Koin resolves these lazily on first access, so none of them is created until the composable
     * or a click handler reads it.
     */
    private val globalNavigator: GlobalNavigator by inject()
    private val browserNavigator: BrowserNavigator by inject()
    private val authPrefs: AuthPrefs by inject()

    /**
     * Koin's viewModel delegate scopes this to the fragment, so loaded state survives
     * configuration changes while the fragment lives.
     */
    private val viewModel: LandingZigRewardsViewModel by viewModel()

    @Composable
    private fun GetContentView() {

        val spacing = CdgZigSpacing.current

        val scrollState = rememberScrollState()
        // Each collectAsState subscribes to a flow and triggers recomposition on every emission;
        // data stays a State so the header reads it itself, while vm is unwrapped to the current
        // value.
        val data = viewModel.cabRewards.collectAsState()
        val ads = viewModel.uiState.collectAsState()
        val vm = viewModel.viewState.collectAsState().value

        Scaffold { paddingValues ->
            CollapsableToolbar {
                // The menu is rebuilt on every recomposition because stringResource needs a
                // composable context; each map pairs a label and two test tags with an action
                // stored as a function reference typed only as Any.
                val navItems = listOf(
                    mapOf(
                        "label" to stringResource(R.string.points_history),
                        "action" to globalNavigator::toPointHistory,
                        "idTagLabel" to stringResource(R.string.test_id_lbl_point_history),
                        "idTagIcon" to stringResource(R.string.test_id_btn_point_history),
                    ),
                    mapOf(
                        "label" to stringResource(R.string.tier_benefits_title),
                        "action" to globalNavigator::toTierBenefits,
                        "idTagLabel" to stringResource(R.string.test_id_lbl_tier_benefits),
                        "idTagIcon" to stringResource(R.string.test_id_btn_tier_benefits),
                    ),
                    mapOf(
                        "label" to stringResource(R.string.faq_s),
                        "action" to ::showFaq,
                        "idTagLabel" to stringResource(R.string.test_id_lbl_f_a_qs),
                        "idTagIcon" to stringResource(R.string.test_id_btn_f_a_qs),
                    ),
                )

                // Scaffold padding is applied before verticalScroll so the scrollable area sits
                // inside the scaffold insets.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .verticalScroll(scrollState)
                ) {

                    // The header gets the two navigation callbacks as function references, so taps
                    // inside it go straight to the global navigator.
                    CabRewardsHeader(
                        PaddingValues(start = spacing.medium, end = spacing.medium),
                        data,
                        globalNavigator::toPointHistory,
                        globalNavigator::toTierBenefits
                    )
                    // The My Rewards row, like both reward lists below, appears only when the view
                    // model reports rewards as enabled.
                    if (vm.isRewardsEnabled) {
                        RewardRowItem(
                            padding = PaddingValues(horizontal = spacing.medium, vertical = 10.dp),
                            titleText = stringResource(R.string.my_rewards),
                            totalText = vm.count?.let { "$it x ${stringResource(R.string.rewards).lowercase()}" }
                                ?: "-",
                            trophyIcon = painterResource(R.drawable.cdg_ic_deals_purse),
                            onRowOpen = globalNavigator::toMyRewards
                        )
                    }

                    // bannerItems is null while ads data is absent, so the carousel is skipped
                    // both before loading and when the list is empty.
                    val bannerItems = ads.value.data?.toBannerItems()
                    if (!bannerItems.isNullOrEmpty()) {
                        // Selecting or tapping a banner opens its link in the browser navigator
                        // with the banner title; items without a link do nothing, and a host that
                        // is not MainActivity passes a null navigator.
                        AdsCarouselViewQuest(
                            list = bannerItems.map { it.toAdsItem() },
                            notifySelected = { item, _ ->
                                item.link?.let { link ->
                                    browserNavigator.openUrl(
                                        url = link,
                                        navigator = activity as? MainActivity,
                                        title = item.title
                                    )
                                }
                            },
                            notifyDeselected = { _, _ ->
                                this@LandingZigRewardsFragment.trackEvent(
                                    TrackingEvent(
                                        category = "Quest",
                                        action = "Questclick",
                                        screen = "ZigRewrads Screen",
                                        source = TrackingSource.Rewards
                                    )
                                )
                            },
                            notifyItemTap = { item ->
                                item.link?.let { link ->
                                    browserNavigator.openUrl(
                                        url = link,
                                        navigator = activity as? MainActivity,
                                        title = item.title
                                    )
                                }
                            }
                        )
                    }


                    if (vm.isRewardsEnabled) {
                        val latestRewards = viewModel.viewState.collectAsState().value.latestRewards
                        val unusedRewards = viewModel.viewState.collectAsState().value.questRewards

                        // Quest rewards come first, titled as quest rewards and without the More
                        // button; an empty list renders nothing at all.
                        if (unusedRewards.isNotEmpty()) {
                            LatestRewardsView(
                                rewards = unusedRewards,
                                showMore = false
                            )
                        }

                        if (latestRewards.isNotEmpty()) {
                            // Latest rewards use the default showMore, so this list gets the More
                            // button that opens the rewards catalogue.
                            LatestRewardsView(
                                rewards = latestRewards
                            )
                        }
                    }

                    // Each menu entry becomes a full-width clickable row followed by a 1dp
                    // divider, so the last entry also gets a divider.
                    navItems.forEach { menu ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The stored action is Any, so it is cast back to a
                                    // no-argument function; if the value were not one, the safe
                                    // cast gives null and the click does nothing.
                                    menu["action"].run {
                                        (this as? () -> Unit)?.invoke()
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the label take all the free width, which pushes the
                            // arrow icon to the row's end.
                            Text(
                                text = menu["label"].toString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = spacing.medium, top = spacing.medium, bottom = spacing.medium)
                                    .testId(menu["idTagLabel"].toString()),
                                color = ColorTokens.textDefault,
                                style = TypographyTokens.subtitle
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_right_grey),
                                contentDescription = null, modifier =
                                    Modifier
                                        .padding(end = spacing.medium)
                                        .testId(menu["idTagIcon"].toString()),
                                tint = ColorPalette.iconGrey
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .padding(horizontal = spacing.medium)
                                .background(Color(0xFFE9EDF2))
                        )
                    }

                    // Extra space at the bottom keeps the last menu row from ending flush with the
                    // screen edge.
                    Spacer(modifier = Modifier.height(64.dp))

                }
            }
        }

    }

    /**
     * Lays out a titled, horizontally scrolling strip of reward cards in a ConstraintLayout. The
     * title is pinned top-start, the optional More link is centered on the title at the end, and
     * the card row hangs below the title with medium margins. showMore false switches the title to
     * quest rewards and hides the link. onClick defaults to opening the rewards catalogue.
     */
    @Composable
    fun LatestRewardsView(
        onClick: () -> Unit = globalNavigator::toRewardsCatalogue,
        rewards: List<Reward> = emptyList(),
        showMore: Boolean = true
    ) {
        val spacing = CdgZigSpacing.current
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.white)
        ) {
            // Only the title needs a named reference, because both the More link and the card row
            // are constrained against it.
            val title = createRef()

            // Title
            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top, spacing.medium)
                        start.linkTo(parent.start, spacing.medium)
                    }
                    .testId(stringResource(R.string.test_id_lbl_latest_rewards)),
                text = if (!showMore) stringResource(R.string.quest_rewards) else stringResource(R.string.latest_rewards),
                color = ColorPalette.black,
                style = TypographyTokens.title
            )

            // "More" button
            if (showMore) {
                Text(
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            end.linkTo(parent.end, spacing.small)
                            // Linking top and bottom to the title's edges centers the More link
                            // vertically on the title line.
                            linkTo(top = title.top, bottom = title.bottom)
                        }
                        .clip(RoundedCornerShape(spacing.small))
                        .clickable { onClick() }
                        .padding(horizontal = spacing.small)
                        .testId(stringResource(R.string.test_id_btn_more_rewards)),
                    text = stringResource(id = R.string.label_more),
                    color = ColorPalette.primary,
                    style = TypographyTokens.body
                )
            }

            // Rewards Row
            Row(
                modifier = Modifier
                    .constrainAs(createRef()) {
                        // fillToConstraints sizes the row by its constraints, and horizontalScroll
                        // lets wider card lists scroll sideways inside that width.
                        width = Dimension.fillToConstraints
                        linkTo(
                            top = title.bottom,
                            bottom = parent.bottom,
                            topMargin = spacing.medium,
                            bottomMargin = spacing.medium
                        )
                    }
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = spacing.small)
            ) {
                // Every card opens its detail screen with the reward id, its base type description
                // and the CATALOGUE API type, whichever list it belongs to.
                rewards.forEach { reward ->
                    rewardItem(
                        imageUrl = reward.imageUrl,
                        name = reward.name,
                        pointsNeeded = reward.formattedPointsNeededLatestReward,
                        onClick = {
                            globalNavigator.openRewardDetail(
                                reward.id, reward.baseType.desc, RewardApiType.CATALOGUE
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws one fixed 148dp-wide reward card: a 120dp cropped image loaded by Coil from imageUrl,
     * then the name in bold, then the points label. The whole card is one click target.
     */
    @Composable
    fun rewardItem(
        imageUrl: String? = "",
        name: String = "",
        pointsNeeded: String? = null,
        onClick: () -> Unit = {}
    ) {
        val spacing = CdgZigSpacing.current
        // Padding comes before clip and clickable, so the rounded ripple area sits inside the
        // horizontal gap between cards.
        Column(
            modifier = Modifier
                .width(148.dp)
                .padding(horizontal = spacing.small)
                .clip(RoundedCornerShape(spacing.small))
                .clickable { onClick() }
        ) {

            Image(
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
                    .padding(bottom = spacing.small)
                    .clip(RoundedCornerShape(spacing.small))
                    .testId(stringResource(R.string.test_id_img_reward_thumbnail)),
                painter = rememberImagePainter(imageUrl),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Text(
                text = name,
                modifier = Modifier.testId(stringResource(R.string.test_id_lbl_reward_name)),
                color = ColorPalette.textDark,
                style = TypographyTokens.bodyBold
            )

            Text(
                modifier = Modifier
                    .padding(bottom = spacing.medium)
                    .testId(stringResource(R.string.test_id_lbl_reward_points_needed)),
                text = pointsNeeded ?: "${formatNumber(0)} ${stringResource(R.string.reward_details_point)}",
                color = ColorPalette.grey,
                style = TypographyTokens.caption
            )

        }
    }

    /**
     * Thin wrapper that carries the lint suppression for reading state values during composition
     * and otherwise just calls GetContentView.
     */
    @Composable
    @SuppressLint("StateFlowValueCalledInComposition")
    private fun showScreenContent() {
        GetContentView()
    }

    /**
     * Wraps every screen's content in the design-system theme, so spacing, color and typography
     * tokens resolve inside GetContentView.
     */
    @Composable
    override fun ProvideTheme(content: @Composable () -> Unit) {
        Theme {
            content()
        }
    }

    @Composable
    override fun ScreenContent() {
        showScreenContent()
    }

    /**
     * Opens the FAQ page in a Custom Tab whose toolbar takes the app's toolbar color;
     * requireContext throws if the fragment is not attached, which cannot happen from a click on
     * its own view.
     */
    private fun showFaq() {
        val builder = CustomTabsIntent.Builder()
        val colorsBuilder = CustomTabColorSchemeParams.Builder()
        val context = requireContext()
        val colors = colorsBuilder.setToolbarColor(context.colorOf(R.color.toolbar_color)).build()
        builder.setColorSchemeParams(1, colors)
        val launcher = builder.build()
        launcher.launchUrl(
            requireContext(),
            Uri.parse("https://help.example/hc/en-gb/categories/rewards")
        )
    }

    /**
     * Tags the fragment's root view with the FullStory "fs-unmask" class so FullStory session
     * recording does not mask its contents.
     */
    private fun unmasked() {
        FS.addClass(view, "fs-unmask")
    }

    companion object {}

    /**
     * Resets the status bar to white on every resume, so a color changed by another screen is
     * restored when this one comes back.
     */
    override fun onResume() {
        super.onResume()
        changeStatusBarColor(R.color.white)
    }


    /**
     * Runs on every view creation, including a return from the back stack, so all loads below are
     * issued again each time the view is rebuilt.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        (activity as? ActivityNavigator)?.syncUser()
        viewModel.apply {
            // Observation is tied to viewLifecycleOwner and is registered before the fetches
            // start, so results arriving after the view is destroyed are not delivered to it.
            observeCabRewards(viewLifecycleOwner)
            fetchCabRewards()
            // The two list fetches differ only in the string key passed, which is given as written
            // and picks which list the view model loads.
            fetchLatestRewards("latest")
            fetchQuestRewards(typeReward = "questRewards")
            getAvailableMyRewardsCount()
            checkRewardsEnabled()
            getADsForLoyalty()
        }
        // Unmasking runs last, after the base class has finished setting up the view it applies
        // to.
        unmasked()
    }
}
