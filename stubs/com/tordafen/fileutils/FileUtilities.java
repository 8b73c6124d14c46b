/*
 * Stand-in for the maker's fileutils library, which no registry serves.
 */
package com.tordafen.fileutils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileUtilities {

	private FileUtilities() {
	}

	/**
	 * Writes the bytes as the whole content of the file, replacing what it held.
	 */
	public static void writeCompleteFile(File file, byte[] content) throws IOException {
		Files.write(file.toPath(), content);
	}
}
