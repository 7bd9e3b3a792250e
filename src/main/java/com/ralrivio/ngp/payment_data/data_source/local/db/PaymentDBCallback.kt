/*
 * Hooks into the Room database lifecycle: on first creation it calls the default cash-payment
 * insert, and on every open it runs the legacy PayOnboard repair before the cash-payment check, in
 * that order.
 */
package com.ralrivio.ngp.payment_data.data_source.local.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

object PaymentDBCallback : RoomDatabase.Callback() {
    private fun insertDefaultCashPayment(db: SupportSQLiteDatabase) {
    }

    private fun ensureCashPaymentExists(db: SupportSQLiteDatabase) {
    }

    private fun repairLegacyPayOnboardPayment(db: SupportSQLiteDatabase) {
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        insertDefaultCashPayment(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        repairLegacyPayOnboardPayment(db)
        ensureCashPaymentExists(db)
    }
}
