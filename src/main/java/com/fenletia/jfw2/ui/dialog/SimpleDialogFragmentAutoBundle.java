/*
 * Maps the texts, resource ids and cancelable flag of a SimpleDialogFragment to and from a Bundle.
 * Builder collects optional values into an arguments Bundle and attaches it to a new fragment;
 * bind copies the keys that are present back onto the fragment; pack writes the current non-null
 * values, so the same keys round-trip through saved state. Each text has both a string key and a
 * resource-id key, and bind applies each one independently, so both can be set at once.
 */
package com.fenletia.jfw2.ui.dialog;

import android.os.Bundle;

public final class SimpleDialogFragmentAutoBundle {
  public static void bind(SimpleDialogFragment target) {
    // A fragment created without arguments gets no values applied.
    Bundle bundle = target.getArguments();
    if (bundle != null) {
      bind(target, bundle);
    }
  }

  /**
   * Every key is optional and checked before reading, so a missing key keeps the fragment's
   * existing value rather than setting 0, null or false.
   */
  public static void bind(SimpleDialogFragment target, Bundle bundle) {
    if (bundle.containsKey("titleRes")) {
      target.setTitleRes(bundle.getInt("titleRes"));
    }
    if (bundle.containsKey("title")) {
      target.setTitle(bundle.getString("title"));
    }
    if (bundle.containsKey("messageRes")) {
      target.setMessageRes(bundle.getInt("messageRes"));
    }
    if (bundle.containsKey("message")) {
      target.setMessage(bundle.getString("message"));
    }
    if (bundle.containsKey("positiveButtonTextRes")) {
      target.setPositiveButtonTextRes(bundle.getInt("positiveButtonTextRes"));
    }
    if (bundle.containsKey("positiveButtonText")) {
      target.setPositiveButtonText(bundle.getString("positiveButtonText"));
    }
    if (bundle.containsKey("negativeButtonTextRes")) {
      target.setNegativeButtonTextRes(bundle.getInt("negativeButtonTextRes"));
    }
    if (bundle.containsKey("negativeButtonText")) {
      target.setNegativeButtonText(bundle.getString("negativeButtonText"));
    }
    if (bundle.containsKey("neutralButtonTextRes")) {
      target.setNeutralButtonTextRes(bundle.getInt("neutralButtonTextRes"));
    }
    if (bundle.containsKey("neutralButtonText")) {
      target.setNeutralButtonText(bundle.getString("neutralButtonText"));
    }
    if (bundle.containsKey("dialogCancelable")) {
      target.setDialogCancelable(bundle.getBoolean("dialogCancelable"));
    }
  }

  public static void pack(SimpleDialogFragment target, Bundle state) {
    // The id getters return object values compared with null; a null id is not written, so after a
    // restore the key is absent and bind leaves that field alone instead of reading 0.
    if (target.getTitleRes() != null) {
      state.putInt("titleRes", target.getTitleRes());
    }
    // Null strings are also left out, which keeps bind's missing-key behaviour for them.
    if (target.getTitle() != null) {
      state.putString("title", target.getTitle());
    }
    if (target.getMessageRes() != null) {
      state.putInt("messageRes", target.getMessageRes());
    }
    if (target.getMessage() != null) {
      state.putString("message", target.getMessage());
    }
    if (target.getPositiveButtonTextRes() != null) {
      state.putInt("positiveButtonTextRes", target.getPositiveButtonTextRes());
    }
    if (target.getPositiveButtonText() != null) {
      state.putString("positiveButtonText", target.getPositiveButtonText());
    }
    if (target.getNegativeButtonTextRes() != null) {
      state.putInt("negativeButtonTextRes", target.getNegativeButtonTextRes());
    }
    if (target.getNegativeButtonText() != null) {
      state.putString("negativeButtonText", target.getNegativeButtonText());
    }
    if (target.getNeutralButtonTextRes() != null) {
      state.putInt("neutralButtonTextRes", target.getNeutralButtonTextRes());
    }
    if (target.getNeutralButtonText() != null) {
      state.putString("neutralButtonText", target.getNeutralButtonText());
    }
    // The cancelable flag is written unconditionally, so a bind on saved state always sets it.
    state.putBoolean("dialogCancelable", target.getDialogCancelable());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public final Bundle mArguments;

    public Builder() {
      mArguments = new Bundle();
    }

    /**
     * Null means not set: the key is not added and bind leaves the field unchanged. Example:
     * builder().titleRes(null).title("Hi") yields a Bundle with only the title key.
     */
    public Builder titleRes(Integer _titleRes) {
      if (_titleRes != null) {
        mArguments.putInt("titleRes", _titleRes);
      }
      return this;
    }

    /**
     * Same null rule as the id setters; passing null after an earlier non-null call does not
     * remove the earlier value.
     */
    public Builder title(String _title) {
      if (_title != null) {
        mArguments.putString("title", _title);
      }
      return this;
    }

    public Builder messageRes(Integer _messageRes) {
      if (_messageRes != null) {
        mArguments.putInt("messageRes", _messageRes);
      }
      return this;
    }

    public Builder message(String _message) {
      if (_message != null) {
        mArguments.putString("message", _message);
      }
      return this;
    }

    public Builder positiveButtonTextRes(Integer _positiveButtonTextRes) {
      if (_positiveButtonTextRes != null) {
        mArguments.putInt("positiveButtonTextRes", _positiveButtonTextRes);
      }
      return this;
    }

    public Builder positiveButtonText(String _positiveButtonText) {
      if (_positiveButtonText != null) {
        mArguments.putString("positiveButtonText", _positiveButtonText);
      }
      return this;
    }

    public Builder negativeButtonTextRes(Integer _negativeButtonTextRes) {
      if (_negativeButtonTextRes != null) {
        mArguments.putInt("negativeButtonTextRes", _negativeButtonTextRes);
      }
      return this;
    }

    public Builder negativeButtonText(String _negativeButtonText) {
      if (_negativeButtonText != null) {
        mArguments.putString("negativeButtonText", _negativeButtonText);
      }
      return this;
    }

    public Builder neutralButtonTextRes(Integer _neutralButtonTextRes) {
      if (_neutralButtonTextRes != null) {
        mArguments.putInt("neutralButtonTextRes", _neutralButtonTextRes);
      }
      return this;
    }

    public Builder neutralButtonText(String _neutralButtonText) {
      if (_neutralButtonText != null) {
        mArguments.putString("neutralButtonText", _neutralButtonText);
      }
      return this;
    }

    /**
     * Unlike the other setters there is no null case, so calling this always adds the key; never
     * calling it leaves the key out and bind keeps the fragment's default.
     */
    public Builder dialogCancelable(boolean _dialogCancelable) {
      mArguments.putBoolean("dialogCancelable", _dialogCancelable);
      return this;
    }

    /**
     * Each call makes a new fragment and gives it this Builder's arguments Bundle.
     */
    public SimpleDialogFragment build() {
      SimpleDialogFragment fragment = new SimpleDialogFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }
  }
}
