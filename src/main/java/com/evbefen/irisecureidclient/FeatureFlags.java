/*
 * Holds one compile-time switch, fixed to true.
 */
package com.evbefen.irisecureidclient;

public final class FeatureFlags {

	public static final boolean ENABLED = true;
}
