/*
 * Wraps one of two capture-mode codes in IddkValue's value field. The no-argument constructor
 * picks TIMEBASED. The other constructor and setValue first check the code against validModes, and
 * toString turns the stored code into its IDDK_ name.
 */
package com.evbefen.iddk;

public final class CaptureMode extends IddkValue
{
    public static final int TIMEBASED = 1;
    public static final int FRAMEBASED = 2;
    private static final long serialVersionUid = 1360826667806852923L;
    /**
     * This list is what checkValid accepts. A new mode constant must also be added here and in
     * toString, or it is rejected or printed as Invalid value.
     */
    private int[] validModes = { TIMEBASED, FRAMEBASED };

    public CaptureMode()
    {
        value = TIMEBASED;
    }
    
    public CaptureMode(int value)
    {
        try
        {
            // If checkValid throws, the exception is only printed. The assignment is skipped, so
            // value keeps whatever IddkValue gave it, and the caller is not told.
            checkValid(validModes, value, "IddkCaptureMode invalid value !");
            this.value = value;
        }
        catch (IddkException e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void setValue(int value)
    {
        try
        {
            checkValid(validModes, value, "IddkCaptureMode invalid value !");
            this.value = value;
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
            case TIMEBASED:
              name = "IDDK_TIMEBASED";
              break;
            case FRAMEBASED:
              name = "IDDK_FRAMEBASED";
              break;
            default:
              name = "Invalid value";
              break;
        }
        return name;
    }
}
