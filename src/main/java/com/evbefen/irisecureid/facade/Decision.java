/*
 * Three constants, MATCHED, UNMATCHED and UNCERTAIN, with no fields or methods.
 */
package com.evbefen.irisecureid.facade;

public enum Decision
{
  MATCHED, 
  UNMATCHED, 
  UNCERTAIN;
}
