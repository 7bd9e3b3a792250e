/*
 * Renders a screen with a back-button header, a title block with a logo, a description whose terms
 * phrase can be tapped, and a scrolling list that holds an opt-in switch card followed by one card
 * per menu item. The public composable keeps no state of its own: the caller supplies the loading
 * flag, the switch state and the items, and every tap is reported through a callback. The terms
 * tap and the menu-item taps both end in onMenuItemClick. When isLoading is true, a translucent
 * overlay with a spinner is drawn on top of everything.
 */
package com.obsatix.comfort.comfortprotect.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigSwitch
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.appClickable
import com.ralrivio.accompanist.designsystem.utils.testId
import com.ralrivio.taxi_data.local.entities.comfortprotect.MenuItemEntity

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Entry composable for the screen. The switch only shows a new position when the caller passes a
 * changed isChecked, because onSwitchClick only reports the tap.
 */
@Composable
fun comfortProtectUiContent(
    isLoading: Boolean = false,
    onLeftItemClick: () -> Unit,
    bannerTitle: String,
    bannerPrice: String,
    isChecked: Boolean = false,
    onSwitchClick: () -> Unit,
    menuItems: List<MenuItemEntity>,
    onMenuItemClick: (url: String, title: String) -> Unit,
) {
    // Children of this Box are stacked in order: header, then the content column, then the
    // optional loading overlay. The overlay comes last so it draws above the rest.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The title is empty, so the header only supplies the back button, which calls
        // onLeftItemClick.
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = "",
            showBackButton = true,
            onLeftItemClick = onLeftItemClick,
        )
        // This column is also placed at the Box's top-start corner, the same origin as the header.
        // The content therefore starts under the header area rather than below it.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The theme spacing is read once here and reused by both the title row and the
            // description column below.
            val spacing = MaterialTheme.spacing
            // Bottom vertical alignment lines up the bottom of the text column with the bottom of
            // the logo.
            Row(
                modifier = Modifier
                    .padding(
                        start = spacing.regular,
                        top = spacing.compact
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The 36dp top padding pushes the title down, since this content shares its origin
                // with the header. IntrinsicSize.Min sizes the column to the minimum intrinsic
                // height of its two texts.
                Column(
                    modifier = Modifier
                        .padding(top = 36.dp)
                        .height(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is limited to one line and ends in an ellipsis. The subtitle below
                    // has no line limit, so a long bannerTitle wraps.
                    Text(
                        text = stringResource(R.string.comfort_protect_title),
                        modifier = Modifier.testId(stringResource(R.string.test_id_lbl_comfort_protect_title)),
                        color = ColorPalette.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyTokens.pageTitle
                    )
                    Text(
                        text = bannerTitle,
                        modifier = Modifier.testId(stringResource(R.string.test_id_lbl_comfort_protect_subtitle)),
                        color = ColorPalette.textPrimary,
                        style = TypographyTokens.pageSubtitle
                    )
                }
                // weight(1f) gives the logo the width the text column leaves over, and the sizeIn
                // bounds limit its size. ContentScale.Fit keeps the aspect ratio, and TopEnd pins
                // the image to the top-right of its area.
                Image(
                    painter = painterResource(R.drawable.comfort_protect_logo),
                    contentDescription = stringResource(R.string.comfort_protect_logo),
                    modifier = Modifier
                        .sizeIn(
                            minWidth = 70.dp,
                            minHeight = 65.dp,
                            maxWidth = 135.dp,
                            maxHeight = 130.dp
                        )
                        .testId(stringResource(R.string.test_id_img_comfort_protect))
                        .weight(1f),
                    alignment = Alignment.TopEnd,
                    contentScale = ContentScale.Fit
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = spacing.regular),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the tagged terms span triggers onDescriptionClick. The handler then looks
                // for a menu item whose title exactly equals "Terms And Conditions", with case and
                // spacing mattering. If no item matches, or the matched item has no url, the tap
                // does nothing.
                AnnotatedDescription(
                    modifier = Modifier
                        .testId(stringResource(R.string.test_id_lbl_tn_cmsg))
                        .fillMaxWidth()
                        .padding(top = spacing.regular),
                    bannerPrice = bannerPrice,
                    onDescriptionClick = {
                        val termObj = menuItems.find { it.title == "Terms And Conditions" }
                        termObj?.url?.let {
                            // The literal title passed here is the same one the lookup matched on.
                            onMenuItemClick(it, "Terms And Conditions")
                        }
                    },
                )
                MenuItems(
                    onSwitchClick = onSwitchClick,
                    isChecked = isChecked,
                    menuItems = menuItems,
                    onMenuItemClick = onMenuItemClick
                )
            }
        }
        // The overlay fills the whole Box and is tinted with white_transparent, and its spinner is
        // centred.
        if (isLoading) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white_transparent))
            ) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Builds one annotated string made of the price description, a space, the terms phrase and a
 * period. It then maps tap offsets back to the tagged terms range.
 */
