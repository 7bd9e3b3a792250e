/*
 * Wraps a HomeFragment as a one-argument function value so it can be passed wherever a category
 * callback is expected; each call is forwarded to navigateToFilterResults.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FilterResultsReference(
    receiver: HomeFragment
) : FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "navigateToFilterResults", "navigateToFilterResults(Lcom/ralrivio/core/marketplace/data/model/MarketplaceCategory;)V", 0),
    Function1<MarketplaceCategory, Unit> {
    /**
     * The stored receiver is cast back to HomeFragment, the fragment given to the constructor.
     */
    override fun invoke(category: MarketplaceCategory) {
        (receiver as HomeFragment).navigateToFilterResults(category)
    }
}
