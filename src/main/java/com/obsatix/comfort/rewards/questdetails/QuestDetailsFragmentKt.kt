/*
 * Builds the quest details screen in Jetpack Compose: a banner image, a floating card with a
 * remaining-rewards badge and the quest title, a scrolling sheet that shows the quest as a
 * two-step timeline (quest progress, then rewards) with help links, and a join button pinned at
 * the bottom for users who are not linked. QuestCardView reads the link flag and quest status from
 * the shared State and derives the fully-redeemed flag. It passes the response list and these
 * flags down through QuestDetailSection and QuestDetailStatus to the smaller pieces: progress
 * bars, bullet points, collapsible reward cards and navigation rows. Content is read only from the
 * first element of the list. Most flags are nullable Booleans compared with == true or == false,
 * so null often matches neither branch.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ensureHttps
import com.ralrivio.core.compose.HtmlTextView
import com.ralrivio.marketplace_data.api.response.QuestDetailResponse
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.obsatix.comfort.rewards.questdetails.QuestDetailsState as QuestUiState
import com.ralrivio.core.util.orZero

/**
 * Wraps the title in a one-item HTML list so HtmlTextView draws it with a bullet; the text is dark
 * only when isFullyRedeemed is exactly false, so both null and true give the greyed colour.
 */
@Composable
fun BulletPoint(title: String, isFullyRedeemed: Boolean?) {
    HtmlTextView(
        content = "<ul><li>${title}</li></ul>",
        assetFont = "poppins_regular.ttf",
        fontWeight = 400,
        fontSize = 14,
        extraTagConfig = "p{margin: 0;padding: 0;}ul{padding-inline-start: 20px;margin: 0}",
        textColor = if (isFullyRedeemed == false) "#333333" else "#B4B4B4",
    )
}

/**
 * Shows one challenge either as a progress bar or, once reached, as a completed card; total is the
 * amount so far and spent is the target, so the branch and the fill ratio use total over spent.
 */
@Composable
fun QuestRewardProgress(titleQuest: String, progressColor: Color, spent: Int, total: Int = 200, messageSuccess: String, isCompleted:Boolean, isFullyRedeemed: Boolean?) {
    // The bar is shown only while total is strictly below spent; equal values, including both 0
    // when the amounts fall back to zero, go to the completed card.
    if (total < spent) {
        // Fill fraction, for example total 50 and spent 200 gives 0.25, a quarter of the track;
        // the spent > 0 guard keeps the division away from zero when total is negative.
        val progress = if (spent > 0) total.toFloat() / spent else 0f

        Column {
            Text(text = titleQuest, modifier = Modifier.padding(start = 8.dp), color = if(isFullyRedeemed == false) AppColors.textPrimary else AppColors.textDisabled, style = AppTypography.bodyBold)
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 8.dp), horizontalArrangement = Arrangement.Center){
                // Track and fill share this Box, so the fill, composed second, is drawn on top of
                // the half-transparent track; weight(1f) lets the amount label keep its own width
                // at the end of the row.
                Box(
                    Modifier
                        .height(12.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                ) {
                    // Track
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                            .background(AppColors.progressTrack, RoundedCornerShape(50))
                            .alpha(0.5f)
                    )
                    // Filled part
                    Box(
                        Modifier
                            .fillMaxWidth(progress)
                            .height(12.dp)
                            .background(if (isFullyRedeemed == false) progressColor else AppColors.textDisabled, RoundedCornerShape(50))
                    )
                }
                // Label reads as amount over target with a dollar sign on each, for example
                // "$50/$200".
                Text(text ="\$${total}/\$$spent", modifier = Modifier.padding(start = 8.dp, top = 2.dp), color = if(isFullyRedeemed == false) AppColors.textSecondary else AppColors.textDisabled, style = AppTypography.caption)
            }
        }
    } else{
        // Completed branch: the surface uses the completed background only when isCompleted is
        // true, regardless of the amounts.
        Surface(shape = RoundedCornerShape(8.dp), color = if (isCompleted) AppColors.completedBackground else AppColors.background, elevation = 0.dp) {
            Column(modifier = Modifier.padding(8.dp)) {
                Row (verticalAlignment = Alignment.CenterVertically){
                    Text(text = titleQuest, modifier = Modifier.weight(1f), color = if(isFullyRedeemed == false) AppColors.textSecondary else AppColors.textDisabled, style = AppTypography.bodyBold)
                    // Check icon keeps the accent tint only when isFullyRedeemed is exactly false;
                    // null or true greys it out.
                    Icon(painterResource(id = R.drawable.ic_check_complete), contentDescription = "", tint = if(isFullyRedeemed == false) AppColors.accent else AppColors.textDisabled)
                }
                // Unlike the other texts here, only an explicit true greys this message, so a null
                // flag keeps the primary colour.
                Text(text = messageSuccess, color = if(isFullyRedeemed == true) AppColors.textDisabled else AppColors.textPrimary, style = AppTypography.body)
            }
        }
    }
}

