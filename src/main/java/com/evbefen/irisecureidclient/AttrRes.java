/*
 * An empty final class whose public constructor creates instances that carry no state.
 */
package com.evbefen.irisecureidclient;

public final class AttrRes {

   public AttrRes() {
   }
}
