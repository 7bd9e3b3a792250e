/*
 * Renders a promo code detail screen in Jetpack Compose from a single PromoEntity, holding no
 * state of its own. The public composable places a scrolling body above a fixed action bar, then
 * draws a transparent page header with a back button over both. Inside the body, a banner image
 * sits at the top and PromoInfoCard overlaps its bottom edge; the card shows the promo images,
 * code, expiry, description, terms text and a fixed how-to-use text. PromoActions shows one of two
 * buttons, chosen by showUseLater, and passes the same entity back through useNow or useLater.
 * PromoDivider draws the separators with one of two top paddings.
 */
package com.ralrivio.taxi_ui.promo.compose.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.extensions.formatUTCDate
import com.ralrivio.taxi_data.local.entities.PromoEntity
import unnamed.AppButtonDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.PageHeaderColors
import com.ralrivio.taxi_ui.R

/**
 * The caller supplies the entity, the three event callbacks and the showUseLater flag. Navigation
 * and use actions are never handled here; they only leave through these callbacks.
 */
@Composable
fun PromoCodeDetailScreenContent(
    promoInfo: PromoEntity,
    goBack: () -> Unit,
    useNow: (PromoEntity) -> Unit,
    useLater: (PromoEntity) -> Unit,
    showUseLater: Boolean
) {
    // Box draws its children in order, so the page header declared after the ConstraintLayout is
    // painted on top of the banner and the list.
    Box(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (body, actions) = createRefs()

            // The list is constrained between the parent top and the top of the action bar.
            // Because it uses fillToConstraints, its height is the space left once the action bar
            // is measured, so the list ends where the bar begins instead of running beneath it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(body) {
                        top.linkTo(parent.top)
                        bottom.linkTo(actions.top)
                        height = Dimension.fillToConstraints
                    }
            ) {
                // All content sits in one item, so the LazyColumn works only as a vertical scroll
                // container and nothing here is recycled lazily.
                item {
                    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                        val (image, anchor, info) = createRefs()

                        // Coil loads imgBigUrl into a 302dp-high, full-width banner. The same
                        // placeholder colour is shown while the image loads, when loading fails
                        // (error), and when the model is null (fallback).
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = promoInfo.imgBigUrl,
                                contentScale = ContentScale.Fit,
                                error = ColorPainter(colorResource(R.color.promo_image_placeholder)),
                                placeholder = ColorPainter(colorResource(R.color.promo_image_placeholder)),
                                fallback = ColorPainter(colorResource(R.color.promo_image_placeholder))
                            ),
                            contentDescription = stringResource(R.string.promo_banner_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(302.dp)
                                .constrainAs(image) {
                                    top.linkTo(parent.top)
                                }
                        )

                        // Invisible anchor so the info card overlaps the bottom of the banner
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .constrainAs(anchor) {
                                    // The 1dp anchor ends 64dp above the banner's bottom edge.
                                    // With the 302dp banner, the card's top therefore lands about
                                    // 238dp from the top of the item, covering the banner's lower
                                    // 64dp.
                                    bottom.linkTo(image.bottom, margin = 64.dp)
                                }
                        )

                        // The card is declared after the image, so it draws over the banner where
                        // the two overlap.
                        PromoInfoCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(info) {
                                    top.linkTo(anchor.bottom)
                                    bottom.linkTo(parent.bottom)
                                },
                            promoInfo = promoInfo
                        )
                    }
                }
            }

            // The action bar is pinned to the parent bottom and stays fixed while the body
            // scrolls. Its measured height decides where the body ends.
            PromoActions(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(actions) {
                        bottom.linkTo(parent.bottom)
                    },
                promoInfo = promoInfo,
                useNow = useNow,
                useLater = useLater,
                showUseLater = showUseLater
            )
        }

        // The header is outside the scrolling list, so it stays at the top while the content
        // scrolls. It is pushed down 56dp and given an empty title, and its back click forwards
        // straight to goBack.
        CdgZigPageHeader(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(top = 56.dp),
            title = "",
            colors = PageHeaderColors(Color.Transparent, AppColors.background),
            showBackButton = true,
            onBackClick = { goBack() }
        )
    }
}

