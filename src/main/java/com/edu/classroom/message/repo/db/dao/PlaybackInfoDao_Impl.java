/*
 * Stores and reads one playback record per room and user in the tb_playback_info table of a Room
 * database. The constructor builds reusable adapters and shared statements once, and each public
 * method binds its arguments to one of them or to a pooled query and runs it. The two writes are
 * wrapped in Completables, so nothing touches the database until subscription. The two single-row
 * reads return Maybes that complete empty when no row matches, while deleteByRoomId and
 * getRoomIdsAccessedBefore run synchronously on the caller's thread. Every public method and every
 * bind first asks PatchProxy and, when the call is reported supported, uses its result instead of
 * running the body.
 */
package com.edu.classroom.message.repo.db.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.edu.classroom.message.repo.db.entity.LastPlayRecord;
import com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 回放课数据库存储的实现类
 */
public final class PlaybackInfoDao_Impl implements PlaybackInfoDao {
  /**
   * Redirect passed to each PatchProxy.proxy call made by this class's own methods; each anonymous
   * adapter and callable below declares its own.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Shared by every adapter, statement and callable here; all transactions begin and end on this
   * instance, and the callables read it when they run.
   */
  final RoomDatabase database;

  /**
   * Writes a whole PlaybackInfoEntity with INSERT OR REPLACE, so a row that clashes with a
   * uniqueness constraint is replaced rather than failing the insert.
   */
  private final EntityInsertionAdapter<PlaybackInfoEntity> playbackInfoInsertionAdapter;

  /**
   * Rewrites only the position of an existing record; used by updateLastPlayRecord.
   */
  private final EntityDeletionOrUpdateAdapter<LastPlayRecord> lastPlayRecordUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<PlaybackInfoEntity> playbackInfoUpdateAdapter;

  /**
   * One reusable DELETE statement handed out by acquire and returned by release in deleteByRoomId;
   * every acquire must be matched by a release.
   */
  private final SharedSQLiteStatement deleteByRoomIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only builds the adapters and statements against the given database; no SQL runs here.
   */
  public PlaybackInfoDao_Impl(RoomDatabase database) {
    this.database = database;
    this.playbackInfoInsertionAdapter = new EntityInsertionAdapter<PlaybackInfoEntity>(database) {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 8 used in bind below.
        return "INSERT OR REPLACE INTO `tb_playback_info` (`last_access_time`,`last_play_position`,`room_message_downloaded`,`self_message_downloaded`,`room_id`,`user_id`,`room_message_url`,`self_message_url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackInfoEntity entity) {
        // When the patch reports the call as supported, nothing is bound and the statement keeps
        // whatever values it already held.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, patchRedirect, false, 7551).isSupported) {
          return;
        }
        stmt.bindLong(1, entity.getLastAccessTime());

        stmt.bindLong(2, entity.getLastPlayPosition());

        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; getPlaybackInfo reads any
        // non-zero value back as true.
        _tmp = entity.getRoomMessageDownloaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);

