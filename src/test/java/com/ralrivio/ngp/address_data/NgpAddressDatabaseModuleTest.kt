/*
 * Starts Koin with only the address data module, then checks that it hands out one shared
 * NgpAddressDatabase, that the DAO it injects is that database's own DAO, and that the
 * NgpAddressEntity table takes and returns a row through the raw SQLite helper.
 */
package com.ralrivio.ngp.address_data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.ngp.address_data.data_source.local.NgpAddressDatabase
import com.ralrivio.ngp.address_data.data_source.local.dao.NgpAddressDao
import com.ralrivio.ngp.address_data.di.databaseModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The address data module's database as Koin provides it: one instance, its DAO, and its address table. */
@RunWith(RobolectricTestRunner::class)
class NgpAddressDatabaseModuleTest {
    /**
     * startKoin sets a global context, and a second start without a stop throws, so each test must
     * stop it.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun moduleOpensOneDatabaseWhoseAddressTableStoresRows() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(databaseModule)
        }.koin

        val dao = koin.get<NgpAddressDao>()
        val db = koin.get<NgpAddressDatabase>()
        // The factory method and Koin must return the very same instance; Koin's definition must
        // reuse it rather than build another.
        assertSame(db, NgpAddressDatabase.create(ApplicationProvider.getApplicationContext()))
        assertSame(dao, db.addressDao())

        val sql = db.openHelper.writableDatabase
        // Only the id column is given. If the insert fails, SQLiteDatabase.insert returns -1
        // without throwing, so the count check below is what catches a failed write.
        sql.insert("NgpAddressEntity", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("id", "addr-1") })
        sql.query("SELECT id FROM NgpAddressEntity WHERE id = ?", arrayOf("addr-1")).use {
            assertEquals(1, it.count)
        }
    }
}
