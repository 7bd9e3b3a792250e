/*
 * Four singleton listing categories in a sealed, Serializable hierarchy, so a when over them can
 * be exhaustive.
 */
package com.ralrivio.marketplace_data.model

import java.io.Serializable

sealed class MerchantListingCategory : Serializable {
    object SimilarTo: MerchantListingCategory()
    object RecentlyViewed: MerchantListingCategory()
    object MerchantsNearby: MerchantListingCategory()
    object All: MerchantListingCategory()
}
