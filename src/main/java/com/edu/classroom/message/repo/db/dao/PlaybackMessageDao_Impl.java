/*
 * Writes and queries replay messages in the tb_message table of a Room database. The constructor
 * prepares one insertion adapter and shared delete statements. insertMessages writes a whole list
 * inside one transaction, and the three readers each bind a pooled RoomSQLiteQuery, map cursor
 * rows to MessageEntity through the same six columns, then close the cursor and release the query
 * in finally. All methods run synchronously on the caller's thread, and each one first asks
 * PatchProxy and returns its result when the call is supported. Messages are always scoped by room
 * and further filtered by user, type or send_timestamp.
 */
package com.edu.classroom.message.repo.db.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.edu.classroom.message.repo.db.entity.MessageEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放课消息数据库存储的实现类
 */
public final class PlaybackMessageDao_Impl implements PlaybackMessageDao {
  /**
   * Redirect passed to each PatchProxy.proxy call made by this class's own methods; the anonymous
   * adapter declares its own.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Every transaction and query in this class runs against this database.
   */
  private final RoomDatabase database;

  /**
   * Writes a MessageEntity with INSERT OR REPLACE, so a message clashing with an existing row on a
   * uniqueness constraint replaces that row.
   */
  private final EntityInsertionAdapter<MessageEntity> messageInsertionAdapter;

  /**
   * Reusable DELETE handed out by acquire and returned by release in deleteByRoomId.
   */
  private final SharedSQLiteStatement deleteByRoomIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public PlaybackMessageDao_Impl(RoomDatabase database) {
    this.database = database;
    this.messageInsertionAdapter = new EntityInsertionAdapter<MessageEntity>(database) {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public String createQuery() {
        // The column order here sets bind indices 1 to 6 below, and the same order is used by the
        // MessageEntity constructor in the readers.
        return "INSERT OR REPLACE INTO `tb_message` (`msg_id`,`type`,`send_timestamp`,`room_id`,`payload`,`user_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, patchRedirect, false, 7569).isSupported) {
          return;
        }
        // msgId and sendTimestamp are primitive longs and are always bound; the string and blob
        // fields fall back to SQL NULL when null.
        stmt.bindLong(1, entity.getMsgId());

        if (entity.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getType());
        }

        stmt.bindLong(3, entity.getSendTimestamp());

        if (entity.getRoomId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getRoomId());
        }

        if (entity.getPayload() == null) {
          stmt.bindNull(5);
        } else {
          // The payload is stored as raw bytes and read back unchanged with getBlob.
          stmt.bindBlob(5, entity.getPayload());
        }

