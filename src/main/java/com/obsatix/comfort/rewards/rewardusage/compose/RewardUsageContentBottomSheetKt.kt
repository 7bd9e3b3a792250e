/*
 * Builds a reward-usage bottom sheet in Jetpack Compose. The entry point is showRewardCode, which
 * draws a surface with rounded top corners and a title, then chooses content by RewardBaseType.
 * For that content it shows either a WebView with an action bar over its bottom edge, or a code
 * layout made of a thumbnail, a copy row, a details card and the action bar. The onCopy, onCancel
 * and onDone callbacks pass unchanged from showRewardCode down to the leaf composables. Apart from
 * the remembered scroll state and WebView, no state is kept here; each composable reads spacing
 * from LocalCdgZigSpacing, except showActionButtons, which receives it as a parameter.
 */
package com.obsatix.comfort.rewards.rewardusage.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton as ZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton as ZigOutlinedButton
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as zigShadow
import com.ralrivio.core.compose.rememberWebView
import com.ralrivio.core.domain.RewardBaseType

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow as ShadowStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
/**
 * Content for an internal reward: the code thumbnail, the copyable code, the reward
 * details and the action buttons.
 */
@Composable
fun showRewardUsageBottomSheet(
    modifier: Modifier = Modifier,
    code: String = "",
    title: String = "",
    expiry: String = "",
    onCopy: () -> Unit = {},
    onCancel: () -> Unit,
    onDone: () -> Unit
) {
    // Reads the spacing tokens once so that the same instance can be handed to showActionButtons,
    // which does not read the composition local itself.
    val spacing = LocalCdgZigSpacing.current
    // verticalScroll lets this column scroll when its content is taller than the height that the
    // weight in showRewardCode allows; Arrangement.Bottom only has an effect when the content is
    // shorter than that height, pushing the items down.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The children appear top to bottom in this order: thumbnail, hint text, copy row,
        // divider, details, divider, buttons.
        showCodeThumbnail(
            modifier = Modifier.padding(top = spacing.sectionTop),
            code = code
        )
        Text(
            text = stringResource(R.string.message_copy_code),
            modifier = Modifier.padding(vertical = spacing.regular),
            color = ColorPalette.textSecondary,
            style = TypographyTokens.captionText
        )
        // Receives the same code string as the thumbnail, so both places always show an identical
        // value.
        showCopyableCode(code = code, onCopy = onCopy)
        Divider(
            modifier = Modifier.padding(vertical = spacing.regular),
            thickness = 1.dp,
            color = ColorPalette.divider
        )
        rewardDetailsShortInfo(title = title, expiry = expiry)
        // This divider has only top padding, so the action row's own top padding supplies the gap
        // below it.
        Divider(
            modifier = Modifier.padding(top = spacing.regular),
            thickness = 1.dp,
            color = ColorPalette.divider
        )
        // Spacing is passed explicitly because showActionButtons takes it as a required parameter.
        showActionButtons(
            onCancel = onCancel,
            onDone = onDone,
            spacing = spacing
        )
    }
}

/**
 * Displays the code associated with the reward and allows the user to act based on
 * the type of the reward (internal/external).
 */
