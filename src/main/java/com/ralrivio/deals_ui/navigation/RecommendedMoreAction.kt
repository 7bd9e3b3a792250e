/*
 * Back handler that calls onRecommendedMore only when the key's entry point is
 * recommended_deals_more. A null key or any other entry point pops the stack.
 */
package com.ralrivio.deals_ui.navigation

import com.ralrivio.navigation.keys.DealsKey

internal class RecommendedMoreAction(
    private val key: DealsKey?,
    private val onRecommendedMore: () -> Unit,
    private val actions: MainActions,
) : () -> Unit {
    override fun invoke() {
        if (key?.entryPoint() == "recommended_deals_more") {
            onRecommendedMore.invoke()
        } else {
            actions.navigateBack().invoke()
        }
    }
}
