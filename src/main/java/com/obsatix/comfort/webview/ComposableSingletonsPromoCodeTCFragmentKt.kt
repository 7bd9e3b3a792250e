/*
 * Provides two shared composable lambdas for the promo code terms screen. One shows the remove
 * label from R.string.dialog_button_remove and the other shows the use-now label. Each passes its
 * own colour token along with the design system button text style. Both follow the same order:
 * skip when allowed, otherwise open a trace event if tracing is on, draw the text, then close the
 * event.
 */
package com.obsatix.comfort.webview

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.StringResourceLookup

/**
 * The object is internal, so only code in this module can read these fields.
 */
internal object ComposableSingletonsPromoCodeTCFragmentKt {
	/**
	 * Remove label. It passes AppColors.removeTextColor() as the third argument, where the stay
	 * and leave labels pass 0L, so this text carries its own colour.
	 */
	@JvmField
	val removeButtonContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2109161444,
        false
    ) { composer: Composer, changed: Int ->
        // Skip the group when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2109161444, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$PromoCodeTCFragmentKt.lambda-1.<anonymous> (PromoCodeTCFragment.kt:58)"
                )
            }
            // The label is looked up during composition through stringResource and handed to
            // TextKt.c together with the colour and the button style.
            TextKt.c(
                StringResourceLookup.stringResource(R.string.dialog_button_remove, composer, 0),
                null, AppColors.removeTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                AppTypography.buttonTextStyle(), composer, 384,
                196608, 32762
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

	/**
	 * Use-now label. It has the same shape as the remove label but uses useNowTextColor() and the
	 * taxi_promo_detail_use_now_btn_text string, so the two buttons differ only in text and
	 * colour.
	 */
	@JvmField
	val useNowButtonContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        987272982,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    987272982, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$PromoCodeTCFragmentKt.lambda-2.<anonymous> (PromoCodeTCFragment.kt:76)"
                )
            }
            TextKt.c(
                StringResourceLookup.stringResource(R.string.taxi_promo_detail_use_now_btn_text, composer, 0),
                null, AppColors.useNowTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                AppTypography.buttonTextStyle(), composer, 384,
                196608, 32762
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>
}
