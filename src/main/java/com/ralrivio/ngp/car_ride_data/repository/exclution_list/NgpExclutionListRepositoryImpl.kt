/*
 * Reads exclusionlist.json from the app assets, parses it with Moshi into ExclusionEntity objects,
 * and maps those to NgpExclusions on the injected dispatcher.
 */
package com.ralrivio.ngp.car_ride_data.repository.exclution_list

import android.content.Context
import com.ralrivio.core.extensions.loadJSONFromAsset
import com.ralrivio.core.utils.getMoshi
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.exclution.ExclusionEntity
import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions
import com.ralrivio.ngp.car_ride_data.mapper.toNgpExclusionDomain
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NgpExclutionListRepositoryImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NgpExclutionListRepository {
    private fun loadExclusionList(): List<ExclusionEntity> {
        // If the asset loader returns null, the result is an empty list.
        val jsonString = context.loadJSONFromAsset("exclusionlist.json")
            ?: return emptyList()

        // Generic List types are erased at runtime, so the element type is built explicitly for
        // Moshi.
        val type = Types.newParameterizedType(
            List::class.java,
            ExclusionEntity::class.java
        )
        val adapter = getMoshi().adapter<List<ExclusionEntity>>(type)
        // A JSON null literal parses to null, which orEmpty turns into an empty list.
        return adapter.fromJson(jsonString).orEmpty()
    }

    /**
     * The file reading and parsing run on the injected dispatcher, which is IO unless one is
     * passed in.
     */
    override suspend fun getExclutsionList() = withContext(dispatcher){
        return@withContext loadExclusionList().toNgpExclusionDomain()
    }
}
