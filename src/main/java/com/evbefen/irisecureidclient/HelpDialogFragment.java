/*
 * Dialog fragment that shows the help page in a WebView, sets a "help" title, reports load errors
 * through ErrorWebViewClient and scrolls to the top when the top image is clicked. The WebView is
 * built in code in place of a placeholder view and destroyed with the fragment's view, and a
 * dismiss notifies the optional callback.
 */
package com.evbefen.irisecureidclient;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class HelpDialogFragment extends DialogFragment {
  
    WebView helpWebView;
    private ImageView topImageView;
    private ViewGroup helpContainer;
    private HelpDismissListener helpCallback;

    public void setHelpCallback(HelpDismissListener helpCallback) {
        this.helpCallback = helpCallback;
    }
    
    
    public HelpDialogFragment() {
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = super.onCreateDialog(savedInstanceState);
        result.setTitle(getResources().getString(R.string.title_help));    
        return result;
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View result = inflater.inflate(
                R.layout.help, container, false);
        topImageView = (ImageView)result.findViewById(R.id.img_top);
        helpContainer = (ViewGroup)result.findViewById(R.id.help_container);
        
        // The placeholder is removed and the WebView inserted at the same index, so it takes the
        // same place among the container's children.
        View toReplace = result.findViewById(R.id.view_to_replace);
        
        int replaceIndex = helpContainer.indexOfChild(toReplace);
        helpContainer.removeViewAt(replaceIndex);
        // Created from the application context, not the activity.
        helpWebView = new WebView(getActivity().getApplicationContext()); 
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        helpWebView.setLayoutParams(params);
        helpContainer.addView(helpWebView, replaceIndex);
        helpWebView.setWebViewClient(new ErrorWebViewClient(this));
        topImageView.setOnClickListener(new ScrollToTopClickListener(this));
        helpWebView.loadUrl(getResources().getString(R.string.help_file_path));
        return result;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached before destroy; each onCreateView builds a fresh one, so nothing
        // is reused after this.
        helpContainer.removeAllViews();
        helpWebView.destroy();
    }
    
    @Override 
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional; without one, dismissal only does the default handling.
        if (helpCallback != null) {
            helpCallback.onHelpDismissed();
        }
    }
}
