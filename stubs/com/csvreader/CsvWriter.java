// Stand-in for the JavaCSV library (com.csvreader, version 2.1), which Maven Central does not serve;
// only the members this project calls.
package com.csvreader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes records of delimited values. A value holding the delimiter, the quote character or a
 * line break is put in quotes, with quotes inside doubled; records end with CR LF.
 */
public class CsvWriter
{
	private static final char QUOTE = '"';
	private static final String RECORD_DELIMITER = "\r\n";

	private final Writer out;
	private final char delimiter;
	private boolean firstColumn = true;
	private boolean closed;

	/**
	 * Creates a writer of delimited values.
	 * @param out where the values go
	 * @param delimiter the character between the values of a record
	 */
	public CsvWriter(Writer out, char delimiter)
	{
		this.out = out;
		this.delimiter = delimiter;
	}

	/**
	 * Writes a value as the next column of the current record.
	 * @param content the value; null is written as empty
	 * @throws IOException if writing fails
	 * @throws FinalizedException if the writer is closed
	 */
	public void write(String content) throws IOException, FinalizedException
	{
		checkClosed();
		String value = content == null ? "" : content;
		if (!firstColumn)
		{
			out.write(delimiter);
		}
		firstColumn = false;
		if (value.indexOf(delimiter) >= 0 || value.indexOf(QUOTE) >= 0 || value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0)
		{
			out.write(QUOTE);
			out.write(value.replace("\"", "\"\""));
			out.write(QUOTE);
		}
		else
		{
			out.write(value);
		}
	}

	/**
	 * Ends the current record.
	 * @throws IOException if writing fails
	 * @throws FinalizedException if the writer is closed
	 */
	public void endRecord() throws IOException, FinalizedException
	{
		checkClosed();
		out.write(RECORD_DELIMITER);
		firstColumn = true;
	}

	/**
	 * Flushes and closes the writer and what it writes to; later writes fail.
	 */
	public void close()
	{
		if (!closed)
		{
			closed = true;
			try
			{
				out.close();
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	private void checkClosed() throws FinalizedException
	{
		if (closed)
		{
			throw new FinalizedException();
		}
	}

	/**
	 * Thrown when values are written after the writer was closed.
	 */
	public static class FinalizedException extends Exception
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Creates the exception.
		 */
		public FinalizedException()
		{
			super("This instance of the CsvWriter class has already been closed.");
		}
	}
}
