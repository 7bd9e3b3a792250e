/*
 * Wraps HomeFragment.navigateFromHomeToShowcaseListing as a no-argument function bound to f. Each
 * invoke casts f to HomeFragment before calling.
 */
package com.ralrivio.marketplace.ui.home

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeFragmentNavigateShowcaseListing(f: Any) : FunctionReferenceImpl(
        0,
        f,
        HomeFragment::class.java,
        "navigateFromHomeToShowcaseListing",
        "navigateFromHomeToShowcaseListing()V",
        0
    ), Function0<Unit> {
    override fun invoke() {
        (this.receiver as HomeFragment).navigateFromHomeToShowcaseListing()
    }
}
