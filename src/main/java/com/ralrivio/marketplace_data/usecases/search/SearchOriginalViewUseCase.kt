/*
 * Builds the first search screen state by reading two keyword lists from the location repository
 * and emitting them once as a SearchOriginalResult, and lets callers store a new search keyword
 * through the same repository.
 */
package com.ralrivio.marketplace_data.usecases.search

import com.ralrivio.core.util.result.Result
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository

class SearchOriginalViewUseCase(
    private val marketPlaceRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, SearchOriginalResult>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<SearchOriginalResult>> = flow {
        val recentKeywords = marketPlaceRepository.getSearchKeywords()
        val popularKeywords = marketPlaceRepository.getSavedKeywords()
        // The first field is always null here, and the flow emits exactly one Success and then
        // completes.
        emit(Result.Success(SearchOriginalResult(null, recentKeywords, popularKeywords)))
    }

    /**
     * coroutineScope only suspends until the repository call returns.
     */
    suspend fun addKeyword(keyword: String): Unit = coroutineScope {
        marketPlaceRepository.addSearchKeyword(keyword)
    }

}
