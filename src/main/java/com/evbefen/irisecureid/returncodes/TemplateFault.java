/*
 * Message-only ServiceFault thrown by Validator.validateTemplate; its return code is null.
 */
package com.evbefen.irisecureid.returncodes;

public class TemplateFault extends ServiceFault
{
    public TemplateFault(String message)
    {
        super(message);
    }
}
