package com.ralrivio.taxi_ui.booking.moreoptions.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
@Composable
fun BoundedHeader() {
    // The row spans the full width, and the theme's top and bottom header padding set the space
    // around the handle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = CdgTheme.spacing.headerTopPadding(),
                bottom = CdgTheme.spacing.headerBottomPadding()
            ),
        contentAlignment = Alignment.o()
    ) {
        // The handle is 40 by 4 dp. A 50 percent corner radius gives 2 dp, half the height, so
        // both ends are fully round.
        Box(
            modifier = Modifier
                .height(4.dp)
                .width(40.dp)
                .background(
                    color = AppColors.handle(),
                    shape = RoundedCornerShape(50)
                )
                .align(Alignment.b())
        )
    }
}
