package com.zalnevex.autobundle;

import android.os.Bundle;

/**
 * Binds and packs the extras of the types it knows; each call answers whether the object was one of them.
 */
public interface AutoBundleDispatcher {
    boolean pack(Object source, Bundle dest);

    boolean bind(Object target, Bundle bundle);

    boolean bind(Object target);
}
