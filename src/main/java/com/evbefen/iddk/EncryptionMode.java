/*
 * Wraps an encryption-mode code, NONE or FORCE, in IddkValue's value field, starting at NONE. Its
 * checked setter is setMode, which runs checkValid against modes before storing. This class does
 * not override setValue, so that inherited method does not use this list.
 */
package com.evbefen.iddk;

public class EncryptionMode extends IddkValue
{
    public static final int NONE = 0;
    public static final int FORCE = 1;
    private static final long serialVersionUid = 6636758462265052515L;
    /**
     * Codes accepted by the constructor that takes a mode and by setMode.
     */
    private int[] modes = { NONE, FORCE };

    public EncryptionMode() 
    {
        value = NONE;
    }

    public EncryptionMode(int mode) 
    {
        try
        {
            checkValid(modes, mode, "IddkEncryptionMode invalid value !");
            value = mode;
        }
        catch (IddkException e)
        {
            e.printStackTrace();
        }
    }
    
    public void setMode(int mode)
    {
        try
        {
            checkValid(modes, mode, "IddkEncryptionMode invalid value !");
            this.value = mode;
        }
        catch (IddkException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() 
    {
        String name;
        switch (value)
        {
            case NONE:
              name = "IDDK_ENCRYPTION_NONE";
              break;
            case FORCE:
              name = "IDDK_ENCRYPTION_FORCE";
              break;
            default:
              // The fallback text differs from the other value classes, which print Invalid value.
              name = "Invalid Encryption Mode";
              break;
        }
        return name;
    }
}
