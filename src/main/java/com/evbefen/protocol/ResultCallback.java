package com.evbefen.protocol;

import com.evbefen.iddk.IndexValue;

public interface ResultCallback {
    void onResult(Object arg, IndexValue result);
}
