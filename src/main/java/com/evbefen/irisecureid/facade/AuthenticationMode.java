/*
 * Two authentication choices: password alone, or password together with iris.
 */
package com.evbefen.irisecureid.facade;

public enum AuthenticationMode {
    PASSWORD, PASSWORD_AND_IRIS
}
