/*
 * Renders a list of previously searched addresses by mapping each AddressDomain to a
 * FavouriteEntity and drawing it as a FavoriteItem row, with 1dp dividers between rows. A
 * FavoriteItem is a ConstraintLayout with an icon box, a two-line text column and a chevron.
 * ConstrainTextBlock, ConstrainIconBlock and ConstrainArrowIcon position these three parts by
 * referring to each other's refs. ItemType picks the icon, description and title, and
 * FavoriteItemColors supplies each part's colour filter.
 */
package com.ralrivio.cdg_comfortconnect.ui.home.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.utils.colorFilter
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.compose.theme.CdgCardBg
import com.ralrivio.core.compose.theme.CdgDarkBlue
import com.ralrivio.core.compose.theme.CdgImgShadow
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@SuppressLint("DesignSystem")
@Composable
fun FavoriteItem(
    data: FavouriteEntity,
    onClick: () -> Unit,
    type: ItemType,
    colors: FavoriteItemColors = FavoriteItemColors()
) {

    // The whole row forwards taps to onClick, and the 8dp bottom padding spaces the rows apart.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clickable { onClick() }
    ) {
        // All three refs are created up front, so a constraint block can name a sibling that is
        // declared later, as the text column does with the arrow.
        val (icon, rightText, arrow) = createRefs()

        // The 42dp rounded box is pinned 16dp from the start and centred vertically on the text
        // column; remember reuses the constraint object while rightText is unchanged.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .size(42.dp)
                .background(CdgImgShadow)
                .constrainAs(icon, remember(rightText) { ConstrainTextBlock(rightText) })
        ) {
            // A type other than Home, Favourite or Work falls back to the work icon and a null
            // content description, so accessibility services treat it as decorative.
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center)
                    .colorFilter(colors.iconColor(type)),
                imageVector = when (type) {
                    is ItemType.Home -> ImageVector.vectorResource(id = R.drawable.ic_home)
                    is ItemType.Favourite -> ImageVector.vectorResource(id = R.drawable.ic_star)
                    is ItemType.Work -> ImageVector.vectorResource(id = R.drawable.ic_work)
                    else -> ImageVector.vectorResource(id = R.drawable.ic_work)
                },
                contentDescription = when (type) {
                    is ItemType.Home -> "Home"
                    is ItemType.Favourite -> "Favourite"
                    is ItemType.Work -> "Work"
                    else -> null
                },
                tint = CdgDarkBlue
            )
        }

        // The column fills the space between the icon box and the arrow, kept 32dp clear of it, so
        // long lines are cut short rather than running under the chevron.
        Column(
            modifier = Modifier.constrainAs(rightText, remember(icon, arrow) { ConstrainIconBlock(icon, arrow) })
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .colorFilter(colors.titleColor(type)),
                text = when (type) {
                    // Home, Favourite and Work show fixed string resources, while any other type,
                    // such as the ItemType.Add used below, shows the entity's own name.
                    ItemType.Home -> stringResource(R.string.cs_ccc_UI_038)
                    ItemType.Favourite -> stringResource(R.string.cs_ccc_UI_057)
                    ItemType.Work -> stringResource(R.string.cs_ccc_UI_037)
                    else -> data.name
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.titleStyle.copy(color = ColorTokens.titleText)
            )
            // The second line always shows the pickup address, kept to one line with an ellipsis.
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .colorFilter(colors.addressColor()),
                text = data.pickupAddressString,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.addressStyle.copy(color = ColorTokens.addressText)
            )
        }

        // The chevron sits 16dp from the parent's end and is centred vertically on the text
        // column.
        Icon(
            modifier = Modifier
                .constrainAs(arrow, remember(rightText) { ConstrainArrowIcon(rightText) })
                .size(14.dp)
                .colorFilter(colors.arrowColor()),
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = "",
            tint = Color.Black
        )

    }
}

/**
 * Rows follow the list's order, and a tap reports a FavouriteEntity mapped from the tapped
 * AddressDomain.
 */
@Composable
fun PreviouslySearchList(data: List<AddressDomain>, onClickFavItem: (entity: FavouriteEntity) -> Unit) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
    ) {
        // With enabled set to false and an empty onClick, the header serves only as a title.
        SectionHeader(
            title = stringResource(id = R.string.cs_ccc_UI_020),
            style = ComponentStyles.sectionHeader,
            onClick = {},
            enabled = false
        )
        data.forEachIndexed { index, item ->
            val colors = ComponentStyles.previousSearchItem
            // This entity is used only for display; the click handler maps the item again when it
            // is tapped.
            val entity = FavouriteEntity.ModelMapper.toFavouriteEntity(item)
            FavoriteItem(entity, onClick = {
                onClickFavItem(FavouriteEntity.ModelMapper.toFavouriteEntity(item))
            }, type = ItemType.Add, colors = colors)
            // Dividers go only between rows: with three items, indices 0 and 1 get one and index 2
            // (lastIndex) does not; an empty list draws none.
            if(index < data.lastIndex) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(1.dp)
                        .background(CdgCardBg)
                )
            }
        }
        // The trailing 8dp gap is drawn even when the list is empty.
        Spacer(modifier = Modifier
            .height(8.dp))
    }
}
