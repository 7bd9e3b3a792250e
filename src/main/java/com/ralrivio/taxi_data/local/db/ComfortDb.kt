/*
 * Room database declaration that ties six entity tables to their DAOs; Room generates the concrete
 * class that implements each abstract DAO getter. The PaymentMethodItemConverter type converters,
 * imported under the alias Converters, apply to every entity and DAO here.
 */
package com.ralrivio.taxi_data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrivio.taxi_data.local.dao.CabchargeDao
import com.ralrivio.taxi_data.local.dao.CalendarEventDao
import com.ralrivio.taxi_data.local.dao.CreditCardDao
import com.ralrivio.taxi_data.local.dao.FavouritesDao
import com.ralrivio.taxi_data.local.dao.NotificationDao
import com.ralrivio.taxi_data.local.dao.PaymentMethodDao
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity
import com.ralrivio.taxi_data.local.entities.PaymentMethodItemConverter as Converters

/**
 * Any change to a listed entity's columns needs this version raised; with exportSchema false, Room
 * writes no schema file at build time.
 */
@Database(
    entities = [CabchargeEntity::class, CreditCardEntity::class, CalendarEventEntity::class, FavouriteEntity::class,PaymentMethodEntity::class, NotificationEntity::class],
    version = 6, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class ComfortDb : RoomDatabase() {
    abstract fun cabchargeDao(): CabchargeDao
    abstract fun creditCardDao(): CreditCardDao
    abstract fun calendarEventDao(): CalendarEventDao
    abstract fun favouritesDao(): FavouritesDao
    abstract fun paymentMethodDao(): PaymentMethodDao
    abstract fun notificationDao(): NotificationDao
}
