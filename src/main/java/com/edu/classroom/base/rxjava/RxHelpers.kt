package com.edu.classroom.base.rxjava

import android.os.SystemClock
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** A room request's answer: worked on the io thread, delivered on the main thread. */
fun <T> Single<T>.transformSingle(): Single<T> = applySchedulers()

fun Completable.transformCompletable(): Completable = applySchedulers()

/** A request whose answer is only recorded: io thread, then main. */
fun <T> Single<T>.bindLife(): Single<T> = applySchedulers()

/** Calls block with the answer and the ms it took from subscription, before passing it on. */
fun <T> Single<T>.withMonitor(block: (T, Long) -> Unit): Single<T> = Single.defer {
    val start = SystemClock.elapsedRealtime()
    doOnSuccess { block(it, SystemClock.elapsedRealtime() - start) }
}

/** Subscribes; the subscription ends with disposables. */
fun <T> Observable<T>.subscribeWithDisposables(
    disposables: CompositeDisposable,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }).also { disposables.add(it) }

fun <T> Observable<T>.subscribeWithDisposable(disposables: CompositeDisposable, onNext: (T) -> Unit): Disposable =
    subscribeWithDisposables(disposables, onNext)

fun <T> Observable<T>.subscribeNext(disposables: CompositeDisposable, onNext: (T) -> Unit): Disposable =
    subscribeWithDisposables(disposables, onNext)

fun Completable.subscribeComplete(
    disposables: CompositeDisposable,
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit = {}
): Disposable = subscribe({ onComplete() }, { onError(it) }).also { disposables.add(it) }

/** Worked on the io thread, answered on the main thread. */
fun <T> Single<T>.asyncIo(): Single<T> = applySchedulers()

fun <T> Single<T>.io2Main(): Single<T> = applySchedulers()

fun <T> Flowable<T>.ioToMain(): Flowable<T> = applySchedulers()

/** Worked and answered on io threads (nothing of it touches views). */
fun <T> Observable<T>.withIoIO(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T> Single<T>.subscribeSingle(
    disposables: CompositeDisposable,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
): Disposable = subscribe({ onSuccess(it) }, { onError(it) }).also { disposables.add(it) }

/** An observed stream whose items are only recorded: io thread, then main. */
fun <T> Observable<T>.bindLife(): Observable<T> = applySchedulers()

/** A request's answer: io thread, then main. */
fun <T> rxSingle(single: Single<T>): Single<T> = single.applySchedulers()
