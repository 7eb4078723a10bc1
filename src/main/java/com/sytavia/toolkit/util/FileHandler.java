package com.sytavia.toolkit.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * File helpers: time-stamped backup copies and serialized objects.
 */
public class FileHandler
{
  private static final Logger logger = Logger.getLogger(FileHandler.class);

  private static final String TIMESTAMP_PATTERN = "yyyyMMdd_HHmmss_SSS";

  private FileHandler()
  {
  }

  /**
   * Appends the current time to a file name.
   * @param filename the file name
   * @return the file name followed by "_" and the time stamp
   */
  public static String generateFileNameWithTimeStamp(String filename)
  {
    return filename + "_" + new SimpleDateFormat(TIMESTAMP_PATTERN).format(new Date());
  }

  /**
   * Copies an existing file beside itself under a time-stamped name; a missing file is left
   * alone.
   * @param filepath path of the file
   * @return true if a copy was written
   */
  public static boolean createTimeStampedCopy(String filepath)
  {
    File file = new File(filepath);
    if (!file.isFile())
      return false;
    File copy = new File(file.getParentFile(), generateFileNameWithTimeStamp(file.getName()));
    try
    {
      Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      return true;
    }
    catch (IOException e)
    {
      logger.error("Cannot copy " + filepath + " to " + copy, e);
      return false;
    }
  }

  /**
   * Writes an object to a file by Java serialization.
   * @param object the object
   * @param filepath path of the file
   * @return true if the object was written
   */
  public static boolean serialize(Serializable object, String filepath)
  {
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filepath)))
    {
      out.writeObject(object);
      return true;
    }
    catch (IOException e)
    {
      logger.error("Cannot write " + filepath, e);
      return false;
    }
  }

  /**
   * Reads an object written by {@link #serialize(Serializable, String)}.
   * @param filepath path of the file
   * @return the object, or null if the file cannot be read
   */
  public static Object deserialize(String filepath)
  {
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(filepath)))
    {
      return in.readObject();
    }
    catch (IOException | ClassNotFoundException e)
    {
      logger.error("Cannot read " + filepath, e);
      return null;
    }
  }
}
