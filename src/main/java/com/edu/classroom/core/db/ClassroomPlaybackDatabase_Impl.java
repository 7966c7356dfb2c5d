/*
 * Implements the Room database for classroom playback, with three tables: tb_playback_info has one
 * row per room_id and user_id pair, tb_message is keyed by msg_id, and tb_board holds board data
 * keyed by board, packet and operator. createOpenHelper gives Room an open helper whose delegate
 * creates, drops, validates and opens that schema. The three DAO getters each build their DAO once
 * on demand and cache it. Most methods first consult the Robust PatchProxy and return the patch
 * result when it reports isSupported; clearAllTables and onPostMigrate do not.
 */
package com.edu.classroom.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.edu.classroom.board.repo.db.dao.BoardDao;
import com.edu.classroom.board.repo.db.dao.BoardDao_Impl;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao_Impl;
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao_Impl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;

public final class ClassroomPlaybackDatabase_Impl extends ClassroomPlaybackDatabase {
    // Robust hot-patch hook; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The DAOs are created lazily. volatile lets the double-checked locking in the getters publish
     * a fully built DAO to other threads.
     */
    private volatile BoardDao boardDao;
    private volatile PlaybackInfoDao playbackInfoDao;
    private volatile PlaybackMessageDao playbackMessageDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Empties the three tables in one transaction, then checkpoints and compacts the file.
        super.assertNotMainThread();
        // Room's assertNotMainThread above rejects calls made on the main thread unless
        // main-thread queries were allowed, because this work blocks.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or, if one
            // fails, none are, and the exception propagates after endTransaction.
            super.beginTransaction();
            db.execSQL("DELETE FROM `tb_playback_info`");
            db.execSQL("DELETE FROM `tb_message`");
            db.execSQL("DELETE FROM `tb_board`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful was reached and
            // otherwise rolls back. The checkpoint and VACUUM still run either way.
            super.endTransaction();
            // The full checkpoint moves write-ahead-log pages into the main file. The cursor is
            // closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an enclosing
            // transaction is still open, for example when this is called inside another
            // transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4296);
        if (proxy.isSupported) {
            return (InvalidationTracker) proxy.result;
        }
        // Registers all three table names so observers of any of them are notified after writes.
        // The two empty maps mean no shadow tables and no views are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "tb_playback_info", "tb_message", "tb_board");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{configuration}, this, patchRedirect, false, 4295);
        if (proxy.isSupported) {
            return (SupportSQLiteOpenHelper) proxy.result;
        }
        // Delegate(1) declares schema version 1. The first hash given to RoomOpenHelper equals the
        // identity_hash that createAllTables stores; Room compares the stored row with it on open,
        // and the second hash is the legacy value it also accepts.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public static ChangeQuickRedirect patchRedirect;

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                Object[] args = {db};
                if (!PatchProxy.proxy(args, this, patchRedirect, false, 4303).isSupported) {
                    // IF EXISTS lets the drop run on a partly created file. The tables are gone
                    // before onDestructiveMigration callbacks run, so those callbacks see an empty
                    // schema.
                    db.execSQL("DROP TABLE IF EXISTS `tb_playback_info`");
                    db.execSQL("DROP TABLE IF EXISTS `tb_message`");
                    db.execSQL("DROP TABLE IF EXISTS `tb_board`");
                    // The null guard skips notification entirely when no callback list is set.
                    if (ClassroomPlaybackDatabase_Impl.this.mCallbacks != null) {
                        int size = ClassroomPlaybackDatabase_Impl.this.mCallbacks.size();
                        for (int i = 0; i < size; i++) {
                            ClassroomPlaybackDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                        }
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                Object[] args = {db};
                // The tables are created in createAllTables. This only notifies callbacks, and a
                // supported patch suppresses that notification too.
                if (!PatchProxy.proxy(args, this, patchRedirect, false, 4304).isSupported && ClassroomPlaybackDatabase_Impl.this.mCallbacks != null) {
                    int size = ClassroomPlaybackDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ClassroomPlaybackDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                Object[] args = {db};
                if (PatchProxy.proxy(args, this, patchRedirect, false, 4305).isSupported) {
                    return;
                }
                // mDatabase is set before the invalidation tracker is prepared on this connection
                // and before callbacks run, so both see the opened database.
                ClassroomPlaybackDatabase_Impl.this.mDatabase = db;
                ClassroomPlaybackDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ClassroomPlaybackDatabase_Impl.this.mCallbacks != null) {
                    int size = ClassroomPlaybackDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ClassroomPlaybackDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                Object[] args = {db};
                if (PatchProxy.proxy(args, this, patchRedirect, false, 4302).isSupported) {
                    return;
                }
                // The composite key (room_id, user_id) makes a second insert of the same pair
                // conflict instead of adding a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_playback_info` (`last_access_time` INTEGER NOT NULL, `last_play_position` INTEGER NOT NULL, `room_message_downloaded` INTEGER NOT NULL, `self_message_downloaded` INTEGER NOT NULL, `room_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `room_message_url` TEXT NOT NULL, `self_message_url` TEXT NOT NULL, PRIMARY KEY(`room_id`, `user_id`))");
                // user_id is the only nullable column in the whole schema. onValidateSchema
                // expects exactly this nullability.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_message` (`msg_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `send_timestamp` INTEGER NOT NULL, `room_id` TEXT NOT NULL, `payload` BLOB NOT NULL, `user_id` TEXT, PRIMARY KEY(`msg_id`))");
                // A board row is unique per (board_id, packet_id, operator), and room_id is not
                // part of the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_board` (`room_id` TEXT NOT NULL, `board_id` TEXT NOT NULL, `packet_id` INTEGER NOT NULL, `operator` TEXT NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`board_id`, `packet_id`, `operator`))");
                // INSERT OR REPLACE keeps a single identity row, so creating the tables again
                // overwrites the hash and does not duplicate it.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65443898602868a20d17140d1e5f075f')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                Object[] args = {db};
                if (PatchProxy.proxy(args, this, patchRedirect, false, 4306).isSupported) {
                    return;
                }
                // Room's DBUtil drops any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{db}, this, patchRedirect, false, 4307);
                if (proxy.isSupported) {
                    return (RoomOpenHelper.ValidationResult) proxy.result;
                }
                // Each table's expected TableInfo is rebuilt here and compared with TableInfo.read
                // from the file. The first mismatch returns an invalid result carrying both
                // descriptions, which Room treats as a failed open.
                HashMap playbackInfoColumns = new HashMap(8);
                playbackInfoColumns.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, null, 1));
                playbackInfoColumns.put("last_play_position", new TableInfo.Column("last_play_position", "INTEGER", true, 0, null, 1));
                playbackInfoColumns.put("room_message_downloaded", new TableInfo.Column("room_message_downloaded", "INTEGER", true, 0, null, 1));
                playbackInfoColumns.put("self_message_downloaded", new TableInfo.Column("self_message_downloaded", "INTEGER", true, 0, null, 1));
                // The fourth Column argument is the 1-based position in the primary key, or 0 for
                // a non-key column. room_id is 1 and user_id is 2, matching PRIMARY KEY(room_id,
                // user_id).
                playbackInfoColumns.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 1, null, 1));
                playbackInfoColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, 1));
                playbackInfoColumns.put("room_message_url", new TableInfo.Column("room_message_url", "TEXT", true, 0, null, 1));
                playbackInfoColumns.put("self_message_url", new TableInfo.Column("self_message_url", "TEXT", true, 0, null, 1));
                TableInfo playbackInfoTable = new TableInfo("tb_playback_info", playbackInfoColumns, new HashSet(0), new HashSet(0));
                TableInfo existingPlaybackInfoTable = TableInfo.read(db, "tb_playback_info");
                if (!playbackInfoTable.equals(existingPlaybackInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_playback_info(com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity).\n Expected:\n" + playbackInfoTable + "\n Found:\n" + existingPlaybackInfoTable);
                }
                HashMap messageColumns = new HashMap(6);
                messageColumns.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 1, null, 1));
                messageColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                messageColumns.put("send_timestamp", new TableInfo.Column("send_timestamp", "INTEGER", true, 0, null, 1));
                messageColumns.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 0, null, 1));
                messageColumns.put("payload", new TableInfo.Column("payload", "BLOB", true, 0, null, 1));
                // false marks user_id as nullable, matching its DDL. Changing only one side makes
                // validation fail.
                messageColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                TableInfo messageTable = new TableInfo("tb_message", messageColumns, new HashSet(0), new HashSet(0));
                TableInfo existingMessageTable = TableInfo.read(db, "tb_message");
                if (!messageTable.equals(existingMessageTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_message(com.edu.classroom.message.repo.db.entity.MessageEntity).\n Expected:\n" + messageTable + "\n Found:\n" + existingMessageTable);
                }
                HashMap boardColumns = new HashMap(5);
                boardColumns.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 0, null, 1));
                boardColumns.put("board_id", new TableInfo.Column("board_id", "TEXT", true, 1, null, 1));
                // board_id, packet_id and operator take key positions 1, 2 and 3. Reordering them
                // here or in the DDL alone would make the tables no longer equal.
                boardColumns.put("packet_id", new TableInfo.Column("packet_id", "INTEGER", true, 2, null, 1));
                boardColumns.put("operator", new TableInfo.Column("operator", "TEXT", true, 3, null, 1));
                boardColumns.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, 1));
                TableInfo boardTable = new TableInfo("tb_board", boardColumns, new HashSet(0), new HashSet(0));
                TableInfo existingBoardTable = TableInfo.read(db, "tb_board");
                if (!boardTable.equals(existingBoardTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_board(com.edu.classroom.board.repo.db.entiry.BoardEntity).\n Expected:\n" + boardTable + "\n Found:\n" + existingBoardTable);
                }
                // Reached only when all three tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "65443898602868a20d17140d1e5f075f", "706d62051c6fbaeb019af3d69b7ea376")).build());
    }

    @Override // com.edu.classroom.core.db.ClassroomPlaybackDatabase
    public BoardDao getBoardDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4298);
        if (proxy.isSupported) {
            return (BoardDao) proxy.result;
        }
        // Double-checked locking: once the DAO is built, the unlocked read is the fast path. The
        // second check inside the lock stops two first callers from both constructing a
        // BoardDao_Impl.
        if (this.boardDao != null) {
            return this.boardDao;
        }
        synchronized (this) {
            if (this.boardDao == null) {
                this.boardDao = new BoardDao_Impl(this);
            }
        }
        return this.boardDao;
    }

    @Override // com.edu.classroom.core.db.ClassroomPlaybackDatabase
    public PlaybackMessageDao getPlaybackMessageDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4299);
        if (proxy.isSupported) {
            return (PlaybackMessageDao) proxy.result;
        }
        // Same pattern as getBoardDao with its own cached field. All three getters lock on this,
        // so they block each other only while a DAO is first being created.
        if (this.playbackMessageDao != null) {
            return this.playbackMessageDao;
        }
        synchronized (this) {
            if (this.playbackMessageDao == null) {
                this.playbackMessageDao = new PlaybackMessageDao_Impl(this);
            }
        }
        return this.playbackMessageDao;
    }

    @Override // com.edu.classroom.core.db.ClassroomPlaybackDatabase
    public PlaybackInfoDao getPlaybackInfoDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4300);
        if (proxy.isSupported) {
            return (PlaybackInfoDao) proxy.result;
        }
        // The cached PlaybackInfoDao_Impl is created with this database and returned unchanged on
        // every later unpatched call.
        if (this.playbackInfoDao != null) {
            return this.playbackInfoDao;
        }
        synchronized (this) {
            if (this.playbackInfoDao == null) {
                this.playbackInfoDao = new PlaybackInfoDao_Impl(this);
            }
        }
        return this.playbackInfoDao;
    }
}
