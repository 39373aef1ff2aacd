package com.evbefen.irisecureidclient.filebrowser;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * The filter used for file extension, show hidden and hide hidden files
 */
public class ExtensionFilter implements FilenameFilter {
	
	public static final String EXT_PFX = ".pfx";
    public static final String EXT_DER = ".der";
	
	private String extension;
	private boolean caseSensitive;
	private boolean showHidden;
	
	public ExtensionFilter() {
		showHidden = false;
	}
	
	/**
	 * Initializes the filter.
	 * @param ext The extension to filter.
	 */
	public ExtensionFilter(String ext) {
		extension = ext;
		caseSensitive = false;
		showHidden = false;
	}
	
	/**
	 * Initializes the filter.
	 * @param ext The extension to filter.
	 * @param caseSensitive When true, accepts files whose extension differs from ext
	 *                      (compared case sensitively) and files without an extension.
	 */
	public ExtensionFilter(String ext, boolean caseSensitive) {
		extension = ext;
		this.caseSensitive = caseSensitive;
		showHidden = false;
	}
	
	public ExtensionFilter(String ext, boolean caseSensitive, boolean showHidden) {
		extension = ext;
		this.caseSensitive = caseSensitive;
		this.showHidden = showHidden;
	}
	
	//Sets whether hidden files and folders are accepted
    public void setShowHidden( boolean showHidden ) 
    {
        this.showHidden = showHidden;
    }

	/**
	 * The method to accept or reject a string in a filename list.
	 * @param dir The directory the file is located on.
	 * @param name The name of the file to check.
	 * @return True if the file matches the pattern, false if it is not.
	 */
    /**
     * Filtering the folders and files 
     * 
     */
    @Override
	public boolean accept(File dir, String name) 
	{
	    boolean ret = false;

	    String fullPath = dir.getPath() + "/" + name;
	    File file = new File(fullPath);

	    //
	    //1) Check the hidden file flag
	    //
	    if ( !showHidden && file.isHidden()) {
	    	return ret;
	    }
	    
	    //
	    //2) Accept for directory
	    //
	    if (file.isDirectory()) {
	    	ret = true;
	    
	    } 
	    //
	    //3) Check the file's extension
	    //
	    else if (null == extension || extension.equals("")) {
	        ret = true;
	    } 
	    else if (name.lastIndexOf(".") > 0) 
	    {
	        
	        // if we are not case senstive
	        if(!caseSensitive) {
	            // convert everything to lowercase
	            String ext = name.substring(name.lastIndexOf(".")).toLowerCase(Locale.ENGLISH);
	            if(ext.equals(extension.toLowerCase(Locale.ENGLISH))){
	                ret = true;
	            }
	        } else if(!name.substring(name.lastIndexOf(".")).equals(extension)) {
	            ret = true;
	        }
	    } else {
	        if(caseSensitive)
	            ret = true;
	    }
	    
	    return ret;
	}
}
