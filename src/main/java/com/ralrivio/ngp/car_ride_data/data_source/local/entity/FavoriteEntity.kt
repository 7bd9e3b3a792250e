/*
 * Defines the Room row for a saved favorite place, keyed by favID, plus two checks that classify a
 * row by its favType.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralrivio.ngp.car_ride_data.domain.FavType

/**
 * The order property is stored in a column named favOrder rather than order.
 */
@Entity(tableName = "favorite")
data class FavoriteEntity(
    @PrimaryKey val favID: String,
    val name: String,
    val displayName: String,
    val address: String,
    val addrRef: String,
    val parentAddrRef: String?,
    val lat:Double,
    val lng:Double,
    @ColumnInfo(name = "favOrder") val order: Int,
    val ngpChildPoints : List<ChildPointEntity>?,
    val favType: FavType
)

fun FavoriteEntity.isHome() : Boolean {
    return favType == FavType.Home
}

fun FavoriteEntity.isWork() : Boolean {
    return favType == FavType.Work
}
