/*
 * Two animation resource identifiers, held as int constants sharing the 0x7f04 upper half.
 */
package com.evbefen.irisecureidclient;

public final class AnimRes {
    public static final int push_down_in = 0x7f040000;
    public static final int push_down_out = 0x7f040001;

   public AnimRes() {
    }
}
