/*
 * Abstracts RxJava scheduler lookup so callers obtain schedulers through injection.
 */
package com.ralrivio.core.util.rx

interface Scheduler {
    fun computation(): io.reactivex.Scheduler
    fun io(): io.reactivex.Scheduler
    fun mainThread(): io.reactivex.Scheduler
}
