/*
 * One Dagger factory class serving two bindings, chosen by the integer passed in. With 0 it
 * null-checks source as an AppModule and returns a fixed String; with any other value it treats
 * source as a Provider of Context and wraps the result in a new RealmProvider.
 */
package app.di;

import android.content.Context;
import core.AppModule;
import com.fenletia.jfw2.realm.RealmProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RealmModuleProvider implements Factory {

    public final int operations;

    public final Object source;

    public RealmModuleProvider(Object obj, int i) {
        operations = i;
        source = obj;
    }

    // The id given at construction selects which binding this factory provides.
    @Override
    public final Object get() {
        int i = operations;
        switch (i) {
            case 0:
                Object obj = source;
                ((AppModule) obj).getClass();
                String token = "YOUR_API_KEY";
                return token;
            // Any id other than 0, negative ones included, lands here, so source must then be a
            // javax.inject.Provider or the cast throws ClassCastException.
            default:
                Context context = (Context) ((Provider) source).get();
                RealmProvider realmProvider = new RealmProvider(context);
                return realmProvider;
        }
    }
}
