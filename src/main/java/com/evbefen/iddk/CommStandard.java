/*
 * Wraps a communication-standard code, USB or UART, in IddkValue's value field, with USB as the
 * default. Both the constructor that takes a code and setValue run checkValid against
 * validStandards before storing, and toString gives the IDDK_COMM_ name.
 */
package com.evbefen.iddk;

public class CommStandard extends IddkValue
{
    public static final int USB = 1;
    public static final int UART = 2;
    private static final long serialVersionUid = 1360826667806852922L;
    /**
     * Codes checkValid accepts; toString has a case for each.
     */
    private int[] validStandards = { USB, UART };

    public CommStandard()
    {
        value = USB;
    }
    
    public CommStandard(int value)
    {
        try
        {
            // A rejected code is only printed, so value stays at IddkValue's initial value rather
            // than USB.
            checkValid(validStandards, value, "IddkCommStd invalid value !");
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
            checkValid(validStandards, value, "IddkCommStd invalid value !");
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
            case USB:
              name = "IDDK_COMM_USB";
              break;
            case UART:
              name = "IDDK_COMM_UART";
              break;
            default:
              name = "Invalid value";
              break;
        }
        return name;
    }
}
