/*
 * Models the order-details screen state: a default, a success carrying a possibly null response,
 * or an error with a message and optional per-store errors.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.model.order.OrderErrorGeneral

sealed class OrderDetailsState {
    // Never reports equality, so every new state counts as a change.
    override fun equals(other: Any?): Boolean = false

    object Default: OrderDetailsState()

    data class Success(val response: OrderByOutletResponse?) : OrderDetailsState() {
        /**
         * Overrides the equals that data classes generate, so two Success states with the same
         * response still compare unequal.
         */
        override fun equals(other: Any?): Boolean = false
    }

    data class Error(val message: String, val stores: List<OrderErrorGeneral>?) : OrderDetailsState() {
        override fun equals(other: Any?): Boolean = false
    }
}
