/*
 * Checked exception for the IDDK classes. Its String constructor writes the given text, prefixed
 * with a yyyy/MM/dd HH:mm:ss timestamp, to Iddk1500Errors.txt, while the exception's own message
 * stays fixed.
 */
package com.evbefen.iddk;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IddkException extends Exception {
	private static final long versionId = 30041986L;
	
	public IddkException() {
		super();
	}
 	
 	public IddkException(String value) {
 		// getMessage always returns this fixed text; the detail passed in goes only to the file.
 		super("IDDK Invalid value");
 		DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		BufferedWriter output = null;
		try {
			// The path is relative to the working directory, and the file is opened without
			// append, so each new exception replaces the previous line.
			FileWriter fw = new FileWriter("Iddk1500Errors.txt");
			output = new BufferedWriter(fw);
			output.write(df.format(date) + 
					": " + value.toString() + "\n");
			output.close();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
 	}
}
