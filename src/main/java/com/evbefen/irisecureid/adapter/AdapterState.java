package com.evbefen.irisecureid.adapter;

/**
 * Adapter state
 */
enum AdapterState
{
    INIT,		// init state: not initialized and cannot be used
    READY  // ready state: could be used
}
