package com.ralrivio.ngp.car_ride_ui.favourites.manage.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

// Title shown above the journey list
internal val journeyTitleItem: @Composable() (LazyItemScope.() -> Unit) =
    @Composable { Text(
        text = stringResource(R.string.journey_title),
        modifier = Modifier.padding(
            top = CdgZigThemeTokens.spacing.verticalPadding,
            start = CdgZigThemeTokens.spacing.horizontalPadding,
            end = CdgZigThemeTokens.spacing.horizontalPadding
        ),
        color = CdgZigColor.color16,
        maxLines= 1,
        overflow = TextOverflow.Ellipsis,
        style = CdgZigTextStyle.titleSmall
    )
    }
