/*
 * Turns lists of RatingCategoriesEntity into JSON text and back through one shared Moshi adapter.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import com.ralrivio.core.utils.moshi
import com.squareup.moshi.Types
import java.io.IOException

object RatingCategoriesConverterList {
    /**
     * Naming the element type keeps it at runtime, so decoding builds entities rather than maps.
     */
    private val adapter = moshi.adapter<List<RatingCategoriesEntity>>(
        Types.newParameterizedType(
            List::class.java, RatingCategoriesEntity::class.java
        )
    )

    fun fromArrayList(list: List<RatingCategoriesEntity>?): String = adapter.toJson(list)

    /**
     * Null input is read as empty text, and a decoded JSON null becomes an empty list.
     */
    @Throws(IOException::class)
    fun fromString(value: String?): List<RatingCategoriesEntity> =
        adapter.fromJson(value.orEmpty()).orEmpty()
}
