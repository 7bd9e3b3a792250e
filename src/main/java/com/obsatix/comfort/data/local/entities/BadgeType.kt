/*
 * Badge kinds, each paired with the lowercase string stored in value.
 */
package com.obsatix.comfort.data.local.entities

enum class BadgeType(val value: String) {
    ERROR("error"), COUNT("count"), NONE("none")
}
