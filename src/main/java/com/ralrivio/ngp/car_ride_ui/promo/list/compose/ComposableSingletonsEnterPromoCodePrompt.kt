/*
 * Holds two shared composable lambdas that draw EnterPromoCodePrompt, one editable and one
 * read-only, so both input modes can be rendered side by side.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content for EnterPromoCodePrompt, editable and read-only.
object `ComposableSingletons$EnterPromoCodePromptKt` {
    internal val lambda_1 = composableLambdaInstance(
        key = -368733510,
        tracked = false,
        block = @Composable {
            EnterPromoCodePrompt(isReadOnlyInput = false)
        }
    ) as @Composable () -> Unit

    /**
     * Same prompt as lambda_1, except that isReadOnlyInput is true.
     */
    internal val lambda_2 = composableLambdaInstance(
        key = 1949572559,
        tracked = false,
        block = @Composable {
            EnterPromoCodePrompt(isReadOnlyInput = true)
        }
    ) as @Composable () -> Unit
}
