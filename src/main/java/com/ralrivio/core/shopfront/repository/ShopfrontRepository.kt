/*
 * Contract through which the location use case reads shop locations, independent of any data
 * source.
 */
package com.ralrivio.core.shopfront.repository

import com.ralrivio.core.shopfront.ShopfrontEntity
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow

interface ShopfrontRepository {
    fun getLocationList(): Flow<Result<List<ShopfrontEntity.LocationEntity>>>
}
