/*
 * Icon composables held as values, so they can be passed wherever a composable lambda is expected;
 * none of the three sets a content description.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Draws the delete drawable tinted with color18.
 */
internal val deletePlaceIcon: @Composable() (() -> Unit) =
    @Composable { Icon(
        painter = painterResource(R.drawable.ic_delete_place),
        contentDescription = null,
        tint= CdgZigColor.color18
    )
    }

/**
 * Draws the close-delete drawable tinted with color20.
 */
internal val closeDeletePlaceIcon: @Composable() (() -> Unit) =
    @Composable { Icon(
        painter = painterResource(R.drawable.ic_close_delete_place),
        contentDescription = null,
        tint= CdgZigColor.color20
    )
    }

/**
 * Uses the same drawable as deletePlaceIcon and differs from it only in its tint, color14.
 */
internal val deletePlaceItemIcon: @Composable() (() -> Unit) =
    @Composable { Icon(
        painter = painterResource(R.drawable.ic_delete_place),
        contentDescription = null,
        tint = CdgZigColor.color14
    )
    }