@Composable
private fun PromoInfoCard(
    modifier: Modifier = Modifier,
    promoInfo: PromoEntity
) {
    // The clip runs before the background, so only the top corners are rounded and the banner
    // shows through them. The padding comes last, so it lies inside the painted background.
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = MaterialTheme.spacing.medium,
                    topEnd = MaterialTheme.spacing.medium
                )
            )
            .background(AppColors.background)
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The 48dp thumbnail uses a drawable placeholder while imgSmallUrl loads. FillBounds
            // stretches the image to the square, ignoring its aspect ratio.
            AsyncImage(
                model = promoInfo.imgSmallUrl,
                contentDescription = "Promo image",
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(MaterialTheme.spacing.small)),
                placeholder = painterResource(R.drawable.ic_promo_placeholder),
                contentScale = ContentScale.FillBounds
            )
            // weight(1f) gives this column all the row width left after the 48dp thumbnail, so
            // long descriptions wrap instead of pushing past the edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = MaterialTheme.spacing.smallMedium)
            ) {
                Text(
                    text = promoInfo.promoDesc,
                    color = AppColors.textPrimary,
                    style = AppTypography.titleBold
                )
                Text(
                    text = promoInfo.promoCode,
                    color = AppColors.textPrimary,
                    style = AppTypography.body
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_promo_calendar),
                contentDescription = null
            )
            // expiryDate is formatted with the pattern "dd MMM yyyy" by formatUTCDate. The result
            // is then inserted as the argument of the promo_valid_until string resource.
            Text(
                text = stringResource(
                    R.string.promo_valid_until,
                    formatUTCDate("dd MMM yyyy", promoInfo.expiryDate)
                ),
                modifier = Modifier.padding(start = 22.dp),
                color = AppColors.textPrimary,
                style = AppTypography.body
            )
        }

        PromoDivider(largeTopPadding = true)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.promo_details_title),
                color = AppColors.textPrimary,
                style = AppTypography.subtitleBold
            )
            // The details section repeats promoDesc, which is already shown as the card's title,
            // here in the smaller body style.
            Text(
                text = promoInfo.promoDesc,
                modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                color = AppColors.textPrimary,
                style = AppTypography.bodySmall
            )
        }

        PromoDivider(largeTopPadding = true)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.promo_terms_title),
                color = AppColors.textPrimary,
                style = AppTypography.subtitleBold
            )
            // termsUrl is shown as plain text. When it is null, an empty string is used, so the
            // terms heading still appears but has a blank body.
            Text(
                text = promoInfo.termsUrl ?: "",
                modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                color = AppColors.textPrimary,
                style = AppTypography.bodySmall
            )
        }

        PromoDivider(largeTopPadding = true)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.promo_how_to_use_title),
                color = AppColors.textPrimary,
                style = AppTypography.subtitleBold
            )
            Text(
                text = stringResource(R.string.promo_how_to_use_content),
                modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                color = AppColors.textPrimary,
                style = AppTypography.bodySmall
            )
        }

        CdgZigOutlinedButton(
            onClick = {},
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.medium)
                .fillMaxWidth(),
            border = AppButtonDefaults.border(enabled = true, color = AppColors.secondary),
            shape = RoundedCornerShape(MaterialTheme.corners.medium)
        ) {
            Text(text = stringResource(R.string.promo_copy_code))
        }
    }
}

/**
 * Builds the bottom bar, which contains a thin divider and a single full-width button. The
 * callback runs with the same promoInfo that was passed to the screen.
 */
@Composable
private fun PromoActions(
    modifier: Modifier = Modifier,
    promoInfo: PromoEntity,
    useNow: (PromoEntity) -> Unit,
    useLater: (PromoEntity) -> Unit,
    showUseLater: Boolean
) {
    // The background is painted so the bar has a solid fill along the bottom of the screen.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.background)
    ) {
        PromoDivider(largeTopPadding = false)
        // When showUseLater is true, only the outlined "use later" button with a primary-colour
        // border appears and it calls useLater. Otherwise, only the filled light-blue "use now"
        // button appears and it calls useNow. Both buttons are never shown together.
        if (showUseLater) {
            CdgZigOutlinedButton(
                onClick = { useLater(promoInfo) },
                modifier = Modifier
                    .padding(MaterialTheme.spacing.medium)
                    .fillMaxWidth(),
                border = AppButtonDefaults.border(enabled = true, color = AppColors.primary),
                shape = RoundedCornerShape(MaterialTheme.corners.medium)
            ) {
                Text(text = stringResource(R.string.promo_use_later))
            }
        } else {
            CdgZigButton(
                onClick = { useNow(promoInfo) },
                modifier = Modifier
                    .padding(MaterialTheme.spacing.medium)
                    .fillMaxWidth(),
                type = ButtonTypes.LIGHT_BLUE
            ) {
                Text(text = stringResource(R.string.promo_use_now))
            }
        }
    }
}

/**
 * The 1dp line takes the full width. True gives spacing.medium above it, which is used between the
 * card sections; false gives spacing.extraSmall, which is used at the top of the action bar.
 */
@Composable
private fun PromoDivider(largeTopPadding: Boolean) {
    // The padding is part of the Divider's own modifier, so the space it adds sits above the drawn
    // line rather than around the composable's siblings.
    Divider(
        thickness = 1.dp,
        color = AppColors.divider,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = if (largeTopPadding) {
                    MaterialTheme.spacing.medium
                } else {
                    MaterialTheme.spacing.extraSmall
                }
            )
    )
}
