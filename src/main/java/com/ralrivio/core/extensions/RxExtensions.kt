package com.ralrivio.core.extensions

import com.ralrivio.core.util.rx.Scheduler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps this subscription in [disposables], so it is disposed with them; returns it. */
fun Disposable.addTo(disposables: CompositeDisposable): Disposable = apply { disposables.add(this) }

/** Does the work on the scheduler's io thread and delivers the results on its main thread. */
fun <T> Single<T>.performOnBackOutOnMain(scheduler: Scheduler): Single<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

/** Does the work on the scheduler's io thread and delivers the results there too. */
fun <T> Observable<T>.performOnBack(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler.io())

fun <T> Single<T>.performOnBack(scheduler: Scheduler): Single<T> = subscribeOn(scheduler.io())

fun <T> Observable<T>.performOnBackOutOnMain(scheduler: Scheduler): Observable<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun <T> Flowable<T>.performOnBackOutOnMain(scheduler: Scheduler): Flowable<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun <T> Maybe<T>.performOnBackOutOnMain(scheduler: Scheduler): Maybe<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun Completable.performOnBackOutOnMain(scheduler: Scheduler): Completable =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())
