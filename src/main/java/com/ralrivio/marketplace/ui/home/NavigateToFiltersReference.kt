/*
 * Wraps a HomeFragment as a no-argument function value, so each invocation calls that fragment's
 * navigateToFilters.
 */
package com.ralrivio.marketplace.ui.home

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NavigateToFiltersReference(
    receiver: HomeFragment
) : FunctionReferenceImpl(0, receiver, HomeFragment::class.java, "navigateToFilters", "navigateToFilters()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (receiver as HomeFragment).navigateToFilters()
    }
}
