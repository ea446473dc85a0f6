package com.Qualezo.Security.applock;

import java.io.File;
import java.io.FileFilter;

final class JpgFileFilter
  implements FileFilter
{
  JpgFileFilter(BackgroundManager paramBackgroundManager) {}
  
  @Override
  public final boolean accept(File paramFile)
  {
    int i = paramFile.getName().lastIndexOf(".");
    String str;
    if (i == -1) {
      str = "";
    } else {
      str = paramFile.getName().substring(i + 1);
    }
    return str.equalsIgnoreCase("jpg");
  }
}
