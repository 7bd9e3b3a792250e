package com.ralrivio.ngp.payment_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.ralrivio.ngp.payment_data.data_source.local.entity.PaymentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PaymentDao {

    /**
     * An empty list matches no rows.
     */
    @Query("SELECT * FROM payments WHERE payment_mode IN (:paymentModes)")
    suspend fun getPaymentsByPaymentModes(paymentModes: List<Int>): List<PaymentEntity>

    /**
     * Delete by a single key, return number of deleted rows
     */
    @Query("DELETE FROM payments WHERE `key` = :key")
    suspend fun deletePaymentByKey(key: String): Int

    @Query("DELETE FROM payments WHERE payment_mode IN (:paymentModes)")
    suspend fun deletePaymentsByPaymentModes(paymentModes: List<Int>): Int

    @Query("SELECT * FROM payments WHERE `key` = :key LIMIT 1")
    suspend fun getPaymentByKey(key: String): PaymentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdatePayment(entity: PaymentEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdatePayments(entityList: List<PaymentEntity>): List<Long>

    @Query("SELECT * FROM payments")
    suspend fun getAllPayments(): List<PaymentEntity>

    /**
     * A null mode makes the first clause true and returns every row.
     */
    @Query("SELECT * FROM payments WHERE :paymentMode IS NULL OR payment_mode = :paymentMode")
    fun getAllPaymentsFlow(paymentMode: Int?): Flow<List<PaymentEntity>>

    /**
     * Retorna a forma de pagamento padrão, ou null se não houver.
     */
    @Query("SELECT * FROM payments WHERE is_default = 1 and disabled = 0 and balance > 0 AND (:paymentMode IS NULL OR payment_mode = :paymentMode) LIMIT 1")
    suspend fun getDefaultPayment(paymentMode: Int?): PaymentEntity?

    // --- Métodos de gerenciamento em lote ---

    /**
     * Remove a forma de pagamento pela chave e, somente se algo foi removido,
     * insere a entidade. Retorna -1 se nada foi removido.
     */
    @Transaction
    suspend fun forceUpdatePaymentByKey(
        key: String,
        entity: PaymentEntity
    ): Long {
        // Delete then insert, so a key not already stored is never added.
        val deletedRows = deletePaymentByKey(key)
        return if (deletedRows > 0) {
            insertOrUpdatePayment(entity)
        } else -1L
    }

    /**
     * Atualiza o default garantindo que somente uma forma de pagamento tenha is_default = true.
     */
    @Transaction
    suspend fun updateDefaultPayment(key: String) {
        // The reset must come first, since setDefault only sets a flag; if the key is disabled or
        // has no balance, no row is left default.
        resetAllDefaults()
        setDefault(key)
    }

    @Transaction
    suspend fun deletePaymentsByKeysAndRestoreFallbackDefault(
        keys: List<String>,
        cashKey: String,
        payOnboardKey: String
    ): Boolean {
        // Every key is deleted; the flag records whether any row was removed
        var deletedAny = false
        // The delete runs on the left of `||`, so short-circuiting never skips a deletion once a
        // row has been removed.
        keys.forEach { deletedAny = deletePaymentByKey(it) > 0 || deletedAny }
        if (!deletedAny) return false

        val stillHasDefault = getDefaultPayment(null) != null
        if (!stillHasDefault) {
            // Cash is used only if its row exists; payOnboardKey is not checked, and setDefault
            // changes nothing if it is missing, disabled or has zero balance.
            val fallback = if (getPaymentByKey(cashKey) != null) cashKey else payOnboardKey
            resetAllDefaults()
            setDefault(fallback)
        }
        return true
    }


    /**
     * Faz upsert de uma lista de PaymentEntity.
     */
    @Upsert
    suspend fun upsertPayments(entityList: List<PaymentEntity>): List<Long>

    @Transaction
    suspend fun upsertPaymentsAndRestoreDefault(paymentMode: Int, entityList: List<PaymentEntity>) {
        // The default is read before the upsert because upserted rows may overwrite is_default,
        // and is restored only if still enabled with positive balance.
        val oldDefault = getDefaultPayment(paymentMode)
        upsertPayments(entityList)
        if (oldDefault != null) {
            resetAllDefaults()
            setDefault(oldDefault.key)
        }
    }

    /**
     * Reseta todos os defaults
     */
    @Query("UPDATE payments SET is_default = 0")
    suspend fun resetAllDefaults()

    /**
     * Define um default pela chave
     */
    @Query("UPDATE payments SET is_default = 1 WHERE `key` = :key AND disabled = 0 and balance > 0")
    suspend fun setDefault(key: String)
}
