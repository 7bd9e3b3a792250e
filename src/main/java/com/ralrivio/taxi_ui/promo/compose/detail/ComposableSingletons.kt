/*
 * Holds three fixed composable lambdas, each drawing one Text of promo code detail copy in body
 * typography with its own color token.
 */
package com.ralrivio.taxi_ui.promo.compose.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R as Res
import unnamed.getString

/**
 * As object properties, each lambda is built once when the object initializes, and every caller
 * reuses that same instance.
 */
object ComposableSingletons {
    val composableLambda1: @Composable () -> Unit = {
        Text(
            text = getString(Res.string.promo_code_detail_primary_text),
            color = AppColors.primary(),
            style = AppTypography.body(),
        )
    }
    val composableLambda2: @Composable () -> Unit = {
        Text(
            text = getString(Res.string.promo_code_detail_secondary_text),
            color = AppColors.secondary(),
            style = AppTypography.body(),
        )
    }
    /**
     * Differs from the other two only in its string resource and the tertiary color.
     */
    val composableLambda3: @Composable () -> Unit = {
        Text(
            text = getString(Res.string.promo_code_detail_tertiary_text),
            color = AppColors.tertiary(),
            style = AppTypography.body(),
        )
    }
}
