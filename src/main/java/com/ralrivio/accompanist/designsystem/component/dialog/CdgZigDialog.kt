/*
 * Shows a design-system dialog. The platform Dialog holds a full-size layer, and that layer calls
 * onDismissRequest when it is tapped and properties.dismissOnClickOutside is set. Inside the
 * layer, a rounded, padded card placed by DialogGravity holds the caller's content. The same
 * onDismissRequest serves both the Dialog's own dismissal and the tap on the layer.
 */
package com.ralrivio.accompanist.designsystem.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect

/**
 * values is the padding inside the card around content, and gravity only picks the vertical
 * position, since every DialogGravity value is centered horizontally.
 */
@Composable
fun CdgZigDialog(
    backgroundColor: Color = CdgZigColor.color17,
    corner: Dp = LocalCorner.current.medium,
    properties: DialogProperties = DialogProperties(),
    values: PaddingValues = PaddingValues(24.dp),
    gravity: DialogGravity = DialogGravity.CENTER,
    onDismissRequest: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        // Full-size layer that dismisses the dialog when tapped outside the content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableNoEffect(properties.dismissOnClickOutside, onClick = onDismissRequest),
        ) {
            // background comes before padding, so the color and rounded corners cover the padding
            // area too. The empty click handler gives taps on the card their own handler, apart
            // from the dismiss layer around it.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(backgroundColor, RoundedCornerShape(corner))
                    .clickableNoEffect(true, onClick = {})
                    .padding(values)
                    .align(gravity.toAlignment()),
                content = content,
            )
        }
    }
}
