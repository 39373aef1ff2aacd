/*
 * Builds each file browser row from a name in the list, resolved against the current path of
 * CertificateUtils. Folders get a folder icon, images a thumbnail when thumbnails are on, and
 * other files a text icon. A check mark shows where the RootChecker reports the path. Size and
 * entry-count texts are cached per path until reset or a new filter.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbefen.irisecureidclient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the file browser: an icon, the name, the size of a file or the
 * number of entries of a folder, and a mark on the selected file and its folders.
 */
public class FileListAdapter extends ArrayAdapter {

	private final CertificateUtils fileManager;
	private ExtensionFilter filter;
	private RootChecker rootChecker;
	private boolean showThumbnail;
	/**
	 * Detail text per full path; setFilter clears it because a folder's entry count depends on the
	 * filter.
	 */
	private HashMap<String, String> details = new HashMap<String, String>();

	public FileListAdapter(Context context, ArrayList items, CertificateUtils fileManager) {
		super(context, R.layout.file_item, items);
		this.fileManager = fileManager;
	}

	/** Forgets the details read for the rows of the previous folder. */
	public void reset() {
		details.clear();
	}

	public void setFilter(ExtensionFilter filter) {
		this.filter = filter;
		details.clear();
	}

	public void setRootChecker(RootChecker rootChecker) {
		this.rootChecker = rootChecker;
	}

	public void setShowThumbnail(boolean showThumbnail) {
		this.showThumbnail = showThumbnail;
	}

	private String describe(File file) {
		String detail = details.get(file.getPath());
		if (detail == null) {
			if (file.isDirectory()) {
				String[] children = filter == null ? file.list() : file.list(filter);
				// A folder that cannot be listed (list returns null) shows 0 items.
				detail = (children == null ? 0 : children.length) + " items";
			} else {
				// Kilobytes are truncated: 1023 bytes gives "1023 B", 2047 gives "1 KB".
				detail = file.length() < 1024 ? file.length() + " B" : (file.length() / 1024) + " KB";
			}
			details.put(file.getPath(), detail);
		}
		return detail;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.file_item, parent, false);
		ImageView icon = (ImageView) row.findViewById(R.id.row_image);
		TextView name = (TextView) row.findViewById(R.id.top_view);
		TextView detail = (TextView) row.findViewById(R.id.bottom_view);
		View checked = row.findViewById(R.id.image_checked);

		String item = (String) getItem(position);
		name.setText(item);
		// A "..." entry at the top links to the parent folder; it shows the current path instead
		// of a size and is never marked.
		if (item.equals("...") && position == 0) {
			icon.setImageResource(R.drawable.up);
			detail.setText(fileManager.getCurrentPath());
			checked.setVisibility(View.GONE);
			return row;
		}
		// Names are relative to the current directory, so rows are only right while the list
		// matches fileManager's current path.
		File file = new File(fileManager.getCurrentPath(), item);
		if (file.isDirectory())
			icon.setImageResource(R.drawable.folder);
		else if (showThumbnail && item.toLowerCase().matches(".*\\.(png|jpg|jpeg|bmp|gif)"))
			icon.setImageURI(Uri.fromFile(file));
		else
			icon.setImageResource(R.drawable.text);
		detail.setText(describe(file));
		checked.setVisibility(rootChecker != null && rootChecker.isRoot(file.getPath()) ? View.VISIBLE : View.GONE);
		return row;
	}
}
