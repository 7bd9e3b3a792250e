/*
 * Loads showcase features one page at a time for a single feature type and hands each page to
 * Paging. The page index is turned into an offset, and the type is passed to the service as its
 * lowercase name. A next page is offered only while both the reported total and the page just
 * returned reach the requested size. On refresh, loading resumes from the page nearest the user's
 * position.
 */
package com.ralrivio.marketplace_data.repository.feature

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.marketplace.data.model.feature.FeatureType
import java.util.Locale

class FeatureShowcasePagingSource(
    private val featureService: FeatureService,
    private val featureType: FeatureType
) : PagingSource<Int, Feature>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Feature> {
        try {
            // The key is a page index; the offset is derived from it and the load size.
            val page = params.key ?: 0
            val pageSize = params.loadSize
            // Locale.ROOT keeps the lowercasing the same whatever the device locale.
            val type = featureType.name.lowercase(Locale.ROOT)
            // For example, page 2 with loadSize 20 asks for 20 items starting at offset 40.
            val response = featureService.getShowcaseFeatures(pageSize, page * pageSize, type)
            val features = response.data
            return LoadResult.Page(
                data = features,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (response.total >= pageSize && features.size >= pageSize) page + 1 else null
            )
        } catch (error: Exception) {
            // Any exception, including a network failure, becomes an error state instead of
            // crashing the collector.
            return LoadResult.Error(error)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Feature>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        // Takes the anchor page's prevKey plus one, or its nextKey minus one; a page with prevKey
        // 2 gives 3, and with no anchor the load starts again from page 0.
        return closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
    }
}
