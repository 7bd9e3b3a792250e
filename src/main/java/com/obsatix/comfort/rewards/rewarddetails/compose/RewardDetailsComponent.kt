/*
 * Compose pieces of a reward details screen, each reading the current reward from a
 * State<RewardDetailsState> and showing a placeholder string when the reward or a field is null.
 * Reading state.value inside a composable subscribes it, so each piece recomposes when the view
 * state changes. A card lays out a points column and a validity column side by side, split by a
 * vertical divider. A title row loads the reward thumbnail through Coil. A section composable
 * picks its body by comparing the title it receives with localized string resources, and sends
 * HTML bodies through one shared styled wrapper.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.HtmlTextView
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewState as RewardDetailsState

/**
 * Wraps HtmlTextView with fixed colour, line height, weight, size and bundled font, so every HTML
 * section renders alike; only the modifier, content and link callback vary per call.
 */
@Composable
private fun InAppHtmlTextView(modifier: Modifier,text: String, onLinkClick: (link: String) -> Unit){
    HtmlTextView(
        modifier = modifier,
        content = text,
        textColor = "#333333",
        lineHeight = 2.0f,
        fontWeight = 400,
        fontSize = 14,
        assetFont = "poppins_regular.ttf",
        onLinkClick = onLinkClick
    )

}
/**
 * Shows points needed and validity in a rounded card, each in its own column, both driven by the
 * same state object.
 */
@Composable
fun RewardDetailsBrief(rewardDetailsState: State<RewardDetailsState>){
        Card (
            modifier = Modifier,
            shape = RoundedCornerShape(CdgTheme.spacing.medium)
           ){
        // IntrinsicSize.Min sizes the row to its tallest child, so the divider's fillMaxHeight
        // stretches to match the taller column rather than taking an unbounded height.
        Row(
            modifier = Modifier
                .background(AppColors.white)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(10.dp),
        ) {

            // Both columns use weight(1F), so they split the width equally after the two 6dp
            // spacers and the 1dp divider, 13dp in all, are laid out.
            Column(
                modifier = Modifier
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RewardDetailsPoint(rewardDetailsState)
                Text(
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_points_needed)),
                    text = stringResource(R.string.reward_details_points_needed),
                    color = AppColors.darkGrey,
                    style = AppTypography.bodyLarge
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // Vertical separator between the points and the validity columns
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                thickness = 1.dp,
                color = AppColors.grey
            )
            Spacer(modifier = Modifier.width(6.dp))

            Column(
                modifier = Modifier
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RewardDetailsExpireDate(rewardDetailsState)
            }
        }
    }
}

/**
 * Emits a Row followed by a Text with no wrapping container, so the caller's layout decides their
 * placement; inside the brief card's Column the validity label stacks under the value row.
 */
@Composable
private  fun RewardDetailsExpireDate(rewardDetailsState: State<RewardDetailsState>){
Row(modifier = Modifier) {
        // Falls back to the zero-day string only when reward or validity is null; an empty
        // validity string is shown as it is.
        Text(
            modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_expiry_days)),
            text = rewardDetailsState.value.reward?.validity ?: stringResource(R.string.reward_details_zero_day),
            color = AppColors.black,
            style = AppTypography.headlineSmall
        )
        Spacer(modifier = Modifier.width(CdgTheme.spacing.large))
        Image(
            modifier = Modifier
                .size(14.dp)
                .testIdTag(stringResource(R.string.test_id_img_validity)),
            painter = painterResource(R.drawable.cdg_ic_calendar_filled),
            contentDescription = "coin",
            colorFilter = ColorFilter.tint(AppColors.iconTint),
        )
    }
    Text(
        modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_validty)),
        text = stringResource(R.string.reward_details_validity),
        color = AppColors.darkGrey,
        style = AppTypography.bodyLarge
    )
}
/**
 * Shows the expiry date on one line beside a circular calendar badge, e.g. the validity label + ":
 * " + "-" when no reward is loaded.
 */
@Composable
fun RewardDetailsExpireDate1(rewardDetailsState: State<RewardDetailsState>){
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses "-" when either the reward or its friendlyExpiryDate is null.
        val rewardExpiryDate: String =
            rewardDetailsState.value.reward?.friendlyExpiryDate ?: "-"

        // An 18dp corner radius on a 36dp box makes the background a full circle, with the 14dp
        // icon centred inside.
        Box (
            modifier = Modifier
                .size(36.dp)
                .background(AppColors.primary, RoundedCornerShape(18.dp)),
            contentAlignment = Alignment.Center)
        {
            Image(
                modifier = Modifier
                    .size(14.dp)
                    .testIdTag(stringResource(R.string.test_id_img_validity)),
                painter = painterResource(R.drawable.cdg_ic_calendar_filled),
                contentDescription = "date",
                colorFilter = ColorFilter.tint(AppColors.iconTint)
            )
        }
        Text(
            modifier = Modifier
                .padding(start = 22.dp)
                .testIdTag(stringResource(R.string.test_id_lbl_validty)),
            text = stringResource(R.string.reward_details_validity) + ": " + rewardExpiryDate,
            color = AppColors.black,
            style = AppTypography.labelLarge
        )
    }
}

