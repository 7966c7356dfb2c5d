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
