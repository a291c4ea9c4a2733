package com.fenletia.jfw2.realm;

import android.content.Context;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import kotlin.jvm.functions.Function1;

/**
 * Sets up Realm's default configuration once and hands out Realm instances; each caller closes the
 * instance it gets (use { }).
 */
public class RealmProvider {
    public RealmProvider(Context context) {
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public Realm get() {
        return Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        return get();
    }

    public Realm open() {
        return get();
    }

    public Realm openRealm() {
        return get();
    }

    /** Runs block on a Realm opened on the calling thread and closes it afterwards. */
    public <T> T attachToThread(Function1<Realm, T> block) {
        try (Realm realm = get()) {
            return block.invoke(realm);
        }
    }

    /** Nothing locks the store here, so callers always find it open for content updates. */
    public boolean getLocked() {
        return false;
    }
}
