/*
 * Turns lists of SurveyCategoryEntity into JSON text and back through one shared Moshi adapter.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import com.ralrivio.core.utils.moshi
import com.squareup.moshi.Types
import java.io.IOException

object SurveyCategoryTypeConverterList {
    /**
     * Naming the element type keeps it at runtime, so decoding builds entities rather than maps.
     */
    private val adapter = moshi.adapter<List<SurveyCategoryEntity>>(
        Types.newParameterizedType(
            List::class.java, SurveyCategoryEntity::class.java
        )
    )

    fun fromArrayList(list: List<SurveyCategoryEntity>?): String = adapter.toJson(list)

    /**
     * Null input is read as empty text, and a decoded JSON null becomes an empty list.
     */
    @Throws(IOException::class)
    fun fromString(value: String?): List<SurveyCategoryEntity> =
        adapter.fromJson(value.orEmpty()).orEmpty()
}
