/*
 * Room access to the favourite_merchants table. The two listing queries return the same
 * case-insensitive title order, either as a paging source or as a Flow. Writes go through suspend
 * inserts that replace on conflict, and rows are deleted either all at once or by id.
 */
package com.ralrivio.marketplace_data.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavouriteMerchantDisplayableDao {

    /**
     * COLLATE NOCASE makes "apple" and "Apple" sort together instead of putting all upper-case
     * titles first.
     */
    @Query("SELECT * FROM favourite_merchants ORDER BY title COLLATE NOCASE ASC")
    abstract fun getAllWithPaging(): PagingSource<Int, FavouriteMerchantDisplayable>

    @Query("SELECT * FROM favourite_merchants ORDER BY title COLLATE NOCASE ASC")
    abstract fun getAll(): Flow<List<FavouriteMerchantDisplayable>>

    /**
     * The argument is bound as the whole LIKE pattern. A substring search therefore needs the
     * caller to wrap it in % wildcards; without them, only a title or description equal to the
     * query matches.
     */
    @Query("SELECT * FROM favourite_merchants WHERE title LIKE :query OR description LIKE :query ORDER BY title COLLATE NOCASE ASC")
    abstract fun searchWithPaging(query: String): PagingSource<Int, FavouriteMerchantDisplayable>

    /**
     * A merchant whose id is already stored overwrites the existing row, so saving a favourite
     * again updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: FavouriteMerchantDisplayable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(entities: List<FavouriteMerchantDisplayable>)

    @Query("DELETE FROM favourite_merchants")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM favourite_merchants WHERE id = :id")
    abstract suspend fun delete(id: String)

}
