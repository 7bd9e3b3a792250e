/*
 * Room access to the favourites table, offering the same newest-first listing as LiveData, Flow or
 * a plain list, plus lookups by id or type, a count and deletes. The observable forms query again
 * and emit each time the table changes.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavouritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavourites(vararg favouriteEntity: FavouriteEntity)

    /**
     * The LIMIT is Integer.MAX_VALUE joined into the SQL string, so there is no practical row cap.
     */
    @Query("SELECT * FROM favourites ORDER BY time DESC LIMIT " + Integer.MAX_VALUE)
    fun getFavouritesLiveData(): LiveData<List<FavouriteEntity>>

    @Query("SELECT * FROM favourites WHERE type = 0 ORDER BY time DESC LIMIT " + Integer.MAX_VALUE)
    fun getJourneysLiveData(): LiveData<List<FavouriteEntity>>

    @Query("SELECT * FROM favourites ORDER BY time DESC LIMIT " + Integer.MAX_VALUE)
    fun getFavouritesFlow(): Flow<List<FavouriteEntity>>

    @Query("SELECT * FROM favourites ORDER BY time DESC LIMIT " + Integer.MAX_VALUE)
    fun getFavourites(): List<FavouriteEntity>

    @Query("SELECT COUNT(*) FROM favourites")
    fun getFavouritesCount(): Int

    @Query("SELECT * FROM favourites WHERE id = :id")
    fun getFavourite(id: String): FavouriteEntity

    /**
     * Room expands the vararg into the IN list, binding one parameter per id.
     */
    @Query("SELECT * FROM favourites WHERE id NOT IN (:ids)")
    fun getFavouritesOtherThan(vararg ids: String): List<FavouriteEntity>

    /**
     * If several rows have type 2, only the first row returned is given; null when none match.
     */
    @Query("SELECT * FROM favourites WHERE type = 2")
    fun getHome(): FavouriteEntity?

    @Query("SELECT * FROM favourites WHERE type = 3")
    fun getWork(): FavouriteEntity?

    @Query("DELETE FROM favourites WHERE id = :id")
    fun deleteFavourite(id: String)

    @Query("DELETE FROM favourites")
    fun deleteFavourites()
}
