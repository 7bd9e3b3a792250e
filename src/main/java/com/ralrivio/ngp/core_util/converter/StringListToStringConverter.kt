/*
 * Joins a string list into one comma-separated string and splits it back, with null turned into an
 * empty value.
 */
package com.ralrivio.ngp.core_util.converter

open class StringListToStringConverter {
    fun fromStringListToString(obj: List<String>?): String{
        return obj?.joinToString(",") ?: ""
    }

    fun fromStringToStringList(json: String?): List<String>{
        // Splitting an empty string gives a list holding one empty string, not an empty list.
        return json?.split(",") ?: emptyList()
    }
}
