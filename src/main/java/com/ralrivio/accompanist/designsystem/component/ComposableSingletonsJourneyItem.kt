package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * A collection of composable function implementations used in the JourneyItem component.
 */
object ComposableSingletonsJourneyItem {
    /**
     * A composable function that creates an icon with a specific tint color and source from resources.
     */
    val lambda1: @Composable ((Boolean) -> Unit) =
        { isSelected ->
            val modifier = Modifier.size(16.dp)
            val painter =
                if (isSelected) {
                    // Selected state draws ic_selected tinted color15. The painter and the tint
                    // both switch on the same flag, so they always change together.
                    painterResource(id = R.drawable.ic_selected)
                } else {
                    // Unselected state draws ic_unselected tinted color10. Its contentDescription
                    // is null, so accessibility services treat the icon as decorative.
                    painterResource(
                        id = R.drawable.ic_unselected,
                    )
                }
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = modifier,
                tint = if (isSelected) CdgZigColor.color15 else CdgZigColor.color10
            )
        }
}
