/*
 * Static logger that sends wrapped messages to the Android log and appends timestamped lines to a
 * per-day text file under external storage. Nothing happens on either path until enable() sets the
 * shared flag. File writes are further filtered by a level bit mask. clearLogFile truncates the
 * same day's file, building its name the same way logToFile does.
 */
package com.evbefen.driver;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class Logger
{
	public static void logDebug(Object s)
	{
		if (enabled)
			Log.d(TAG, "-->" + s + "<--");
	}

	/**
	 * With the default mask LEVEL_VERBOSE (8), only levels carrying that bit are written. For
	 * example, LEVEL_WARN gives 2 & 8 = 0, so the message is dropped.
	 */
	public static void logToFile(Object s, int level)
	{
		// a mask of 0 lets every level through
		if (!enabled || ((levelMask != 0) && ((levelMask & level) == 0)))
			return;

		Calendar c = Calendar.getInstance();
		int seconds = c.get(Calendar.SECOND);
		int minute = c.get(Calendar.MINUTE);
		// HOUR is the 12-hour field, so times an hour apart across noon or midnight print the same
		// hour, with no AM/PM marker.
		int hour = c.get(Calendar.HOUR);
		int day = c.get(Calendar.DAY_OF_MONTH);
		// MONTH is zero-based, so January appears as 0 in the file name.
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);

		String logPath = Environment.getExternalStorageDirectory().getPath()
				+ LOG_DIR;
		String logFileName = logPath + "Log_" + day + "_" + month + "_" + year
				+ ".txt";

		File path = new File(logPath);

		if (!path.exists())
		{
			logDebug("LOG_PATH not existed !");
			// mkdirs also creates any missing parent directories. If it fails, the message is
			// lost.
			if (!path.mkdirs())
			{
				logDebug("Failed to create log directory !");
				return;
			} else
			{
				logDebug("Create log directory ok !");
			}
		}

		try
		{
			File logFile = new File(logFileName);
			if (!logFile.exists())
			{
				// A failed create is only reported. The append below still tries to open the file.
				if (!logFile.createNewFile())
				{
					logDebug("Cannot reate file!");
				}
			}

			// Append mode keeps the earlier lines from the same day. Closing the writer flushes
			// its buffered text into the stream.
			FileOutputStream of = new FileOutputStream(logFile, true);
			OutputStreamWriter ow = new OutputStreamWriter(of);

			ow.append(hour + ":" + minute + ":" + seconds + ":" + s + "\n");
			ow.close();
			of.close();
		} catch (Exception e)
		{
			logDebug("Failed to create log file !");
		}
	}

	public static void clearLogFile()
	{
		if (enabled)
		{
			Calendar c = Calendar.getInstance();
			int day = c.get(Calendar.DAY_OF_MONTH);
			int month = c.get(Calendar.MONTH);
			int year = c.get(Calendar.YEAR);

			String logPath = Environment.getExternalStorageDirectory().getPath()
					+ LOG_DIR;
			String logFileName = logPath + "Log_" + day + "_" + month + "_"
					+ year + ".txt";

			File path = new File(logPath);

			logDebug(logPath);

			if (path.exists())
			{
				try
				{
					File logFile = new File(logFileName);

					logDebug(logFileName);
					if (logFile.exists())
					{
						// Opening without append cuts the existing file to zero length. Nothing is
						// written, so the file ends up empty.
						FileOutputStream of = new FileOutputStream(logFile, false);
						OutputStreamWriter ow = new OutputStreamWriter(of);

						ow.close();
						of.close();
						logDebug("Clear log file successfully!");
					}
				} catch (Exception e)
				{
					logDebug("Failed to clear log file !");
				}
			}
		}
	}

	public static void disable()
	{
		enabled = false;
	}

	public static void enable()
	{
		enabled = true;
	}

	public static final String TAG = "USB Controller";

	/**
	 * Bit mask that logToFile checks against each level. It is package-private so other classes in
	 * this package can change it.
	 */
	static int levelMask = Logger.LEVEL_VERBOSE;

	public static final int LEVEL_INFO = 0x01;

	public static final int LEVEL_DEBUG = 0x04;

	public static final int LEVEL_WARN = 0x02;

	public static final int LEVEL_VERBOSE = 0x08;

	public static final int LEVEL_NONE = 0x00;

	/**
	 * Off by default, so no logging happens until enable() runs.
	 */
	public static boolean enabled = false;

	private final static String LOG_DIR = "/evbefen/logs/";
}
