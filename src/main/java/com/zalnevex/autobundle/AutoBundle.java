package com.zalnevex.autobundle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Binds and packs extras through the dispatcher.
 */
public class AutoBundle {
    /**
     * Static entry point only. The throw also stops construction through reflection.
     */
    private AutoBundle() {
        throw new AssertionError("no instances");
    }

    /**
     * Every call goes through this dispatcher. For an unknown type it returns false, and this
     * class ignores that result, so such objects are left untouched without any error.
     */
    private static AutoBundleDispatcher dispatcher = new AutoBundleBindingDispatcher();

    /**
     * Bind the intent extras for the Activity.
     *
     * @param activity the Activity to bind extras from the intent
     */
    public static void bind(Activity activity) {
        Intent intent = activity.getIntent();
        bind(activity, intent);
    }

    /**
     * Pack the fields of an object into a bundle.
     *
     * @param object object whose fields are packed
     * @param bundle Bundle for pack
     */
    public static void pack(Object object, Bundle bundle) {
        try {
            dispatcher.pack(object, bundle);
        } catch (Exception e) {
            // Any failure, such as a missing required key, is rethrown unchecked with the object's
            // class in the message.
            throw new RuntimeException("AutoBundle cannot bind with " + object.getClass(), e);
        }
    }

    /**
     * Bind the arguments of an object.
     *
     * @param object object to bind
     */
    public static void bind(Object object) {
        try {
            dispatcher.bind(object);
        } catch (Exception e) {
            throw new RuntimeException("AutoBundle cannot bind with " + object.getClass(), e);
        }
    }

    /**
     * Bind the bundle extras for an object.
     *
     * @param object any class to bind extras
     */
    public static void bind(Object object, Bundle bundle) {
        try {
            dispatcher.bind(object, bundle);
        } catch (Exception e) {
            throw new RuntimeException("AutoBundle cannot bind with " + object.getClass(), e);
        }
    }

    /**
     * Bind the intent extras for a target; does nothing when the intent has no extras.
     *
     * @param target    the object to bind extras from the intent
     */
    public static void bind(Object target, Intent intent) {
        try {
            // Extras are checked first, so an intent without extras binds nothing instead of
            // failing.
            if (intent.getExtras() != null) {
                dispatcher.bind(target, intent.getExtras());
            }
        } catch (Exception e) {
            throw new RuntimeException("AutoBundle cannot bind with " + target.getClass(), e);
        }
    }

}
