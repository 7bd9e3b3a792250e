/*
 * Holds three shared composable lambdas around PromoCodesContent. lambda_1 has a LazyItemScope
 * receiver, so it can only be emitted as an item inside a lazy list, where it draws
 * EmptyPromoCodeList. lambda_2 and lambda_3 draw the whole content, first while loading and then
 * loaded with two codes. Each instance is created once with the object and reused on every call.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.ngp.car_ride_ui.promo.list.PromoCodeViewState
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

// Empty-list item and preview content for PromoCodesContent.
object `ComposableSingletons$PromoCodesContentKt` {
    internal val lambda_1 = composableLambdaInstance(
        key = -55598694,
        tracked = false,
        block = @Composable fun LazyItemScope.() {
            // fillParentMaxWidth comes from LazyItemScope and sizes the item to the lazy list's
            // width rather than to the item's own content.
            EmptyPromoCodeList(modifier = Modifier
                .fillParentMaxWidth())
        }
    ) as @Composable LazyItemScope.() -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = 130464582,
        tracked = false,
        block = @Composable {
            // Only isLoading is set, so promoCodes keeps its default, and no code is passed as
            // applied.
            PromoCodesContent(
                viewState = PromoCodeViewState(
                    isLoading = true,
                    payOnboardDomain = PayOnboardDomain()
                ),
                isReadOnlyInput = false,
                appliedCode = null)
        }
    ) as @Composable () -> Unit

    internal val lambda_3 = composableLambdaInstance(
        key = 1223521667,
        tracked = false,
        block = @Composable {
            val payOnboardDomain = PayOnboardDomain()
            // The two codes have minAmount 10 and 1000, giving the list one low and one high
            // minimum to render.
            val promoCodes: List<NgpPromoCode> = listOf(
                NgpPromoCode(
                    code = "HI",
                    description = "Greeting from T",
                    minAmount = 10
                ),
                NgpPromoCode(
                    code = "HELLO",
                    description = "Greeting from Tom",
                    minAmount = 1000
                )
            )
            // isLoading is false with a filled list, the counterpart to lambda_2's loading state.
            val viewState = PromoCodeViewState(
                promoCodes = promoCodes,
                isLoading = false,
                payOnboardDomain = payOnboardDomain
            )
            PromoCodesContent(
                viewState = viewState,
                isReadOnlyInput = false,
                appliedCode = null
            )
        }
    ) as @Composable () -> Unit
}
