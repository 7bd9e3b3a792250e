/*
 * Serves the exclusion list straight from the local source, adding no caching or transformation of
 * its own.
 */
package com.ralrivio.taxi_data.repository.exclusionlist

import com.ralrivio.taxi_data.local.entities.comfortprotect.ExclusionItemEntity
import io.reactivex.Observable

class ExclusionListRepository(
    private val local: ExclusionListDataContract.Local,
) : ExclusionListDataContract.Repository {

    override fun getExclusionList(): Observable<List<ExclusionItemEntity>> {
        return local.getExclusionList()
    }
}
