/*
 * Serializable menu category record parsed by its generated Moshi adapter, plus a mutable
 * selection flag.
 */
package com.ralrivio.marketplace_data.model.menu

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuCategory(
    val categoryId: String,
    val categoryName: String,
    val categoryImageUrl: String,
    val sortIndex: Int,
    val isAvailable: Boolean
) : Serializable {
    /**
     * Not a constructor property, so equals, hashCode and copy ignore it, and it starts false.
     */
    var isSelected: Boolean = false
}