        if (entity.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUserId());
        }
      }
    };
    this.deleteByRoomIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            Delete FROM tb_message\n"
                + "            WHERE room_id = ?\n"
                + "            ";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM tb_message";
        return _query;
      }
    };
  }

  /**
   * Returns one row id per input message, in input order. All inserts share one transaction, so if
   * any insert throws, none of them are kept.
   */
  @Override
  public long[] insertMessages(List<MessageEntity> messages) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{messages}, this, patchRedirect, false, 7562);
    if (result.isSupported) {
      return (long[]) result.result;
    }
    // Fails fast if called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long[] _result = messageInsertionAdapter.insertAndReturnIdsArray(messages);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The shared statement is acquired, bound, run in a transaction and released in finally. A null
   * roomId binds NULL, which matches no row.
   */
  @Override
  public void deleteByRoomId(String roomId) {
    if (PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 7563).isSupported) {
      return;
    }
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByRoomIdStatement.acquire();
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
      deleteByRoomIdStatement.release(stmt);
    }
  }

  /**
   * The readers below all bind their arguments, query on the caller's thread, and close the cursor
   * and release the query in finally.
   */
  @Override
  public List<MessageEntity> getMessagesInRange(String roomId, String userId, long fromTimestamp,
      long toTimestamp) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, userId, new Long(fromTimestamp), new Long(toTimestamp)}, this, patchRedirect, false, 7565);
    if (result.isSupported) {
      return (List<MessageEntity>) result.result;
    }
    // The range is half-open: with from 1000 and to 2000, a message at 1000 is included and one at
    // 2000 is not. Rows with an empty user_id are returned for every user, and results come back
    // in ascending send_timestamp order.
    final String _sql = "\n"
            + "        SELECT * FROM tb_message\n"
            + "        WHERE room_id = ? AND send_timestamp >= ? AND send_timestamp < ?\n"
            + "            AND (user_id = '' OR user_id = ?)\n"
            + "        ORDER BY send_timestamp ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toTimestamp);
    _argIndex = 4;
    // A null userId binds NULL; user_id = NULL is never true, so only rows with an empty user_id
    // can then match.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "send_timestamp");
      final int _cursorIndexOfRoomId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfPayload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // An empty range gives an empty list, never null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpSendTimestamp;
        _tmpSendTimestamp = _cursor.getLong(_cursorIndexOfSendTimestamp);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final byte[] _tmpPayload;
        _tmpPayload = _cursor.getBlob(_cursorIndexOfPayload);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item = new MessageEntity(_tmpMsgId,_tmpType,_tmpSendTimestamp,_tmpRoomId,_tmpPayload,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest message of the given type in the room at or before maxTimestamp, or null
   * when there is none.
   */
  @Override
  public MessageEntity getLatestMessage(String roomId, String type, long maxTimestamp) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, type, new Long(maxTimestamp)}, this, patchRedirect, false, 7566);
    if (result.isSupported) {
      return (MessageEntity) result.result;
    }
    // The subquery finds the newest timestamp not after the limit, and the outer query fetches
    // rows at exactly that time. With messages at 100, 200 and 300 and a limit of 250, it picks
    // 200. If nothing qualifies, MAX gives NULL, the equality fails and no row comes back.
    final String _sql = "\n"
            + "            SELECT * FROM tb_message\n"
            + "            WHERE room_id = ? AND type = ? AND send_timestamp = (\n"
            + "                SELECT MAX(send_timestamp) FROM tb_message\n"
            + "                WHERE room_id = ? AND send_timestamp <= ? AND type = ?\n"
            + "            )";
    // Five placeholders are needed because roomId and type each appear twice, once in the outer
    // query and once in the subquery, and each is bound at both positions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxTimestamp);
    _argIndex = 5;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "send_timestamp");
      final int _cursorIndexOfRoomId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfPayload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final MessageEntity _result;
      // Several messages can share the newest timestamp; only the first row the cursor returns is
      // used.
      if(_cursor.moveToFirst()) {
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpSendTimestamp;
        _tmpSendTimestamp = _cursor.getLong(_cursorIndexOfSendTimestamp);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final byte[] _tmpPayload;
        _tmpPayload = _cursor.getBlob(_cursorIndexOfPayload);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result = new MessageEntity(_tmpMsgId,_tmpType,_tmpSendTimestamp,_tmpRoomId,_tmpPayload,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Going by the bindings, the offset parameter is the upper send_timestamp bound, limit is the
   * LIMIT and pageSize is the OFFSET.
   */
  @Override
  public List<MessageEntity> getMessagesPage(String roomId, String type, long offset, int limit,
      int pageSize) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, type, new Long(offset), new Integer(limit), new Integer(pageSize)}, this, patchRedirect, false, 7567);
    if (result.isSupported) {
      return (List<MessageEntity>) result.result;
    }
    // Rows are newest first. With limit 20 and pageSize 40, the first 40 qualifying rows are
    // skipped and the next 20 are returned.
    final String _sql = "\n"
            + "            SELECT * FROM tb_message\n"
            + "            WHERE room_id = ? AND type = ? AND send_timestamp <= ? \n"
            + "            ORDER BY send_timestamp DESC\n"
            + "            LIMIT ? OFFSET ?\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    // Placeholder 3 is the send_timestamp ceiling, so only messages sent at or before this value
    // are paged.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    // Placeholder 5 feeds OFFSET, so this value is the number of leading rows skipped.
    _statement.bindLong(_argIndex, pageSize);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "send_timestamp");
      final int _cursorIndexOfRoomId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfPayload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpSendTimestamp;
        _tmpSendTimestamp = _cursor.getLong(_cursorIndexOfSendTimestamp);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final byte[] _tmpPayload;
        _tmpPayload = _cursor.getBlob(_cursorIndexOfPayload);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item = new MessageEntity(_tmpMsgId,_tmpType,_tmpSendTimestamp,_tmpRoomId,_tmpPayload,_tmpUserId);
        _result.add(_item);
      }
      // A page past the end of the data comes back as an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