@Composable
fun showRewardCode(
    modifier: Modifier = Modifier,
    rewardType: RewardBaseType,
    code: String = "",
    title: String = "",
    expiry: String = "",
    url: String = "",
    onCancel: () -> Unit = {},
    onDone: () -> Unit = {},
    onCopy: () -> Unit = {},
) {
    val spacing = LocalCdgZigSpacing.current
    // Only the top two corners are rounded by the background shape; the bottom corners stay
    // square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.surface,
                shape = RoundedCornerShape(
                    topStart = ZigTheme.corners.sheetRadius,
                    topEnd = ZigTheme.corners.sheetRadius
                )
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.your_code),
            modifier = Modifier.padding(top = spacing.regular),
            style = TypographyTokens.titleText
        )
        // External rewards open their URL in a WebView, internal ones show the code.
        when (rewardType) {
            // weight(1f, fill = false) caps the child at the height left below the title but lets
            // it stay smaller when its content is shorter.
            RewardBaseType.EXTERNAL -> showWebView(
                modifier = Modifier.weight(1f, fill = false),
                url = url,
                onCancel = onCancel,
                onDone = onDone
            )
            // The 36dp horizontal inset applies only to the internal-code layout, not to the
            // WebView branch.
            RewardBaseType.INTERNAL -> showRewardUsageBottomSheet(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(horizontal = 36.dp),
                code = code,
                title = title,
                expiry = expiry,
                onCopy = onCopy,
                onCancel = onCancel,
                onDone = onDone
            )
            else -> {}
        }
    }
}

/**
 * Thumbnail card that shows the reward code.
 */
@Composable
fun showCodeThumbnail(
    modifier: Modifier = Modifier,
    code: String
) {
    val spacing = LocalCdgZigSpacing.current
    // fillMaxWidth(.8f) takes 80% of the available width, so a 360dp parent gives a 288dp
    // thumbnail. Clip comes before paint so the background image is drawn with rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth(.8f)
            .clip(RoundedCornerShape(spacing.regular))
            .paint(
                painter = painterResource(R.drawable.bg_thumnail_code),
                contentScale = ContentScale.FillWidth
            )
    ) {
        // Padding is applied before clip and background, so the surface card sits 22dp inside each
        // side of the thumbnail image while staying centred on it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .zigShadow(spacing.regular, ShadowStyle.HighShadow)
                .padding(horizontal = 22.dp)
                .clip(RoundedCornerShape(spacing.regular))
                .background(color = ColorPalette.surface),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Appends a colon to the shared string resource, so the label reads as the resource
            // text followed by ":".
            Text(
                text = "${stringResource(R.string.your_code)}:",
                modifier = Modifier.padding(top = 10.dp),
                color = ColorPalette.textSecondary,
                style = TypographyTokens.captionText
            )
            Text(
                text = code,
                modifier = Modifier.padding(horizontal = 10.dp),
                color = ColorPalette.textPrimary,
                style = TypographyTokens.codeDisplay
            )
        }
    }
}

/**
 * Shows the given URL in a WebView with the action buttons aligned at the bottom.
 */
@Composable
fun showWebView(
    modifier: Modifier = Modifier,
    url: String,
    onCancel: () -> Unit,
    onDone: () -> Unit,
) {
    // The factory returns this remembered instance, so AndroidView shows the WebView created by
    // rememberWebView rather than building a new one.
    val webView = rememberWebView(url)
    val spacing = LocalCdgZigSpacing.current
    // Box stacks its children, so the button row is drawn on top of the WebView at the bottom. Its
    // background keeps the page from showing through behind the buttons.
    Box(modifier = modifier) {
        AndroidView(
            factory = {
                webView
            },
            modifier = Modifier,
            update = {
            }
        )
        showActionButtons(
            modifier = Modifier
                .background(ColorTokens.buttonBarBackground)
                .align(Alignment.BottomCenter),
            onCancel = onCancel,
            onDone = onDone,
            spacing = spacing
        )
    }
}

/**
 * Renders the main action buttons (Cancel + Done)
 */
@Composable
fun showActionButtons(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onDone: () -> Unit,
    spacing: SpacingTokens
) {
    // Both buttons have weight 1f and split the width that remains after the spacer. For example,
    // a 300dp row with a 16dp spacer gives each button 142dp.
    Row(
        modifier = modifier
            .padding(top = spacing.regular, bottom = spacing.actionBottom)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Cancel uses the outlined style with a 1dp border in the button-outline colour, and Done
        // uses the filled LIGHT_BLUE type, so the two actions are visually distinct.
        ZigOutlinedButton(
            onClick = onCancel,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(spacing.buttonCorner),
            border = BorderStroke(1.dp, ColorPalette.buttonOutline),
            text = { Text(stringResource(R.string.cancel)) }
        )
        Spacer(modifier = Modifier.width(spacing.regular))
        ZigButton(
            onClick = onDone,
            modifier = Modifier.weight(1f),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = { Text(stringResource(R.string.done)) }
        )
    }
}

