/*
 * Implements LogsRepository by returning the log DAO's Observable from ComfortDb directly, with no
 * mapping or error handling added.
 */
package com.ralrivio.taxi_data.repository.logs

import com.ralrivio.core.annotation.Open
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.LogEntity
import io.reactivex.Observable

@Open
class LogsRepositoryImpl(private val db: ComfortDb) : LogsRepository {
    override fun getLogs(): Observable<List<LogEntity>> {
        return db.logDao().getAllLogsObservable()
    }
}
