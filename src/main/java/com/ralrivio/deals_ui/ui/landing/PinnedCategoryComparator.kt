/*
 * Orders pinned categories by weight, highest first; missing weights or null entries sort last.
 */
package com.ralrivio.deals_ui.ui.landing

import com.ralrivio.deals_data.model.DealsCategories

internal class PinnedCategoryComparator : Comparator<DealsCategories.Data?> {
    override fun compare(p0: DealsCategories.Data?, p1: DealsCategories.Data?): Int {
        return compareValues(p1?.weight, p0?.weight)
    }
}
