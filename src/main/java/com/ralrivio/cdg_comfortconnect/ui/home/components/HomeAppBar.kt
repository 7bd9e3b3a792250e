package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.cdg_comfortconnect.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
val content = @Composable {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // All three references are created up front because the image and icon constraints point
        // at the column, which is declared later.
        val (imgRef, columnRef, btnRef) = createRefs()
        Image(
            painter = painterResource(R.drawable.bus_icon),
            contentDescription = "",
            modifier = Modifier
                .testTag(testTag = "imgBus")
                .constrainAs(imgRef) {
                    top.linkTo(parent.top, margin = 16.dp)
                    // Linking both sides to the column centres the fixed 46dp image over the
                    // column's span, 8dp inside each edge.
                    start.linkTo(columnRef.start, margin = 8.dp)
                    end.linkTo(columnRef.end, margin = 8.dp)
                }
                .size(46.dp),
            contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier
                .constrainAs(columnRef) {
                    // The width stretches between the parent edges minus both margins, e.g. a
                    // 360dp wide parent gives a 344dp column.
                    width = Dimension.fillToConstraints
                    top.linkTo(imgRef.bottom, margin = 16.dp)
                    bottom.linkTo(btnRef.bottom, margin = 16.dp)
                    end.linkTo(parent.end, margin = 8.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One line with an ellipsis means a long translated label is cut off rather than
            // wrapping and growing the column.
            Text(
                text = stringResource(R.string.private_charter_label),
                modifier = Modifier
                    .testTag(testTag = "lblPrivateCharter"),
                style = TypographyTokens.subtitle().copy(
                    color = ColorPalette.textPrimary()
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                text = stringResource(R.string.book_entire_bus_label),
                modifier = Modifier
                    .testTag(testTag = "lblBookEntireBus"),
                style = TypographyTokens.caption().copy(
                    color = ColorPalette.textSecondary()
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        Icon(
            painter = painterResource(R.drawable.charter_icon),
            contentDescription = "",
            modifier = Modifier
                .testTag(testTag = "btnBookBus")
                .constrainAs(btnRef) {
                    // Only the icon is pinned to the parent's bottom edge, and it is centred
                    // horizontally on the column.
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    end.linkTo(columnRef.end)
                    start.linkTo(columnRef.start)
                }
                .size(12.dp),
            tint = ColorPalette.iconTint()
        )
    }
}
