/*
 * Holds two shared composable lambdas, created once when the object initializes and reused
 * wherever they are referenced. Each lambda passes a vector drawable, a null second argument, a
 * Modifier run through SizeKt.B and SizeKt.o with 16 dp each, and AppColors.iconTint() to
 * IconKt.a. lambda1 uses the leading drawable and lambda2 the trailing one. Both follow the same
 * order of steps: a skip check, then an optional trace start, then the icon call, then the
 * matching trace end.
 */
package com.ralrivio.shared.bus.ui.common.promocodecomponent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.ComposableLambdas
import unnamed.Dimensions
import com.ralrivio.shared.bus.R.drawable as DrawableIds
import unnamed.VectorIcon
import unnamed.VectorIconResources

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$PromoCodeComponentKt` {
    val `lambda1`: Function2<Composer, Int, Unit> = ComposableLambdas.lambdaInstance(1134163311, false) { composer: Composer, changed: Int ->
        if (((changed and 0xB) == 2) && composer.skipping)  {
            composer.skipToGroupEnd()
        } else  {
            // The trace start runs only while tracing is on, and the end call below is guarded the
            // same way, so the two calls pair up.
            if (isTraceInProgress())  {
                traceEventStart(1134163311, changed, -1, "com.ralrivio.shared.bus.ui.common.promocodecomponent.ComposableSingletons\$PromoCodeComponentKt.lambda-1.<anonymous> (PromoCodeComponent.kt:77)")
            }
            IconKt.a(VectorIconResources.vectorResource(VectorIcon.Companion, DrawableIds.leadingIcon, composer, 8), null, SizeKt.o(SizeKt.B(Modifier, Dimensions.dp(16f)), Dimensions.dp(16f)), AppColors.iconTint(), composer, 3504, 0)
            if (isTraceInProgress())  {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Mirrors lambda1 but uses its own key and the trailing drawable; within each lambda, the key
     * given to lambdaInstance and to traceEventStart is the same value.
     */
    val `lambda2`: Function2<Composer, Int, Unit> = ComposableLambdas.lambdaInstance(-1357831987, false) { composer: Composer, changed: Int ->
        if (((changed and 0xB) == 2) && composer.skipping)  {
            composer.skipToGroupEnd()
        } else  {
            if (isTraceInProgress())  {
                traceEventStart(-1357831987, changed, -1, "com.ralrivio.shared.bus.ui.common.promocodecomponent.ComposableSingletons\$PromoCodeComponentKt.lambda-2.<anonymous> (PromoCodeComponent.kt:101)")
            }
            IconKt.a(VectorIconResources.vectorResource(VectorIcon.Companion, DrawableIds.trailingIcon, composer, 8), null, SizeKt.o(SizeKt.B(Modifier, Dimensions.dp(16f)), Dimensions.dp(16f)), AppColors.iconTint(), composer, 3504, 0)
            if (isTraceInProgress())  {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>
}
