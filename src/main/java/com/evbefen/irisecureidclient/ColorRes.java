/*
 * Integer identifiers for 28 color resources, all in the 0x7f08 range, with low halves running
 * 0x0000 through 0x001b and each value used once.
 */
package com.evbefen.irisecureidclient;

public final class ColorRes {
    /**
     * Constants are sorted by name rather than value, so the highest identifier is row_2's
     * 0x7f08001b, not the last line's 0x7f08000d.
     */
    public static final int actionbar_color = 0x7f080012;
    public static final int bg_blue = 0x7f080016;
    public static final int black = 0x7f080002;
    public static final int brightBlue = 0x7f080007;
    public static final int brightGreen = 0x7f080006;
    public static final int brightRed = 0x7f080005;
    public static final int darkBlue = 0x7f080008;
    public static final int darkGray = 0x7f080003;
    public static final int grey_font = 0x7f08000c;
    public static final int hope_blue = 0x7f080019;
    public static final int lightBlue = 0x7f080018;
    public static final int lightGray = 0x7f080004;
    public static final int light_font = 0x7f08000b;
    public static final int offWhite = 0x7f080001;
    public static final int row_1 = 0x7f08001a;
    public static final int row_2 = 0x7f08001b;
    public static final int row_color = 0x7f080014;
    public static final int screen_bg = 0x7f080011;
    public static final int selected_color = 0x7f080010;
    public static final int stroke_blue = 0x7f080017;
    public static final int table_header_bg = 0x7f080013;
    public static final int text_disable = 0x7f080015;
    public static final int text_shadow = 0x7f08000e;
    public static final int text_shadow_white = 0x7f08000f;
    public static final int transGray = 0x7f08000a;
    public static final int transparent = 0x7f080009;
    public static final int white = 0x7f080000;
    public static final int yellow_green = 0x7f08000d;

   /**
    * An instance can be created, but it gives no access to anything, since every member is a
    * static constant.
    */
   public ColorRes() {
   }
}
