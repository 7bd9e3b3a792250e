package com.ralrivio.marketplace_data.repository.feature

import com.ralrivio.core.marketplace.data.model.PagingResponse
import com.ralrivio.core.marketplace.data.model.feature.Feature
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The marketplace's features (banners, showcases, our picks) on its MP Retrofit. The dollar signs are
 * escaped so the literal "$limit" and "$skip" query names are sent, as for the merchant lists; a null
 * `for` is left out (features for every tab).
 */
interface FeatureService {
    @GET("features")
    suspend fun getShowcaseFeatures(
        @Query("\$limit") limit: Int,
        @Query("\$skip") skip: Int,
        @Query("type") type: String,
        @Query("for") forType: String? = null,
    ): PagingResponse<List<Feature>>

    @GET("features/{id}")
    suspend fun getFeature(@Path("id") id: String): Feature
}
