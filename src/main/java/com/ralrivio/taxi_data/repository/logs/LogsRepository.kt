/*
 * Declares a reactive read of stored log entries.
 */
package com.ralrivio.taxi_data.repository.logs

import com.ralrivio.taxi_data.local.entities.LogEntity
import io.reactivex.Observable

interface LogsRepository {
    fun getLogs(): Observable<List<LogEntity>>
}
