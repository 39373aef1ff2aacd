/*
 * Forwards each result callback to the sender's captureLoop when the sender is an IriShieldSdk; a
 * callback from any other sender does nothing.
 */
package com.evbefen.iddk;

import com.evbefen.protocol.ResultCallback;

class CallbackAdapter implements ResultCallback {
  final IriShieldSdk target;

  CallbackAdapter(IriShieldSdk aTarget) {
    target = aTarget;
  }

  @Override
  public void onResult(Object sender, DeviceHandle igrrResultCode) {
    if (sender instanceof IriShieldSdk) {
      IriShieldSdk s = (IriShieldSdk) sender;
      s.captureLoop(igrrResultCode);
    }
  }
}
