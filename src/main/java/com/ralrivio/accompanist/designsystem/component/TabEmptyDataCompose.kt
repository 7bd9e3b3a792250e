/*
 * CdgTabEmptyDataCompose draws an empty-state block: a 96 dp drawable, then a title, then a
 * description, stacked top-down in a full-width column and centered horizontally. The icon, text
 * styles and colors default to design-system theme values, and each can be overridden. One
 * textAlign value applies to both texts.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

@Composable
fun CdgTabEmptyDataCompose(
    @DrawableRes iconRes: Int = R.drawable.ic_empty_data,
    emptyTitle: String,
    emptyDescription: String,
    titleStyle: TextStyle = CdgZigTextStyle.titleSmall,
    titleColor: Color = CdgZigColor.color16,
    descriptionStyle: TextStyle = CdgZigTextStyle.labelMedium,
    descriptionColor: Color = CdgZigColor.color15,
    textAlign: TextAlign = TextAlign.Center,
) {
    // wrapContentHeight makes the column only as tall as its children, and the medium spacing pads
    // all four sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null contentDescription leaves the icon without a spoken label. The padding comes
        // before size, so the image stays 96 dp and its footprint grows by twice the large spacing
        // on each axis.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    MaterialTheme.spacing.large
                )
                .size(96.dp)
        )

        // Equal medium spacers sit before the title and before the description.
        Spacer(
            modifier = Modifier
                .height(MaterialTheme.spacing.medium)
        )

        // The Text is only as wide as its content, so textAlign shows only when the title wraps
        // onto several lines.
        Text(
            text = emptyTitle,
            color = titleColor,
            textAlign = textAlign,
            style = titleStyle
        )

        Spacer(
            modifier = Modifier.height(MaterialTheme.spacing.medium)
        )

        // The same textAlign as the title is used here, so both texts always share one alignment.
        Text(
            text = emptyDescription,
            color = descriptionColor,
            textAlign = textAlign,
            style = descriptionStyle
        )
    }
}