/**
 * Shows the formatted points figure followed by a small coin image.
 */
@Composable
private fun RewardDetailsPoint(rewardDetailsState: State<RewardDetailsState>){
    Row(modifier = Modifier) {
            // With no reward or no formatted figure, builds a fallback such as "0 " plus the
            // localized point word.
            Text(
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_points_needed_amount)),
                text = rewardDetailsState.value.reward?.formattedPointsNeededLatestReward
                    ?: ("0 " + stringResource(R.string.reward_details_point)),
                color = AppColors.black,
                style = AppTypography.headlineSmall

            )
        Spacer(modifier = Modifier.width(CdgTheme.spacing.small))
        Image(modifier = Modifier
            .size(16.dp)
            .testIdTag(stringResource(R.string.test_id_img_coin_logo)), painter = painterResource(R.drawable.cdg_logo_shopping_coin),
            contentDescription = "coin")
    }
}

/**
 * Shows the reward thumbnail and name in a vertically centred row.
 */
@Composable
fun RewardDetailsTitle(rewardDetailsState: State<RewardDetailsState>){
    Row(modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically) {
        val imageURL = rewardDetailsState.value.reward?.imageUrl
        // The thumbnail is drawn only when the URL is non-null and not blank; the spacer after it
        // is always added, so the name stays indented even without an image.
        if(imageURL.isNullOrBlank() != true) {
                // Placeholder and error both use the app logo, so a slow or failed load shows the
                // logo; clip comes before border so the image is cut to the same rounded shape the
                // border outlines.
                Image(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(CdgTheme.spacing.medium))
                        .border(1.dp, AppColors.grey, RoundedCornerShape(CdgTheme.spacing.medium))
                        .testIdTag(stringResource(R.string.test_id_img_reward_image_thumbnail)),
                    painter = rememberAsyncImagePainter(
                        model = imageURL,
                        placeholder = painterResource(R.drawable.ic_cdg_zig_logo),
                        error = painterResource(R.drawable.ic_cdg_zig_logo),
                        contentScale = ContentScale.Crop
                    ),
                    contentDescription = "icon",
                    contentScale = ContentScale.Crop
                )
    }
        Spacer(modifier = Modifier.width(CdgTheme.spacing.large))
        // An empty name is shown when the reward is null.
        Text(
            modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_reward_title)),
            text = rewardDetailsState.value.reward?.name ?: "",
            color = AppColors.black,
            style = AppTypography.titleLarge
        )
    }
}

/**
 * Draws a section title and a body chosen by matching the title text; the modifier argument styles
 * only the title Text, not the whole Column.
 */
@Composable
fun RewardDetailsWallOfTexts(modifier: Modifier = Modifier,state :State<RewardDetailsState>,title:String, onLinkClick: (link: String) -> Unit = {}){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = modifier,
            text = title,
            color = AppColors.black,
            style = AppTypography.titleMedium
        )
        Spacer(modifier = Modifier.height(CdgTheme.spacing.medium))
        // Matching is by the localized string value, so callers must pass exactly these resource
        // strings; any other title falls through to the empty Box.
        if(title == stringResource(R.string.reward_details_about))
        {
            var text=""
            // Keeps an empty string when the reward or description is null, so the HTML view
            // always gets non-null content.
            state.value.reward?.description?.let {
                text=it
            }
            InAppHtmlTextView(modifier=Modifier.fillMaxWidth().background(AppColors.contentBackground).testIdTag(stringResource(R.string.test_id_lbl_about_voucher_details)), text =text, onLinkClick = onLinkClick)

        }
        else if(title == stringResource(R.string.reward_details_instruction))
        {
            // Merges the two instruction fields: a blank instruction is replaced by the in-store
            // one, and otherwise a non-blank in-store text is appended after " \n", e.g. "Show QR"
            // and "Ask cashier" give "Show QR \nAsk cashier". A null result falls back to the
            // not-available string, but a blank in-store text that replaces a blank instruction is
            // shown as blank.
            var instruction:String? = state.value.reward?.instruction
            val inStore:String? = state.value.reward?.inStoreInstruction
            if(instruction.isNullOrBlank()) instruction=inStore
            else if(!inStore.isNullOrBlank()) instruction+=" \n$inStore"
            Text(
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_instruction_details)),
                text = instruction ?: stringResource(R.string.reward_details_na),
                color = AppColors.black,
                style = AppTypography.bodySmall
            )
        }
        else if(title == stringResource(R.string.reward_details_tac))
        {
            // As with the description, a null reward or tnc yields an empty HTML body.
            var text=""
            state.value.reward?.tnc?.let {
                text=it
            }

            InAppHtmlTextView(modifier=Modifier.fillMaxWidth().background(AppColors.contentBackground).testIdTag(stringResource(R.string.test_id_lbl_t_n_c_details)), text =text, onLinkClick = onLinkClick)
        }
        else if(title == stringResource(R.string.reward_details_contact_info))
        {
            Text(
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_contact_info_details)),
                text = "",
                color = AppColors.black,
                style = AppTypography.bodySmall
            )
        }
        else{
            // Any other title shows an empty box below it
            Box (modifier = Modifier){
            }
        }
    }
}
