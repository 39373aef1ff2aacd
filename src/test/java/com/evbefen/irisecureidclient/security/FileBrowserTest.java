/*
 * Creates a certs folder in external storage holding a subfolder, three visible files of different
 * sizes and extensions, and a hidden file. It then shows FileBrowserFragment in a bare
 * FragmentActivity. The helpers read the list adapter's items as plain objects and click entries
 * by name, so every step is checked against the exact order of names shown. Sort and filter are
 * changed through their own dialog fragments, found by tag after idling the main looper. The
 * chosen path comes back through the FileSelectionListener set on the fragment.
 */
package com.evbefen.irisecureidclient.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.filebrowser.FileBrowserFragment;
import com.evbefen.irisecureidclient.filebrowser.FileSelectionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The file browser walks into a folder made here, sorts and filters it as chosen, and returns the file picked. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    /**
     * An empty FragmentActivity, needed only so the fragment can be shown with a support
     * FragmentManager.
     */
    public static class Host extends FragmentActivity {
    }

    /**
     * Writes size zero bytes. The sizes 30, 20, 10 and 1 are what order the list under the size
     * sort.
     */
    private static void write(File dir, String name, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(new byte[size]);
        out.close();
    }

    private static List<Object> items(View browser) {
        ListAdapter adapter = ((ListView) browser.findViewById(android.R.id.list)).getAdapter();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(adapter.getItem(i));
        return items;
    }

    /**
     * The name must be listed: indexOf gives the position that is clicked.
     */
    private static void open(View browser, String name) {
        ((ListView) browser.findViewById(android.R.id.list)).performItemClick(null, items(browser).indexOf(name), 0);
    }

    /**
     * Idling lets the fragment transaction commit, so findFragmentByTag finds the dialog and its
     * view exists.
     */
    private static View dialog(Host host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void listsAFolderSortedAndFilteredThenReturnsTheFile() throws Exception {
        // Marks external storage as mounted before the folder is created and browsed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "certs");
        // mkdirs creates both certs and sub.
        new File(dir, "sub").mkdirs();
        write(dir, "b.der", 30);
        write(dir, "a.pfx", 20);
        write(dir, "c.txt", 10);
        write(dir, ".hidden.der", 1);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // A one-element array lets the anonymous listener hand back the path.
        final String[] chosen = new String[1];
        FileBrowserFragment browser = new FileBrowserFragment();
        Bundle args = new Bundle();
        args.putInt(FileBrowserFragment.EXTRA_FILTER, FileBrowserFragment.FILTER_ALL);
        args.putInt(FileBrowserFragment.EXTRA_PURPOSE, FileBrowserFragment.PURPOSE_CERTIFICATE);
        browser.setArguments(args);
        browser.setCallback(new FileSelectionListener() {
            public void onFileSelected(String path) {
                chosen[0] = path;
            }

            public void onCancelled() {
            }
        });
        browser.show(host.getSupportFragmentManager(), "browser");
        View view = dialog(host, "browser");
        // The browser's first listing contains certs, which this click enters.
        open(view, "certs");
        // by type: folders first, then by extension; hidden files left out
        assertEquals(Arrays.asList("...", "sub", "b.der", "a.pfx", "c.txt"), items(view));

        // Size sort, ascending: c.txt (10) then a.pfx (20) then b.der (30), with "..." and the
        // folder sub still first.
        view.findViewById(R.id.sort_button).performClick();
        View sort = dialog(host, "file_sort_fragment");
        ((RadioButton) sort.findViewById(R.id.radio_sort_size)).setChecked(true);
        sort.findViewById(R.id.button_ok).performClick();
        assertEquals(Arrays.asList("...", "sub", "c.txt", "a.pfx", "b.der"), items(view));

        view.findViewById(R.id.filter_button).performClick();
        View filter = dialog(host, "file_filter_fragment");
        ((RadioButton) filter.findViewById(R.id.radio2)).setChecked(true);
        filter.findViewById(R.id.check_show_hidden_file).performClick();
        filter.findViewById(R.id.button_ok).performClick();
        assertEquals(Arrays.asList("...", "sub", ".hidden.der", "b.der"), items(view));

        open(view, "sub");
        Dialog shown = browser.getDialog(); // one press of Back, down then up, goes one folder up
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back returns to certs with the same listing, so the chosen sort and filter are kept
        // after leaving and re-entering a folder.
        assertEquals(Arrays.asList("...", "sub", ".hidden.der", "b.der"), items(view));

        // Clicking a file selects it, and OK then reports its path through onFileSelected.
        open(view, "b.der");
        view.findViewById(R.id.button_ok).performClick();
        // Both sides go through File.getPath, so the path text is compared in the same form.
        assertEquals(new File(dir, "b.der").getPath(), new File(chosen[0]).getPath());
    }
}
