/*
 * Deletes media subdirectories under a root folder, creates folders under the app's files
 * directory and copies a private file to a content uri. deleteAllAsync passes deleteMediaDirs to
 * MainThread.execute. deleteMediaDirs tries commons-io deletion first and falls back to
 * deleteRecursive. Failures are logged through Logger with ErrorCode values, and copyToUri also
 * reports them by returning false.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.evdedex.infra.errors.ErrorCode
import org.apache.commons.io.FileUtils as FileOperations
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
  private const val TAG = "FileUtils"
  /**
   * Each entry starts with a slash because it is appended straight onto the root path string, e.g.
   * root /x gives /x/images.
   */
  private val SUBDIRS = arrayOf("/images", "/voice", "/documents")

  @JvmStatic
  fun deleteAllAsync(root: File) {
    MainThread.execute(Runnable { deleteMediaDirs(root) })
  }

  @JvmStatic
  fun deleteMediaDirs(root: File) {
    val basePath: String = root.path
    try {
      for (subdir: String in SUBDIRS) {
        FileOperations.deleteDirectory(File(basePath + subdir))
      }
    } catch (ignore: IOException) {
      // If IO fails at core we can do a recursive delete.
      for (subdir: String in SUBDIRS) {
        // Reached after the first IOException, so all three subdirectories are retried. Any
        // already removed is then neither a directory nor deletable, so the call does nothing for
        // it.
        deleteRecursive(File(basePath + subdir))
      }
    }
  }

  @JvmStatic
  fun deleteRecursive(file: File?) {
    if (file == null) {
      Logger.logError(TAG, ErrorCode.ERR_00000143, "file path is null")
      return
    }

    if (file.isDirectory) {
      Logger.log(TAG, "deleteRecursive: deleting directory: ${file.absolutePath}")
      // A directory that cannot be listed returns null; it is logged and left in place together
      // with its children.
      if (null == file.listFiles()) {
        Logger.logError(TAG, ErrorCode.ERR_00000144, "File list is null")
        return
      }

      for (child in file.listFiles()) {
        Logger.log(TAG, "deleteRecursive: deleting file: ${child.absolutePath}")
        deleteRecursive(child)
      }
    }
    // Runs only after the children are gone, since a non-empty directory cannot be deleted. The
    // boolean result is ignored, so a failed delete goes unreported.
    file.delete()
  }

  @JvmStatic
  fun getFilePath(context: Context, path: String, filename: String?): File? {
    var dataFile: File? = null
    val appContext = context.applicationContext
    val filesDirPath = appContext.filesDir.toString()
    // path is concatenated, not joined, so it must carry its own leading separator, e.g. "/images"
    // gives <filesDir>/images.
    val imagesDir = File(filesDirPath + path)
    dataFile = File(imagesDir, filename)
    // Only the folder is created, never the file. Null is returned only when the folder is missing
    // and mkdirs fails.
    if (!(imagesDir.exists()) && !imagesDir.mkdirs()) {
      dataFile = null
      Logger.logError(TAG, ErrorCode.ERR_00000014, "getFilePath: folder could not be created")
    }
    return dataFile
  }

  /**
   * Copies file from privateDir to publicDir using contentResolver and a content uri
   */
  @JvmStatic
  fun copyToUri(context: Context, privateFile: File?, publicFileUri: Uri?): Boolean {
    var outputStream: FileOutputStream? = null
    var pd: ParcelFileDescriptor? = null
    var inputStream: FileInputStream? = null
    try {
      inputStream = FileInputStream(privateFile)
      // A null uri leaves pd null, so the FileOutputStream constructor throws and the catch
      // returns false. A null privateFile fails the same way when the input stream is opened.
      pd = if (publicFileUri != null) context.contentResolver.openFileDescriptor(publicFileUri, "w") else null
      outputStream = FileOutputStream(pd?.fileDescriptor)
      // Copies in 5 * 1024 = 5120-byte chunks; read returns -1 at the end of input, which ends the
      // loop.
      val bufferChunk: Int = 5 * 1024
      val buffer = ByteArray(bufferChunk)
      var read: Int
      while (inputStream.read(buffer).also { read = it } > 0) {
        outputStream.write(buffer, 0, read)
      }

    } catch (e: Exception) {
      Logger.logException(TAG, ErrorCode.ERR_00000012, "Failed to copy file from privateDir to publicDir. ", e)
      return false
    } finally {
      // Runs whether or not the copy succeeded. A close failure is only logged, so a completed
      // copy still returns true.
      try {
        inputStream?.close()
        outputStream?.close()
        pd?.close()
      } catch (ex: IOException) {
        Logger.logException(TAG, ErrorCode.ERR_00000013, "Failed to close fileOutputStream/parcelFileDescriptor ", ex)
      }
    }
    return true
  }
}
