/*
 * Wraps HomeFragment.navigateToFeatureShowcaseDetails as a one-argument function bound to the
 * receiver f. Invoking it casts that receiver to HomeFragment and forwards the Feature, so a
 * non-HomeFragment f fails with ClassCastException.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.feature.Feature
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeFragmentNavigateFeatureDetails(f: Any) :
    FunctionReferenceImpl(
        1,
        f,
        HomeFragment::class.java,
        "navigateToFeatureShowcaseDetails",
        "navigateToFeatureShowcaseDetails(Lcom/ralrivio/core/marketplace/data/model/feature/Feature;)V",
        0
    ), Function1<Feature, Unit> {
    override fun invoke(p1: Feature) {
        (this.receiver as HomeFragment).navigateToFeatureShowcaseDetails(p1)
    }
}
