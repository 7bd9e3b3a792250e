/*
 * Draws a list of saved places in Compose and reports taps on them to the caller.
 * FavouritesListView walks the given favourites and draws one FavouriteItemView row for each, with
 * dividers between the rows. Each row uses FavouriteIcon for its leading badge. After the rows
 * comes either an add-new-place entry or a limit banner, chosen by comparing the size of
 * getOthersPlace() with maxCount. No state is held here except a remembered interaction source.
 * Every click is passed back through the lambdas as the NgpFavorite that was tapped.
 */
package com.ralrivio.ngp.car_ride_ui.custom.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.ralrivio.accompanist.designsystem.component.AddNewFavouriteItem
import com.ralrivio.accompanist.designsystem.component.JourneyMaxCountBanner
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.getOthersPlace
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Badge for a row. A null favorite means the add-new-place state, which shows a plus icon tinted
 * color08 and the add-place title as its content description. Otherwise the branches are checked
 * in order, so a favorite with both isHome and isWork set shows the home icon. Anything that is
 * neither home nor work gets the bookmark icon, tinted color27.
 */
@Composable
fun FavouriteIcon(
    favorite: NgpFavorite? = null,
) {
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.dimen_24dp)).background(
                color = colorResource(R.color.grey_alice), shape = RoundedCornerShape(
                    dimensionResource(R.dimen.dimen_8dp)
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(
                when {
                    // The null case has to come first, because the later branches read properties
                    // of favorite and rely on Kotlin's smart cast to a non-null value.
                    favorite == null -> R.drawable.ic_plus
                    favorite.isHome -> R.drawable.ic_home_place
                    favorite.isWork -> R.drawable.ic_work_place
                    else -> R.drawable.ic_bookmark_place
                }
            ),
            contentDescription = favorite?.displayName ?: stringResource(R.string.add_new_place_title),
            modifier = Modifier.size(CdgZigThemeTokens.spacing.verticalPadding),
            tint = if (favorite == null) CdgZigColor.color08 else CdgZigColor.color27
        )
    }
}

/**
 * Row for one saved place. The whole row is clickable and calls onClick. The edit icon has its own
 * clickable, and Compose hands a tap on that icon to the innermost clickable, so it calls
 * onEditClick instead of the row handler.
 */
@Composable
private fun FavouriteItemView(
    favorite: NgpFavorite,
    onClick: () -> Unit,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .padding(
                horizontal = CdgZigThemeTokens.spacing.horizontalPadding,
                vertical = CdgZigThemeTokens.spacing.verticalPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Icon
        FavouriteIcon(
            favorite = favorite,
        )

        Spacer(modifier = Modifier.width(CdgZigThemeTokens.spacing.horizontalPadding))

        // weight(1f) gives this column the width left over after the icon, the spacers and the
        // edit icon. Long names and addresses are then cut with an ellipsis instead of pushing the
        // edit icon out of the row.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // The title is chosen from favType, while FavouriteIcon uses the isHome and isWork
            // flags. Home and Work show fixed localized labels, and every other type shows
            // displayName.
            val displayName = when {
                favorite.favType == FavType.Home -> stringResource(id = R.string.manage_favourites_home)
                favorite.favType == FavType.Work -> stringResource(id = R.string.manage_favourites_work)
                else -> favorite.displayName
            }
            Text(
                text = displayName,
                style = CdgZigTextStyle.titleSmall,
                color = CdgZigColor.color31,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The address may wrap to two lines before it is cut with an ellipsis, whereas the
            // title above stops at one line.
            Text(
                text = favorite.address,
                style = CdgZigTextStyle.labelMedium,
                color = CdgZigColor.color15,
                modifier = Modifier.padding(top = CdgZigThemeTokens.spacing.textSpacing),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        Spacer(modifier = Modifier.width(CdgZigThemeTokens.spacing.mediumSpacing))

        // The edit icon takes its size from the horizontalPadding spacing token. The interaction
        // source is remembered so the same instance survives recomposition and keeps the ripple
        // state.
        Icon(
            painter = painterResource(id = R.drawable.ic_cdg_edit),
            contentDescription = stringResource(R.string.edit_profile_label_ads),
            modifier = Modifier
                .size(CdgZigThemeTokens.spacing.horizontalPadding)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = { onEditClick() },
                ),

            tint = CdgZigColor.color15,

            )
    }
}

/**
 * Stateless list: the caller owns favourites and maxCount and handles every click. Each item
 * callback receives the NgpFavorite of the row that was tapped.
 */
@Composable
fun FavouritesListView(
    favourites: List<NgpFavorite>,
    maxCount: Int,
    onItemClick: (NgpFavorite) -> Unit,
    onEditClick: (NgpFavorite) -> Unit,
    onAddNewPlaceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.dimen_8dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row's lambdas capture their own location, so the callbacks report the entry that
        // belongs to that row.
        favourites.forEachIndexed { index, location ->
            FavouriteItemView(
                favorite = location,
                onClick = {
                    onItemClick(location)
                },
                onEditClick = {
                    onEditClick(location)
                }

            )
            // Dividers go only between rows. With three items, indices 0 and 1 get one and index
            // 2, the lastIndex, does not.
            if (index < favourites.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.dimen_16dp),
                        end = dimensionResource(R.dimen.dimen_16dp),
                    ),
                    thickness = dimensionResource(R.dimen.dimen_0_5dp),
                    color = colorResource(R.color.grey_20)
                )
            }
        }
        // One more divider closes the list above the add entry or banner, so three items give
        // three dividers in total. An empty list draws no dividers at all.
        if (favourites.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.dimen_16dp),
                    end = dimensionResource(R.dimen.dimen_16dp),
                ),
                thickness = dimensionResource(R.dimen.dimen_0_5dp),
                color = colorResource(R.color.grey_20)
            )
        }

        // Only the result of getOthersPlace() counts toward the limit, not the whole list. For
        // example, with maxCount 5, four such entries show the add row and five show the banner. A
        // maxCount of zero or less always shows the banner.
        if (favourites.getOthersPlace().size < maxCount) {
            AddNewFavouriteItem(
                modifier = Modifier.padding(
                    horizontal = CdgZigThemeTokens.spacing.horizontalPadding,
                    vertical = CdgZigThemeTokens.spacing.verticalPadding,
                ),
                icon = R.drawable.ic_cdg_add_favorite_grey,
                title = stringResource(R.string.pickup_dropoff_add_new_place),
                onClick = onAddNewPlaceClick
            )
        } else {
            // maxCount is passed as the format argument of the message, so the banner text states
            // the limit that was enforced.
            val message = stringResource(R.string.max_journey_message, maxCount)
            JourneyMaxCountBanner(
                modifier = Modifier
                    .background(color = CdgZigColor.color17)
                    .padding(
                        start = CdgZigThemeTokens.spacing.horizontalPadding,
                        top = CdgZigThemeTokens.spacing.mediumSpacing,
                        end = CdgZigThemeTokens.spacing.horizontalPadding,
                        bottom = CdgZigThemeTokens.spacing.horizontalPadding,
                    ),
                message = message
            )
        }


    }
}
