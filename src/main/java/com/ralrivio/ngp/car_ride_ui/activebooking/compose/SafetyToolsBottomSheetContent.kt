/*
 * Builds the Compose content of a safety tools bottom sheet: a header with a title and a close
 * icon, and a lazily laid-out list of tappable tool rows built from ShopFrontUIDataItem entries.
 * SafetyToolsList turns each item into a SafetyToolRow. It converts the item's color string with
 * toComposeColor and maps its key to a bundled fallback drawable. Taps go back to the caller as an
 * (action, key) pair. Row and header clicks pass through rememberDebouncedClick before reaching
 * the callbacks, and row icons load by URL through Coil with SVG decoding.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import android.graphics.Color as AndroidColor
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun SafetyHeaderContent(modifier: Modifier = Modifier, onCloseClicked: () -> Unit) {
    val spacing = CdgZigThemeTokens.spacing
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacing.padding),
            horizontalArrangement = Arrangement.spacedBy(spacing.gap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title whatever width the close icon leaves, and the single-line
            // ellipsis keeps a long title from wrapping or pushing the icon out.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.active_booking_safety_title),
                color = CdgZigColor.color10,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTextStyle.headlineSmall
            )
            // Color.Unspecified leaves the drawable's own colors untinted, so its grey background
            // circle stays as drawn.
            Icon(
                modifier = Modifier
                    .size(28.dp)
                    .clickableWithBlueRippleEffect(onClick = rememberDebouncedClick(onCloseClicked)),
                painter = painterResource(R.drawable.cdg_ic_grey_background_close_button),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun SafetyToolRow(
    modifier: Modifier = Modifier,
    iconUrl: String = "",
    title: String = "",
    subtitle: String = "",
    titleColor: Color = CdgZigColor.color10,
    subtitleColor: Color = CdgZigColor.color15,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int? = null
) {
    val spacing = CdgZigThemeTokens.spacing
    // Stays null when no iconRes is given, in which case AsyncImage has no placeholder or error
    // image and shows nothing until the URL loads.
    val fallbackPainter = iconRes?.let { painterResource(id = it) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithBlueRippleEffect(onClick = rememberDebouncedClick(onClick))
            .padding(horizontal = spacing.padding, vertical = spacing.padding),
        horizontalArrangement = Arrangement.spacedBy(spacing.gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The SvgDecoder factory lets SVG icon URLs decode; fallbackPainter is drawn both while
        // loading and if the request fails.
        AsyncImage(
            modifier = Modifier.size(25.dp),
            model = ImageRequest.Builder(LocalContext.current)
                .data(iconUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            placeholder = fallbackPainter,
            error = fallbackPainter,
            contentDescription = null,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTextStyle.bodyMediumSemiBold
            )
            Text(
                text = subtitle,
                color = subtitleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTextStyle.labelMedium
            )
        }
        // Rotating the left-pointing drawable by 180 degrees turns it into a trailing
        // right-pointing chevron.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .rotate(180f),
            painter = painterResource(R.drawable.cdg_ic_left),
            contentDescription = null,
            tint = CdgZigColor.color15,
        )
    }
}

@Composable
fun SafetyToolsList(
    items: List<ShopFrontUIDataItem>,
    onItemSelect: (String, String) -> Unit
) {
    LazyColumn {
        // Rows are addressed by index with no stable keys, and a divider follows every row,
        // including the last one.
        items(items.size) { index ->
            val item = items[index]
            // Only the title color comes from the item; subtitle color keeps its default of
            // color15.
            SafetyToolRow(
                iconUrl = item.icon,
                title = item.title,
                subtitle = item.subtitle,
                titleColor = item.color.toComposeColor(),
                iconRes = item.key.toSafetyCenterIconRes(),
                onClick = { onItemSelect(item.action, item.key) }
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = CdgZigColor.color13
            )
        }
    }
}

/**
 * parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
 * otherwise. For example, "#FF0000" gives red, while "" or "blue-ish" falls back to color10, so a
 * bad CMS value never crashes composition.
 */
fun String.toComposeColor(): Color {
    return try {
        Color(AndroidColor.parseColor(this))
    } catch (_: Exception) {
        CdgZigColor.color10 // Fallback color
    }
}

@DrawableRes
private fun String.toSafetyCenterIconRes(): Int? {
    // Only these four exact keys have bundled icons; any other key returns null, so that row has
    // no fallback image if its URL fails.
    return when (this) {
        "safety-center-share-trip" -> R.drawable.cdg_ic_share_android
        "safety-center-learn" -> R.drawable.cdg_ic_safety_learn_more
        "safety-center-support" -> R.drawable.cdg_ic_call_filled
        "safety-center-emergency" -> R.drawable.cdg_ic_safety_emergency_call
        else -> null
    }
}
