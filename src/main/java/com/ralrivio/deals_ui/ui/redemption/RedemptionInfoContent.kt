/*
 * Draws the voucher's text rows in the redemption sheet from a RedemptionItem's voucher: its name,
 * the labelled code, the order number, one date, an optional directions link and then the terms. A
 * row whose field is null is left out. Taps leave this composable only through onNavigateDirection
 * and onLinkClick, so the caller decides what they do.
 */
package com.ralrivio.deals_ui.ui.redemption

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.ralrivio.deals_ui.R
import com.ralrivio.deals_ui.ui.utils.formatDate
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * The voucher's details in the redemption sheet, under the merchant's name: the deal, its code and order,
 * until when it can be used (or when it was), the way to the merchant ([showDirection]) and its terms.
 * A term whose value is a web link opens through [onLinkClick]. The sheet's column scrolls ([scrollState]).
 */
@Composable
fun RedemptionInfoContent(
    item: RedemptionItem,
    onNavigateDirection: () -> Unit,
    showDirection: Boolean,
    @Suppress("UNUSED_PARAMETER") scrollState: ScrollState,
    onLinkClick: (String) -> Unit,
) {
    // Every row reads from the one voucher the item wraps, and this composable holds no state of
    // its own.
    val voucher = item.voucher
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = voucher.name, color = ColorPalette.TEXT, style = TypographyTokens.body)
        // The code row, with its label in front, appears only when the voucher has a code.
        voucher.code?.let {
            Text(text = stringResource(R.string.dealredeem_redemption_label) + " " + it,
                modifier = Modifier.padding(top = 8.dp), color = ColorPalette.TEXT, style = TypographyTokens.body)
        }
        // The order number is shown bare, with no label, and only when it is present.
        voucher.orderNo?.let {
            Text(text = it, modifier = Modifier.padding(top = 4.dp), color = ColorPalette.TEXT, style = TypographyTokens.caption)
        }
        (voucher.redeemedAt ?: voucher.expiresAt)?.let {
            // There is at most one date row. redeemedAt wins over expiresAt, so a used voucher
            // shows when it was used and any other voucher shows its expiry. With neither set, no
            // row is drawn.
            Text(text = it.formatDate(), modifier = Modifier.padding(top = 4.dp), color = ColorPalette.TEXT,
                style = TypographyTokens.caption)
        }
        // The directions link depends only on the caller's flag, not on the voucher's data. A tap
        // calls onNavigateDirection.
        if (showDirection) {
            Text(
                text = stringResource(R.string.dealredeem_get_direction),
                modifier = Modifier.padding(top = 12.dp).clickable(onClick = onNavigateDirection),
                color = ColorPalette.TEXT,
                style = TypographyTokens.body,
                textDecoration = TextDecoration.Underline,
            )
        }
        // Terms keep the order the mapper gave them. Each pair becomes a title row and a value
        // row, and an empty title or value still draws its row.
        voucher.terms.forEach { (title, value) ->
            Text(text = title, modifier = Modifier.padding(top = 16.dp), color = ColorPalette.TEXT, style = TypographyTokens.TITLE)
            val isLink = value.startsWith("http://") || value.startsWith("https://")
            // Only a link gets the click handler and the underline; the empty Modifier leaves
            // plain values untappable. The whole value string is passed to onLinkClick.
            Text(
                text = value,
                modifier = Modifier.padding(top = 4.dp).then(if (isLink) Modifier.clickable { onLinkClick(value) } else Modifier),
                color = ColorPalette.TEXT,
                style = TypographyTokens.body,
                textDecoration = if (isLink) TextDecoration.Underline else null,
            )
        }
    }
}
