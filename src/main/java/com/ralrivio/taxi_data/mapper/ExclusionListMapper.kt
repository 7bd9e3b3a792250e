/*
 * Copies an exclusion response's title and items into an ExclusionItemEntity, field for field,
 * with no filtering or defaults.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.comfortprotect.ExclusionItemResponse
import com.ralrivio.taxi_data.local.entities.comfortprotect.ExclusionItemEntity

object ExclusionListMapper {
    fun map(response: ExclusionItemResponse): ExclusionItemEntity {
        return ExclusionItemEntity(
            title = response.title,
            items = response.items
        )
    }
}
