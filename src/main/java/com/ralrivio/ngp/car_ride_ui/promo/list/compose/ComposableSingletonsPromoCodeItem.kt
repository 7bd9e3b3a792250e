/*
 * Holds two shared composable lambdas that draw PromoCodeItem for one sample code, differing only
 * in appliedCode, so the applied and unapplied looks can be compared.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

// Preview content for PromoCodeItem, with and without an applied code.
object `ComposableSingletons$PromoCodeItemKt` {
    internal val lambda_1 = composableLambdaInstance(
        key = -688072349,
        tracked = false,
        block = @Composable {
            val promoCode = NgpPromoCode(
                code = "HELLO",
                description = "This is test Promo"
            )
            // appliedCode equals the sample's code here, giving the applied case; both click
            // handlers are no-ops.
            PromoCodeItem(
                promoCode = promoCode,
                onClick = {},
                appliedCode = "HELLO",
                onPromoSelected = { }
            )
        }
    ) as @Composable () -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = 2084597012,
        tracked = false,
        block = @Composable {
            val promoCode = NgpPromoCode(
                code = "HELLO",
                description = "This is test Promo"
            )
            // An empty appliedCode differs from the sample's code "HELLO", making this the
            // unapplied counterpart of lambda_1.
            PromoCodeItem(promoCode = promoCode, onClick = {}, appliedCode = "", onPromoSelected = {})
        }
    ) as @Composable () -> Unit
}
