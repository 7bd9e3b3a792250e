/*
 * Contract for sources that supply shop locations as a flow of wrapped results.
 */
package com.ralrivio.core.shopfront.repository

import com.ralrivio.core.shopfront.ShopfrontEntity
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow

interface ShopfrontDataSource {

    fun getLocationList(): Flow<Result<List<ShopfrontEntity.LocationEntity>>>
}
