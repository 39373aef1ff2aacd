package com.evbefen.irisecureidclient.filebrowser;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The file manager of the file browser: keeps the current directory, lists it
 * filtered and sorted, and reads the certificate files chosen in it.
 */
public class CertificateUtils {

	public static final int SORT_NONE = 0;
	public static final int SORT_ALPHA = 1;
	public static final int SORT_TYPE = 2;
	public static final int SORT_SIZE = 3;

	private String currentPath = "/";
	private boolean showHidden;
	private int sortType = SORT_NONE;

	public String getCurrentPath() {
		return currentPath;
	}

	public void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	/**
	 * Opens a directory: a full path when {@code absolute}, else a child of the current one.
	 */
	public ArrayList openDirectory(String path, boolean absolute, ExtensionFilter filter) {
		return openPath(absolute ? path : new File(currentPath, path).getPath(), filter);
	}

	public ArrayList openParent(ExtensionFilter filter) {
		String parent = new File(currentPath).getParent();
		return openPath(parent == null ? "/" : parent, filter);
	}

	public ArrayList openPath(String path, ExtensionFilter filter) {
		currentPath = path;
		return reload(filter);
	}

	/**
	 * Lists the current directory.
	 */
	public ArrayList reload(ExtensionFilter filter) {
		ArrayList names = new ArrayList();
		File dir = new File(currentPath);
		File[] files = filter == null ? dir.listFiles() : dir.listFiles(filter);
		if (files == null)
			return names;
		ArrayList<File> list = new ArrayList<File>();
		for (File file : files) {
			if (showHidden || !file.isHidden())
				list.add(file);
		}
		if (sortType != SORT_NONE)
			Collections.sort(list, new FileComparator(sortType));
		for (File file : list)
			names.add(file.getName());
		return names;
	}

	public static long getFileSize(String path) {
		return new File(path).length();
	}

	/**
	 * Whether {@code path} is {@code dir} or lies under it.
	 */
	public static boolean isWithin(String path, String dir) {
		return path.equals(dir) || path.startsWith(dir.endsWith("/") ? dir : dir + "/");
	}

	public static boolean fileExists(String path) {
		return new File(path).isFile();
	}

	/**
	 * Reads a whole file, such as a PKCS#12 key store.
	 * 
	 * @return its bytes, or null if it cannot be read.
	 */
	public static byte[] readFile(String path) {
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(path));
			try {
				byte[] data = new byte[(int) getFileSize(path)];
				in.readFully(data);
				return data;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Reads an X.509 certificate file (DER or PEM).
	 * 
	 * @return its DER encoding, or null if the file holds no certificate.
	 */
	public static byte[] readCertificate(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				return CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	private static class FileComparator implements Comparator<File> {
		private final int sortType;

		FileComparator(int sortType) {
			this.sortType = sortType;
		}

		private static String extension(File file) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
		}

		@Override
		public int compare(File a, File b) {
			if (sortType != SORT_ALPHA && a.isDirectory() != b.isDirectory())
				return a.isDirectory() ? -1 : 1;
			int result = 0;
			if (sortType == SORT_TYPE)
				result = extension(a).compareTo(extension(b));
			else if (sortType == SORT_SIZE)
				result = Long.compare(a.length(), b.length());
			return result != 0 ? result : a.getName().compareToIgnoreCase(b.getName());
		}
	}
}
