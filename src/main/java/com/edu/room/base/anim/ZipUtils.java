/*
 * Writes the given files and directories into a new zip archive. zip() opens the output stream and
 * calls addToZip() for each path. addToZip() copies a file byte by byte under its entry name, or
 * records a directory entry and recurses into the directory's children using its name as a prefix.
 */
package com.edu.room.base.anim;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils
{
  public static ChangeQuickRedirect quickRedirect;
  public static final String TAG = "c";
  private static File tempFile;

  public static void zip(List<String> paths, String zipPath)
    throws Exception
  {
    if (PatchProxy.proxy(new Object[] { paths, zipPath }, null, quickRedirect, true, 16517).isSupported) {
      return;
    }
    ZipOutputStream zipOutputStream = null;
    try
    {
      zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
      for (String path : paths)
      {
        File file = new File(path);
        // Only the file name is kept, so each path lands at the archive root, and two paths with
        // the same name cause a duplicate-entry ZipException.
        addToZip(zipOutputStream, file, file.getName());
      }
    }
    finally
    {
      IoUtils.closeQuietly(zipOutputStream);
    }
  }

  private static void addToZip(ZipOutputStream zipOutputStream, File file, String entryName)
    throws Exception
  {
    if (PatchProxy.proxy(new Object[] { zipOutputStream, file, entryName }, null, quickRedirect, true, 16519).isSupported) {
      return;
    }
    if (!file.isDirectory())
    {
      zipOutputStream.putNextEntry(new ZipEntry(entryName));
      FileInputStream inputStream = new FileInputStream(file);
      try
      {
        while (true)
        {
          int nextByte = inputStream.read();
          if (nextByte == -1) {
            // Returning here still runs the finally block, so the input stream is closed after the
            // last byte.
            return;
          }
          zipOutputStream.write(nextByte);
        }
      }
      finally
      {
        IoUtils.closeQuietly(inputStream);
      }
    }
    else
    {
      File[] children = file.listFiles();
      // Each directory gets its own entry ending in a slash, so empty directories survive; zipping
      // res holding img/x.png gives res/, res/img/ and res/img/x.png.
      zipOutputStream.putNextEntry(new ZipEntry(new StringBuilder().append(entryName).append("/").toString()));
      // entries below the root of the archive get no leading slash
      String childPrefix = entryName.length() == 0 ? "" : entryName + "/";
      for (int j = 0; j < children.length; j++)
      {
        addToZip(zipOutputStream, children[j], childPrefix + children[j].getName());
      }
    }
  }
}
