// Stand-in for Realm Java (io.realm.RealmObject): base of the stored model classes.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.removeStored(object);
    }
}
