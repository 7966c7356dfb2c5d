package com.edu.classroom.base.rxjava

import android.os.SystemClock
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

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
