package com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

// Label of the "close" button in PayOutstandingFeeDialogContent
internal val payOutstandingFeeCloseLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.btn_lbl_close),
        color = CdgZigColor.color02,
        style = CdgZigTextStyle.subtitleLarge,
    )
}
