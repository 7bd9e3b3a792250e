/*
 * Lays out a button's content, an image and a string-resource label, according to ImagePosition;
 * Top, the only position, stacks the image above the label, both centred, in a Column that takes
 * the caller's modifier.
 */
package com.obsatix.comfort.landing

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/** Where the image of a [TextImageButton] sits against its label. */
sealed class ImagePosition {
    object Top : ImagePosition()
}

/** Button content: an image and a label, the image placed by [imagePosition]. */
@Composable
fun TextImageButton(
    modifier: Modifier,
    image: Painter,
    @StringRes stringResource: Int,
    imagePosition: ImagePosition,
) {
    // Each ImagePosition needs its own branch here; Top is the only layout drawn.
    when (imagePosition) {
        ImagePosition.Top -> Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // The image has no content description, so accessibility services read only the label
            // text.
            Image(painter = image, contentDescription = null)
            Text(
                text = stringResource(stringResource),
                color = CdgZigColor.color08,
                style = CdgZigTextStyle.subtitleLarge
            )
        }
    }
}
