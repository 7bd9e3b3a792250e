/*
 * Blocking Room access to order_details_table: list rows newest id first, insert one, or clear
 * them all.
 */
package com.ralrivio.marketplace_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapshotEntity

@Dao
interface OrderDetailsDao {
    @Query("SELECT * FROM order_details_table ORDER BY id DESC")
    fun getCartItems(): List<OrderDetailsSnapshotEntity>

    /**
     * A row with a conflicting key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOrder(order: OrderDetailsSnapshotEntity)

    @Query("DELETE FROM order_details_table")
    fun clearCart()
}