/**
 * Lays out the whole screen: a scrollable body with the banner, the overlapping quest card and the
 * detail sheet, plus a footer with the join button. The isLoading argument is what reaches the
 * downstream isCompleted parameters and drives the completed styling there.
 */
@Composable
fun QuestCardView(list: List<QuestDetailResponse>?, scrollState: ScrollState, showDialog:()->Unit, globalNavigator: GlobalNavigator, state: State<QuestUiState>, isLoading: Boolean, onClickRewardCDG: () -> Unit, onClickRewardFPG: () -> Unit) {
    // isLinked is nullable; the layout checks it with == true or == false, so null gets the
    // not-joined banner height but no footer button.
    val isJoined = state.value.isLinked
    val questDetailsData = state.value.questStatus
    // Fully redeemed means zero rewards left; a null status makes this false, because null is not
    // equal to 0.
    val isFullyRedeemed = questDetailsData?.remainingRewards == 0
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The content is constrained to end at the footer's top so the scrolling area does not run
        // under the join button.
        val (content, footer) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(footer.top)
                }
                .verticalScroll(scrollState)) {
            // Banner, card and spacer heights are fractions of the screen height in dp, so the
            // overlap between them scales with the device.
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            // Banner takes 40% of the screen height when joined and 43% otherwise; for an 800dp
            // screen that is 320dp or 344dp.
            Box(modifier = Modifier
                .height(screenHeight * (if (isJoined == true) 0.4f else 0.43f))
                .fillMaxWidth()){
                // The image is composed only when the first file URL of the first banner is
                // non-blank; otherwise the Box stays empty at the same height.
                if(!list?.getOrNull(0)?.bannerImage?.get(0)?.file?.get(0)?.url.isNullOrBlank()) {
                    // The URL goes through ensureHttps before loading, and the same drawable
                    // serves as placeholder and error image.
                    AsyncImage(
                    model = list?.getOrNull(0)?.bannerImage?.get(0)?.file?.get(0)?.url?.ensureHttps(),
                    contentDescription = "reward thumbnail",
                    modifier = Modifier
                        .fillMaxSize(),
                    placeholder = painterResource(id = R.drawable.bg_placeholder_quest),
                    error = painterResource(id = R.drawable.bg_placeholder_quest),
                    contentScale = ContentScale.FillBounds
                )}
            }
            // This card is a later child of the outer Box, so it is drawn over the banner,
            // starting 14% of the screen height from the top.
            Box(
                modifier = Modifier
                    .padding(
                        start = AppTheme.spacing.medium,
                        top = screenHeight * 0.14f,
                        end = AppTheme.spacing.medium
                    )
                    .wrapContentSize()
                    .align(Alignment.TopStart)
            ) {
                Column(modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopStart)) {
                    // The badge appears only when the status carries a remaining count; a missing
                    // status shows the title card without a badge.
                    val remainingRewards = state.value.questStatus?.remainingRewards
                    if (remainingRewards != null) {
                        val badgeColor = if (!isFullyRedeemed) AppColors.accent else AppColors.redeemedBadge
                        Row(
                            modifier = Modifier.then(
                                Modifier
                                    .background(badgeColor, RoundedCornerShape(66.dp))
                                    .border(
                                        BorderStroke(1.dp, if (!isFullyRedeemed) AppColors.accent else AppColors.redeemedBadge),
                                        RoundedCornerShape(66.dp)
                                    )
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With 3 rewards left the left-count string is formatted with 3; with
                            // 0 left, isFullyRedeemed is true and the fully-redeemed string is
                            // used instead.
                            val badgeText = if (!isFullyRedeemed) {
                                stringResource(id = R.string.message_reward_left, remainingRewards)
                            } else {
                                stringResource(id = R.string.message_fully_redeemed)
                            }
                            Text(
                                text = badgeText,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                color = AppColors.background,
                                style = AppTypography.caption
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Surface(modifier = Modifier.fillMaxSize(), color = AppColors.divider.copy(alpha = 0.9f), shape = RoundedCornerShape(8.dp), elevation = 0.dp) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            // The card title comes from the first CDG challenge of the first
                            // response, or stays empty when any link in that chain is missing.
                            Text(
                                text = list?.getOrNull(0)?.cdgChallenge?.getOrNull(0)?.titleQuestDetail ?: "",
                                color = if (isFullyRedeemed) AppColors.textDisabled else AppColors.textPrimary,
                                style = AppTypography.title
                            )
                        }
                    }
                }
            }
            // The blank Box has no width and no content, so only its height counts. It pushes the
            // sheet to 38% or 42% of the screen, just under the 40% or 43% banner, so the sheet's
            // rounded top overlaps the banner's bottom by 2% or 1% of the screen.
            Column(modifier = Modifier.fillMaxWidth()) {
                // Leaves room for the banner and the overlapping quest card
                Box(
                    modifier = Modifier
                        .height(if (isJoined == true) screenHeight * 0.38f else screenHeight * 0.42f)
                        .background(AppColors.background)
                )
                // isLoading is passed in the isCompleted slot, so the completed highlights, reward
                // arrows and tap handling below all follow it.
                QuestDetailSection(list, globalNavigator, isFullyRedeemed, state, isLoading, onClickRewardCDG, onClickRewardFPG)
            }
        }
        // Button at Bottom
        if (isJoined == false) {
            // The footer is composed only when isLinked is exactly false; the 1dp divider and the
            // padded button share this Box, so the divider sits along its top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.surfaceMuted)
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Box(
                    modifier = Modifier
                        .background(AppColors.divider)
                        .height(1.dp)
                        .fillMaxWidth()
                )
                // Tapping the join button calls showDialog; the screen does not change link state
                // itself.
                filledButtonByType(
                    onClick = { showDialog() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = {
                        Text(text = stringResource(id = R.string.lbl_join_quest))
                    }
                )
            }
        }
    }
}

