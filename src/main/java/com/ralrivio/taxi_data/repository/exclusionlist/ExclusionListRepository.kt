package com.ralrivio.taxi_data.repository.exclusionlist

import com.ralrivio.taxi_data.local.entities.comfortprotect.ExclusionItemEntity
import io.reactivex.Observable as a

class ExclusionListRepository(
    private val local: ExclusionListDataContract.Local,
) : ExclusionListDataContract.Repository {

    /**
     * Delegates straight to the local source, with no caching or remote fetch.
     */
    override fun getExclusionList(): a<List<ExclusionItemEntity>> {
        return local.getExclusionList()
    }
}
