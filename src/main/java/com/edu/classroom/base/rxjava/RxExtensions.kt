package com.edu.classroom.base.rxjava

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/*
 * Scheduling shorthands of the classroom: work on the io scheduler, results on the main thread.
 */

fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.applySchedulers(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.applySchedulers(): Flowable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.ioMain(): Observable<T> = applySchedulers()

fun <T> Single<T>.ioMain(): Single<T> = applySchedulers()

fun Completable.ioMain(): Completable = applySchedulers()

fun <T> Observable<T>.async(): Observable<T> = applySchedulers()

fun <T> Single<T>.async(): Single<T> = applySchedulers()

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

/** Subscribes on the io scheduler; results stay on it. */
fun Completable.toIo(): Completable = subscribeOn(Schedulers.io())

fun <T> Single<T>.toIo(): Single<T> = subscribeOn(Schedulers.io())

fun <T> Observable<T>.toIo(): Observable<T> = subscribeOn(Schedulers.io())

/** The value as an Observable subscribed on the io scheduler. */
fun <T> Single<T>.toIoObservable(): Observable<T> = toObservable().subscribeOn(Schedulers.io())

fun <T> Observable<T>.toIoObservable(): Observable<T> = subscribeOn(Schedulers.io())

/** Subscribes with onNext and keeps the subscription in [disposables]. */
fun <T> Observable<T>.subscribeBy(disposables: CompositeDisposable, onNext: (T) -> Unit): Disposable =
    subscribe { onNext(it) }.also { disposables.add(it) }

/** Subscribes with onNext and onError and keeps the subscription in [disposables]. */
fun <T> Observable<T>.subscribeBy(disposables: CompositeDisposable, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onNext(it) }, { onError(it) }).also { disposables.add(it) }

/** Subscribes with onComplete and onError and keeps the subscription in [disposables]. */
fun Completable.subscribeBy(disposables: CompositeDisposable, onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onComplete() }, { onError(it) }).also { disposables.add(it) }

/** Same as [subscribeBy], under the name the room's view models use for the tracked room entry. */
fun Completable.subscribeAndTrack(disposables: CompositeDisposable, onSuccess: () -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeBy(disposables, onSuccess, onError)

/** Hands [onLoaded] the time (ms) from subscribing to completing. */
fun Completable.measureLoadDuration(onLoaded: (Long) -> Unit): Completable = Completable.defer {
    val start = System.currentTimeMillis()
    doOnComplete { onLoaded(System.currentTimeMillis() - start) }
}

/** The room entry's duration (ms, subscribe to complete) handed to [onEnterResult]. */
fun Completable.trackEnterDuration(onEnterResult: (Long) -> Unit): Completable = measureLoadDuration(onEnterResult)

/** Hands [onCost] the time (ms) from subscribing to the first item. */
fun <T> Observable<T>.doOnCostTime(onCost: (Long) -> Unit): Observable<T> = Observable.defer {
    val start = System.currentTimeMillis()
    var reported = false
    doOnNext {
        if (!reported) {
            reported = true
            onCost(System.currentTimeMillis() - start)
        }
    }
}

fun <T> Flowable<T>.subscribeIOMain(): Flowable<T> = applySchedulers()

fun <T> Flowable<T>.schedule(): Flowable<T> = applySchedulers()

fun rxSchedule(completable: Completable): Completable = completable.applySchedulers()
