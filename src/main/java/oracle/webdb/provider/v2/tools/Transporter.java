package oracle.webdb.provider.v2.tools;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <p>A tool for creating EARs from an application directory.</p>
 *
 * <p>To execute, run:</p>
 *
 * <pre>
 * java oracle.webdb.provider.v2.tools.Transporter &lt;application directory&gt; &lt;destination ear path&gt;
 * </pre>
 *
 */
public class Transporter {

  /** Entry point. */
  public static void main(String[] args) throws Exception {
    if (args.length != 2) {
      System.err.print("Usage: java ");
      System.err.print(Transporter.class.getName());
      System.err.println(" <applicationDirectory> <destinationFile>");
      System.exit(1);
    }

    new Transporter().createEar(new File(args[0]), new File(args[1]));
  }

  /** The implementation. */
  private void createEar(final File earDirectory, final File destination)
    throws IOException
  {
    // Checked before the output stream is opened, so a bad source path never creates or truncates
    // the destination file.
    if (!earDirectory.isDirectory()) {
      throw new IOException("Not a directory: " + earDirectory);
    }

    // Create the EAR.
    ZipOutputStream zos =
      new ZipOutputStream(new FileOutputStream(destination));

    System.out.print("Creating ");
    System.out.print(destination);
    System.out.println("...");

    // Create a string buffer and a data buffer that can be used to create the
    // WARs and the EAR.
    final StringBuffer fileName = new StringBuffer();
    byte[] data = new byte[1024];

    // Accepts all files and directories within earDirectory that are not
    // WARs or WAR directories (i.e. directories containing a WEB-INF directory).
    final File sEarDirectory = earDirectory;
    // This filter is passed down through every level of the recursion, so a directory holding
    // WEB-INF is skipped at any depth, not only at the top.
    createJar(earDirectory, new FileFilter() {
      public boolean accept(File file) {
        File parent = file.getParentFile();

        // A top-level x.war is dropped only when a sibling directory x exists, because a WAR of
        // that same entry name is built from x below.
        if (parent.equals(sEarDirectory) && !file.isDirectory()) {
          // File within the EAR directory, only accept it if it is not a WAR
          // file or WAR directory.
          String fileName = file.getName();
          if (fileName.endsWith(".war")) {
            return !(new File(parent, fileName.substring(
              0, fileName.length() - 4)).isDirectory());
          } else {
            return true;
          }
        }

        // Check if this is a directory containing a WEB-INF directory.
        return !(new File(file, "WEB-INF").isDirectory());
      }
    },
    fileName, zos, data);

    // The WAR directories within the EAR directory are identified by their
    // WEB-INF subdirectories.
    File[] wars = earDirectory.listFiles(new FileFilter() {
      public boolean accept(File warDir) {
        return warDir.isDirectory() &&
          (new File(warDir, "WEB-INF").isDirectory());
      }
    });

    // Create a WAR for each.
    for (int i = 0; i < wars.length; i++) {
      final String warName = wars[i].getName() + ".war";
      System.out.print("Creating ");
      System.out.print(warName);
      System.out.println("...");

      zos.putNextEntry(new ZipEntry(warName));
      // The nested stream writes the WAR's bytes into the current EAR entry.
      ZipOutputStream warZos = new ZipOutputStream(zos);

      // A null filter makes every file in the WAR directory part of the WAR.
      createJar(wars[i], null, fileName, warZos, data);

      // finish() rather than close(), because close() would also close the EAR stream underneath.
      warZos.finish();
      zos.closeEntry();

      System.out.print("Finished creating ");
      System.out.print(warName);
      System.out.println(".");
    }

    // Close the EAR.
    zos.close();

    System.out.print("Finished creating ");
    System.out.print(destination);
    System.out.println(".");
  }

  /** Create a JAR. This could be an entire EAR, or a single WAR. */
  private void createJar(File directory, FileFilter filter, StringBuffer fileName,
    ZipOutputStream zos, byte[] data) throws IOException
  {
    int originalLength = fileName.length();
    File[] files =
      (filter == null) ? directory.listFiles() : directory.listFiles(filter);

    for (int i = 0; i < files.length; i++) {
      // Replicate the directory structure within the archive.
      fileName.append(files[i].getName());

      if (files[i].isDirectory()) {
        fileName.append('/');
        // A trailing '/' marks the entry as a directory in the ZIP format.
        zos.putNextEntry(new ZipEntry(fileName.toString()));
        zos.closeEntry();

        createJar(files[i], filter, fileName, zos, data);
      } else {
        // Copy file into the archive.
        String entryName = fileName.toString();

        System.out.print("Adding ");
        System.out.print(entryName);
        System.out.println("...");

        zos.putNextEntry(new ZipEntry(entryName));

        InputStream is = new FileInputStream(files[i]);

        try {
          int ch;

          while ((ch = is.read(data)) != -1) {
            zos.write(data, 0, ch);
          }
        } finally {
          is.close();
        }

        zos.closeEntry();
      }

      // The name buffer is shared by every level, so it is cut back after each child. For example,
      // prefix "lib/" (length 4) becomes "lib/a.jar", then returns to "lib/" for the next sibling.
      fileName.setLength(originalLength);
    }
  }
}
