/*
 * Reads and writes security prompt configs through Room's coroutine executor. Inserts go through
 * one insert-or-replace adapter, and deletes go through a shared statement, each inside its own
 * transaction. Both reads use the private `query` helper, which maps cursor rows into entities.
 * `SecurityPromptTypeConverter` turns keys into strings when writing and back when reading.
 * `replaceAllConfigs` runs its inherited body inside one suspending transaction.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query as dbQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.ralrivio.ngp.common_data.data_source.local.db.converter.SecurityPromptTypeConverter
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SecurityPromptConfigEntity
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey
import java.util.concurrent.Callable

/**
 * Room access to the `security_prompt_config` table that CommonDb_Impl creates
 * (`key` TEXT primary key, `enabled` INTEGER, `remindIntervalDays` INTEGER).
 */
@Suppress("ClassName")
class SecurityPromptConfigsDao_Impl(private val db: RoomDatabase) : SecurityPromptConfigsDao {

    /**
     * Because the insert is OR REPLACE, inserting a key that is already stored overwrites that row
     * instead of failing.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<SecurityPromptConfigEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `security_prompt_config` (`key`,`enabled`,`remindIntervalDays`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SecurityPromptConfigEntity) {
            statement.bindString(1, SecurityPromptTypeConverter.fromType(entity.key))
            // `enabled` is stored as 1 or 0; `query` reads any nonzero value as true.
            statement.bindLong(2, if (entity.enabled) 1L else 0L)
            statement.bindLong(3, entity.remindIntervalDays)
        }
    }

    /**
     * The statement is compiled once and reused; every `acquire` must be matched by a `release`.
     */
    private val clearAllStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM security_prompt_config"
    }

    override suspend fun getAllConfigs(): List<SecurityPromptConfigEntity> =
        query(RoomSQLiteQuery.acquire("SELECT * FROM security_prompt_config", 0))

    override suspend fun getConfigByKey(key: SecurityPromptKey): SecurityPromptConfigEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM security_prompt_config WHERE `key` = ? LIMIT 1", 1)
        statement.bindString(1, SecurityPromptTypeConverter.fromType(key))
        // If no row matches, the list is empty and `firstOrNull` returns null.
        return query(statement).firstOrNull()
    }

    override suspend fun addAllConfigs(list: List<SecurityPromptConfigEntity>) {
        // The whole list is written in one transaction. If one insert throws, `endTransaction`
        // runs without `setTransactionSuccessful` and every row is rolled back. An empty list
        // commits nothing.
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertionAdapter.insert(list)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun clearAll() {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = clearAllStatement.acquire()
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                // Release sits in the outer finally, so the shared statement is returned even when
                // the delete or the transaction throws.
                clearAllStatement.release(statement)
            }
        })
    }

    override suspend fun replaceAllConfigs(list: List<SecurityPromptConfigEntity>) {
        // DAO calls made from the inherited body join this transaction, so they commit or roll
        // back together.
        db.withTransaction { super.replaceAllConfigs(list) }
    }

    private suspend fun query(statement: RoomSQLiteQuery): List<SecurityPromptConfigEntity> =
        CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val cursor = dbQuery(db, statement, false, null)
            try {
                // Column indices are looked up by name once, before the loop. A missing column
                // throws instead of reading the wrong field.
                val key = cursor.getColumnIndexOrThrow("key")
                val enabled = cursor.getColumnIndexOrThrow("enabled")
                val remindIntervalDays = cursor.getColumnIndexOrThrow("remindIntervalDays")
                buildList {
                    while (cursor.moveToNext()) {
                        add(
                            SecurityPromptConfigEntity(
                                key = SecurityPromptTypeConverter.fromString(cursor.getString(key)),
                                enabled = cursor.getInt(enabled) != 0,
                                remindIntervalDays = cursor.getLong(remindIntervalDays),
                            )
                        )
                    }
                }
            } finally {
                // Both run even if mapping throws; the pooled query must not be used after
                // release.
                cursor.close()
                statement.release()
            }
        })

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
