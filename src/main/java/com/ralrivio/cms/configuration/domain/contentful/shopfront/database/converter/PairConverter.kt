/*
 * Lets Room store a Pair as one comma-joined string, e.g. 3 to 7 becomes "3,7", and read it back
 * as an Int pair.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.converter

import androidx.room.TypeConverter
import com.ralrivio.core.util.or

internal class PairConverter {
    @TypeConverter
    fun encode(pair: Pair<*, *>): String = "${pair.first},${pair.second}"

    /**
     * A string that does not split into exactly two parts, such as "1,2,3" or "5", decodes to 0 to
     * 0.
     */
    @TypeConverter
    fun decode(value: String): Pair<Int, Int> = value.split(',')
        .takeIf { it.size == 2 }
        ?.map { it.toIntOrNull().or(0) }
        ?.let { it[0] to it[1] }
        ?: (0 to 0)
}
