/*
 * Two populate kinds whose toString gives lowercase text, such as "cuisine" for Cuisine.
 */
package com.ralrivio.core.marketplace.data.repositories.marketplace

enum class PopulateType() {
    Cuisine, Type;

    override fun toString(): String {
        return when (this) {
            Cuisine -> "cuisine"
            Type -> "type"
        }

    }
}
