/*
 * Lists three badge kinds, each paired with its lowercase string value.
 */
package com.ralrivio.taxi_data.local.entities

enum class BadgeType(val value: String) {
    ERROR("error"),
    COUNT("count"),
    NONE("none")
}
