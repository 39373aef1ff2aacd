/*
 * Runs a no-frame, non-cancelable dialog that lets the user walk the external storage tree and
 * pick one file, then reports the pick or a cancel to a FileSelectionListener and dismisses itself
 * by posting a message that onHandleMessage handles. CertificateUtils holds the current directory
 * and produces each listing; updateList copies the listing into dataSource, which backs
 * FileListAdapter and has a leading "..." entry for the parent. historyStack records directories
 * left by going up, so forward can return to them, and roots holds the selected path so the
 * adapter can query it through isRoot. Filter and sort choices come back from FileFilterDialog and
 * FileSortDialog through the listener methods, which rebuild the ExtensionFilter or the sort order
 * and reload the list. Across recreation, plain settings travel in the saved Bundle, while the
 * file manager, lists, filter and stack are kept in a retained MapFragment that
 * onSaveInstanceState fills before onCreate reads it back.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbefen.irisecureidclient.MapFragment;
import com.evbefen.irisecureidclient.PauseHandlerDialogFragmentV4;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.helper.ClientUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * File Browser Dialog
 *
 */
public class FileBrowserFragment extends PauseHandlerDialogFragmentV4 
        implements AdapterView.OnItemClickListener, FileFilterListener, RootChecker, SortFilterListener 
{
	//Saved state keys
	private static final String KEY_SAVED_PATH = "saved_path";
	/**
	 * Of these keys, the data source, history stack, file manager, file filter and roots keys
	 * index values in the retained MapFragment, and the rest name entries in the saved Bundle.
	 */
	private static final String KEY_SAVED_DATA_SOURCE = "saved_data_source";
	private static final String KEY_SAVED_SELECTED_ITEM = "saved_selected_item";
	private static final String KEY_SAVED_HISTORY_STACK = "saved_history_stack";
	private static final String KEY_SAVED_EXIT_FLAG = "saved_exit_flag";
	private static final String KEY_SAVED_HIDDEN = "saved_hidden";
	private static final String KEY_SAVED_THUMBNAIL = "saved_thumbnail";
	private static final String KEY_SAVED_FILE_MAG = "saved_file_mag";
	private static final String KEY_SAVED_FILE_FILTER_TYPE = "saved_file_filter_type";
	private static final String KEY_SAVED_FILE_FILTER = "saved_file_filter";
	private static final String KEY_SAVED_ROOTS = "saved_roots";
	private static final String KEY_SAVED_FILTER_FRAGMENT_STATE = "saved_filter_fragment_state";
	private static final String KEY_SAVED_SORT_FRAGMENT_STATE = "saved_sort_fragment_state";
	
    /**
     * Filter type codes: applyFilter turns each into an ExtensionFilter and getFilterLabel turns
     * each into a radio label; each EXCP variant lists everything except files with that exact
     * extension.
     */
    public static final int FILTER_ALL = 0;
    public static final int FILTER_PKCS12 = 1;
    public static final int FILTER_EXCP_PKCS12 = 2;
    public static final int FILTER_X509 = 3;
    public static final int FILTER_EXCP_X509 = 4;

    //
    // Purpose (customized options)
    //
	public static final int PURPOSE_PRIVATE_KEY = 0;
	/**
	 * The purpose decides which pair of type-specific filters showFilterDialog offers next to
	 * FILTER_ALL.
	 */
	public static final int PURPOSE_CERTIFICATE = 1;

	//
	//Parameters
	//
	public static final String EXTRA_FILTER = "filter";
	public static final String EXTRA_PURPOSE = "purpose";
	/**
	 * A missing argument defaults to -1, which turns off the size check in confirmSelection.
	 */
	public static final String EXTRA_MAX_FILE_SIZE = "max_file_size"; // in bytes
	
	//Flags
	private static final boolean FLAG_RESERVED_1 = false;
	private static final boolean FLAG_RESERVED_2 = false;
	
	//Constants
	private static final int RESERVED_INT = 2;
	
	/**
	 * Tags under which the child dialogs are shown, so that onCreate and onSaveInstanceState can
	 * find them again after recreation.
	 */
	private static final String TAG_FILTER_FRAGMENT = "file_filter_fragment";
	private static final String TAG_SORT_FRAGMENT = "file_sort_fragment";

	private static final String KEY_SAVED_SORT_TYPE = "saved_sort_type";
	private static final String KEY_SAVED_PURPOSE = "saved_purpose";
	private static final String KEY_SAVED_MAX_FILE_SIZE = "saved_max_file_size";
	
    //Widgets
	private TextView pathLabel;
	
	private ImageButton backButton;
	private ImageButton forwardButton;
	private ImageButton homeButton;
	private ImageButton filterButton;
	private ImageButton sortButton;
	
	private Button okButton;
	private Button cancelButton;

	private ListView listView;
	
	//Objects
	private CertificateUtils fileManager;
	private FileListAdapter fileAdapter;
	
	//Model states
	private String selectedPath;
	/**
	 * External storage directory, set in onCreate; goHome returns here and the first listing opens
	 * here.
	 */
	private String rootPath;
	
	//File filter settings
	private boolean showHidden;
	private boolean thumbnail;
	/**
	 * Sort code handed to the file manager; it is kept here so that it survives recreation through
	 * the Bundle.
	 */
	private int sortType;
	private int filterType;
	/**
	 * Stays null until applyFilter meets a filterType it knows; it is shared with the adapter and
	 * passed to every listing call.
	 */
	private ExtensionFilter fileFilter;

	private int purpose;
	
	//Aggregated objects
	private ArrayList dataSource = new ArrayList();
    /**
     * Holds the current selection for isInRoots; setSelectedPath clears it first, so it contains
     * at most the one selected path.
     */
    private ArrayList roots = new ArrayList();
    /**
     * Paths left by going up, plus rootPath pushed by goHome, newest on top; goForward pops and
     * reopens them.
     */
    private Stack historyStack = new Stack();
	
	/**
	 * Set by the first back press at "/", so that a later press there cancels instead of only
	 * warning.
	 */
	private boolean exitPending = false;

	private long maxFileSize = -1;

	private FileSelectionListener callback;
	
	//-----------------------------------------------------------------------------------
	//
	// Helpers
	//
	//-----------------------------------------------------------------------------------
	private void restoreArguments() 
	{
		// Absent keys read as 0, giving FILTER_ALL and PURPOSE_PRIVATE_KEY, while the size
		// explicitly defaults to -1 for no limit.
		Bundle args = getArguments();
		
		if (args != null) {
			filterType = args.getInt(EXTRA_FILTER);
			purpose = args.getInt(EXTRA_PURPOSE);
			maxFileSize = args.getLong(EXTRA_MAX_FILE_SIZE, -1);
		}
	}

	/**
	 * Changes the current dir to the parent folder.
	 */
	final void goUp() {
	    
	    // The current path is pushed before moving, so that forward can return to it; this also
	    // happens at "/", where the listing does not change.
	    String current = fileManager.getCurrentPath();
	    
	    historyStack.push(current);
	    
	    if( !forwardButton.isEnabled() ){
	        forwardButton.setEnabled(true);
	    }
	    
		if (!current.equals("/")) {
			fileAdapter.reset();
			updateList(listCurrentFiles());
			
			// openParent has already moved the manager, so reaching "/" here disables back because
			// there is no parent left.
			if (fileManager.getCurrentPath().equals("/")) {
			    backButton.setEnabled(false);
			}
		} else if (!exitPending) {
			Toast.makeText(this.getActivity(),
			    getResources().getString(R.string.msg_press_again_exit), Toast.LENGTH_SHORT).show();
			exitPending = true;
		} else {
			// A later press at "/" cancels the selection and closes the dialog.
			if (callback != null) {
				callback.onCancelled();
			}
			postRefresh();
		}
	}
	
	final void goForward() 
	{
	    // This relies on the forward button being disabled whenever the stack is empty, since
	    // Stack.pop throws EmptyStackException on an empty stack.
	    updateList(loadFiles((String) historyStack.pop(), true));
	    
	    if( historyStack.size() == 0 ){
	        forwardButton.setEnabled(false);
	    }
	    
        if (!backButton.isEnabled() ){
            backButton.setEnabled(true);
        }
	    
	}
	
	final void goHome() 
	{	    
	    // Going home pushes rootPath onto the history and re-enables back; if already at home,
	    // only a toast is shown.
	    if (!fileManager.getCurrentPath().equals(rootPath)) {
	        updateList(listHomeFiles());
	        
	        historyStack.push(rootPath);
	        
	        backButton.setEnabled(true);
	    } else {
	        Toast.makeText(getActivity(),
	            getResources().getString(R.string.msg_at_home_directory), Toast.LENGTH_SHORT).show();
	    }
	    
	}
	
    /**
     * Any type outside the five codes yields an empty label.
     */
    public static String getFilterLabel(Context context, int filterType)
    {
        String label = "";
        
        switch (filterType)
        {
        case FILTER_ALL:
            label = context.getResources().getString(R.string.txt_show_all_file);
            break;
        case FILTER_PKCS12:
            label = context.getResources().getString(R.string.txt_show_pkcs12_file);
            break;
        case FILTER_EXCP_PKCS12:
            label = context.getResources().getString(R.string.txt_show_excp_pkcs12_file);
            break;
        case FILTER_X509:
            label = context.getResources().getString(R.string.txt_show_x509_file);
            break;
        case FILTER_EXCP_X509:
            label = context.getResources().getString(R.string.txt_show_excp_x509_file);
            break;
    
        }
        
        return label;
    }
    
	/**
	 * openItem passes a bare entry name with up false, while goForward passes a full path popped
	 * from the history with up true.
	 */
	private ArrayList loadFiles(String path, boolean up) 
	{
		ArrayList files = this.fileManager.openDirectory(path, up, fileFilter);
		return files;
	}
	
	private void openItem(ListView l, View v, int position, long id) {
        String value;
        
        value = getItemName(position);

        // The "..." entry at position 0 is the parent entry that updateList adds; it repeats
        // goUp's navigation but without the exit prompt.
        if (value.equals("...") && position == 0) {
        	fileAdapter.reset();
        	
            historyStack.push(fileManager.getCurrentPath());
            
            if (!forwardButton.isEnabled() ){
                forwardButton.setEnabled(true);
            }
        	
            updateList(listCurrentFiles());
            
            if( fileManager.getCurrentPath().equals("/") ){
                backButton.setEnabled(false);
            }
            
        } else {
            // The full path is built by joining the manager's current path and the entry name with
            // "/".
            File file = new File(fileManager.getCurrentPath() + "/" + value);
		
            if (file.isDirectory()) {
                // An unreadable folder is refused with a toast and the listing stays as it was.
                if (file.canRead()) {
                    fileAdapter.reset();
                    updateList(loadFiles(value, false));
                    pathLabel.setText(fileManager.getCurrentPath());

                    if (!backButton.isEnabled() ){
                        backButton.setEnabled(true);
                    }

                } else {
                    Toast info = Toast.makeText(this.getActivity(),
                        "Can't read folder due to permissions", Toast.LENGTH_SHORT);
                    info.show();
                }
            } else {
                // A plain file becomes the selection and enables OK; the dialog stays open until
                // OK or Cancel is pressed.
                setSelectedPath(file.getPath());
            }
        }
    }

	/**
	 * Clears and refills the same list object that onCreate passed to FileListAdapter, then
	 * notifies it; for example, at /sdcard with entries a and b, the list becomes "...", "a", "b",
	 * and at "/" it becomes just "a", "b".
	 */
	private void updateList(ArrayList files) {
		if (!dataSource.isEmpty()) {
			dataSource.clear();
		}

		String dir = fileManager.getCurrentPath();

		if (!dir.equals("/")) {
			dataSource.add("...");
		}

		for (String file : (ArrayList<String>)files) {
			dataSource.add(file);
		}

		pathLabel.setText(dir);

		fileAdapter.notifyDataSetChanged();
	}

	/**
	 * With a limit set, an oversized file only raises a message and the dialog stays open; the
	 * limit is shown in whole megabytes by integer division, so 5242880 shows 5 and 1500000 shows
	 * 1.
	 */
	final void confirmSelection() {
	    
	    //
	    //Check the max file size
	    //
	    if (maxFileSize != -1 && (CertificateUtils.getFileSize(selectedPath) > maxFileSize)) {
	        ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information), 
	                String.format(getResources().getString(R.string.msg_file_big), 
	                        (maxFileSize / (1024 * 1024))), getActivity());
	    
	    }    
	    //
	    //Send message back to parent
	    //
	    else {
    		// Only an accepted file is reported, and then the dialog is dismissed through
    		// postRefresh.
    		if (callback != null) {
    		    callback.onFileSelected(selectedPath);
    		}
    
            this.postRefresh();	        
	    }

	}

	/**
	 * Reports a cancel, if a listener is set, and closes the dialog.
	 */
	final void cancelSelection() {
		if (callback != null) {
			callback.onCancelled();
		}
		
		this.postRefresh();
	}
	
	/**
	 * Builds the argument Bundle that FileFilterDialog reads in restoreState; for a purpose
	 * outside the two known codes the radio keys stay absent, so all three radios read 0, which is
	 * FILTER_ALL.
	 */
	final void showFilterDialog()
    {
        FileFilterDialog file_filter = new FileFilterDialog();
        file_filter.setListener(this);
        
        //Setup the state
        Bundle args = new Bundle();
        
        switch (purpose) {
        case PURPOSE_PRIVATE_KEY:
            args.putInt(FileFilterDialog.KEY_RADIO1_TYPE, FileBrowserFragment.FILTER_ALL);
            args.putInt(FileFilterDialog.KEY_RADIO2_TYPE, FileBrowserFragment.FILTER_PKCS12);
            args.putInt(FileFilterDialog.KEY_RADIO3_TYPE, FileBrowserFragment.FILTER_EXCP_PKCS12);
            break;
            
        case PURPOSE_CERTIFICATE:
            args.putInt(FileFilterDialog.KEY_RADIO1_TYPE, FileBrowserFragment.FILTER_ALL);
            args.putInt(FileFilterDialog.KEY_RADIO2_TYPE, FileBrowserFragment.FILTER_X509);
            args.putInt(FileFilterDialog.KEY_RADIO3_TYPE, FileBrowserFragment.FILTER_EXCP_X509);
            break;
            
        default:
            break;
        }
        
        // Passes the current filter and hidden flag, so that the dialog opens showing the present
        // settings.
        args.putInt(FileFilterDialog.KEY_SELECTED_TYPE, filterType);
        args.putBoolean(FileFilterDialog.KEY_HIDDEN, showHidden);
        
        file_filter.setArguments(args);
        file_filter.show(this.getFragmentManager(), TAG_FILTER_FRAGMENT);
    }
    
	final void showSortDialog()
    {
        FileSortDialog sort = new FileSortDialog();
         
        sort.setListener(this);        
        Bundle args = new Bundle();
        args.putInt("selected_type", sortType);
        sort.setArguments(args);
        
        sort.show(this.getFragmentManager(), TAG_SORT_FRAGMENT);
    }
    
	/**
	 * Re-lists the manager's current directory with the present filter; this is used after a
	 * filter or sort change.
	 */
	protected ArrayList listFiles() {
		ArrayList files = this.fileManager.reload(fileFilter);
		return files;
	}
	
	/**
	 * openParent moves the manager to the parent directory; callers read getCurrentPath afterwards
	 * to see where it landed.
	 */
	private ArrayList listCurrentFiles() 
	{
		ArrayList files = this.fileManager.openParent(this.fileFilter);
		return files;
	}
	
	/**
	 * A filterType outside the five codes leaves fileFilter as it was, which is null on first use.
	 */
	private void applyFilter()
	{
	    
	    switch (filterType)
	    {
	        case FILTER_ALL:
	            // With no extension set, every entry that passes the hidden check is accepted.
	            fileFilter = new ExtensionFilter();
	            fileFilter.setShowHidden(showHidden);
	            break;
	        
	        case FILTER_PKCS12:
	            // Accepts folders and names whose last-dot suffix matches ignoring case, so
	            // "key.PFX" is shown and "key.p12" is not.
	            fileFilter = new ExtensionFilter(ExtensionFilter.EXT_PFX);
	            fileFilter.setShowHidden(showHidden);
	            break;
	            
	        case FILTER_EXCP_PKCS12:
	            // With the second argument true, ExtensionFilter accepts names whose suffix
	            // differs from ".pfx" exactly, so "key.pfx" is hidden while "key.PFX" and "readme"
	            // are shown.
	            fileFilter = new ExtensionFilter(ExtensionFilter.EXT_PFX, true);
	            fileFilter.setShowHidden(showHidden);
	            break;
	        
	        case FILTER_X509:
	            fileFilter = new ExtensionFilter(ExtensionFilter.EXT_DER);
	            fileFilter.setShowHidden(showHidden);
	            break;
	         
	        case FILTER_EXCP_X509:
	            fileFilter = new ExtensionFilter(ExtensionFilter.EXT_DER, true);
	            fileFilter.setShowHidden(showHidden);
	            break;
	    }
	    
	}
	
	/**
	 * Opens rootPath directly, whatever the current directory is.
	 */
	private ArrayList listHomeFiles() 
	{
		ArrayList list = this.fileManager.openPath(this.rootPath, this.fileFilter);	
		return list;
	}


	/**
	 * Method to check if external storage is available.
	 * @return True if available, false if not.
	 */
	private boolean isExternalStorageReady() 
	{
		// Only MEDIA_MOUNTED gives true; every other state, including mounted read-only, gives
		// false.
		boolean bStorage = false;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			bStorage = true;
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
			bStorage = false;
		}

		return bStorage;
	}
	
	/**
	 * True when any root r satisfies CertificateUtils.isWithin(r, path); an empty list gives
	 * false.
	 */
	private boolean isInRoots(String selectedPath) {
		boolean bRoot = false;

		if (roots != null) {
			for (Iterator iterator = roots.iterator(); iterator.hasNext();) {
                String path = (String) iterator.next();
                if (CertificateUtils.isWithin(path, selectedPath)) {
                    bRoot = true;
                    break;
                }
            }
		}
		
		return bRoot;
	}

    /**
     * Returns null for a position outside dataSource.
     */
    private String getItemName(int position) 
    {
        String item = null;
        
        if( position <= dataSource.size() - 1 && position >= 0) {
            item = (String) dataSource.get(position);
        }
        
        return item;
    }

    
    /**
     * Clears roots so that only the new selection is recorded, then refreshes the adapter so rows
     * can be redrawn against isRoot.
     */
    private void setSelectedPath(String path)
    {
        okButton.setEnabled(true);
        
        selectedPath = path;
        
        roots.clear();
        updateRoots(selectedPath);
        
        okButton.setEnabled(true);
        
        fileAdapter.notifyDataSetChanged();
    }
    
    /**
     * Scans from the end so that remove(i) never shifts an entry not yet visited. Entries e with
     * isWithin(e, path) are dropped, and path is not added if isWithin(path, e) holds for any
     * entry. Because setSelectedPath clears the list first, the loop finds nothing and path is
     * simply added.
     */
    private void updateRoots(String path) 
    {
    	
        if (roots != null) {
            
            boolean bAdd = true;
                        
            //Scrap through the entire list to find subset/superset of this path
            for (int i = roots.size() - 1; i >= 0; i--) {
                String tmp = (String) roots.get(i);
                
                if (CertificateUtils.isWithin(tmp, path)) {
                     roots.remove(i);
                } else if (CertificateUtils.isWithin(path,tmp)) {
                    bAdd = false;
                    break;
                }
            }

            if (bAdd) {
                roots.add(path);
            }
            
        } else {
            // A null list is replaced with a new list holding only this path.
            roots = new ArrayList();
            roots.add(path);
        }
        
    }
    
    /**
     * Every closing path goes through this call: code 16 is the one onHandleMessage matches to
     * dismiss the dialog.
     */
    public void postRefresh() 
    {
        Message msg = new Message();
        msg.what = 16;
        postMessage(msg);
    }

	/**
	 * Creates the file browser view.
	 */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// fileManager is null when onCreate returned early because storage was not ready, and then
		// no view is built.
		if (fileManager == null) {
			return null;
		}

		View v = inflater.inflate(R.layout.file_browser, container, false);

		pathLabel = (TextView) v.findViewById(R.id.path_label);
		
		backButton = (ImageButton) v.findViewById(R.id.back_button);
		forwardButton = (ImageButton) v.findViewById(R.id.forward_button);
		homeButton = (ImageButton) v.findViewById(R.id.home_button);
		
		filterButton = (ImageButton) v.findViewById(R.id.filter_button);
		sortButton = (ImageButton) v.findViewById(R.id.sort_button);
		
		okButton = (Button) v.findViewById(R.id.button_ok);
		cancelButton = (Button) v.findViewById(R.id.button_cancel);
		
		listView = (ListView) v.findViewById(android.R.id.list);

		pathLabel.setText(fileManager.getCurrentPath());
		listView.setAdapter(fileAdapter);
		listView.setOnItemClickListener(this);
		
		// Back starts disabled at "/", since there is no parent.
		if (fileManager.getCurrentPath().equals("/")) {
            backButton.setEnabled(false);
		}
		backButton.setOnClickListener(new BackClickListener(this));
		
		// The forward state follows the stack, which may be non-empty after recreation.
		if( historyStack.size() == 0 ) {
		    forwardButton.setEnabled(false);
		} else {
		    forwardButton.setEnabled(true);
		}
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		
		homeButton.setOnClickListener(new HomeClickListener(this));

		// OK stays disabled until a file is picked.
		okButton.setEnabled(false);
		okButton.setOnClickListener(new OkClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		filterButton.setOnClickListener(new FilterClickListener(this));
		sortButton.setOnClickListener(new SortClickListener(this));

		//
		//Special case for saved instance
		//
		if (selectedPath != null && selectedPath.length() > 0) {
			// A selection restored from the saved state re-enables OK.
			okButton.setEnabled(true);
		}
	
		return v;
	}
    

    /**
     * This method handles setFilterOptions request from a child. 
     */
    @Override
	public void setFilterOptions(int filterType, boolean showHidden) 
    {
    	// applyFilter must run before the adapter and the reload receive fileFilter, or they would
    	// keep the old filter.
    	this.filterType = filterType;        
        this.showHidden = showHidden;
        applyFilter();
        
        //UPDATE the file mag, list adapter and display
        fileManager.setShowHidden(this.showHidden);
        fileAdapter.setFilter(fileFilter);
        updateList(listFiles());
        
    }

    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);

		// no-frame dialog style
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
		// Not cancelable, so back does not close the dialog; BackKeyListener turns the back key
		// into goUp instead.
		setCancelable(false);
		
		//
		//1) If external storage is not good then report the error
		//
		if (!isExternalStorageReady()) {
		    // Without storage, the dialog shows a message and dismisses itself, leaving
		    // fileManager and fileAdapter unset.
		    ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information),
		        getResources().getString(R.string.msg_no_external_storage), this.getActivity());
		    
		    postRefresh();
		    return;
		}
		
		//
		//2) Initialize the root path
		//
		this.rootPath = Environment.getExternalStorageDirectory().getPath();
		
		//
		//3) Regular case, not activity recreation
		//
		if (savedInstanceState == null) {
		    
		    // Default sort code for a fresh start, passed to the manager below.
		    this.sortType = 2;
		    this.showHidden = false;    
		    this.thumbnail = FLAG_RESERVED_2;
			
	        //For other states retrieve state from the arguments 
	        restoreArguments();
	        
		    //Initialize the file mag object
		    if( fileManager == null ){
		        fileManager = new CertificateUtils();
		    }
		    fileManager.setShowHidden(this.showHidden);
		    fileManager.setSortType(this.sortType);

	        //Apply the filter
	        applyFilter();

		    //Initialize retained objects
            dataSource = new ArrayList(listHomeFiles());
            // Adds the parent entry that updateList would add for any directory except "/".
            dataSource.add(0, "...");
            
            //Initialize the retained fragment
            if( getFragmentManager().findFragmentByTag("retained_fragment") == null ) {
    		    // The retained fragment is added only once; onSaveInstanceState stores the objects
    		    // that the Bundle does not carry into it.
    		    MapFragment retainedFragment = new MapFragment();
    		    getFragmentManager().beginTransaction().add(retainedFragment, "retained_fragment").commit();
            }
		    
		} 
		//
		//4) CONFIGURATION CHANGE 
		//
		else {
		    //Retrieve the simple state
		    sortType = savedInstanceState.getInt(KEY_SAVED_SORT_TYPE);
		    purpose = savedInstanceState.getInt(KEY_SAVED_PURPOSE);
		    maxFileSize = savedInstanceState.getLong(KEY_SAVED_MAX_FILE_SIZE);
		    filterType = savedInstanceState.getInt(KEY_SAVED_FILE_FILTER_TYPE);
            selectedPath = savedInstanceState.getString(KEY_SAVED_SELECTED_ITEM);
            exitPending = savedInstanceState.getBoolean(KEY_SAVED_EXIT_FLAG);
            showHidden = savedInstanceState.getBoolean(KEY_SAVED_HIDDEN);
            thumbnail = savedInstanceState.getBoolean(KEY_SAVED_THUMBNAIL);
            
	        //
	        //Retrieve the member variables
	        //
            MapFragment retainedFragment = (MapFragment) getFragmentManager().findFragmentByTag("retained_fragment");
            // Without the retained fragment, these fields keep their initial values, leaving
            // fileManager null.
            if (retainedFragment != null) {
                fileManager = (CertificateUtils) retainedFragment.getValue(KEY_SAVED_FILE_MAG);
                dataSource = (ArrayList) retainedFragment.getValue(KEY_SAVED_DATA_SOURCE);
                historyStack = (Stack) retainedFragment.getValue(KEY_SAVED_HISTORY_STACK);
                fileFilter = (ExtensionFilter) retainedFragment.getValue(KEY_SAVED_FILE_FILTER);
                roots = (ArrayList) retainedFragment.getValue(KEY_SAVED_ROOTS);
            }
            
	        //
	        //Restore the FileFilterDialog
	        //
            FileFilterDialog file_filter = (FileFilterDialog) getFragmentManager().findFragmentByTag(TAG_FILTER_FRAGMENT);
            // Replaces the restored dialog with a new instance, so that its listener points at
            // this fragment and its arguments come from the state saveState wrote.
            if (file_filter != null) {
                getFragmentManager().beginTransaction().remove(file_filter).commit();
                
                file_filter = new FileFilterDialog();
                file_filter.setListener(this);
                file_filter.setArguments(savedInstanceState.getBundle(KEY_SAVED_FILTER_FRAGMENT_STATE));
                file_filter.show(getFragmentManager(), TAG_FILTER_FRAGMENT);
            }
            
	        //
	        //Restore the FileSortDialog
	        //
            FileSortDialog file_sort = (FileSortDialog) getFragmentManager().findFragmentByTag(TAG_SORT_FRAGMENT);
            if (file_sort != null) {
                getFragmentManager().beginTransaction().remove(file_sort).commit();
                
                file_sort = new FileSortDialog();
                file_sort.setListener(this);
                file_sort.setArguments(savedInstanceState.getBundle(KEY_SAVED_SORT_FRAGMENT_STATE));
                file_sort.show(getFragmentManager(), TAG_SORT_FRAGMENT);
            }
            
		} //End of Configuration Change
		
        // Runs on both the fresh and the restored path, binding the adapter to the current
        // dataSource and filter.
        fileAdapter = new FileListAdapter(getActivity(), dataSource, fileManager);
        fileAdapter.setFilter(fileFilter);
        fileAdapter.setRootChecker(this);
        fileAdapter.setShowThumbnail(thumbnail);
	}
	
	public void setCallback(FileSelectionListener callback) 
	{
		this.callback = callback;
	}
	
    @Override
	protected boolean onHandleMessage(Message message) 
	{
		boolean ret = true;
        
        // Code 16, posted by postRefresh, dismisses the dialog; other codes are reported as not
        // handled.
        switch(message.what) {
        case 16:
            this.dismiss();
            break;
            
        default:
            ret = false;
            break;
        }
        
		return ret;
	}
	
	
    @Override
	public void setSortType(int type) 
    {
        //NOTE: This method handles sort option from a child. 
        this.sortType = type;
    
        // Sorting is done by the manager, so the new order is handed over before re-listing.
        fileManager.setSortType(this.sortType);
        updateList(listFiles());
    }

    @Override
	public void onFilterCancelled() {
       
    }


    @Override
    public void onItemClick(AdapterView l, View v, int position, long id) 
    {
        openItem((ListView) l, v, position, id);
    }

    @Override
	public void onSortCancelled() {
       
    }
    
    @Override
	public boolean isRoot(String path) 
	{
		// Lets the adapter ask whether a path lies within the current selection.
		return this.isInRoots(path);
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Routes the back key to goUp, so back moves up the tree instead of closing the dialog.
        dialog.setOnKeyListener(new BackKeyListener(this));
        
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_SAVED_SORT_TYPE, sortType);
        outState.putInt(KEY_SAVED_PURPOSE, purpose);
        outState.putLong(KEY_SAVED_MAX_FILE_SIZE, maxFileSize);
        outState.putString(KEY_SAVED_PATH, fileManager.getCurrentPath());
        outState.putString(KEY_SAVED_SELECTED_ITEM, selectedPath);
        outState.putBoolean(KEY_SAVED_EXIT_FLAG, exitPending);
        outState.putBoolean(KEY_SAVED_HIDDEN, showHidden);
        outState.putBoolean(KEY_SAVED_THUMBNAIL, thumbnail);
        outState.putInt(KEY_SAVED_FILE_FILTER_TYPE, filterType);
        
        //
        //Update the retained fragment
        //
        MapFragment retainedFragment = (MapFragment) getFragmentManager().findFragmentByTag("retained_fragment");
        // These objects must be stored before recreation, since onCreate reads them back from this
        // same fragment.
        if (retainedFragment != null) {
            retainedFragment.setValue(KEY_SAVED_FILE_MAG, fileManager);
            retainedFragment.setValue(KEY_SAVED_DATA_SOURCE, dataSource);
            retainedFragment.setValue(KEY_SAVED_HISTORY_STACK, historyStack);
            retainedFragment.setValue(KEY_SAVED_FILE_FILTER, fileFilter);
            retainedFragment.setValue(KEY_SAVED_ROOTS, roots);
        }
        
        // The open child dialogs save their state here, so that onCreate can rebuild them.
        FileFilterDialog file_filter = (FileFilterDialog) getFragmentManager().findFragmentByTag(TAG_FILTER_FRAGMENT);
        if (file_filter != null) {
            outState.putBundle(KEY_SAVED_FILTER_FRAGMENT_STATE, file_filter.saveState());
        }       
        
        FileSortDialog file_sort = (FileSortDialog) getFragmentManager().findFragmentByTag(TAG_SORT_FRAGMENT);
        if (file_sort != null) {
            outState.putBundle(KEY_SAVED_SORT_FRAGMENT_STATE, file_sort.saveState());
        }       
    }
	
}
