package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

/**
 * Groups consecutive items with an equal non-null key into runs. Runs of two or more go to
 * [onBatch] with the first and last item and the run length, single items to [onSingle];
 * items without a key end the current run and go to [onOther].
 */
fun <T, K : Any> Iterable<T>.forEachRun(
    keySelector: (T) -> K?,
    onBatch: (K, T, T, Int) -> Unit,
    onSingle: (T) -> Unit,
    onOther: (T) -> Unit
) {
    var currentKey: K? = null
    var runStart: T? = null
    var runEnd: T? = null
    var runLen = 0

    // Emits the pending run once, then resets.
    fun flush() {
        val k = currentKey
        val ms = runStart
        val me = runEnd
        if (k != null && ms != null && me != null) {
            if (runLen >= 2) onBatch(k, ms, me, runLen) else onSingle(ms)
        }
        currentKey = null
        runStart = null
        runEnd = null
        runLen = 0
    }

    for (item in this) {
        val key = keySelector(item)
        if (key == null) {
            flush()
            onOther(item)
            continue
        }
        // Keys A, A, B, null, A give onBatch(A, first, second, 2), onSingle(B), onOther, then
        // onSingle for the last A.
        if (currentKey == key) {
            runEnd = item
            runLen++
        } else {
            flush()
            currentKey = key
            runStart = item
            runEnd = item
            runLen = 1
        }
    }
    // Emits the last run; empty input calls nothing.
    flush()
}
