/*
 * Holds one shared composable lambda with an empty body, reachable as a static field or through
 * its getter.
 */
package com.obsatix.comfort.promocode

/**
 * ComposableSingletons for PromoCodesFragment
 */
object ComposableSingletons {
    object PromoCodesFragmentKt {
        @JvmField
        val lambda1 = androidx.compose.runtime.internal.composableLambdaInstance(668143135, false) { _: androidx.compose.runtime.Composer?, _: Int -> }
        fun getLambda1() = lambda1
    }
}
