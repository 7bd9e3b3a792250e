/*
 * Models the states of promo code management: loading, failure, fetched promos with an optional
 * chosen one, search results, and a promo that was accepted, rejected or removed.
 */
package com.ralrivio.ngp.car_ride_ui.promo.helper

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

sealed class ManagePromoViewState {
    object Loading: ManagePromoViewState()
    data class Error(val error: Throwable): ManagePromoViewState()
    data class PromosFetched(val promos: List<NgpPromoCode>, val chosenPromo: NgpPromoCode?): ManagePromoViewState()
    data class SearchResults(val results: List<NgpPromoCode>): ManagePromoViewState()
    data class PromoChecked(val chosenPromo: NgpPromoCode): ManagePromoViewState()
    /**
     * Keeps the rejected promo code together with the error that rejected it.
     */
    data class PromoInvalid(val error: Throwable, val invalidPromoCode: NgpPromoCode): ManagePromoViewState()
    object PromoRemoved: ManagePromoViewState()
}
