package com.ralrivio.ngp.car_ride_ui.tripreason

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.ngp.car_ride_ui.R

// Label of the cancel button
internal val lambda1: @Composable () -> Unit = {
    Text(
        text = "Cancel",
        color = CdgZigColor.cancelTextColor,
        style = CdgZigTextStyle.buttonText
    )
}

// Label of the continue button
internal val lambda2: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.btn_continue),
        style = CdgZigTextStyle.buttonText
    )
}

// Selection content with an empty tag and no-op callbacks
internal val lambda3: @Composable () -> Unit = {
    TripReasonSelectionContent(
        focusManager = LocalFocusManager.current,
        maxLength = 120,
        tripTag = TripTag(),
        onTripTagSelected = {},
        onCancel = {},
        onContinue = {},
        onReasonChange = {},
        onRemarkChange = {},
        isEnabled = true
    )
}
