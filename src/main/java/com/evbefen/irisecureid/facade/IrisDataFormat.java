/*
 * Names the four forms that iris data can take: template or image, each either plain or encrypted.
 */
package com.evbefen.irisecureid.facade;

public enum IrisDataFormat 
{
    TEMPLATE,           
    IMAGE,
    ENCRYPTED_TEMPLATE,
    ENCRYPTED_IMAGE;
    
}
