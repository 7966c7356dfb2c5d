package com.edu.classroom.board.repo.db.dao;

import android.database.Cursor;

import androidx.h.a.f;
import androidx.room.b.e;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.edu.classroom.board.repo.db.entiry.BoardEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes sit between __db.g() and __db.h(), with h() in a finally block. Queries close their
 * cursor in a finally block.
 */
public final class BoardDao_Impl implements BoardDao {
  public static ChangeQuickRedirect patchRedirect;

  private final j __db;

  private final c_2<BoardEntity> __insertionAdapterOfBoardEntity;

  private final p __preparedStmtOfDeleteByRoom;

  private final p __preparedStmtOfDeleteAll;

  public BoardDao_Impl(j database) {
    this.__db = database;
    this.__insertionAdapterOfBoardEntity = new c_2<BoardEntity>(database) {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public String a() {
        // OR REPLACE lets a row whose unique key already exists overwrite the stored row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `tb_board` (`room_id`,`board_id`,`packet_id`,`operator`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(f statement, BoardEntity value) {
        if (PatchProxy.proxy(new Object[] { statement, value }, this, patchRedirect, false, 3157).isSupported) {
          return;
        }
        if (value.getRoomId() == null) {
          statement.a(1);
        } else {
          statement.a(1, value.getRoomId());
        }
        if (value.getBoardId() == null) {
          statement.a(2);
        } else {
          statement.a(2, value.getBoardId());
        }
        statement.a(3, value.getPacketId());
        if (value.getOperator() == null) {
          statement.a(4);
        } else {
          statement.a(4, value.getOperator());
        }
        if (value.getData() == null) {
          statement.a(5);
        } else {
          statement.a(5, value.getData());
        }
      }
    };
    this.__preparedStmtOfDeleteByRoom = new p(database) {
      @Override
      public String a() {
        return "\n"
                + "            Delete FROM tb_board\n"
                + "            WHERE room_id = ?\n"
                + "            ";
      }
    };
    this.__preparedStmtOfDeleteAll = new p(database) {
      @Override
      public String a() {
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
    this.__db.f();
    this.__db.g();
    try {
      long[] _result = this.__insertionAdapterOfBoardEntity.a(entries);
      this.__db.j();
      return _result;
    } finally {
      // Runs even when the insert throws, so every g() is matched by an h().
      this.__db.h();
    }
  }

  @Override
  public void deleteByRoom(String roomId) {
    if (PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 3153).isSupported) {
      return;
    }
    this.__db.f();
    f stmt = this.__preparedStmtOfDeleteByRoom.c();
    // A null roomId binds NULL. Since room_id = NULL matches no row in SQL, nothing is deleted.
    if (roomId == null) {
      stmt.a(1);
    } else {
      stmt.a(1, roomId);
    }
    this.__db.g();
    try {
      stmt.a();
      this.__db.j();
    } finally {
      this.__db.h();
      this.__preparedStmtOfDeleteByRoom.a(stmt);
    }
  }

  @Override
  public List<byte[]> queryPackets(String roomId, String boardId, String operator, int until) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, boardId, operator, new Integer(until)}, this, patchRedirect, false, 3155);
    if (proxyResult.isSupported) {
      return (List<byte[]>) proxyResult.result;
    }
    // until is inclusive and rows come back ascending by packet_id. With until = 5 and stored ids
    // 2, 5 and 7, the result holds the data of 2 and 5.
    final String _sql = "\n"
            + "        SELECT data FROM tb_board\n"
            + "        WHERE room_id = ? AND  board_id = ?\n"
            + "            AND operator = ? AND packet_id <= ?\n"
            + "        ORDER BY packet_id";
    final m _statement = m.a(_sql, 4);
    int _argIndex = 1;
    // A null filter value never equals anything in SQL, so any null argument yields an empty list.
    if (roomId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, roomId);
    }
    _argIndex = 2;
    if (boardId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, boardId);
    }
    _argIndex = 3;
    if (operator == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, operator);
    }
    _argIndex = 4;
    _statement.a(_argIndex, until);
    this.__db.f();
    Cursor _cursor = androidx.room.b.c_2.a(this.__db, _statement, false, null);
    try {
      // getCount() presizes the list to the exact number of rows.
      List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getBlob(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<byte[]> queryPacketsByIds(String roomId, String boardId, String operator,
      List<Integer> id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, boardId, operator, id}, this, patchRedirect, false, 3156);
    if (proxyResult.isSupported) {
      return (List<byte[]>) proxyResult.result;
    }
    StringBuilder _sb = e.a();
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
    // There is one placeholder per id after the three fixed ones. For ids [3, 8, 9] the statement
    // has 6 arguments, and the ids take indexes 4 to 6.
    final int _inputSize = id.size();
    e.a(_sb, _inputSize);
    _sb.append(")");
    _sb.append("\n");
    // Output follows packet_id order, not the order of the id list.
    _sb.append("        ORDER BY packet_id");
    final String _sql = _sb.toString();
    final int _argCount = 3 + _inputSize;
    final m _statement = m.a(_sql, _argCount);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, roomId);
    }
    _argIndex = 2;
    if (boardId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, boardId);
    }
    _argIndex = 3;
    if (operator == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, operator);
    }
    _argIndex = 4;
    // Null ids bind NULL and match nothing. Duplicate ids still return each row only once, since
    // IN tests membership.
    for (Integer _item : id) {
      if (_item == null) {
        _statement.a(_argIndex);
      } else {
        _statement.a(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    this.__db.f();
    Cursor _cursor = androidx.room.b.c_2.a(this.__db, _statement, false, null);
    try {
      List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getBlob(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
