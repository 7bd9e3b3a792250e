/*
 * Draws a tappable wallet card as a lazy-list item: a shadowed, rounded surface holding a row with
 * the title and the formatted balance from the promo data on the left and a wallet icon on the
 * right. A tap anywhere inside the card's clickable area calls onWalletClicked. The composable
 * keeps no state of its own and reads only the balance from the promo data.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as zigShadow
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect as surfaceClicked
import com.ralrivio.deals_data.model.DealsPromoData
import com.ralrivio.deals_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

@Composable
internal fun LazyItemScope.WalletItemContent(
    onWalletClicked: () -> Unit,
    deal: DealsPromoData
) {
    // The base modifier gives the card a 24 dp bottom gap and full width. The card modifier builds
    // on it, so that gap lies outside the shadow and outside the clickable area.
    val mod = Modifier
        .padding(
            bottom = 24.dp,
        )
        .fillMaxWidth()
    // Order matters here. The clip only affects what comes after it in the chain, so the shadow is
    // drawn outside the rounded shape, while the click effect is bounded by the rounded corners.
    val walletModifier = mod
        .padding(horizontal = CdgZigTheme.spacing.medium)
        .zigShadow(
            CdgZigTheme.spacing.large,
            CdgZigShadow.LightShadow
        )
        .clip(
            RoundedCornerShape(CdgZigTheme.spacing.medium)
        )
        .surfaceClicked(
            onClick = {
                onWalletClicked()
            }
        )

    Surface(
        modifier = walletModifier,
        color = ColorPalette.cardSurface,
        content = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the text column take all the width left after the icon, so a
                // long balance is ellipsised rather than pushing the icon off the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.DEALS_WALLET_TITLE),
                        color = ColorPalette.titleText,
                        style = TypographyTokens.titleStyle
                    )

                    // The wallet balance is passed as the format argument of DEALS_WALLET_BALANCE.
                    // maxLines 1 with an ellipsis keeps the balance to a single line however long
                    // the value is.
                    Text(
                        text = stringResource(
                            R.string.DEALS_WALLET_BALANCE, deal.walletBalance
                        ),
                        color = ColorPalette.valueText,
                        style = TypographyTokens.valueStyle,
                        fontWeight = FontWeight(600),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_wallet),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 5.dp)
                        .size(size = 32.dp)
                )
            }
        }
    )
}
