/*
 * Renders a protection add-on screen: a back-only header, a banner with a fixed heading, the
 * caller's subtitle and a logo, a description paragraph, a list of cards led by an opt-in switch
 * card, and an optional loading overlay. The composables hold no business state and pass every tap
 * to the caller's lambdas. ComfortProtectUiContent picks the description renderer:
 * DescriptionText, built around bannerPrice, when bannerDescription is empty, and markdown
 * otherwise. MenuItems sends each card tap either to onViewActivityClick or to onMenuItemClick
 * with the card's url and title. The caller reflects changes by recomposing with new isSwitchOn or
 * showLoading values.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.component.CdgZigSwitch as CdgZigControlsSwitch
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.MarkdownText
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.comfort_protect_data.domain.ItemInsurance
import com.fullstory.compose.fsUnmask

/**
 * Stateless entry point; showLoading and isSwitchOn default to false. onMenuItemClick always
 * receives (url, title) in that order, both here and in MenuItems.
 */
@Composable
fun ComfortProtectUiContent(
    showLoading: Boolean = false,
    onLeftItemClick: () -> Unit,
    bannerTitle: String,
    bannerPrice: String,
    bannerDescription: String,
    isSwitchOn: Boolean = false,
    onSwitchClick: () -> Unit,
    menuItems: List<ItemInsurance>,
    onMenuItemClick: (String, String) -> Unit,
    onViewActivityClick: () -> Unit
) {
    // Box stacks its children in order: header, content column, then the overlay, which is
    // declared last so it draws above both.
    Box(modifier = Modifier.fsUnmask().statusBarAware()) {
        // Header and content column both start at the Box's top; the content column is not placed
        // below the header and depends on its own top padding for vertical position.
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = "",
            showBackButton = true,
            onBackClick = onLeftItemClick,
        )

        Column(
            modifier = Modifier,
        ) {
            // Banner part
            Row(
                modifier = Modifier.padding(
                    start = MaterialTheme.spacing.medium,
                    top = MaterialTheme.spacing.large
                ),
                verticalAlignment = Alignment.Bottom,
            ) {
                // In the Row, weights 1.5 and 1 split the space so the text column gets 1.5/2.5 =
                // 60% and the logo 40%.
                Column(
                    modifier = Modifier
                        .padding(top = 36.dp)
                        .weight(1.5f)
                ) {
                    // Title
                    var titleStyle by remember { mutableStateOf(CdgZigTextStyle.displayMedium) }
                    // Starts at displayMedium; if the first layout wraps to more than one line,
                    // the state is replaced by a 24sp copy, which recomposes and lays the heading
                    // out again. The remembered style is never reset, so once shrunk it stays
                    // shrunk for this composition.
                    Text(
                        text = stringResource(id = R.string.comfort_protect_title),
                        modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_comfort_protect_title)),
                        color = CdgZigColor.color10,
                        style = titleStyle,
                        onTextLayout = { result ->
                            if (result.lineCount > 1) {
                                // If the 24sp layout still wraps, this assigns an equal TextStyle
                                // again; the default state policy compares by equality, so no
                                // further recomposition loop follows.
                                titleStyle =  CdgZigTextStyle.displayMedium.copy(fontSize = 24.sp)
                            }
                        }
                    )
                    // The caller's bannerTitle appears as a subtitle under the localized fixed
                    // heading.
                    Text(
                        text = bannerTitle,
                        modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_comfort_protect_subtitle)),
                        color = CdgZigColor.color10,
                        style = CdgZigTextStyle.bodyMediumSemiBold,
                    )
                }

                // Logo
                Image(
                    painter = painterResource(id = R.drawable.cdg_comfort_protect_logo),
                    contentDescription = stringResource(id = R.string.comfort_protect_logo),
                    modifier = Modifier
                        .testIdTag(stringResource(id = R.string.test_id_img_comfort_protect))
                        .width(135.dp)
                        .weight(1f)
                        .height(130.dp),
                    contentScale = ContentScale.Fit
                )
            }

            Column(
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)
            ) {
                // An empty bannerDescription selects the built-in sentence that embeds
                // bannerPrice; any other text is rendered as markdown with its own links.
                if (bannerDescription.isEmpty()) {
                    // The terms tap searches menuItems for the first item whose title equals this
                    // localized label and opens its url with the label as title; if no item
                    // matches, the tap does nothing.
                    val label = stringResource(id = R.string.label_terms_and_conditions)
                    DescriptionText(
                        modifier = Modifier
                            .testIdTag(stringResource(id = R.string.test_id_lbl_tn_cmsg))
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.spacing.medium),
                        description = bannerPrice,
                        onTermsClick = {
                            menuItems.firstOrNull { item -> item.title == label }?.url?.let { url ->
                                onMenuItemClick(url, label)
                            }
                        },
                    )
                } else {
                    // Both branches use the same test tag, so tests find the description whichever
                    // renderer is active.
                    MarkdownText(
                        modifier = Modifier
                            .testIdTag(stringResource(id = R.string.test_id_lbl_tn_cmsg))
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.spacing.medium),
                        rawText = bannerDescription,
                        onLinkClick = { linkText, url ->
                            if (url == linkText) {
                                // A link whose visible text equals its URL gets an empty title, so
                                // the caller does not show the raw URL as a label.
                                onMenuItemClick(url, "")
                            } else {
                                // Otherwise the link's visible text becomes the title, e.g. a link
                                // reading Policy yields (url, "Policy").
                                onMenuItemClick(url, linkText)
                            }
                        })
                }
                // Menu items
                MenuItems(
                    onSwitchClick = onSwitchClick,
                    isSwitchOn = isSwitchOn,
                    menuItems = menuItems,
                    onMenuItemClick = onMenuItemClick,
                    onViewActivityClick = onViewActivityClick
                )
            }
        }



        // Translucent full-size layer with a centered spinner, shown on top of all content while
        // showLoading is true.
        if (showLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = colorResource(id = R.color.white_transparent)
                    )
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(alignment = Alignment.Center)
                )
            }
        }
    }
}

