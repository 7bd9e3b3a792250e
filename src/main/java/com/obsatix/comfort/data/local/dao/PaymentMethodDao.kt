/*
 * Holds one payment method row at id 0. Saving replaces a conflicting row, reading streams it and
 * deleting removes only that row.
 */
package com.obsatix.comfort.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.obsatix.comfort.data.local.entities.PaymentMethodEntity
import io.reactivex.Flowable

@Dao
interface PaymentMethodDao {

    @Insert(onConflict = REPLACE)
    fun savePaymentMethod(promocodePaymentMethodEntity: PaymentMethodEntity)

    /**
     * Re-emits whenever payment_methods changes.
     */
    @Query("SELECT * FROM payment_methods where id = 0")
    fun getPaymentMethod(): Flowable<PaymentMethodEntity>

    @Query("DELETE from payment_methods where id = 0")
    fun deletePaymentMethod()

}
