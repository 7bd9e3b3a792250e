/*
 * Supplies one shared composable lambda for the email OTP verification screen. It passes the
 * cdg_ic_left painter to IconKt.b together with a null second argument, a Modifier built by
 * SizeKt.w from an 18 dp value, and the back icon colour token. Because it lives in an object
 * field, every use shares one lambda instance instead of building a new one on each composition.
 */
package com.obsatix.comfort.verifyemail

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.DpUnits
import unnamed.PainterResources

internal object ComposableSingletonsVerifyEmailOtpFragmentKt {
	@JvmField
	val otpIconContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1548253020,
        false
    ) { composer: Composer, changed: Int ->
        // Skip the group when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // When skipped, the icon that was already emitted stays as it is, and the painter is
            // not looked up again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1548253020, changed, -1,
                    "com.obsatix.comfort.verifyemail.ComposableSingletons\$VerifyEmailOtpFragmentKt.lambda-1.<anonymous> (VerifyEmailOtpFragment.kt:123)"
                )
            }
            val modifier = SizeKt.w(
                Modifier.Companion,
                DpUnits.fromInt(18)
            )
            IconKt.b(
                PainterResources.painterResource(R.drawable.cdg_ic_left, composer, 0),
                null, modifier, AppColors.backIconColor(), composer, 3512, 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>
}
