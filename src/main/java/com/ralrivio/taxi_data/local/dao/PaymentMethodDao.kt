/*
 * Room access to the PaymentMethod table: rows are saved with REPLACE and looked up by app, either
 * once or as a Flow.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PaymentMethodDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePaymentMethod(paymentMethod: PaymentMethodEntity)

    /**
     * Emits null while no row matches app, and emits again after each change to the table.
     */
    @Query("SELECT * FROM PaymentMethod WHERE app = :app")
    fun getPaymentMethodFlow(app: String): Flow<PaymentMethodEntity?>

    @Query("SELECT * FROM PaymentMethod WHERE app = :app")
    suspend fun getPaymentMethod(app: String): PaymentMethodEntity?

    @Query("DELETE FROM PaymentMethod")
    suspend fun deletePaymentMethod()
}
