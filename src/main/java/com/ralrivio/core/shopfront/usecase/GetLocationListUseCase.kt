/*
 * Wraps the repository's location list in the shared use case, which runs it on the given
 * dispatcher and emits thrown errors as error results.
 */
package com.ralrivio.core.shopfront.usecase

import com.ralrivio.core.shopfront.ShopfrontEntity
import com.ralrivio.core.shopfront.repository.ShopfrontRepository
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Provide list of locations
 */
class GetLocationListUseCase(private val repo: ShopfrontRepository, coroutineDispatcher: CoroutineDispatcher) : FlowUseCase<Any, List<ShopfrontEntity.LocationEntity>>(coroutineDispatcher) {
    /**
     * Parameters are ignored, so any value or null yields the same list.
     */
    override fun execute(parameters: Any?): Flow<Result<List<ShopfrontEntity.LocationEntity>>> =
        repo.getLocationList()
}
