/*
 * Declares the database's DAO access points: twelve abstract accessors, one per DAO, on a class
 * that extends the imported l_2 base. The class is abstract, so a concrete subclass must supply
 * every accessor, and callers obtain a DAO from an instance before running queries through it.
 */
package com.obsatix.comfort.data.local.db

import androidx.room.l_2

import com.obsatix.comfort.data.local.dao.CabRewardsDao
import com.obsatix.comfort.data.local.dao.CabRewardsTransactionDao
import com.obsatix.comfort.data.local.dao.CabchargeDao
import com.obsatix.comfort.data.local.dao.CalendarEventDao
import com.obsatix.comfort.data.local.dao.CreditCardDao
import com.obsatix.comfort.data.local.dao.FavouritesDao
import com.obsatix.comfort.data.local.dao.HistoryDao
import com.obsatix.comfort.data.local.dao.LogDao
import com.obsatix.comfort.data.local.dao.NotificationDao
import com.obsatix.comfort.data.local.dao.PaymentMethodDao
import com.obsatix.comfort.data.local.dao.RecentAddressDao
import com.obsatix.comfort.data.local.dao.SettingsDao

abstract class ComfortDb : l_2() {
    abstract fun calendarEventDao(): CalendarEventDao
    abstract fun cabchargeDao(): CabchargeDao
    abstract fun favouritesDao(): FavouritesDao
    abstract fun creditCardDao(): CreditCardDao
    abstract fun notificationDao(): NotificationDao
    abstract fun logDao(): LogDao
    abstract fun historyDao(): HistoryDao
    abstract fun settingsDao(): SettingsDao
    abstract fun cabRewardsDao(): CabRewardsDao
    /**
     * This accessor has no Dao suffix, unlike the other eleven, so callers must use the name as
     * written.
     */
    abstract fun cabRewardsTransactions(): CabRewardsTransactionDao
    abstract fun recentAddressDao(): RecentAddressDao
    abstract fun paymentMethodDao(): PaymentMethodDao
}
