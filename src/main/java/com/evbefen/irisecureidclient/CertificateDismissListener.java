/*
 * Clears the activity's confirmDeleteShowing flag and resets its click guard whenever the dialog
 * it is attached to is dismissed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateDismissListener
  implements DialogInterface.OnDismissListener
{
  final CertificateTabActivity activity;

  CertificateDismissListener(CertificateTabActivity activity)
  {
    this.activity = activity;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.activity.confirmDeleteShowing = false;
    this.activity.resetClickGuard();
  }
}
