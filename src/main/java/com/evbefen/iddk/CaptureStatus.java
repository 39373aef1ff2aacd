/*
 * Wraps a capture state code in IddkValue's value field, starting from IDLE. The constructor that
 * takes a code and setValue accept only the five listed states, and toString names the stored
 * state. A code that checkValid rejects is reported by printing the exception; the old value
 * stays.
 */
package com.evbefen.iddk;

public class CaptureStatus extends IddkValue
{
    public static final int IDLE = 0;
    public static final int READY = 1;
    public static final int CAPTURING = 2;
    public static final int COMPLETE = 3;
    /**
     * The codes jump from 3 to 5, so 4 is not a state: checkValid rejects it and toString would
     * print Invalid value for it.
     */
    public static final int ABORT = 5;
    private static final long serialVersionUid = 1360826667806852926L;
    /**
     * Codes checkValid accepts. Any state added as a constant needs an entry here and a case in
     * toString.
     */
    private int[] validStates = { IDLE, READY, CAPTURING, COMPLETE, ABORT };
    
    public CaptureStatus()
    {
        value = IDLE;
    }
    
    public CaptureStatus(int value)
    {
        try
        {
            // On failure the state is not assigned, and the printed stack trace is the only sign
            // of it.
            checkValid(validStates, value, "IddkCaptureStatus invalid value !");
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
            checkValid(validStates, value, "IddkCaptureStatus invalid value !");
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
            case IDLE:
              name = "IDDK_IDLE";
              break;
            case READY:
              name = "IDDK_READY";
              break;
            case CAPTURING:
              name = "IDDK_CAPTURING";
              break;
            case COMPLETE:
              name = "IDDK_COMPLETE";
              break;
            case ABORT:
              name = "IDDK_ABORT";
              break;
            default:
              name = "Invalid value";
              break;
        }
        return name;
      }
}
