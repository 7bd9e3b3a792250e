package com.ralrivio.ngp.car_ride_ui.booking.drivernotes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

// Content of the "done" button of the driver notes bottom sheet
internal val doneButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.driver_notes_btn_done),
        modifier = Modifier.padding(vertical = 8.dp),
        color = AppColors.buttonTextColor,
        style = AppTypography.buttonTextStyle
    )
}
