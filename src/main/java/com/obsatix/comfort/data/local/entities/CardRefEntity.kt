/*
 * Wraps a single cardRegRef string as its own value type.
 */
package com.obsatix.comfort.data.local.entities

data class CardRefEntity(
    val cardRegRef: String
)