/**
 * Builds one sentence as an AnnotatedString: the formatted description, a space, the terms label
 * in blue with a click annotation, then a period; only the terms range reacts to taps.
 */
@Composable
private fun DescriptionText(
    modifier: Modifier,
    description: String,
    onTermsClick: () -> Unit
) {
    val annotatedString = buildAnnotatedString {
        // The price string is the format argument of the description resource, so its position in
        // the sentence comes from the resource text.
        val descriptionStart = stringResource(R.string.comfort_protect_description, description)
        val termsAndConditions = stringResource(R.string.comfort_protect_term_and_conditions)

        append(descriptionStart)
        addStyle(
            style = CdgZigTextStyle.labelMedium.toSpanStyle().copy(
                color = CdgZigColor.color15
            ),
            start = 0,
            end = descriptionStart.length
        )

        // Offsets are computed before the append below: +1 skips its leading space. With a 20-char
        // description and an 18-char label, the space is index 20, the terms span 21 to 39
        // (exclusive) and the period 39 to 40.
        val termsStart = descriptionStart.length + 1
        val termsEnd = termsStart + termsAndConditions.length
        append(" $termsAndConditions")
        addStyle(
            style = CdgZigTextStyle.labelMedium.toSpanStyle().copy(
                color = Color(0xFF018BF8), //Blue
            ),
            start = termsStart,
            end = termsEnd,
        )
        // The tag marks the clickable range; the stored label value is not read by the click
        // handler.
        addStringAnnotation(
            tag = "TermsAndConditions",
            annotation = termsAndConditions,
            start = termsStart,
            end = termsEnd
        )

        // The trailing period reuses the description color, so only the terms words appear blue;
        // the separating space gets none of these styles.
        append(".")
        addStyle(
            style = CdgZigTextStyle.labelMedium.toSpanStyle().copy(
                color = CdgZigColor.color15
            ),
            start = termsEnd,
            end = termsEnd + 1
        )
    }

    // A tap offset is checked against the annotations covering that character; taps on the
    // description, space or period return an empty list and are ignored.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString
                .getStringAnnotations(tag = "TermsAndConditions", start = offset, end = offset)
                .firstOrNull()?.let {
                    onTermsClick()
                }

        }
    )
}

