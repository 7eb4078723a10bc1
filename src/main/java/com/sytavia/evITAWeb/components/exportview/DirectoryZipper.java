/*
 * Writes a directory tree into zipFileWithoutExtension + ".zip", naming entries relative to the
 * parent of basePath. The constructor does all the work; failures are logged, not thrown.
 */
package com.sytavia.evITAWeb.components.exportview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class DirectoryZipper {

	private static Logger log = Logger.getLogger(DirectoryZipper.class);
	
	/**
	 * Reused for copying every file.
	 */
	byte[] ioBuffer = new byte[4096]; // for I/O operations

	/**
	 * Length up to and including the last '/' of basePath: "/tmp/out/job" gives 9, so
	 * "/tmp/out/job/a.txt" becomes entry "job/a.txt". Without a '/' it is 0, and full paths are
	 * kept.
	 */
	int prefixLength;
	
	public DirectoryZipper(String basePath, String zipFileWithoutExtension) throws IOException {

		File directory = new File(basePath);
		if (!directory.exists()) {
			// No zip file is created for a missing directory.
			return; // directory must exist
		}
		
		// strip the parent path of basePath from zip entry names
		int i = basePath.lastIndexOf('/');
		prefixLength = i + 1;
		
		try (FileOutputStream fos = new FileOutputStream(zipFileWithoutExtension + ".zip");
				ZipOutputStream zos = new ZipOutputStream(fos)) {
			createZipFrom(directory, zos);
		}
		catch (Exception ex) {
			log.error("Error creating directory-zip: ",ex);
		}
	}

	private void createZipFrom(File dir, ZipOutputStream zos) throws IOException {

		if (!dir.exists() || !dir.canRead() || !dir.isDirectory()) { // skip invalid dirs
			return;
		}

		File[] files = dir.listFiles();
		if (files != null) {

			for (File f : files) {

				if (f.isDirectory()) {
					createZipFrom(f, zos); // recursively call itself if it is a directory
				}
				else {

					// Backslashes become '/' so entry names use zip-style separators; only files
					// get entries, so empty directories are left out.
					String fileNameToZip = f.getPath().replace('\\', '/');

					try (FileInputStream fis = new FileInputStream(fileNameToZip)) {

						zos.putNextEntry(new ZipEntry(fileNameToZip.substring(prefixLength)));

						int numberOfBytesRead;
						while ((numberOfBytesRead = fis.read(ioBuffer)) > 0) {
							zos.write(ioBuffer, 0, numberOfBytesRead);
						}

						zos.closeEntry();
					}
					catch (Exception ex) {
						// A failure on one file is logged and zipping goes on with the next.
						log.error("Error creating zip: ",ex);
					}
				}
			}
		}
	}
}
