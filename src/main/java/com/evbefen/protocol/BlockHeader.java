package com.evbefen.protocol;

public class BlockHeader {
    public static final int HEADER_SIZE = 8;
    int signature; //unsigned int
    int length;  //unsigned int
}
