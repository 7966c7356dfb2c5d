/*
 * Callback that receives either the value on success or the throwable on failure.
 */
package com.edu.classroom.base.network;

public interface ProviderListener<T> {

  void onSuccess(T t);

  void onError(Throwable throwable);
}
