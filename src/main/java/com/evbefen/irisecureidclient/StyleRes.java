/*
 * An empty final class with no constants, so its instances carry no state.
 */
package com.evbefen.irisecureidclient;

public final class StyleRes {

   public StyleRes() {
    }
}
