// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (room-paging is not served here): the class
// that Room's generated DAO code extends for a @Query returning PagingSource. Pages the query with LIMIT/OFFSET
// on the database's query executor (off the main thread) and invalidates itself when one of the query's tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(db.queryExecutor.asCoroutineDispatcher()) {
        val offset = params.key ?: 0
        val count = db.query(RoomSQLiteQuery.copyFrom(sourceQuery).let {
            RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${it.sql} )", it.argCount).apply { copyArgumentsFrom(it) }
        }).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        val paged = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", sourceQuery.argCount + 2)
        paged.copyArgumentsFrom(sourceQuery)
        paged.bindLong(sourceQuery.argCount + 1, params.loadSize.toLong())
        paged.bindLong(sourceQuery.argCount + 2, offset.toLong())
        val rows = db.query(paged).use { convertRows(it) }
        paged.release()
        val next = offset + rows.size
        LoadResult.Page(
            rows, if (offset > 0) maxOf(0, offset - params.loadSize) else null, if (next < count) next else null,
            offset, maxOf(0, count - next)
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
