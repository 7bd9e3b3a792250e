package com.ralrivio.marketplace_data.store

import com.dropbox.android.external.store4.ExperimentalStoreApi
import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A Store over one fetch function with the last value per key kept in memory, answering requests as
 * Store's own: a cached request gets the kept value first (and a fetch when it asks to refresh or
 * nothing is kept); a fresh request always fetches. Store4 4.0.5's StoreBuilder cannot be used on this
 * Kotlin runtime: its StoreDefaults calls `Duration.hours(Int)`, which the Kotlin 2 stdlib no longer has.
 */
class FetcherStore<Key : Any, Output : Any>(private val fetch: suspend (Key) -> Output) : Store<Key, Output> {
    private val memory = ConcurrentHashMap<Key, Output>()

    override fun stream(request: StoreRequest<Key>): Flow<StoreResponse<Output>> = flow {
        val key = request.key
        val skipsMemory = request == StoreRequest.fresh(key) || request == StoreRequest.skipMemory(key, request.refresh)
        val kept = if (skipsMemory) null else memory[key]
        if (kept != null) emit(StoreResponse.Data(kept, ResponseOrigin.Cache))
        if (kept == null || request.refresh) {
            emit(StoreResponse.Loading(ResponseOrigin.Fetcher))
            val fetched = try {
                fetch(key)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emit(StoreResponse.Error.Exception(e, ResponseOrigin.Fetcher))
                return@flow
            }
            memory[key] = fetched
            emit(StoreResponse.Data(fetched, ResponseOrigin.Fetcher))
        }
    }

    override suspend fun clear(key: Key) {
        memory.remove(key)
    }

    @ExperimentalStoreApi
    override suspend fun clearAll() = memory.clear()
}
