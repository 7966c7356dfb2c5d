package com.edu.classroom.message.repo.db.dao;

import android.database.Cursor;

import androidx.room.b.c_2;
import androidx.room.m;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

/**
 * Reads column 0 of the first row of query as an Integer. query.a() runs only at finalize, so
 * call() may be repeated.
 */
public class PlaybackInfoDao_Impl$9 implements Callable<Integer> {
  public static ChangeQuickRedirect patchRedirect;
  m query;
  PlaybackInfoDao_Impl dao;

  @Override
  public void finalize() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7561).isSupported) {
      return;
    }
    this.query.a();
  }

  @Override
  public Integer call() throws Exception {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7560);
    if(patchResult.isSupported) {
      return (Integer) patchResult.result;
    }
    Cursor query = c_2.a(this.dao.database, this.query, false, null);

    Integer result;
    try {
      // Null covers both "no row" and "NULL value". Callers cannot tell these apart.
      if(query.moveToFirst() && !query.isNull(0)) {
        result = Integer.valueOf(query.getInt(0));
      } else {
        result = null;
      }
    } finally {
      query.close();
    }

    return result;
  }
}
