/*
 * Shows an about dialog with no title bar whose text is a string resource formatted with the app's
 * installed version name, and notifies an optional listener when the dialog is dismissed.
 * onCreateDialog removes the title before onCreateView fills the layout, and setDismissListener
 * must be called before dismissal for the callback to fire.
 */
package com.evbefen.irisecureidclient;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class AboutDialogFragment extends DialogFragment {
	
	private AboutDismissListener dismissListener = null;
	
	public void setDismissListener(AboutDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        return d;
    }
	  
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        View v = inflater.inflate(R.layout.about_layout, container, false);
        TextView textView = (TextView) v.findViewById(R.id.about_textView);
        
        // Stays empty if the package lookup fails, so the about text is still formatted, just with
        // a blank version.
        String versionName = "";
		try {	
			versionName = (getActivity().getApplicationContext().getPackageManager().getPackageInfo(
		                		  getActivity().getApplicationContext().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {			
			e.printStackTrace();
		}
        
        String text = String.format(getResources().getString(R.string.irisecureidclient_about_text), versionName);
        textView.setText(text);

        return v;
     }
    
    @Override
	public void onDismiss(DialogInterface dialog){
    	super.onDismiss(dialog);		
		// The null check lets the fragment be shown without any listener set.
		if(dismissListener != null) dismissListener.onAboutDismissed();
	}
}
