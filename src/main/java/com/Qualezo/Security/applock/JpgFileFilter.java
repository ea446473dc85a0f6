/*
 * Accepts a file only if the text after the last dot of its name equals "jpg" in any letter case:
 * "x.JPG" passes, while "x.jpg.png" and a bare "jpg" with no dot fail.
 */
package com.Qualezo.Security.applock;

import java.io.File;
import java.io.FileFilter;

final class JpgFileFilter
  implements FileFilter
{
  JpgFileFilter(BackgroundManager manager) {}
  
  @Override
  public final boolean accept(File file)
  {
    int dot = file.getName().lastIndexOf(".");
    String extension;
    if (dot == -1) {
      extension = "";
    } else {
      extension = file.getName().substring(dot + 1);
    }
    return extension.equalsIgnoreCase("jpg");
  }
}
