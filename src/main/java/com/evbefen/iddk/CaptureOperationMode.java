/*
 * Wraps one of two capture-operation codes in IddkValue's value field, with AUTO_CAPTURE as the
 * default. The constructor that takes a code and setValue both check it against validModes before
 * storing it, and toString gives back the matching IDDK_ name.
 */
package com.evbefen.iddk;

public class CaptureOperationMode extends IddkValue
{
    public static final int AUTO_CAPTURE = 1;
    public static final int OPERATOR_INITIATED_AUTO_CAPTURE = 2;
    private static final long serialVersionUid = 1360826667806852924L;
    /**
     * Codes checkValid accepts. Any code added as a constant needs an entry here and a case in
     * toString.
     */
    private int[] validModes = { AUTO_CAPTURE, OPERATOR_INITIATED_AUTO_CAPTURE };
    
    public CaptureOperationMode()
    {
        value = AUTO_CAPTURE;
    }
    
    public CaptureOperationMode(int value)
    {
        try
        {
            // On an IddkException the stack trace is printed and this.value is not assigned, so
            // the object keeps IddkValue's own initial value.
            checkValid(validModes, value, "IddkCaptureOperationMode invalid value !");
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
            // A rejected code leaves the previous mode in place, and the caller gets no exception.
            checkValid(validModes, value, "IddkCaptureOperationMode invalid value !");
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
            case AUTO_CAPTURE:
              name = "IDDK_AUTO_CAPTURE";
              break;
            case OPERATOR_INITIATED_AUTO_CAPTURE:
              name = "IDDK_OPERATOR_INITIATED_AUTO_CAPTURE";
              break;
            default:
              name = "Invalid value";
              break;
        }
        return name;
    }
}
