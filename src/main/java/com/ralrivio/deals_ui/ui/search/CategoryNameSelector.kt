/*
 * Maps a deal category to its display name, or to empty text when the name is null.
 */
package com.ralrivio.deals_ui.ui.search

import com.ralrivio.deals_data.model.Deal

internal object CategoryNameSelector : (Deal.Detail.Category) -> CharSequence {
    override fun invoke(category: Deal.Detail.Category): CharSequence = category.name.orEmpty()
}
