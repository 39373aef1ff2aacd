/*
 * Sort directions, stored in XML by constant name through PagingCriteria.
 */
package com.evbefen.irisecureid.facade;

public enum SortOrder {
	NONE, ASCENDING, DESCENDING;
}
