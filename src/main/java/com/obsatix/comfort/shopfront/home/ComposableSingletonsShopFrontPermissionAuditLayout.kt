/*
 * Stores one close icon composable, tinted with the primary icon color and given "Close" as its
 * accessibility description.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

internal val ComposableSingletonsShopFrontPermissionAuditLayoutKt: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.cdg_ic_close), "Close", tint = CdgZigColor.iconPrimary)
}