/**
 * Shows the code with a copy icon that triggers [onCopy].
 */
@Composable
fun showCopyableCode(
    modifier: Modifier = Modifier,
    code: String,
    onCopy: () -> Unit = {}
) {
    val spacing = LocalCdgZigSpacing.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = ColorPalette.divider,
                shape = RoundedCornerShape(spacing.buttonCorner)
            )
    ) {
        // weight(1f) gives the code text all the width the icon does not use, so a long code wraps
        // inside the row instead of pushing the icon out.
        Text(
            text = code,
            modifier = Modifier
                .padding(horizontal = spacing.regular, vertical = spacing.compact)
                .weight(1f),
            color = ColorPalette.textPrimary,
            style = TypographyTokens.codeText
        )
        // Clip comes before clickable so the press ripple follows the rounded shape. Padding comes
        // after clickable, so the tappable area includes the padding. With a null
        // contentDescription, accessibility services get no label for this icon.
        Icon(
            painter = painterResource(R.drawable.cdg_ic_copy),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(spacing.buttonCorner))
                .clickable { onCopy() }
                .padding(
                    horizontal = spacing.regular,
                    vertical = 10.dp
                ),
            tint = ColorPalette.iconTint
        )
    }
}

/**
 * Draws the reward-details card with ConstraintLayout: an info icon and a header on the first
 * line, the reward title below them, and a validity line last. The title and validity line start
 * at the icon's left edge rather than the header's. The title is the only element stretched to the
 * card's end margin, so a long title wraps inside the card.
 */
@Composable
fun rewardDetailsShortInfo(
    modifier: Modifier = Modifier,
    title: String,
    expiry: String
) {
    val spacing = LocalCdgZigSpacing.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(spacing.regular))
            .background(color = ColorPalette.infoBackground)
    ) {
        // createRefs gives the three references here, and validity gets its own reference from a
        // separate createRef call.
        val (icon, header, value) = createRefs()
        val validity = createRef()
        Icon(
            painter = painterResource(R.drawable.cdg_ic_info_filled_small),
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start, spacing.regular)
                // Linking both the top and the bottom to the header centres the icon vertically on
                // the header text.
                linkTo(top = header.top, bottom = header.bottom)
            },
            tint = ColorPalette.accent
        )
        Text(
            modifier = Modifier.constrainAs(header) {
                start.linkTo(icon.end, 10.dp)
                top.linkTo(parent.top, spacing.compact)
            },
            text = stringResource(R.string.reward_detail),
            style = TypographyTokens.headerText,
            color = ColorPalette.accent
        )
        Text(
            modifier = Modifier.constrainAs(value) {
                // fillToConstraints makes the width span from the icon's start to the parent end
                // minus spacing.regular, so long titles wrap instead of overflowing.
                width = Dimension.fillToConstraints
                linkTo(start = icon.start, end = parent.end, endMargin = spacing.regular)
                top.linkTo(header.bottom, 10.dp)
            },
            text = title,
            style = TypographyTokens.titleText,
            color = ColorPalette.textPrimary
        )
        Text(
            modifier = Modifier.constrainAs(validity) {
                // The validity line has only start and top links, so it takes its natural width at
                // the icon's start, 10dp below the title.
                start.linkTo(icon.start)
                top.linkTo(value.bottom, 10.dp)
            },
            text = "${stringResource(R.string.reward_details_validity)}: $expiry",
            style = TypographyTokens.captionText,
            color = ColorPalette.textPrimary
        )
    }
}
