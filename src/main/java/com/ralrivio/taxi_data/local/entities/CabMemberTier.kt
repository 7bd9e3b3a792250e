package com.ralrivio.taxi_data.local.entities

/**
 * ENUM Cab member tier id and title
 *
 * @property id tier id
 * @property title tier title
 */
enum class CabMemberTier(val id: Int, val title: String) {
    /**
     * Ids start at 0 in declaration order, so each id equals the ordinal. Reordering the entries
     * would break that.
     */
    VIP(0, "VIP"),
    PRESTIGE(1, "Prestige"),
    ELITE(2, "Elite")
}
