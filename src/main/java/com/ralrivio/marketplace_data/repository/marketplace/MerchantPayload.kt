package com.ralrivio.marketplace_data.repository.marketplace

import java.io.Serializable

/** What a merchant listing shows: MarketPlacePagingSource asks the service for the matching list. */
sealed class MerchantPayload : Serializable {
    data class ByRegion(val region: String?, val filter: String? = null) : MerchantPayload()
    data class ByCategory(val categoryId: Int, val filter: String? = null) : MerchantPayload()
    data class Search(val name: String?, val cityId: Int) : MerchantPayload()
    data class Nearby(val latitude: Double, val longitude: Double, val time: Long? = null, val filter: String? = null) : MerchantPayload()
}
