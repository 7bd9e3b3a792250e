/*
 * Keeps one prebuilt composable lambda that draws the close icon with the primary text tint and
 * the accessibility label "Close", shared as a single instance.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
object ComposableSingletonsShopFrontPermissionAuditLayoutKt {
    // Lambda-1: Close icon
    internal val closeIconLambda: @Composable() () -> Unit =
        { Icon(painter = painterResource(R.drawable.cdg_ic_close), contentDescription = "Close", tint = AppColors.textPrimary) }
}
