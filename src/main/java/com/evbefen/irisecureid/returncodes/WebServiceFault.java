/*
 * ServiceFault holding a message and a cause; its return code stays null.
 */
package com.evbefen.irisecureid.returncodes;

public class WebServiceFault extends ServiceFault
{
    public WebServiceFault(String message, Throwable cause)
    {
        super(message, cause);
    }
}
