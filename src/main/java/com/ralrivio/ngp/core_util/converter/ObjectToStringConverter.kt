package com.ralrivio.ngp.core_util.converter

import com.ralrivio.core.di.provideMoshi
import timber.log.Timber

/**
 * [ObjectToStringConverter] to provide Object String converter
 */
class ObjectToStringConverter<T> {

    private val moshi = provideMoshi()

    /**
     * Converts from an object to a string.
     *
     * @param obj the list to be converted to a string
     * @return the converted string
     */
    fun fromObjectToString(obj: List<T>): String {
        // The adapter is built from the raw List class, so the element type T is not part of the
        // lookup.
        return moshi.adapter<List<T>>(List::class.java).toJson(obj)
    }

    /**
     * Converts a string to a list of objects of type T.
     *
     * @param json the string to be converted to a list
     * @return the converted list, or an empty list if the string is null or conversion fails
     */
    fun fromStringToObject(json: String?): List<T> {
        return try {
            json?.let {
                // Lenient mode accepts JSON that strict parsing rejects. A null input, or a
                // literal JSON null, falls through to orEmpty and yields an empty list.
                moshi.adapter<List<T>>(List::class.java).lenient()
                    .fromJson(it)
            }.orEmpty()
        } catch (e: Exception) {
            // Every parse failure is logged and returns an empty list.
            Timber.e(e)
            listOf()
        }
    }
}
