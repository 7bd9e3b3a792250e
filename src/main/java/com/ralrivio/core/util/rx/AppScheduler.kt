/*
 * Implements Scheduler by returning RxJava's shared computation and io schedulers and RxAndroid's
 * main-thread scheduler.
 */
package com.ralrivio.core.util.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppScheduler : Scheduler {
    override fun computation(): io.reactivex.Scheduler = Schedulers.computation()
    override fun io(): io.reactivex.Scheduler = Schedulers.io()
    /**
     * Work scheduled here runs on the Android main looper.
     */
    override fun mainThread(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()
}
