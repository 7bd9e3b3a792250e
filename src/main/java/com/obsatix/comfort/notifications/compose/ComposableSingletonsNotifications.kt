package com.obsatix.comfort.notifications.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

// Notification icon tinted with the design-system colour.
internal val notificationIcon: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_vector_notification),
        contentDescription = null,
        tint = CdgZigColor.color10
    )
}
