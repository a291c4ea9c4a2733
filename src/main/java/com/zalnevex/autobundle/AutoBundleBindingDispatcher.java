/*
 * Routes pack and bind calls for any object to the matching per-class binder by testing its
 * runtime type against a fixed list of activities and fragments. Each method tries the types in
 * order, calls the first matching binder and returns true, or returns false when none matches.
 * AutoBundle keeps one instance and calls it inside try blocks that wrap any exception, such as a
 * binder's missing-required-key error, in a RuntimeException naming the object's class.
 */
package com.zalnevex.autobundle;

import android.os.Bundle;

import com.fenletia.jfw2.notification.AdjustActivity;
import com.fenletia.jfw2.notification.AdjustActivityAutoBundle;
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment;
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragmentAutoBundle;
import com.fenletia.jfw2.ui.dialog.AppUpdateDialogFragment;
import com.fenletia.jfw2.ui.dialog.AppUpdateDialogFragmentAutoBundle;
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment;
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragmentAutoBundle;
import com.fenletia.jfw2.ui.dialog.SupportMovieDialogFragment;
import com.fenletia.jfw2.ui.dialog.SupportMovieDialogFragmentAutoBundle;
import com.fenletia.jfw2.ui.dialog.TermUpdateDialogFragment;
import com.fenletia.jfw2.ui.dialog.TermUpdateDialogFragmentAutoBundle;
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity;
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivityAutoBundle;
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity;
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivityAutoBundle;
import com.fenletia.jfw2.ui.top.TopPageActivity;
import com.fenletia.jfw2.ui.top.TopPageActivityAutoBundle;
import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsFragment;
import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsFragmentAutoBundle;
import com.fenletia.jfw2.ui.webview.LoginWebViewActivity;
import com.fenletia.jfw2.ui.webview.LoginWebViewActivityAutoBundle;
import com.fenletia.jfw2.ui.webview.WebViewActivity;
import com.fenletia.jfw2.ui.webview.WebViewActivityAutoBundle;

/**
 * Has no fields, so the single instance that AutoBundle holds serves every call.
 */
public final class AutoBundleBindingDispatcher implements AutoBundleDispatcher {
    /**
     * Fills dest in place and leaves any other keys it already holds. AutoBundle.pack ignores the
     * returned flag, so an unlisted type leaves dest unchanged without any error.
     */
    @Override
    public boolean pack(Object source, Bundle dest) {
        // Order matters only if one listed class extends another: the earlier check would claim
        // the subclass and write the supertype's keys.
        if (source instanceof AdjustActivity) {
            AdjustActivityAutoBundle.pack((AdjustActivity) source, dest);
            return true;
        }
        if (source instanceof SimpleDialogFragment) {
            SimpleDialogFragmentAutoBundle.pack((SimpleDialogFragment) source, dest);
            return true;
        }
        if (source instanceof TermUpdateDialogFragment) {
            TermUpdateDialogFragmentAutoBundle.pack((TermUpdateDialogFragment) source, dest);
            return true;
        }
        if (source instanceof SupportMovieDialogFragment) {
            SupportMovieDialogFragmentAutoBundle.pack((SupportMovieDialogFragment) source, dest);
            return true;
        }
        if (source instanceof AppUpdateDialogFragment) {
            AppUpdateDialogFragmentAutoBundle.pack((AppUpdateDialogFragment) source, dest);
            return true;
        }
        // For example, a MapPinDetailsFragment writes detailItem and isDummy here, and the
        // matching bind branch reads the same two keys back.
        if (source instanceof MapPinDetailsFragment) {
            MapPinDetailsFragmentAutoBundle.pack((MapPinDetailsFragment) source, dest);
            return true;
        }
        if (source instanceof TopPageActivity) {
            TopPageActivityAutoBundle.pack((TopPageActivity) source, dest);
            return true;
        }
        if (source instanceof UserEmailConfirmationActivity) {
            UserEmailConfirmationActivityAutoBundle.pack((UserEmailConfirmationActivity) source, dest);
            return true;
        }
        if (source instanceof EmailReceiptConfirmActivity) {
            EmailReceiptConfirmActivityAutoBundle.pack((EmailReceiptConfirmActivity) source, dest);
            return true;
        }
        if (source instanceof RequestingLocationPermissionsFragment) {
            RequestingLocationPermissionsFragmentAutoBundle.pack((RequestingLocationPermissionsFragment) source, dest);
            return true;
        }
        if (source instanceof WebViewActivity) {
            WebViewActivityAutoBundle.pack((WebViewActivity) source, dest);
            return true;
        }
        if (source instanceof LoginWebViewActivity) {
            LoginWebViewActivityAutoBundle.pack((LoginWebViewActivity) source, dest);
            return true;
        }
        // Reached for any object outside the twelve types tested above.
        return false;
    }

