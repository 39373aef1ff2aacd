/*
 * Integer identifiers for array resources, all in the 0x7f07 range, with low halves running 0x0000
 * through 0x000d and each value used once.
 */
package com.evbefen.irisecureidclient;

public final class ArrayRes {
    /**
     * Each List constant has a Values partner with the next identifier, e.g. irisFormatList
     * 0x7f070004 and irisFormatValues 0x7f070005.
     */
    public static final int captureList = 0x7f070002;
    public static final int captureValues = 0x7f070003;
    public static final int descIrisFormatList = 0x7f070006;
    public static final int descLoginMode = 0x7f07000b;
    public static final int irisFormatList = 0x7f070004;
    public static final int irisFormatValues = 0x7f070005;
    public static final int loginModeList = 0x7f070009;
    public static final int loginModeValues = 0x7f07000a;
    public static final int qualityList = 0x7f070000;
    public static final int qualityValues = 0x7f070001;
    public static final int role_arrays = 0x7f07000c;
    public static final int sortOrderList = 0x7f070007;
    public static final int sortOrderValues = 0x7f070008;
    public static final int status_arrays = 0x7f07000d;
}
