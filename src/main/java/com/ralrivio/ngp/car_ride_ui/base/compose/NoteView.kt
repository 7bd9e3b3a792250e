/*
 * Draws a labelled note: a caption text above a full-width box with rounded corners that holds the
 * note text. The caller supplies both strings and may override the box colour and the two text
 * styles. The defaults come from the design system's colour and text style tokens. One spacing
 * token, itemSpacing, sets the gap under the label, the corner radius and the inner padding, so
 * changing it moves all three together.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.orEmpty

/**
 * Both text styles start from the same base style and differ only in colour. The optional test ids
 * are passed through orEmpty before they reach testIdTag.
 */
@Composable
fun NoteView(
    modifier: Modifier = Modifier,
    label: String,
    note: String,
    backgroundColor: Color = CdgZigColor.color24,
    labelStyle: TextStyle = CdgZigTextStyle.labelMediumBold.copy(color = CdgZigColor.color15),
    noteStyle: TextStyle = CdgZigTextStyle.labelMediumBold.copy(color = CdgZigColor.color16),
    labelTestId: String? = null,
    noteTestId: String? = null
) {
    // The caller's modifier reaches only this outer Column, which is forced to full width; the two
    // texts get their own fresh modifiers.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = label, style = labelStyle, modifier = Modifier.testIdTag(labelTestId.orEmpty()))
        Spacer(Modifier.height(CdgZigThemeTokens.spacing.itemSpacing))
        // Modifier order matters here. clip comes before background so that the fill is cut to the
        // rounded shape, and padding comes last so that it insets the note inside the coloured
        // area rather than outside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(CdgZigThemeTokens.spacing.itemSpacing))
                .background(backgroundColor)
                .padding(CdgZigThemeTokens.spacing.itemSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = note,
                style = noteStyle,
                modifier = Modifier.testIdTag(noteTestId.orEmpty())
            )
        }
    }
}
