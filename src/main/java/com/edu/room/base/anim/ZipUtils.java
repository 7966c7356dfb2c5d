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

  /**
   * Each path becomes a top-level entry named after its last path element. The stream is closed
   * even when adding an entry throws, and the exception still propagates.
   */
  public static void zip(List<String> paramList, String paramString)
    throws Exception
  {
    if (PatchProxy.proxy(new Object[] { paramList, paramString }, null, quickRedirect, true, 16517).isSupported) {
      return;
    }
    ZipOutputStream localZipOutputStream = null;
    try
    {
      localZipOutputStream = new ZipOutputStream(new FileOutputStream(paramString));
      for (String str1 : paramList)
      {
        File localFile = new File(str1);
        addToZip(localZipOutputStream, localFile, localFile.getName());
      }
    }
    finally
    {
      // Closing the zip stream also writes the end of the archive. A failure on close is printed,
      // not thrown.
      IoUtils.closeQuietly(localZipOutputStream);
    }
  }

  /**
   * A file becomes one entry. A directory gets an entry ending in "/", followed by its children,
   * so a folder a holding b.txt yields "a/" and "a/b.txt".
   */
  private static void addToZip(ZipOutputStream paramZipOutputStream, File paramFile, String paramString)
    throws Exception
  {
    if (PatchProxy.proxy(new Object[] { paramZipOutputStream, paramFile, paramString }, null, quickRedirect, true, 16519).isSupported) {
      return;
    }
    if (!paramFile.isDirectory())
    {
      paramZipOutputStream.putNextEntry(new ZipEntry(paramString));
      FileInputStream localFileInputStream = new FileInputStream(paramFile);
      try
      {
        while (true)
        {
          // Copies one byte per read call. read returns -1 only at end of file.
          int i = localFileInputStream.read();
          if (i == -1) {
            // Returning here still runs the finally block, so the input file is closed.
            return;
          }
          paramZipOutputStream.write(i);
        }
      }
      finally
      {
        IoUtils.closeQuietly(localFileInputStream);
      }
    }
    else
    {
      File[] arrayOfFile = paramFile.listFiles();
      paramZipOutputStream.putNextEntry(new ZipEntry(new StringBuilder().append(paramString).append("/").toString()));
      // entries below the root of the archive get no leading slash
      String str = paramString.length() == 0 ? "" : paramString + "/";
      for (int j = 0; j < arrayOfFile.length; j++)
      {
        addToZip(paramZipOutputStream, arrayOfFile[j], str + arrayOfFile[j].getName());
      }
    }
  }
}
