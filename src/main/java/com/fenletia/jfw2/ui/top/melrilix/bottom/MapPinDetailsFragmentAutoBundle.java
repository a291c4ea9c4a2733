/*
 * Passes a list of MapPinDescription entries and an isDummy flag to a MapPinDetailsFragment
 * through a Bundle. The Builder seeds the required list, pack writes both values, and bind
 * restores them; the one-argument bind reads the fragment's own arguments.
 */
package com.fenletia.jfw2.ui.top.melrilix.bottom;

import android.os.Bundle;

import java.util.ArrayList;

import com.fenletia.jfw2.model.map.MapPinDescription;

public final class MapPinDetailsFragmentAutoBundle {
  public static void bind(MapPinDetailsFragment target) {
    Bundle arguments = target.getArguments();
    // A fragment created without arguments is left untouched, so the required detailItem check
    // only runs when arguments exist.
    if (arguments != null) {
      bind(target, arguments);
    }
  }

  public static void pack(MapPinDetailsFragment source, Bundle dest) {
    source.getDetailItem();
    dest.putSerializable("detailItem", source.getDetailItem());
    dest.putBoolean("isDummy", source.isDummy);
  }

  public static void bind(MapPinDetailsFragment target, Bundle bundle) {
    if (!bundle.containsKey("detailItem")) {
      throw new IllegalStateException("detailItem is required, but not found in the bundle.");
    }
    // The list travels as a Serializable, so this unchecked cast depends on the writer having
    // stored an ArrayList of MapPinDescription under this key.
    target.setDetailItem((ArrayList<MapPinDescription>) bundle.getSerializable("detailItem"));
    if (bundle.containsKey("isDummy")) {
      target.isDummy = bundle.getBoolean("isDummy");
    }
  }

  public static Builder builder(ArrayList<MapPinDescription> detailItem) {
    return new Builder(detailItem);
  }

  public static final class Builder {
    public final Bundle bundle = new Bundle();

    public Builder(ArrayList<MapPinDescription> detailItem) {
      bundle.putSerializable("detailItem", detailItem);
    }
  }
}