    /**
     * Restores fields from the given bundle. Binders with required keys throw
     * IllegalStateException when a key is absent, such as a WebViewActivity bundle without "url",
     * and the exception passes through here unchanged.
     */
    @Override
    public boolean bind(Object target, Bundle bundle) {
        // The types are tested in the same order as in pack, so a type packed by one binder is
        // restored by the same binder.
        if (target instanceof AdjustActivity) {
            AdjustActivityAutoBundle.bind((AdjustActivity) target, bundle);
            return true;
        }
        if (target instanceof SimpleDialogFragment) {
            SimpleDialogFragmentAutoBundle.bind((SimpleDialogFragment) target, bundle);
            return true;
        }
        if (target instanceof TermUpdateDialogFragment) {
            TermUpdateDialogFragmentAutoBundle.bind((TermUpdateDialogFragment) target, bundle);
            return true;
        }
        if (target instanceof SupportMovieDialogFragment) {
            SupportMovieDialogFragmentAutoBundle.bind((SupportMovieDialogFragment) target, bundle);
            return true;
        }
        if (target instanceof AppUpdateDialogFragment) {
            AppUpdateDialogFragmentAutoBundle.bind((AppUpdateDialogFragment) target, bundle);
            return true;
        }
        if (target instanceof MapPinDetailsFragment) {
            MapPinDetailsFragmentAutoBundle.bind((MapPinDetailsFragment) target, bundle);
            return true;
        }
        if (target instanceof TopPageActivity) {
            TopPageActivityAutoBundle.bind((TopPageActivity) target, bundle);
            return true;
        }
        // A bundle lacking mailAddress makes this binder throw; AutoBundle.bind then rethrows it
        // wrapped, with the activity's class in the message.
        if (target instanceof UserEmailConfirmationActivity) {
            UserEmailConfirmationActivityAutoBundle.bind((UserEmailConfirmationActivity) target, bundle);
            return true;
        }
        if (target instanceof EmailReceiptConfirmActivity) {
            EmailReceiptConfirmActivityAutoBundle.bind((EmailReceiptConfirmActivity) target, bundle);
            return true;
        }
        if (target instanceof RequestingLocationPermissionsFragment) {
            RequestingLocationPermissionsFragmentAutoBundle.bind((RequestingLocationPermissionsFragment) target, bundle);
            return true;
        }
        if (target instanceof WebViewActivity) {
            WebViewActivityAutoBundle.bind((WebViewActivity) target, bundle);
            return true;
        }
        if (target instanceof LoginWebViewActivity) {
            LoginWebViewActivityAutoBundle.bind((LoginWebViewActivity) target, bundle);
            return true;
        }
        // An unmatched target is left as it was, and the false result tells the caller that no
        // binder ran.
        return false;
    }

    /**
     * Binds from data the target holds itself instead of a passed bundle. None of the activity
     * types are listed here, so they fall through to false and must use the Intent or Bundle
     * overloads.
     */
    @Override
    public boolean bind(Object target) {
        if (target instanceof SimpleDialogFragment) {
            SimpleDialogFragmentAutoBundle.bind((SimpleDialogFragment) target);
            return true;
        }
        if (target instanceof TermUpdateDialogFragment) {
            TermUpdateDialogFragmentAutoBundle.bind((TermUpdateDialogFragment) target);
            return true;
        }
        if (target instanceof SupportMovieDialogFragment) {
            SupportMovieDialogFragmentAutoBundle.bind((SupportMovieDialogFragment) target);
            return true;
        }
        if (target instanceof AppUpdateDialogFragment) {
            AppUpdateDialogFragmentAutoBundle.bind((AppUpdateDialogFragment) target);
            return true;
        }
        // This binder reads getArguments and does nothing when they are null, so a fragment
        // without arguments still returns true here.
        if (target instanceof MapPinDetailsFragment) {
            MapPinDetailsFragmentAutoBundle.bind((MapPinDetailsFragment) target);
            return true;
        }
        if (target instanceof RequestingLocationPermissionsFragment) {
            RequestingLocationPermissionsFragmentAutoBundle.bind((RequestingLocationPermissionsFragment) target);
            return true;
        }
        // AutoBundle.bind(Object) does not check this result, so calling it on an activity or an
        // unlisted object has no effect.
        return false;
    }

}
