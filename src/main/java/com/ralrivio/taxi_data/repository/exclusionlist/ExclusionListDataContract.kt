/*
 * Declares the local-source and repository contracts for the exclusion list, both exposing the
 * same Observable of exclusion item entities.
 */
package com.ralrivio.taxi_data.repository.exclusionlist

import com.ralrivio.taxi_data.local.entities.comfortprotect.ExclusionItemEntity
import io.reactivex.Observable

interface ExclusionListDataContract {

    interface Local {

        fun getExclusionList(): Observable<List<ExclusionItemEntity>>

    }

    interface Repository {

        fun getExclusionList(): Observable<List<ExclusionItemEntity>>

    }

}
