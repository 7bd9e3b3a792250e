package com.ralrivio.evcharging_data.storage

/** The ids of the accounts the charging feature works for, kept across launches. */
interface PreferenceStorage {
    fun setVirtaCustomerId(customerId: String)
    fun setTaxiUserId(taxiUserId: String)
}
