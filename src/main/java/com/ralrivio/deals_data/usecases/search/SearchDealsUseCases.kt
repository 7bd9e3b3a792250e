/*
 * Groups the search screen's use cases, each a FlowUseCase handed a dispatcher. Each passes its
 * parameter to one repository call and returns that call's Flow unchanged. Categories, search and
 * suggestions take nullable parameters that reach the repository as they are, null included.
 * Recent searches and clearing take Unit, which is never read.
 */
package com.ralrivio.deals_data.usecases.search

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_data.model.DealsQuerySuggestions
import com.ralrivio.deals_data.model.DealsRecentSearchClear
import com.ralrivio.deals_data.model.DealsSearchParams
import com.ralrivio.deals_data.repository.DealsRepository
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** Deals categories; refresh asks the store for a fresh list. */
class GetDealsCategoriesUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Boolean?, DealsCategories?>(coroutineDispatcher) {
    /**
     * A null refresh is passed on as null, not turned into false; how it differs from false is
     * left to the repository.
     */
    override fun execute(parameters: Boolean?): Flow<Result<DealsCategories?>> =
        dealsRepository.getDealsCategories(parameters)
}

/** Deals matching a search (query, place, sort, page). */
class SearchDealsUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<DealsSearchParams?, Deal>(coroutineDispatcher) {
    /**
     * Both a null params object and one with every field at its null default reach the repository
     * unchanged.
     */
    override fun execute(parameters: DealsSearchParams?): Flow<Result<Deal>> =
        dealsRepository.searchDeals(parameters)
}

/** Popular queries that complete what the user typed. */
class GetDealsQuerySuggestionsUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String?, DealsQuerySuggestions>(coroutineDispatcher) {
    /**
     * The repository's Flow is typed as Result.Success, so as declared this use case only emits
     * successes.
     */
    override fun execute(parameters: String?): Flow<Result<DealsQuerySuggestions>> =
        dealsRepository.getDealsQuerySuggestions(parameters)
}

/** The user's recent search queries. */
class GetDealsRecentSearchUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<String>>(coroutineDispatcher) {
    /**
     * Unit is only a placeholder; the list comes back as the repository emits it.
     */
    override fun execute(parameters: Unit): Flow<Result<List<String>>> =
        dealsRepository.getDealsRecentSearch()
}

/** Clears the user's recent search queries. */
class ClearDealsRecentSearchUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, DealsRecentSearchClear?>(coroutineDispatcher) {
    /**
     * The emitted value may be null, as the repository's type allows.
     */
    override fun execute(parameters: Unit): Flow<Result<DealsRecentSearchClear?>> =
        dealsRepository.clearDealsRecentSearch()
}
