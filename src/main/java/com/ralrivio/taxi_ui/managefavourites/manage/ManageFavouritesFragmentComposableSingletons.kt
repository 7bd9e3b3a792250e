/*
 * Keeps three icon composables as shared fields for reuse; each passes a null content description,
 * so accessibility services skip it, and they differ only in drawable and tint.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.taxi_ui.R.drawable as IconResources

internal object ManageFavouritesFragmentComposableSingletons {
    /**
     * lambda1 and lambda3 draw the same manage drawable and differ only in tint (default here,
     * inactive there); lambda2 switches to the active drawable with the accent tint.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Icon(
            painterResource(IconResources.icManage),
            null,
            tint = AppColors.iconDefault
        )
    }
    @JvmField
    var lambda2: @Composable () -> Unit = {
        Icon(
            painterResource(IconResources.icManageActive),
            null,
            tint = AppColors.accent
        )
    }
    @JvmField
    var lambda3: @Composable () -> Unit = {
        Icon(
            painterResource(IconResources.icManage),
            null,
            tint = AppColors.iconInactive
        )
    }
}