        final int _tmp_1;
        _tmp_1 = entity.getSelfMessageDownloaded() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);

        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (entity.getRoomId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getRoomId());
        }

        if (entity.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUserId());
        }

        if (entity.getRoomMessageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getRoomMessageUrl());
        }

        if (entity.getSelfMessageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getSelfMessageUrl());
        }
      }
    };
    this.lastPlayRecordUpdateAdapter = new EntityDeletionOrUpdateAdapter<LastPlayRecord>(database) {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public String createQuery() {
        // room_id and user_id are set to the same values the WHERE clause matches on, so in effect
        // only last_play_position changes.
        return "UPDATE OR ABORT `tb_playback_info` SET `room_id` = ?,`user_id` = ?,`last_play_position` = ? WHERE `room_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastPlayRecord entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, patchRedirect, false, 7554).isSupported) {
          return;
        }
        // For a record with room r1, user u1 and position 120, the bindings are r1, u1, 120, r1,
        // u1, and only that row's position becomes 120.
        if (entity.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getRoomId());
        }

        if (entity.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUserId());
        }

        stmt.bindLong(3, entity.getLastPlayPosition());

        // Indices 4 and 5 repeat the key values for the WHERE clause; if no row matches, nothing
        // is changed and no error is raised.
        if (entity.getRoomId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getRoomId());
        }

        if (entity.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUserId());
        }
      }
    };
    this.playbackInfoUpdateAdapter = new EntityDeletionOrUpdateAdapter<PlaybackInfoEntity>(database) {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_playback_info` SET `last_access_time` = ?,`last_play_position` = ?,`room_message_downloaded` = ?,`self_message_downloaded` = ?,`room_id` = ?,`user_id` = ?,`room_message_url` = ?,`self_message_url` = ? WHERE `room_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackInfoEntity entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, patchRedirect, false, 7555).isSupported) {
          return;
        }
        stmt.bindLong(1, entity.getLastAccessTime());

        stmt.bindLong(2, entity.getLastPlayPosition());

        final int _tmp;
        _tmp = entity.getRoomMessageDownloaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);

        final int _tmp_1;
        _tmp_1 = entity.getSelfMessageDownloaded() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);

        if (entity.getRoomId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getRoomId());
        }

        if (entity.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUserId());
        }

        if (entity.getRoomMessageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getRoomMessageUrl());
        }

        if (entity.getSelfMessageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getSelfMessageUrl());
        }

        if (entity.getRoomId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getRoomId());
        }

        if (entity.getUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getUserId());
        }
      }
    };
    this.deleteByRoomIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            Delete FROM tb_playback_info\n"
                + "            WHERE room_id = ?\n"
                + "            ";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM tb_playback_info";
        return _query;
      }
    };
  }

  /**
   * The returned Completable is lazy: the insert runs on whichever scheduler subscribes, once per
   * subscription.
   */
  @Override
  public io.reactivex.Completable insert(final PlaybackInfoEntity entity) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, patchRedirect, false, 7542);
    if (result.isSupported) {
      return (io.reactivex.Completable) result.result;
    }
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public Void call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7556);
        if (result.isSupported) {
          return (Void) result.result;
        }
        // endTransaction commits only if setTransactionSuccessful was reached; if the insert
        // throws, the transaction rolls back and the exception reaches the Completable's onError.
        database.beginTransaction();
        try {
          playbackInfoInsertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred like insert. The count of updated rows from handle is discarded, so a record with no
   * matching row still completes normally.
   */
  @Override
  public io.reactivex.Completable updateLastPlayRecord(final LastPlayRecord record) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{record}, this, patchRedirect, false, 7543);
    if (result.isSupported) {
      return (io.reactivex.Completable) result.result;
    }
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public Void call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7557);
        if (result.isSupported) {
          return (Void) result.result;
        }
        database.beginTransaction();
        try {
          lastPlayRecordUpdateAdapter.handle(record);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Runs synchronously on the caller's thread, unlike the Completable writes above.
   */
  @Override
  public void deleteByRoomId(String roomId) {
    if (PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 7545).isSupported) {
      return;
    }
    // Fails fast if called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByRoomIdStatement.acquire();
    // A null roomId binds NULL, and since room_id = NULL is never true in SQL, no rows are
    // deleted.
    if (roomId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, roomId);
    }
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released only after the transaction ends, so the shared statement is
      // never handed out while it is still executing.
      deleteByRoomIdStatement.release(stmt);
    }
  }

  /**
   * Arguments are bound now, at call time, not at subscription; later changes to the caller's
   * values have no effect.
   */
  @Override
  public Maybe<PlaybackInfoEntity> getPlaybackInfo(String roomId,
      String userId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, userId}, this, patchRedirect, false, 7547);
    if (result.isSupported) {
      return (Maybe) result.result;
    }
    final String _sql = "\n"
            + "        SELECT * FROM tb_playback_info\n"
            + "        WHERE room_id = ? AND user_id = ? ";
    // Borrows a pooled query sized for the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Maybe.fromCallable(new Callable<PlaybackInfoEntity>() {
      public static ChangeQuickRedirect patchRedirect;

      // The query is released only when the callable is finalized, not after call, so every
      // subscription to the same Maybe reruns the same bound query.
      @Override
      public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7559).isSupported) {
          return;
        }
         _statement.release();
      }

      @Override
      public PlaybackInfoEntity call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7558);
        if (result.isSupported) {
          return (PlaybackInfoEntity) result.result;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLastAccessTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfLastPlayPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_position");
          final int _cursorIndexOfRoomMessageDownloaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "room_message_downloaded");
          final int _cursorIndexOfSelfMessageDownloaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "self_message_downloaded");
          final int _cursorIndexOfRoomId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRoomMessageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "room_message_url");
          final int _cursorIndexOfSelfMessageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "self_message_url");
          final PlaybackInfoEntity _result;
          // Only the first matching row is read. A null result makes Maybe.fromCallable complete
          // empty rather than emit.
          if(_cursor.moveToFirst()) {
            final String _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpRoomMessageUrl = _cursor.getString(_cursorIndexOfRoomMessageUrl);
            final String _tmpSelfMessageUrl = _cursor.getString(_cursorIndexOfSelfMessageUrl);
            // The four strings go through the constructor; the remaining fields are filled in
            // afterwards through setters.
            _result = new PlaybackInfoEntity(_tmpRoomId,_tmpUserId,_tmpRoomMessageUrl,_tmpSelfMessageUrl);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            _result.setLastAccessTime(_tmpLastAccessTime);
            final int _tmpLastPlayPosition;
            // The position is read as an int, so a stored value outside the int range would not
            // survive the read.
            _tmpLastPlayPosition = _cursor.getInt(_cursorIndexOfLastPlayPosition);
            _result.setLastPlayPosition(_tmpLastPlayPosition);
            final boolean _tmpRoomMessageDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRoomMessageDownloaded);
            // Any non-zero stored value counts as true, so 1 and 2 both give true and only 0 gives
            // false.
            _tmpRoomMessageDownloaded = _tmp != 0;
            _result.setRoomMessageDownloaded(_tmpRoomMessageDownloaded);
            final boolean _tmpSelfMessageDownloaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelfMessageDownloaded);
            _tmpSelfMessageDownloaded = _tmp_1 != 0;
            _result.setSelfMessageDownloaded(_tmpSelfMessageDownloaded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    } );
  }

  /**
   * Same binding and release pattern as getPlaybackInfo, but only one column is selected.
   */
  @Override
  public Maybe<Integer> getLastPlayPosition(String roomId,
      String userId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, userId}, this, patchRedirect, false, 7549);
    if (result.isSupported) {
      return (Maybe) result.result;
    }
    final String _sql = "\n"
            + "        SELECT last_play_position\n"
            + "        FROM tb_playback_info\n"
            + "        WHERE room_id = ? AND user_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Maybe.fromCallable(new Callable<Integer>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7553).isSupported) {
          return;
        }
         _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7552);
        if (result.isSupported) {
          return (Integer) result.result;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Index 0 is used because last_play_position is the only selected column; a NULL value
            // becomes a null Integer.
            if(_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // No matching row also gives null. Null covers both "no row" and "NULL value"; callers
            // cannot tell these apart.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    } );
  }

  /**
   * Runs synchronously and returns a list, possibly empty, that is never null.
   */
  @Override
  public List<String> getRoomIdsAccessedBefore(long timeThreshold) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeThreshold)}, this, patchRedirect, false, 7550);
    if (result.isSupported) {
      return (List) result.result;
    }
    // The threshold is inclusive and an access time of 0 is excluded. With threshold 1000 and rows
    // at 0, 500, 1000 and 1500, only the rooms at 500 and 1000 are returned.
    final String _sql = "\n"
            + "        SELECT room_id\n"
            + "        FROM tb_playback_info\n"
            + "        WHERE last_access_time <= ? AND last_access_time > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeThreshold);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // The cursor's count sizes the list up front; a NULL room_id would add a null element.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool in finally, so it is returned even if reading the cursor
      // throws.
      _statement.release();
    }
  }
}
