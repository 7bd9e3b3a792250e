/*
 * Keeps five composable lambdas for the deals landing screen in mutable static fields: a 32 dp
 * back icon, an 18 dp calendar icon, a 16 dp info icon, an 84 dp spacer item for a lazy list and
 * an empty block. Each lambda is used as composable content, and the info icon reads its padding
 * from LocalSpacing during composition.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.deals_ui.R.drawable as CdgIcons

object ComposableSingletonsDealsLandingScreenKt {
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(32.dp),
            painter = painterResource(CdgIcons.IcBack),
            contentDescription = null,
        )
    }

    @JvmField
    var lambda_2: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(CdgIcons.IcCalendar),
            contentDescription = "Back",
            tint = AppColors.colors.onSurface,
        )
    }

    /**
     * Padding comes before size, so the 16 dp size applies inside the padding. The icon then takes
     * up medium spacing plus 16 dp across; a medium of 8 dp would give 24 dp.
     */
    @JvmField
    var lambda_3: @Composable () -> Unit = {
        Icon(
            modifier =
                Modifier
                    .padding(start = LocalSpacing.current.medium)
                    .size(16.dp),
            painter = painterResource(CdgIcons.IcInfo),
            contentDescription = null,
            tint = AppColors.colors.onPrimary,
        )
    }

    // Bottom spacer item of the lazy list.
    @JvmField
    var lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(84.dp))
    }

    /**
     * An empty composable: invoking it adds no UI.
     */
    @JvmField
    var lambda_5: @Composable () -> Unit = {
    }
}
