/*
 * Holds compile-time integer identifiers for five menu resources; values run consecutively, so
 * every name maps to a distinct number.
 */
package com.evbefen.irisecureidclient;

public final class ResourceMenus {
    public static final int menu_layout_1=0x7f0c0000;
    public static final int menu_layout_2=0x7f0c0001;
    public static final int menu_layout_3=0x7f0c0002;
    public static final int menu_layout_settings=0x7f0c0003;
    public static final int menu_login_screen=0x7f0c0004;
}
