/*
 * Holds one shared composable lambda that draws a 16dp pin tinted with the accent colour and
 * centred by its BoxScope. Its type matches the leadingIcon parameter of CdgZigSavedPlaceItem,
 * whose 24dp box frames the pin.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
internal object ComposableSingletons {
    /**
     * The lambda is stored in a var, so reassigning it changes the icon for every caller that
     * reads it afterwards.
     */
    internal object ListSavedLocationKt {
        /**
         * Leading pin icon for a saved place item.
         */
        var `lambda-1`: @Composable BoxScope.() -> Unit = {
            Icon(
                modifier = Modifier
                    .size(size = 16.dp)
                    .align(alignment = Alignment.Center),
                painter = painterResource(id = R.drawable.cdg_ic_pin_filled_small),
                contentDescription = null,
                tint = AppColors.accent
            )
        }
    }
}