/**
 * One LazyColumn: a fixed opt-in card first, then one card per menu item in list order.
 */
@Composable
private fun MenuItems(
    onSwitchClick: () -> Unit,
    isSwitchOn: Boolean,
    menuItems: List<ItemInsurance>,
    onMenuItemClick: (String, String) -> Unit,
    onViewActivityClick: () -> Unit
) {
    // Resolved once per composition and compared with each item's title to decide how that card's
    // tap is routed.
    val viewActivityTitle = stringResource(R.string.view_activity_title)
    LazyColumn(
        modifier = Modifier
            .padding(
                top = MaterialTheme.spacing.small,
            ),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = MaterialTheme.spacing.small,
            end = 0.dp,
            bottom = MaterialTheme.spacing.small
        )
    ) {
        item {
            // Bottom padding sits outside the clip and click, so gaps between cards are not
            // tappable; the inner padding comes after clickableNoEffect, so the whole card surface
            // is.
            Row(
                modifier = Modifier
                    .padding(
                        bottom = MaterialTheme.spacing.small
                    )
                    .clip(RoundedCornerShape(MaterialTheme.corners.medium))
                    .background(CdgZigColor.color17)
                    .clickableNoEffect { onSwitchClick() }
                    .padding(
                        vertical = MaterialTheme.spacing.large,
                        horizontal = MaterialTheme.spacing.medium
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = stringResource(id = R.string.activate_insurance_title),
                        modifier = Modifier
                            .testIdTag(stringResource(R.string.test_id_lbl_opt_in_title)),
                        style = CdgZigTextStyle.titleLarge,
                        color = CdgZigColor.color10
                    )
                    Text(
                        text = stringResource(id = R.string.comfort_protect_opt_into_comfort_protect_description),
                        modifier = Modifier
                            .testIdTag(stringResource(R.string.test_id_lbl_opt_in_subtitle)),
                        style = CdgZigTextStyle.labelMedium,
                        color = CdgZigColor.color15
                    )
                }
                // The switch and the card both call onSwitchClick and the new checked value is
                // ignored; the switch only changes when the caller passes a new isSwitchOn.
                CdgZigControlsSwitch(
                    checked = isSwitchOn,
                    onCheckedChange = { onSwitchClick() },
                    modifier = Modifier
                        .testIdTag(stringResource(id = R.string.test_id_btn_opt_in))
                        .padding(start = MaterialTheme.spacing.large)
                )
            }
        }

        // Items are keyed by title; lazy list keys must be unique, so menuItems must not contain
        // two items with the same title.
        items(menuItems, key = { it.title }) { menu ->
            Row(
                modifier = Modifier
                    .padding(
                        bottom = MaterialTheme.spacing.small
                    )
                    .clip(RoundedCornerShape(MaterialTheme.corners.medium))
                    .background(CdgZigColor.color17)
                    .clickableNoEffect {
                        // Routing matches the localized view-activity string, so that card opens
                        // activity only when the data uses exactly that text; every other card
                        // opens its url.
                        if (menu.title == viewActivityTitle) {
                            onViewActivityClick.invoke()
                        } else {
                            onMenuItemClick(menu.url, menu.title)
                        }
                    }
                    .padding(
                        vertical = 22.dp,
                        horizontal = MaterialTheme.spacing.medium
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = menu.title,
                    modifier = Modifier.weight(1f),
                    style = CdgZigTextStyle.titleLarge,
                    color = CdgZigColor.color10
                )
                // Decorative chevron with a null contentDescription, so accessibility services
                // skip it and read only the title.
                Icon(
                    painter = painterResource(id = R.drawable.cdg_ic_right_small),
                    contentDescription = null,
                    tint = CdgZigColor.color14
                )
            }
        }
    }
}
