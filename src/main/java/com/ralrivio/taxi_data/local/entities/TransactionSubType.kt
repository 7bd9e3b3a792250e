/*
 * Lists the transaction subtypes, each with a numeric id, a type string and a display label.
 */
package com.ralrivio.taxi_data.local.entities

enum class TransactionSubType(val id: Int, val type: String, val label: String) {
    NONE(0, "None", ""),
    INITIAL(1, "initial_points", "Welcome Points"),
    EXPIRED(2, "expired_points", "Expired Points"),
    BONUS(3, "bonus", "Bonus Points"),
    BIRTHDAY(4, "birthday", "Birthday Points"),
    EARNED(5, "void_earned", "Void Earned"),
    REDEEM(6, "void_redeem", "Void Used"),
    IMPORT(7, "import", "Migrated Points"),
    /**
     * Entries 8 and 9 share the type string, so only their id or label tells them apart.
     */
    VOID_ADJUSTED_ADD(8, "void_adjusted", "Void earned"),
    VOID_ADJUSTED_DEDUCT(9, "void_adjusted", "Void used")
}
