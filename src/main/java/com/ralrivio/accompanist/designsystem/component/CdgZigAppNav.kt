/*
 * Draws a Material bottom navigation bar with one entry per nav item and reports taps through
 * onNavItemClick. An entry counts as selected when its route equals selectedRoute exactly. That
 * one flag chooses the icon, the blue or grey tint, and the bold or regular label style. Items
 * flagged with indicator also get a red badge, which is either their own icon or a plain dot. A
 * companion extension gives each entry a test tag.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * If no route matches selectedRoute, no entry is highlighted, and items sharing a route are
 * highlighted together. The bar height is set to 56dp after the caller's modifier.
 */
@Composable
fun CdgZigAppNav(
    modifier: Modifier = Modifier,
    selectedRoute: String,
    elevation: Dp = 16.dp,
    items: List<CdgZigNavItem>,
    onNavItemClick: (CdgZigNavItem) -> Unit
) {
    BottomNavigation(
        modifier = modifier.height(56.dp),
        backgroundColor = CdgZigColor.white,
        elevation = elevation,

        ) {

        items.forEach { item ->
            val selected = selectedRoute == item.route
            // The remember is keyed on both the callback and the item, so each entry keeps the
            // same click lambda across recompositions until either of them changes.
            val onClicked = remember(onNavItemClick, item) { { onNavItemClick(item) } }
            // Each entry is tagged through toTestTagId, so tests can find it by an explicit tag or
            // by its label text.
            BottomNavigationItem(
                selected = selected,
                onClick = onClicked,
                modifier = Modifier.testIdTag(item.toTestTagId()),
                icon = {
                    CdgBadgedBox(
                        resId = if(selected) item.selectedIcon else item.unselectedIcon,
                        badgeContent = {modifier ->
                            if(item.indicator) {
                                // When indicatorIcon is set, it is drawn at 18dp, tinted red, and
                                // shifted 6dp right and 6dp up. Otherwise an 8dp red circle is
                                // drawn instead.
                                if(item.indicatorIcon != null)
                                    Icon(
                                        painter = painterResource(id = item.indicatorIcon),
                                        contentDescription = null,
                                        modifier = modifier
                                            .size(18.dp)
                                            .offset(6.dp, (-6).dp),
                                        tint = Color.Red
                                    )
                                else
                                    Box(
                                        modifier = modifier
                                            .size(8.dp)
                                            .background(
                                                CdgZigColor.red,
                                                CircleShape
                                            )
                                            .offset(2.dp, (-2).dp)
                                    )
                            }
                        },
                        iconSize = 22.dp,
                        color = if(selected)
                            CdgZigColor.blue
                        else
                            CdgZigColor.grey75
                    )
                },
                label = {
                    Text(
                        text = stringResource(id = item.name),
                        style = if(selected)
                            CdgZigTextStyle.labelSmallBold.copy(color = CdgZigColor.blue)
                        else
                            CdgZigTextStyle.labelSmall.copy(color = CdgZigColor.grey75),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            )
        }

    }
}

/**
 * This is composable only because the fallback tag reads a string resource.
 */
@Composable
fun CdgZigNavItem.toTestTagId(): String {
    // An explicit testTagId always takes priority over the generated one.
    this@toTestTagId.testTagId?.let { return it }
    // The fallback tag follows the current locale: a name that resolves to "Home" gives "btnHome".
    return "btn${stringResource(id = this@toTestTagId.name)}"
}
