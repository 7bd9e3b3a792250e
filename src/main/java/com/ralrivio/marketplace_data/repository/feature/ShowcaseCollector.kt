/*
 * Converts each StoreResponse it receives into a Result with toResult and forwards it, in order,
 * to the wrapped collector; getExploreFeatureShowcases uses it to feed its outer flow.
 */
package com.ralrivio.marketplace_data.repository.feature

import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.FlowCollector
import com.dropbox.android.external.store4.StoreResponse
import com.ralrivio.core.util.result.toResult

internal class ShowcaseCollector(
    private val collector: FlowCollector<Result<List<Feature>>>
) : FlowCollector<StoreResponse<List<Feature>>> {

    override suspend fun emit(value: StoreResponse<List<Feature>>) {
        emitResult(value)
    }

    /**
     * Runs in the collecting coroutine, so a slow downstream collector also slows the Store
     * stream.
     */
    suspend fun emitResult(response: StoreResponse<List<Feature>>) {
        return collector.emit(response.toResult())
    }
}
