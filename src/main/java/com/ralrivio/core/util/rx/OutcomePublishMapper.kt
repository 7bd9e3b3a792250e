/*
 * Extension helpers that push Outcome states into a PublishSubject and expose a subject as
 * LiveData. Both success and failed emit loading(false) first, so observers see loading end before
 * the result or error.
 */
package com.ralrivio.core.util.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrivio.core.data.types.Outcome
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

fun <T> PublishSubject<Outcome<T>>.loading(isLoading: Boolean) {
    onNext(Outcome.loading(isLoading))
}

fun <T> PublishSubject<Outcome<T>>.success(t: T) {
    loading(false)
    onNext(Outcome.success(t))
}

fun <T> PublishSubject<Outcome<T>>.failed(e: Throwable) {
    loading(false)
    onNext(Outcome.failure(e))
}

fun <T> PublishSubject<T>.toLiveData(compositeDisposable: CompositeDisposable): LiveData<T> {
    val data = MutableLiveData<T>()
    // PublishSubject does not replay, so only emissions after this call reach the LiveData.
    // Setting value must happen on the main thread.
    compositeDisposable.add(subscribe { data.value = it })
    return data
}