/**
 * Wraps the detail status in a sheet with rounded top corners and a centred drag handle, adding
 * 8dp of extra top space only when the user is linked.
 */
@Composable
fun QuestDetailSection(list: List<QuestDetailResponse>?, globalNavigator: GlobalNavigator, isFullyRedeemed: Boolean?, state : State<QuestUiState>, isCompleted: Boolean, onClickRewardCDG: () -> Unit, onClickRewardFPG: () -> Unit) {
    val isJoined = state.value.isLinked
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    topStart = AppTheme.spacing.medium,
                    topEnd = AppTheme.spacing.medium,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .background(AppColors.background)
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .height(4.dp)
                .width(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.divider)
                .align(Alignment.CenterHorizontally)
        )
        // Checked with == true, so a null link flag gets no extra gap.
        if (isJoined == true) {
            Spacer(modifier = Modifier.height(8.dp))
        }
        QuestDetailStatus(list, globalNavigator, isFullyRedeemed, state, isCompleted, onClickRewardCDG, onClickRewardFPG)
    }
}
/**
 * Draws the two-step timeline (quest details, then rewards) with connecting bullets and a line,
 * then the help links card. It emits several top-level elements, so the timeline, spacers and
 * links stack inside the caller's Column.
 */
@Composable
fun QuestDetailStatus(list: List<QuestDetailResponse>?, globalNavigator: GlobalNavigator, isFullyRedeemed: Boolean?, state: State<QuestUiState>, isCompleted: Boolean, onClickRewardCDG: () -> Unit, onClickRewardFPG: () -> Unit) {
    val statusInfo = state.value.statusLinkingAccount
    val isJoined = state.value.isLinked
    // Titles and HTML contents come from the first CDG and FPG challenges of the first response,
    // each falling back to an empty string when absent.
    var questTitle = list?.getOrNull(0)?.cdgChallenge?.get(0)?.titleQuestDetail ?: ""
    val questTitleFPG = list?.getOrNull(0)?.fpgChallenge?.get(0)?.titleQuestDetail ?: ""
    var questContentDetail = list?.getOrNull(0)?.cdgChallenge?.getOrNull(0)?.contentQuest ?: ""
    var questContentDetailFPG =  list?.getOrNull(0)?.fpgChallenge?.getOrNull(0)?.contentQuest ?: ""
    ConstraintLayout {
        val (questDetails, questBullet, rewardBullet, timeline, rewardSection) = createRefs()
        // Background of the first step: highlighted while linked and not completed; when not
        // exactly unredeemed, it uses the divider colour unless the user is explicitly not linked.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    if (isFullyRedeemed == false) {
                        // Within the not-redeemed case, a null link flag also falls to the plain
                        // background.
                        if (isJoined == true && !isCompleted) AppColors.highlightBackground else AppColors.background
                    } else {
                        // isFullyRedeemed is true or null here; a null link flag still gets the
                        // divider colour, because only an explicit false keeps the plain
                        // background.
                        if (isJoined == false) AppColors.background else AppColors.divider
                    }
                )
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .constrainAs(questDetails) {
                    top.linkTo(parent.top)
                }
        ) {
            // The 36dp start padding leaves room for the timeline bullets constrained to the
            // parent's start edge.
            Column (modifier = Modifier.padding(start = 36.dp)){
                Text(text = stringResource(id = R.string.title_quest_details), color = if(isFullyRedeemed == false) AppColors.textPrimary else AppColors.textDisabled, style = AppTypography.title)
                if(isJoined == true) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each progress bar needs the list; without it only the spacers remain.
                    // Missing spend or amount values become 0, so with both at 0
                    // QuestRewardProgress shows its completed card.
                    if (list != null) {
                        QuestRewardProgress(
                            titleQuest = questTitle,
                            progressColor = if (isFullyRedeemed == false) AppColors.cdgProgress else AppColors.textDisabled,
                            spent = list.getOrNull(0)?.cdgChallenge?.get(0)?.spendQuest?.toInt().orZero(),
                            total = statusInfo?.cdgAmount.toIntSafe().orZero(),
                            messageSuccess = stringResource(id = R.string.message_congratulation_complete_quest_CDG),
                            isCompleted = isCompleted,
                            isFullyRedeemed = isFullyRedeemed
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    if (list != null) {
                        QuestRewardProgress(
                            titleQuest = questTitleFPG,
                            progressColor = if (isFullyRedeemed == false) AppColors.fpgProgress else AppColors.textDisabled,
                            spent = list.getOrNull(0)?.fpgChallenge?.get(0)?.spendQuest?.toInt().orZero(),
                            total = statusInfo?.fpgAmount?.toIntSafe().orZero(),
                            messageSuccess = stringResource(id = R.string.message_congratulation_complete_quest_FPG),
                            isCompleted = isCompleted,
                            isFullyRedeemed = isFullyRedeemed
                        )
                    }
                    // When not linked (or null), the challenge titles are shown as plain bullets
                    // instead of progress bars.
                    Spacer(modifier = Modifier.height(16.dp))
                }
                else {
                    Column (modifier = Modifier.padding(8.dp)) {
                        BulletPoint(
                            questTitle, isFullyRedeemed
                        )
                        BulletPoint(
                            questTitleFPG, isFullyRedeemed
                        )
                    }
                }
            }
        }
        //  reward section
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isCompleted) AppColors.highlightBackground else Color.Transparent)
                .padding(16.dp)
                .constrainAs(rewardSection) {
                    // The reward step is placed directly below the quest details box; the reward
                    // bullet and the timeline line both hang off this position.
                    top.linkTo(questDetails.bottom)
                }
        ) {
            Column(modifier = Modifier.padding(start = 36.dp)) {
                Row {
                    Text(text = stringResource(id = R.string.title_reward_quest), color = if(isFullyRedeemed == false) AppColors.textPrimary else AppColors.textDisabled, style = AppTypography.title)
                    Spacer(modifier = Modifier.weight(1f))
                    if(isCompleted) {
                        Icon(
                            painterResource(id = R.drawable.ic_check_complete),
                            contentDescription = "",
                            tint = if (isFullyRedeemed == false) AppColors.accent else AppColors.textDisabled
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Column {
                    // Both reward cards open only when the quest counts as completed, and a tap
                    // runs the matching CDG or FPG callback.
                    CollapsibleContent(content = questContentDetail, title = stringResource(id = R.string.title_quest_detail_cdg), isFullyRedeemed = isFullyRedeemed, onClickReward = { onClickRewardCDG() }, isExpanded = isCompleted, isActive = isJoined)
                    // This divider is added only for a user explicitly not linked whose rewards
                    // are fully redeemed.
                    if (isJoined == false && isFullyRedeemed == true) {
                        Spacer(
                            modifier = Modifier
                                .height(1.dp)
                                .padding(horizontal = 8.dp, vertical = 16.dp)
                                .background(AppColors.divider)
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    CollapsibleContent(content = questContentDetailFPG, title = stringResource(id = R.string.title_quest_detail_fpg), isFullyRedeemed = isFullyRedeemed, onClickReward = { onClickRewardFPG() }, isExpanded = isCompleted, isActive = isJoined)
                }
            }
        }
        // Timeline bullet of the quest details step
        Box(modifier = Modifier.constrainAs(questBullet) {
            // The first bullet is pinned to the top-left of the layout, level with the quest
            // details heading.
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }) {
            // Bullet choice: the filled icon when not redeemed and linked, the second-step icon
            // when not redeemed and not linked, and the fully-redeemed icon when the flag is true
            // or null.
            if (isFullyRedeemed == false) {
                if (isJoined == true) {
                    Image(painterResource(id = R.drawable.ic_bullet_quest), contentDescription = "")
                } else {
                    Image(painterResource(id = R.drawable.ic_bullet_quest_second), contentDescription = "")
                }
            } else {
                Image(painterResource(id = R.drawable.ic_bullet_quest_fully), contentDescription = "")
            }
        }
        // Timeline bullet of the reward step
        Box(modifier = Modifier.constrainAs(rewardBullet) {
            // The second bullet follows the top of the reward section, so it moves when the quest
            // details box grows.
            top.linkTo(rewardSection.top)
            start.linkTo(parent.start)
        }) {
            // Same pattern as the first bullet, but driven by isCompleted instead of the link
            // flag.
            if (isFullyRedeemed == false) {
                if (isCompleted) {
                    Image(painterResource(id = R.drawable.ic_bullet_quest), contentDescription = "")
                } else {
                    Image(painterResource(id = R.drawable.ic_bullet_quest_second), contentDescription = "")
                }
            } else {
                Image(painterResource(id = R.drawable.ic_bullet_quest_fully), contentDescription = "")
            }
        }
        // Line joining both bullets
        Box(
            modifier = Modifier
                .background(if (isFullyRedeemed == false) AppColors.timelineActive else AppColors.textDisabled)
                .width(2.dp)
                .fillMaxHeight()
                .constrainAs(timeline) {
                    // The line starts under the first bullet and ends above the second; start and
                    // end are linked to the first bullet so the 2dp line is centred under it.
                    top.linkTo(questBullet.bottom)
                    bottom.linkTo(rewardBullet.top)
                    start.linkTo(questBullet.start)
                    end.linkTo(questBullet.end)
                    // fillToConstraints makes the height exactly the gap between the two bullets,
                    // whatever the content height.
                    height = Dimension.fillToConstraints
                }
        )
    }
    // Everything from here down lies outside the ConstraintLayout and stacks below it in the
    // parent Column.
    Spacer(modifier = Modifier.height(4.dp))
    // Help links card; the two web-view links always show, and the link-account row is added only
    // for linked users.
    Surface(modifier = Modifier.padding(16.dp), shape = RoundedCornerShape(16.dp), elevation = 4.dp) {
        Column(modifier = Modifier.padding(8.dp)) {
            // The FAQ URL of the first response is opened with false as the second
            // navigateToWebView argument; a missing URL is passed as an empty string.
            NavigationItem(
                icon = R.drawable.ic_info_quest,
                content = stringResource(id = R.string.lbl_frequently_asked_questions),
                onClick = { globalNavigator.navigateToWebView(list?.getOrNull(0)?.faqUrl ?: "", false) }
            )
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(AppColors.divider)
            )
            // Terms open the same way but with true as the second argument.
            NavigationItem(
                icon = R.drawable.ic_document_quest,
                content = stringResource(id = R.string.lbl_terms_and_conditions_quest),
                onClick = { globalNavigator.navigateToWebView(list?.getOrNull(0)?.tncUrl ?: "", true) }
            )
            // Requires isLinked to be exactly true; it opens the link-account screen with true.
            if (isJoined == true) {
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(AppColors.divider)
                )
                NavigationItem(
                    icon = R.drawable.ic_link_info_quest,
                    content = stringResource(id = R.string.lbl_link_account_quest_detail),
                    onClick = { globalNavigator.navigateToLinkAccount(true) }
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(40.dp))
}

/**
 * A full-width tappable row: leading icon, label, and a right chevron pushed to the end.
 */
@Composable
fun NavigationItem(icon : Int, content : String, onClick:()->Unit) {
    // clickable comes before padding, so the 12dp padding is part of the tap area.
    Row(modifier = Modifier
        .clickable { onClick() }
        .padding(12.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
        Icon(painter = painterResource(id = icon), contentDescription = "" )
        Text(text = content, modifier = Modifier.padding(start= 8.dp), style = AppTypography.bodyMedium)
        // The weighted spacer takes all free width, so the Center arrangement has no room left to
        // act on.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_right_small), contentDescription = ""
        )
    }

}

/**
 * A reward card with a title and HTML body. Taps anywhere on it run onClickReward only while
 * isExpanded, which also shows the arrow icon. An overlay sized to the measured HTML height
 * catches taps over the text.
 */
@Composable
fun CollapsibleContent(content: String, title: String, isFullyRedeemed: Boolean?, onClickReward: () -> Unit, isExpanded: Boolean, isActive: Boolean?) {
    // Uses the plain background only when fully redeemed is true and isActive is false; every
    // other mix, nulls included, gets the muted surface.
    Surface(modifier = Modifier.clickableNoEffect { if (isExpanded) onClickReward() }, shape = RoundedCornerShape(8.dp), color = if(isFullyRedeemed == true && isActive == false) AppColors.background else AppColors.surfaceMuted, elevation = 0.dp) {
        // Measured height of the HTML view in dp; it starts at 0dp and is updated after layout,
        // which triggers a recomposition.
        var heightHtmlView by remember { mutableStateOf(0.dp) }
        // Density is read during composition because onGloballyPositioned reports pixels and the
        // overlay Spacer needs dp.
        val localDensity = LocalDensity.current
        Column {
            Row {
                Text(text = title, modifier =Modifier.padding(8.dp), color = if(isFullyRedeemed == false) AppColors.textPrimary else AppColors.textDisabled, style = AppTypography.subtitle)
                Spacer(modifier = Modifier.weight(1f))
                if(isExpanded) {
                    Icon(
                        painterResource(id = R.drawable.ic_arrow_right_16x16),
                        contentDescription = "",
                        modifier = Modifier.padding(8.dp),
                        tint = AppColors.textDisabled
                    )
                }
            }
            // Two layers in one Box: the HTML text at zIndex 0 and a transparent tap overlay at
            // zIndex 1 above it.
            Box {
                // Each layout pass copies the pixel height into heightHtmlView; for example 96px
                // at density 2 becomes 48dp.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(0f)
                    .onGloballyPositioned { coordinates ->
                        heightHtmlView = with(localDensity) { coordinates.size.height.toDp() }
                    }) {
                    // Only the body element is rendered; content with no single-line body match
                    // renders as empty HTML.
                    val body = extractBody(content)
                    // Link taps call onClickReward directly, without the isExpanded check that the
                    // surface and overlay use.
                    HtmlTextView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        content = body,
                        extraTagConfig = "p{margin: 0;padding: 0;}ul{padding-inline-start: 20px}",
                        textColor = if(isFullyRedeemed == false) "#333333" else "#B4B4B4",
                        onLinkClick = { onClickReward() }
                    )
                }
                // Transparent layer over the HTML text, as tall as the text, that takes the taps
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .background(Color.Transparent)
                    .clickableNoEffect { if(isExpanded) onClickReward() }) {
                    // The overlay's size comes only from this Spacer, so on the first frame it is
                    // 0dp tall and covers the text only after measuring.
                    Spacer(modifier = Modifier.height(heightHtmlView))
                }
            }
        }
    }
}

/**
 * Returns the substring from the first "<body>" to the last "</body>", tags included, or an empty
 * string when there is none.
 */
fun extractBody(content: String): String {
    // Without DOT_MATCHES_ALL, "." does not cross line breaks, so a body split over several lines
    // does not match and the result is empty.
    val bodyRegex = Regex("<body>.*</body>")
    val matchResult = bodyRegex.find(content)
    // For "<html><body><p>Hi</p></body></html>" this gives "<body><p>Hi</p></body>".
    return matchResult?.value ?: ""
}
