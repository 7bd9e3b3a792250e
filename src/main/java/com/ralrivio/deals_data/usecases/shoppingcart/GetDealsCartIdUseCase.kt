/*
 * Returns the cart id saved in Prefs, and creates and saves a new cart's id only when the saved
 * one is null or empty.
 */
package com.ralrivio.deals_data.usecases.shoppingcart

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.deals_data.usecases.CoroutineUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect

class GetDealsCartIdUseCase(
    private val createCartUseCase: CreateCartUseCase,
    private val prefs: Prefs,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<Unit, String?>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): String? {

        var result = prefs.dealsCartID
        // check if cart ID exist, else create new cart
        if (result.isNullOrEmpty()) {
            // Each emission overwrites both the saved id and the returned id. If the data is null,
            // null is saved, so the next call tries to create a cart again.
            createCartUseCase(Unit).collect { cartResult ->
                prefs.dealsCartID = cartResult.data?.id
                result = cartResult.data?.id
            }
        }

        return result
    }
}
