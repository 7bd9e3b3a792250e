/*
 * Forwards location requests to an injected data source, with no caching, mapping or merging.
 */
package com.ralrivio.core.shopfront.repository

import com.ralrivio.core.shopfront.ShopfrontEntity
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow

class ShopfrontRepositoryImpl(val dataSource: ShopfrontDataSource) : ShopfrontRepository {

    override fun getLocationList(): Flow<Result<List<ShopfrontEntity.LocationEntity>>> {
        // Returns the source's own flow, so its emissions and errors pass straight through.
        return dataSource.getLocationList()
    }
}
