/*
 * Stores board packets in the tb_board table, where each row holds a room id, board id, packet id,
 * operator and a data blob. insertAll writes a batch through an insertion adapter. deleteByRoom
 * clears one room's rows through a reusable shared statement. The two query methods return the
 * data blobs for one room, board and operator, either up to a packet id or for a chosen set of
 * ids. Every method checks PatchProxy first and returns a patch's result when one applies.
 */
package com.edu.classroom.board.repo.db.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.edu.classroom.board.repo.db.entiry.BoardEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes sit between __db.beginTransaction() and __db.endTransaction(), the end in a finally block. Queries close their
 * cursor in a finally block.
 */
public final class BoardDao_Impl implements BoardDao {
  /**
   * Hot-patch hook that PatchProxy.proxy reads at the top of each method and of the insertion
   * adapter's bind.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BoardEntity> __insertionAdapterOfBoardEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRoom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BoardDao_Impl(RoomDatabase database) {
    this.__db = database;
    // The adapter compiles its INSERT once; bind fills placeholders 1 to 5 in the same column
    // order that createQuery lists.
    this.__insertionAdapterOfBoardEntity = new EntityInsertionAdapter<BoardEntity>(database) {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique key is removed and the new one stored,
        // so re-inserting a packet overwrites it instead of failing the batch.
        return "INSERT OR REPLACE INTO `tb_board` (`room_id`,`board_id`,`packet_id`,`operator`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoardEntity value) {
        if (PatchProxy.proxy(new Object[] { statement, value }, this, patchRedirect, false, 3157).isSupported) {
          return;
        }
        // Null strings and a null blob are bound as SQL NULL rather than passed to bindString or
        // bindBlob; packetId is always bound as a long.
        if (value.getRoomId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getRoomId());
        }
        if (value.getBoardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBoardId());
        }
        statement.bindLong(3, value.getPacketId());
        if (value.getOperator() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOperator());
        }
        if (value.getData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, value.getData());
        }
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement; each acquire must be matched by a
    // release.
    this.__preparedStmtOfDeleteByRoom = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "\n"
                + "            Delete FROM tb_board\n"
                + "            WHERE room_id = ?\n"
                + "            ";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "Delete FROM tb_board";
      }
    };
  }

  @Override
  public long[] insertAll(List<BoardEntity> entries) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entries}, this, patchRedirect, false, 3152);
    if (proxyResult.isSupported) {
      return (long[]) proxyResult.result;
    }
    // Room's guard against running this blocking write inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns one row id per entry, in list order; an empty list yields an empty array.
      long[] _result = this.__insertionAdapterOfBoardEntity.insertAndReturnIdsArray(entries);
      // Reached only when every row was inserted; an exception skips it, so endTransaction rolls
      // back the whole batch.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteByRoom(String roomId) {
    if (PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 3153).isSupported) {
      return;
    }
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByRoom.acquire();
    // A null roomId binds NULL, and since room_id = NULL is never true in SQL, nothing is deleted.
    if (roomId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, roomId);
    }
    this.__db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released after the transaction ends so the next call can reuse the compiled statement.
      this.__preparedStmtOfDeleteByRoom.release(stmt);
    }
  }

  @Override
  public List<byte[]> queryPackets(String roomId, String boardId, String operator, int until) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, boardId, operator, new Integer(until)}, this, patchRedirect, false, 3155);
    if (proxyResult.isSupported) {
      return (List<byte[]>) proxyResult.result;
    }
    // Returns the blobs with packet_id up to and including until, in ascending order; for stored
    // packets 1, 3 and 5 with until 4, the list holds the data of 1 and then 3.
    final String _sql = "\n"
            + "        SELECT data FROM tb_board\n"
            + "        WHERE room_id = ? AND  board_id = ?\n"
            + "            AND operator = ? AND packet_id <= ?\n"
            + "        ORDER BY packet_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // As in deleteByRoom, a null roomId, boardId or operator binds NULL, which no equality
    // matches, so the result is empty.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    if (boardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, boardId);
    }
    _argIndex = 3;
    if (operator == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, operator);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, until);
    this.__db.assertNotSuspendingTransaction();
    // With false and null, the cursor is neither copied into memory first nor tied to a
    // cancellation signal.
    Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
    try {
      List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getBlob(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<byte[]> queryPacketsByIds(String roomId, String boardId, String operator,
      List<Integer> id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, boardId, operator, id}, this, patchRedirect, false, 3156);
    if (proxyResult.isSupported) {
      return (List<byte[]>) proxyResult.result;
    }
    // The SQL is built on each call because the IN list needs one placeholder per id.
    StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("\n");
    _sb.append("        SELECT data FROM tb_board");
    _sb.append("\n");
    _sb.append("        WHERE room_id = ");
    _sb.append("?");
    _sb.append(" AND board_id = ");
    _sb.append("?");
    _sb.append("\n");
    _sb.append("            AND operator = ");
    _sb.append("?");
    _sb.append(" AND packet_id IN (");
    // An empty id list gives IN (), which SQLite accepts and which matches nothing, so an empty
    // list is returned.
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    _sb.append("\n");
    // Results follow packet_id order, not the order of id, and duplicate ids still return each row
    // only once.
    _sb.append("        ORDER BY packet_id");
    final String _sql = _sb.toString();
    // Example: three ids make six arguments, with the three fixed filters at indexes 1 to 3 and
    // the ids at 4, 5 and 6.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    if (boardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, boardId);
    }
    _argIndex = 3;
    if (operator == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, operator);
    }
    _argIndex = 4;
    for (Integer _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
    try {
      List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getBlob(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
