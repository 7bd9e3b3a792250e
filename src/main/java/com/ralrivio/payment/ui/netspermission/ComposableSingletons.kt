package com.ralrivio.payment.ui.netspermission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.core.theme.AppColors
import com.ralrivio.core.theme.AppTypography
import com.ralrivio.payment.R

// Label shown inside the button of the NETS permission dialog.
internal val netsPermissionButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.nets_permission_button_label),
        modifier = Modifier.padding(vertical = 6.dp),
        color = AppColors.buttonTextColor(),
        style = AppTypography.buttonTextStyle()
    )
}
