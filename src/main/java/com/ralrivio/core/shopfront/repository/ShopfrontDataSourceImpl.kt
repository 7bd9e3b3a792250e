/*
 * Serves two hard-coded locations from memory as one successful result, without storage or network
 * access.
 */
package com.ralrivio.core.shopfront.repository

import com.ralrivio.core.shopfront.ShopfrontEntity
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShopfrontDataSourceImpl : ShopfrontDataSource {
    override fun getLocationList(): Flow<Result<List<ShopfrontEntity.LocationEntity>>> =
        flow {
            val list = listOf(
                ShopfrontEntity.LocationEntity(null, null, "Location 1", "desction 1"),
                ShopfrontEntity.LocationEntity(null, null, "Location 2", "desction 2")
            )

            // Because the flow is cold, each collector rebuilds the list and gets this single
            // emission.
            emit(Result.Success(list))
        }
}
