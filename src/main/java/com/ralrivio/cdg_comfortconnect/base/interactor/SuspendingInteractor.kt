package com.ralrivio.cdg_comfortconnect.base.interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

/**
 * Abstract class for a Interactor in this application.
 */
abstract class SuspendingInteractor<in P : InteractorParams, out R> {

    /**
     * Runs [doWork] on the dispatcher returned by [getDispatcher].
     */
    suspend fun execute(params: P) =
        withContext(getDispatcher()) { doWork(params) }

    /**
     * May return null, so [execute] can also yield null.
     */
    protected abstract suspend fun doWork(params: P): R?

    abstract fun getDispatcher(): CoroutineDispatcher
}
