/*
 * Maps each of two activity service types to a lowercase key string, returned by getKey.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database

internal enum class ActivityServiceType(private val key: String) {
    ACTIVITY_TYPE_CAR("car"),
    ACTIVITY_TYPE_AV("av");

    fun getKey(): String {
        return key
    }
}
