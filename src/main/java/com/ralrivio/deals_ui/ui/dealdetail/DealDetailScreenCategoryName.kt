/*
 * Maps a category response to its name as a CharSequence; a null response gives an empty string.
 */
package com.ralrivio.deals_ui.ui.dealdetail

import com.ralrivio.deals_data.api.response.deal.DealCategoryResponse

internal object DealDetailScreenCategoryName : Function1<DealCategoryResponse?, CharSequence> {
    override operator fun invoke(response: DealCategoryResponse?): CharSequence = response?.name ?: ""
}
