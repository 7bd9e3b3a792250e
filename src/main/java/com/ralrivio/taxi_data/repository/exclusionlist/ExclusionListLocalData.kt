/*
 * Loads the exclusion list from a bundled JSON asset, parses it with Gson, maps each item through
 * ExclusionListMapper and emits the result as a one-value Observable.
 */
package com.ralrivio.taxi_data.repository.exclusionlist

import android.content.Context
import com.ralrivio.core.extensions.loadJSONFromAsset
import com.ralrivio.taxi_data.api.response.comfortprotect.ExclusionItemResponse
import com.ralrivio.taxi_data.local.entities.comfortprotect.ExclusionItemEntity
import com.ralrivio.taxi_data.mapper.ExclusionListMapper
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import com.google.gson.Gson

class ExclusionListLocalData(
    private val context: Context
) : ExclusionListDataContract.Local {

    private fun loadExclusionList(): List<ExclusionItemResponse> {
        // If the asset loader returns null, the list is empty rather than an error.
        val inputStream =
            context.loadJSONFromAsset("exclusionlist.json") ?: return emptyList()
        val type = object : TypeToken<List<ExclusionItemResponse>>() {}.type
        // Parses the asset's JSON text into the list type
        return Gson().fromJson(inputStream, type)
    }

    override fun getExclusionList(): Observable<List<ExclusionItemEntity>> {
        // Loading and mapping run at call time on the caller's thread, before any subscription.
        val exclusionList = loadExclusionList().map { ExclusionListMapper.map(it) }
        return Observable.just(exclusionList)
    }
}
