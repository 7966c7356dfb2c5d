/*
 * Writes the five field dependencies of PlaybackMessageDataSourceImpl through static setters, one
 * field per method, and the factory calls these right after construction. injectMembers does
 * nothing, so the fields are filled only when a caller invokes the static methods. Each setter
 * assigns the reference directly, with no null check, and writes a field of the target that must
 * be visible to this class.
 */
package com.edu.classroom.message.repo.datasource;

import dagger.MembersInjector;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.message.MessageProcessor;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher;

import java.util.Set;

public final class PlaybackMessageDataSourceImpl_MembersInjector implements MembersInjector<PlaybackMessageDataSourceImpl> {
  /**
   * Passing an instance here changes none of its fields, so relying on MembersInjector alone
   * leaves all five fields as the constructor left them.
   */
  @Override
  public void injectMembers(PlaybackMessageDataSourceImpl instance) {
    // Members are set through the static inject methods below.
  }

  public static void injectMessageDao(PlaybackMessageDataSourceImpl instance,
      PlaybackMessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectPlaybackInfoDao(PlaybackMessageDataSourceImpl instance,
      PlaybackInfoDao playbackInfoDao) {
    instance.playbackInfoDao = playbackInfoDao;
  }

  public static void injectDbFetcher(PlaybackMessageDataSourceImpl instance,
      PlaybackMessageDbFetcher dbFetcher) {
    instance.dbFetcher = dbFetcher;
  }

  public static void injectRetrofit(PlaybackMessageDataSourceImpl instance, IRetrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectMessageProcessors(PlaybackMessageDataSourceImpl instance,
      Set<MessageProcessor> messageProcessors) {
    // The field receives the same Set object that was passed in, so later changes made through
    // either reference affect both.
    instance.messageProcessors = messageProcessors;
  }
}
