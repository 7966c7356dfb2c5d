/*
 * Static setters that write a dispatcher, context, retrofit client and play-status handler
 * straight into an ImManagerImpl's fields; injectMembers itself leaves the instance unchanged.
 * Both ImManagerImpl_Factory and PlaybackImManagerImpl_Factory call these setters after
 * construction.
 */
package com.edu.classroom.im;

import android.content.Context;

import dagger.MembersInjector;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;

public final class ImManagerImpl_MembersInjector implements MembersInjector<ImManagerImpl> {
  @Override
  public void injectMembers(ImManagerImpl instance) {
  }

  public static void injectDispatcher(ImManagerImpl instance, MessageDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectContext(ImManagerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectRetrofit(ImManagerImpl instance, IRetrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectPlayStatusHandler(ImManagerImpl instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }
}