@Composable
private fun AnnotatedDescription(
    modifier: Modifier,
    bannerPrice: String,
    onDescriptionClick: () -> Unit,
) {
    // The description is formatted with bannerPrice, so its length, and with it every later
    // offset, depends on the price text.
    val description = stringResource(R.string.comfort_protect_description, bannerPrice)
    val termsAndConditions = stringResource(R.string.comfort_protect_term_and_conditions)
    val termsAndConditionsTag = "TermsAndConditions"
    val annotatedDescriptionString = buildAnnotatedString {
        append(description)
        // The description span, from 0 to its length, gets the body style in the secondary text
        // colour.
        addStyle(
            style = TypographyTokens.body.toSpanStyle().copy(color = ColorPalette.textSecondary),
            start = 0,
            end = description.length
        )
        // The +1 skips the space added by the next append. For example, a 40-character description
        // and a 20-character terms phrase give termsStart 41 and termsEnd 61 (exclusive), and the
        // period then sits at index 61.
        val termsStart = description.length + 1
        val termsEnd = termsAndConditions.length + termsStart
        append(" $termsAndConditions")
        // The terms phrase gets a fixed blue colour rather than a palette token.
        addStyle(
            style = TypographyTokens.body.toSpanStyle().copy(color = Color(0xFF018BF8)),
            start = termsStart,
            end = termsEnd
        )
        // Tagged so a tap on the terms text can be told apart from the rest
        addStringAnnotation(
            tag = termsAndConditionsTag,
            annotation = termsAndConditions,
            start = termsStart,
            end = termsEnd
        )
        // The period is styled from termsEnd to termsEnd + 1 so it matches the description colour.
        // It carries no annotation, so tapping it does nothing.
        append(".")
        addStyle(
            style = TypographyTokens.body.toSpanStyle().copy(color = ColorPalette.textSecondary),
            start = termsEnd,
            end = termsEnd + 1
        )
    }

    // onClick receives the character offset of the tap. Querying annotations with start and end
    // both set to that offset returns only those covering it, so only taps from termsStart up to
    // termsEnd reach onDescriptionClick.
    ClickableText(
        text = annotatedDescriptionString,
        modifier = modifier,
        onClick = { offset ->
            annotatedDescriptionString
                .getStringAnnotations(tag = termsAndConditionsTag, start = offset, end = offset)
                .firstOrNull()?.run { onDescriptionClick() }
        }
    )
}

/**
 * Lists a fixed opt-in card first, then one card per menu entity, all inside one LazyColumn.
 */
@Composable
private fun MenuItems(
    onSwitchClick: () -> Unit,
    isChecked: Boolean,
    menuItems: List<MenuItemEntity>,
    onMenuItemClick: (url: String, title: String) -> Unit,
) {
    // The outer top padding and the content padding are both spacing.section, so the gap above the
    // first card is twice that value.
    LazyColumn(
        modifier = Modifier
            .padding(
                top = MaterialTheme.spacing.section
            ),
        contentPadding = PaddingValues(
            vertical = MaterialTheme.spacing.section
        )
    ) {
        // The opt-in card is a single fixed item placed before the data-driven items.
        item {
            // Modifier order matters here. The bottom padding comes before clip and background, so
            // it forms a gap outside the card. The padding after appclickable lies inside the
            // card, within its tap area.
            Row(
                modifier = Modifier
                    .padding(bottom = MaterialTheme.spacing.section)
                    .clip(RoundedCornerShape(MaterialTheme.corners.card))
                    .background(ColorPalette.cardBackground)
                    .appClickable {
                        // Tapping anywhere on the card reports the same event as the switch
                        // itself.
                        onSwitchClick()
                    }
                    .padding(
                        horizontal = MaterialTheme.spacing.regular,
                        vertical = MaterialTheme.spacing.compact
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the texts take the free width so the switch stays at the row's
                // end.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.comfort_protect_opt_into_comfort_protect),
                        modifier = Modifier.testId(stringResource(R.string.test_id_lbl_opt_in_title)),
                        color = ColorPalette.textPrimary,
                        style = TypographyTokens.itemTitle
                    )
                    Text(
                        text = stringResource(R.string.comfort_protect_opt_into_comfort_protect_description),
                        modifier = Modifier.testId(stringResource(R.string.test_id_lbl_opt_in_subtitle)),
                        color = ColorPalette.textSecondary,
                        style = TypographyTokens.body
                    )
                }
                // onCheckedChange ignores the proposed value and just calls onSwitchClick. The
                // displayed state always comes from isChecked.
                CdgZigSwitch(
                    checked = isChecked,
                    onCheckedChange = {
                        onSwitchClick()
                    },
                    modifier = Modifier.testId(stringResource(R.string.test_id_btn_opt_in))
                        .padding(start = MaterialTheme.spacing.compact)
                )
            }
        }
        // Items are keyed by title, and LazyColumn requires keys to be unique. Two entities with
        // the same title would therefore break this list.
        items(
            items = menuItems,
            key = { item ->
                item.title
            }) { menuItem ->
            Row(
                modifier = Modifier
                    .padding(bottom = MaterialTheme.spacing.section)
                    .clip(RoundedCornerShape(MaterialTheme.corners.card))
                    .background(ColorPalette.cardBackground)
                    .appClickable {
                        // The whole card reports its own url and title, in that order.
                        onMenuItemClick(
                            menuItem.url,
                            menuItem.title
                        )
                    }
                    .padding(
                        horizontal = MaterialTheme.spacing.regular,
                        vertical = 22.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title fill the row so the chevron sits at the end.
                Text(
                    text = menuItem.title,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.textPrimary,
                    style = TypographyTokens.itemTitle
                )
                // A null contentDescription marks the chevron as decorative, so accessibility
                // services skip it.
                Icon(
                    painter = painterResource(id = com.obsatix.comfort.R.drawable.cdg_ic_right_small),
                    contentDescription = null,
                    tint = ColorPalette.iconTint,
                )
            }
        }
    }
}
