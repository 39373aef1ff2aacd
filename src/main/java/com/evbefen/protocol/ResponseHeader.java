package com.evbefen.protocol;

public class ResponseHeader {
    public static final int SIZE = 12;
    int length;  //unsigned int
    int tag;     //unsigned int
    byte[] data;
}
