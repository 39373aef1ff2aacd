/*
 * Serializable holder for one byte array. It stores and returns the array reference without
 * copying it.
 */
package com.evbefen.iddk;

import java.io.Serializable;

public class Payload implements Serializable
{
    private static final long serialVersionUid = 30041986L;
    private byte[] data;

    public Payload()
    {
        data = null;
    }

    public Payload(byte[] data)
    {
        this.data = data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public byte[] getData()
    {
        return data;
    }
}
