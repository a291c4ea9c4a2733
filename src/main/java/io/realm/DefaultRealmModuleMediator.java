/*
 * Gives each of the fifteen model classes of this Realm module its column metadata, its internal
 * table name and its per-class helpers, and routes every generic operation to them by the object's
 * runtime class. copyOrUpdate copies objects into a Realm through OsObjectBuilder and recurses
 * into linked lists, with one identity cache per call so that each source object becomes one
 * managed object. The k/l and m/n pairs insert one object or a batch; the batch methods write the
 * rest of a list straight into native tables. l only creates rows, while n reuses a row found by
 * primary key where a class has one and overwrites every column. newInstance and copyOrUpdate fill
 * the per-thread object context before they construct an instance and call a() on it afterwards.
 */
package io.realm;

import com.fenletia.jfw2.realm.model.RealmAuthEndpoint;
import com.fenletia.jfw2.realm.model.RealmAuthHistory;
import com.fenletia.jfw2.realm.model.RealmAuthIdentifier;
import com.fenletia.jfw2.realm.model.RealmInternetTerms;
import com.fenletia.jfw2.realm.model.RealmLatestAuthorization;
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress;
import com.fenletia.jfw2.realm.model.RealmSSIDConfig;
import com.fenletia.jfw2.realm.model.RealmSSIDMaster;
import com.fenletia.jfw2.realm.model.RealmTermAgreement;
import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint;
import com.fenletia.jfw2.realm.model.RealmUsedSSID;
import com.fenletia.jfw2.realm.model.RealmVersion;

import app.model.AuthEndpointRecord;
import app.model.CachedAccessPoint;
import app.model.UserCredentials;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Mediator that provides implementations of all class in the module
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fifteen model classes this module covers, as a read-only set. Every dispatch chain below
     * tests these same classes, and a class that is added here without a branch in each method
     * reaches the final RealmProxyMediator.e throw in that method.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 15 equals the number of add calls below. A HashSet keeps no
        // insertion order, so nothing that iterates MODEL_CLASSES through f() can rely on the
        // order of these calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(15);
        modelClasses.add(RealmVersion.class);
        modelClasses.add(RealmUsedSSID.class);
        modelClasses.add(RealmUsedAccessPoint.class);
        modelClasses.add(RealmTermAgreement.class);
        modelClasses.add(RealmSSIDMaster.class);
        modelClasses.add(RealmSSIDConfig.class);
        modelClasses.add(UserCredentials.class);
        modelClasses.add(RealmLegitimateDnsIpAddress.class);
        modelClasses.add(RealmLatestAuthorization.class);
        modelClasses.add(RealmInternetTerms.class);
        modelClasses.add(RealmAuthIdentifier.class);
        modelClasses.add(RealmAuthHistory.class);
        modelClasses.add(RealmAuthEndpoint.class);
        modelClasses.add(AuthEndpointRecord.class);
        modelClasses.add(CachedAccessPoint.class);
        // Only the unmodifiable view is published. A caller of f() that tries to add or remove a
        // class gets UnsupportedOperationException, and the backing HashSet is reachable only
        // through this field.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no instance state. Each method works only from its arguments, the static fields of
     * this class and of the per-class types, and the per-thread context in BaseRealm.h, so one
     * instance can serve every call.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Returns a managed copy of object in realm, or object itself when its owner matches this
     * realm. The branch is chosen by runtime class. For classes with a key lookup and update true,
     * a row holding the same key is looked up and rewritten; otherwise a new row is made. cache
     * maps each source object to its copy and is passed to nested copies, so an object reached
     * twice in one call is copied once. flags go unchanged to every OsObjectBuilder and helper.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set flags) {
        // A managed proxy is a subclass of its model class, so its superclass names the branch; an
        // unmanaged object is matched by its own class. Matching uses equals, so a subclass of a
        // model class that is not a proxy matches no branch and ends at RealmProxyMediator.e.
        Class clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

        // RealmVersion has a String key read through k() into column e, plus S() in f, h() in g
        // and l() in h. Both the rewrite path and the insert path are present.
        if (clazz.equals(RealmVersion.class)) {
            // The column info is fetched once and cast to j2_2.a_2. Its long fields e to h are
            // then used as column arguments for the key lookup and for every builder write in this
            // branch.
            j2_2.a_2 columnInfo = (j2_2.a_2) realm.i.b(RealmVersion.class);
            RealmVersion version = (RealmVersion) object;
            OsObjectSchemaInfo schemaInfo = j2_2.h;
            // For an object that is already a proxy, this check and the null-owner check decide
            // whether its owner is compared at all. Only when RealmObject.v0 returns false and the
            // owner is set does the b and c.c comparison below run; other proxies fall through to
            // an ordinary copy.
            if (version instanceof RealmObjectProxy && !RealmObject.v0(version)) {
                RealmObjectProxy proxy = (RealmObjectProxy) version;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    // b is compared by reference with !=. A mismatch throws with the thread
                    // message before c.c is ever compared, so a proxy from a different b fails
                    // even when both realms have equal c.c values.
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // A matching c.c value makes the object its own result: it is returned as is,
                    // nothing is cached and no row is written.
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(version);
                    }
                }
            }
            // The per-thread context is read once here for the key lookup. The insert path below
            // reads BaseRealm.h again and uses that value for its own b/a pair.
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            // A source already present in cache was copied earlier in the same call, for example
            // as a list element of another object. The stored copy is returned and no second row
            // is made for it.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(version);
            if (cachedProxy != null) {
                version = (RealmVersion) cachedProxy;
            } else {
                j2_2 existing;
                // With update true the key decides between rewriting an existing row and
                // inserting. A null key throws IllegalArgumentException before any native call, so
                // a RealmVersion without a key can only be inserted with update false.
                if (update) {
                    Table table = realm.K(RealmVersion.class);
                    long pkColumnKey = columnInfo.e;
                    String primaryKey = version.k();
                    if (primaryKey == null) {
                        throw new IllegalArgumentException("null is not supported");
                    }
                    // The native search returns -1 when no row holds the key; update is then set
                    // to false so that the second if takes the insert path. Example: a key found
                    // at row 7 binds existing to row 7 and rewrites it; a missing key gives -1,
                    // existing null and a new row.
                    long nativeFindFirstString = Table.nativeFindFirstString(table.a_5, pkColumnKey, primaryKey);
                    if (nativeFindFirstString == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        // The context gets realm, the found row and the column info right before
                        // new j2_2() runs, and the finally block calls a() even if construction
                        // throws. The constructor has to stay between the b and a calls.
                        try {
                            objectContext.b(realm, table.q(nativeFindFirstString), columnInfo, false, Collections.emptyList());
                            existing = new j2_2();
                            // The existing object is cached under the source before any column is
                            // written, so a later lookup of this source in the same call returns
                            // the row found here instead of inserting a duplicate.
                            cache.put(version, existing);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    existing = null;
                }
                // Rewrite path: all four columns go to a fresh builder for the table, the key
                // column e included with the value used for the search, and builder.H() is called.
                // The result is existing, which is already bound to the found row.
                if (update) {
                    Table table = realm.K(RealmVersion.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.C(columnInfo.e, version.k());
                    builder.C(columnInfo.f, version.S());
                    builder.l(columnInfo.g, version.h());
                    builder.C(columnInfo.h, version.l());
                    builder.H();
                    version = existing;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(version);
                    if (cachedCopy != null) {
                        version = (RealmVersion) cachedCopy;
                    } else {
                        // Insert path: the four values are set on a builder, the row it yields is
                        // bound to a new instance through the context, and the source is cached
                        // against that instance.
                        Table table = realm.K(RealmVersion.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.C(columnInfo.e, version.k());
                        builder.C(columnInfo.f, version.S());
                        builder.l(columnInfo.g, version.h());
                        builder.C(columnInfo.h, version.l());
                        UncheckedRow row = builder.E();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                        // The column info passed to the context here comes from a fresh realm.i.b
                        // call for the same class rather than from the columnInfo local.
                        context.b(realm, row, realm.i.b(RealmVersion.class), false, Collections.emptyList());
                        j2_2 created = new j2_2();
                        context.a();
                        // From here on, any lookup of the caller's object in cache during this
                        // call returns the new managed instance.
                        cache.put(version, created);
                        version = created;
                    }
                }
            }
            // version now holds the original proxy, a cached copy, the rewritten existing object
            // or the newly created one; clazz.cast only checks its type.
            return (RealmModel) clazz.cast(version);
        }
        // RealmUsedSSID has no key lookup. The update argument is never read in this branch, so
        // each source that is not cached and not owned by this realm gets a new row.
        if (clazz.equals(RealmUsedSSID.class)) {
            h2_2.a_2 columnInfo = (h2_2.a_2) realm.i.b(RealmUsedSSID.class);
            RealmUsedSSID ssid = (RealmUsedSSID) object;
            OsObjectSchemaInfo schemaInfo = h2_2.g;
            if (ssid instanceof RealmObjectProxy && !RealmObject.v0(ssid)) {
                RealmObjectProxy proxy = (RealmObjectProxy) ssid;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(ssid);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            // The first cache lookup is the one that returns an earlier copy; on a miss the code
            // goes straight to building a new row.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(ssid);
            if (cachedProxy != null) {
                ssid = (RealmUsedSSID) cachedProxy;
            } else {
                RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(ssid);
                if (cachedCopy != null) {
                    ssid = (RealmUsedSSID) cachedCopy;
                } else {
                    Table table = realm.K(RealmUsedSSID.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    // a() fills column e, d() fills f and P() fills g. The batch methods write
                    // these as a long, a string and a timestamp.
                    builder.q(columnInfo.e, ssid.a());
                    builder.C(columnInfo.f, ssid.d());
                    builder.p(columnInfo.g, ssid.P());
                    UncheckedRow row = builder.E();
                    BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                    // The new row is bound through a second read of BaseRealm.h, and a() is called
                    // right after construction; unlike the update lookups, there is no try/finally
                    // around this pair.
                    context.b(realm, row, realm.i.b(RealmUsedSSID.class), false, Collections.emptyList());
                    h2_2 created = new h2_2();
                    context.a();
                    cache.put(ssid, created);
                    ssid = created;
                }
            }
            return (RealmModel) clazz.cast(ssid);
        }
        // RealmUsedAccessPoint is keyed by the integer a() in column e and holds a list of
        // CachedAccessPoint in column f. Both paths copy the list elements through h1_2.D0 with
        // the same cache and flags.
        if (clazz.equals(RealmUsedAccessPoint.class)) {
            f2_2.a_2 columnInfo = (f2_2.a_2) realm.i.b(RealmUsedAccessPoint.class);
            RealmUsedAccessPoint point = (RealmUsedAccessPoint) object;
            OsObjectSchemaInfo schemaInfo = f2_2.g;
            if (point instanceof RealmObjectProxy && !RealmObject.v0(point)) {
                RealmObjectProxy proxy = (RealmObjectProxy) point;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(point);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            // A cache hit skips both the key lookup and the list copy; the earlier copy is
            // returned with the list as it was copied then.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(point);
            if (cachedProxy != null) {
                point = (RealmUsedAccessPoint) cachedProxy;
            } else {
                f2_2 existing;
                if (update) {
                    Table table = realm.K(RealmUsedAccessPoint.class);
                    // The key a() and column e go to table.g. A result of -1 switches to the
                    // insert path; any other value is used as the row key for the existing object.
                    long rowKey = table.g(columnInfo.e, point.a());
                    if (rowKey == -1L) {
                        update = false;
                        existing = null;
                    } else {
                        try {
                            objectContext.b(realm, table.q(rowKey), columnInfo, false, Collections.emptyList());
                            existing = new f2_2();
                            cache.put(point, existing);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    existing = null;
                }
                // The schema is kept in a local because the list copies need the CachedAccessPoint
                // column info from it, and the insert path also uses it for this class's own
                // column info.
                RealmSchema schema = realm.i;
                if (update) {
                    Table table = realm.K(RealmUsedAccessPoint.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.q(columnInfo.e, point.a());
                    // The rewrite path builds a complete replacement list. Each source element is
                    // taken from cache or copied, then the whole list goes to column f in one
                    // builder.B call. A null source list is written as a new empty RealmList.
                    RealmList accessPoints = point.m0();
                    if (accessPoints != null) {
                        RealmList copiedAccessPoints = new RealmList<>();
                        for (int index = 0; index < accessPoints.size(); index++) {
                            CachedAccessPoint accessPoint = (CachedAccessPoint) accessPoints.get(index);
                            // An element already found in cache is reused rather than passed to
                            // h1_2.D0 again, so the same source element maps to one managed copy
                            // throughout this call.
                            CachedAccessPoint cachedAccessPoint = (CachedAccessPoint) cache.get(accessPoint);
                            if (cachedAccessPoint != null) {
                                copiedAccessPoints.add(cachedAccessPoint);
                            } else {
                                // h1_2.D0 receives the CachedAccessPoint column info, the element
                                // and the same cache and flags, but no update flag.
                                copiedAccessPoints.add(h1_2.D0(realm, (h1_2.a_2) schema.b(CachedAccessPoint.class), accessPoint, cache, flags));
                            }
                        }
                        builder.B(columnInfo.f, copiedAccessPoints);
                    } else {
                        builder.B(columnInfo.f, new RealmList<>());
                    }
                    builder.H();
                    point = existing;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(point);
                    if (cachedCopy != null) {
                        point = (RealmUsedAccessPoint) cachedCopy;
                    } else {
                        // The insert path puts only the key column on the builder. The list column
                        // is filled after the new instance exists and has been cached, through
                        // that instance's own list.
                        Table table = realm.K(RealmUsedAccessPoint.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.q(columnInfo.e, point.a());
                        UncheckedRow row = builder.E();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                        context.b(realm, row, schema.b(RealmUsedAccessPoint.class), false, Collections.emptyList());
                        f2_2 created = new f2_2();
                        context.a();
                        // The source is cached before its list elements are copied, and this same
                        // cache object is then handed to h1_2.D0 for each element.
                        cache.put(point, created);
                        RealmList accessPoints = point.m0();
                        if (accessPoints != null) {
                            // created.m0() is the new instance's list. It is cleared and then
                            // filled in source order with cached or newly copied elements, so it
                            // ends with the same length and order as the source list.
                            RealmList<CachedAccessPoint> managedAccessPoints = created.m0();
                            managedAccessPoints.clear();
                            for (int index = 0; index < accessPoints.size(); index++) {
                                CachedAccessPoint accessPoint = (CachedAccessPoint) accessPoints.get(index);
                                CachedAccessPoint cachedAccessPoint = (CachedAccessPoint) cache.get(accessPoint);
                                if (cachedAccessPoint != null) {
                                    managedAccessPoints.add(cachedAccessPoint);
                                } else {
                                    managedAccessPoints.add(h1_2.D0(realm, (h1_2.a_2) schema.b(CachedAccessPoint.class), accessPoint, cache, flags));
                                }
                            }
                        }
                        point = created;
                    }
                }
            }
            return (RealmModel) clazz.cast(point);
        }
        // RealmTermAgreement is keyed by the integer M() in column e and carries d0() in f and the
        // Date c0() in g. The batch methods write d0() as a boolean and c0() as a timestamp.
        if (clazz.equals(RealmTermAgreement.class)) {
            d2_2.a_2 columnInfo = (d2_2.a_2) realm.i.b(RealmTermAgreement.class);
            RealmTermAgreement agreement = (RealmTermAgreement) object;
            OsObjectSchemaInfo schemaInfo = d2_2.g;
            if (agreement instanceof RealmObjectProxy && !RealmObject.v0(agreement)) {
                RealmObjectProxy proxy = (RealmObjectProxy) agreement;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(agreement);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(agreement);
            if (cachedProxy != null) {
                agreement = (RealmTermAgreement) cachedProxy;
            } else {
                d2_2 existing;
                // Same lookup as the other integer keys: table.g with column e and M(), then -1
                // turns the call into an insert.
                if (update) {
                    Table table = realm.K(RealmTermAgreement.class);
                    long rowKey = table.g(columnInfo.e, agreement.M());
                    if (rowKey == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            objectContext.b(realm, table.q(rowKey), columnInfo, false, Collections.emptyList());
                            existing = new d2_2();
                            cache.put(agreement, existing);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    existing = null;
                }
                // Rewrite path for the three columns, after which the existing object stands in
                // for the source.
                if (update) {
                    Table table = realm.K(RealmTermAgreement.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.q(columnInfo.e, agreement.M());
                    builder.l(columnInfo.f, agreement.d0());
                    builder.p(columnInfo.g, agreement.c0());
                    builder.H();
                    agreement = existing;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(agreement);
                    if (cachedCopy != null) {
                        agreement = (RealmTermAgreement) cachedCopy;
                    } else {
                        // On insert the same three values go to a builder, and the context binds
                        // the row to a new instance before it is cached.
                        Table table = realm.K(RealmTermAgreement.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.q(columnInfo.e, agreement.M());
                        builder.l(columnInfo.f, agreement.d0());
                        builder.p(columnInfo.g, agreement.c0());
                        UncheckedRow row = builder.E();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                        context.b(realm, row, realm.i.b(RealmTermAgreement.class), false, Collections.emptyList());
                        d2_2 created = new d2_2();
                        context.a();
                        cache.put(agreement, created);
                        agreement = created;
                    }
                }
            }
            return (RealmModel) clazz.cast(agreement);
        }
        // integerCallback is read before this branch because two branches pass it to builder.A:
        // RealmSSIDMaster and, further down, UserCredentials. Both use it for a list that the
        // batch methods write with Integer elements.
        boolean isSsidMaster = clazz.equals(RealmSSIDMaster.class);
        OsObjectBuilder.ItemCallback integerCallback = OsObjectBuilder.h;
        if (isSsidMaster) {
            // RealmSSIDMaster is the widest class here: an integer key c() in e, scalar columns f
            // to h, j to m and o to w, an integer list in i and a list of AuthEndpointRecord in n.
            b2_2.a_2 columnInfo = (b2_2.a_2) realm.i.b(RealmSSIDMaster.class);
            RealmSSIDMaster master = (RealmSSIDMaster) object;
            OsObjectSchemaInfo schemaInfo = b2_2.y;
            if (master instanceof RealmObjectProxy && !RealmObject.v0(master)) {
                RealmObjectProxy proxy = (RealmObjectProxy) master;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(master);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(master);
            if (cachedProxy != null) {
                master = (RealmSSIDMaster) cachedProxy;
            } else {
                b2_2 existing;
                // The key c() is matched in column e through table.g; -1 clears update and leads
                // to the insert path.
                if (update) {
                    Table table = realm.K(RealmSSIDMaster.class);
                    long rowKey = table.g(columnInfo.e, master.c());
                    if (rowKey == -1L) {
                        update = false;
                        existing = null;
                    } else {
                        try {
                            objectContext.b(realm, table.q(rowKey), columnInfo, false, Collections.emptyList());
                            existing = new b2_2();
                            cache.put(master, existing);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    existing = null;
                }
                RealmSchema schema = realm.i;
                if (update) {
                    Table table = realm.K(RealmSSIDMaster.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.q(columnInfo.e, master.c());
                    builder.C(columnInfo.f, master.d());
                    builder.C(columnInfo.g, master.x());
                    builder.q(columnInfo.h, master.f());
                    // The integer list is not set with a typed setter but through builder.A with
                    // builder.c, the column and the callback. The string list of
                    // RealmLegitimateDnsIpAddress uses the same four-argument call with
                    // OsObjectBuilder.g.
                    long integerListColumn = columnInfo.i;
                    RealmList integerList = master.q();
                    builder.A(builder.c, integerListColumn, integerList, integerCallback);
                    builder.C(columnInfo.j, master.o0());
                    builder.l(columnInfo.k, master.W());
                    builder.q(columnInfo.l, master.t());
                    builder.l(columnInfo.m, master.p0());
                    // Each endpoint is taken from cache or copied with j1_2.z0. That call gets no
                    // update argument, like the top-level AuthEndpointRecord branch near the end
                    // of this method.
                    RealmList endpoints = master.H();
                    if (endpoints != null) {
                        RealmList copiedEndpoints = new RealmList<>();
                        for (int index = 0; index < endpoints.size(); index++) {
                            AuthEndpointRecord endpoint = (AuthEndpointRecord) endpoints.get(index);
                            AuthEndpointRecord cachedEndpoint = (AuthEndpointRecord) cache.get(endpoint);
                            if (cachedEndpoint != null) {
                                copiedEndpoints.add(cachedEndpoint);
                            } else {
                                copiedEndpoints.add(j1_2.z0(realm, (j1_2.a_2) schema.b(AuthEndpointRecord.class), endpoint, cache, flags));
                            }
                        }
                        // The complete endpoint list goes to column n in one call; a null source
                        // list is written as a new empty RealmList.
                        builder.B(columnInfo.n, copiedEndpoints);
                    } else {
                        builder.B(columnInfo.n, new RealmList<>());
                    }
                    // Columns o to w follow the links. G(), i(), Y(), n() and r() are strings in
                    // the batch methods, D() and U() longs, and C() and n0() booleans.
                    builder.C(columnInfo.o, master.G());
                    builder.q(columnInfo.p, master.D());
                    builder.C(columnInfo.q, master.i());
                    builder.l(columnInfo.r, master.C());
                    builder.C(columnInfo.s, master.Y());
                    builder.C(columnInfo.t, master.n());
                    builder.C(columnInfo.u, master.r());
                    builder.l(columnInfo.v, master.n0());
                    builder.q(columnInfo.w, master.U());
                    builder.H();
                    master = existing;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(master);
                    if (cachedCopy != null) {
                        master = (RealmSSIDMaster) cachedCopy;
                    } else {
                        // The insert path writes every scalar column and the integer list on the
                        // builder but leaves column n out. Endpoints are appended to the new
                        // instance's list after it is created and cached, as for
                        // RealmUsedAccessPoint.
                        Table table = realm.K(RealmSSIDMaster.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.q(columnInfo.e, master.c());
                        builder.C(columnInfo.f, master.d());
                        builder.C(columnInfo.g, master.x());
                        builder.q(columnInfo.h, master.f());
                        long integerListColumn = columnInfo.i;
                        RealmList integerList = master.q();
                        builder.A(builder.c, integerListColumn, integerList, integerCallback);
                        builder.C(columnInfo.j, master.o0());
                        builder.l(columnInfo.k, master.W());
                        builder.q(columnInfo.l, master.t());
                        builder.l(columnInfo.m, master.p0());
                        builder.C(columnInfo.o, master.G());
                        builder.q(columnInfo.p, master.D());
                        builder.C(columnInfo.q, master.i());
                        builder.l(columnInfo.r, master.C());
                        builder.C(columnInfo.s, master.Y());
                        builder.C(columnInfo.t, master.n());
                        builder.C(columnInfo.u, master.r());
                        builder.l(columnInfo.v, master.n0());
                        builder.q(columnInfo.w, master.U());
                        UncheckedRow row = builder.E();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                        context.b(realm, row, schema.b(RealmSSIDMaster.class), false, Collections.emptyList());
                        b2_2 created = new b2_2();
                        context.a();
                        cache.put(master, created);
                        // created.H() gives the managed endpoint list of the new instance; it is
                        // cleared and refilled in source order.
                        RealmList endpoints = master.H();
                        if (endpoints != null) {
                            RealmList<AuthEndpointRecord> managedEndpoints = created.H();
                            managedEndpoints.clear();
                            for (int index = 0; index < endpoints.size(); index++) {
                                AuthEndpointRecord endpoint = (AuthEndpointRecord) endpoints.get(index);
                                AuthEndpointRecord cachedEndpoint = (AuthEndpointRecord) cache.get(endpoint);
                                if (cachedEndpoint != null) {
                                    managedEndpoints.add(cachedEndpoint);
                                } else {
                                    managedEndpoints.add(j1_2.z0(realm, (j1_2.a_2) schema.b(AuthEndpointRecord.class), endpoint, cache, flags));
                                }
                            }
                        }
                        master = created;
                    }
                }
            }
            return (RealmModel) clazz.cast(master);
        }
        // RealmSSIDConfig, like RealmUsedSSID, has no key lookup and never reads update. Each new
        // source yields a row with a() in e, F() in f and the Dates E() and B() in g and h.
        if (clazz.equals(RealmSSIDConfig.class)) {
            z1_2.a_2 columnInfo = (z1_2.a_2) realm.i.b(RealmSSIDConfig.class);
            RealmSSIDConfig config = (RealmSSIDConfig) object;
            OsObjectSchemaInfo schemaInfo = z1_2.h;
            if (config instanceof RealmObjectProxy && !RealmObject.v0(config)) {
                RealmObjectProxy proxy = (RealmObjectProxy) config;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(config);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(config);
            if (cachedProxy != null) {
                config = (RealmSSIDConfig) cachedProxy;
            } else {
                RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(config);
                if (cachedCopy != null) {
                    config = (RealmSSIDConfig) cachedCopy;
                } else {
                    Table table = realm.K(RealmSSIDConfig.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.q(columnInfo.e, config.a());
                    builder.l(columnInfo.f, config.F());
                    builder.p(columnInfo.g, config.E());
                    builder.p(columnInfo.h, config.B());
                    UncheckedRow row = builder.E();
                    BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                    context.b(realm, row, realm.i.b(RealmSSIDConfig.class), false, Collections.emptyList());
                    z1_2 created = new z1_2();
                    context.a();
                    cache.put(config, created);
                    config = created;
                }
            }
            return (RealmModel) clazz.cast(config);
        }
        // UserCredentials is stored under the internal name MemberInfo (see getClazzImpl) and uses
        // the String key z() in column e. A null key throws on the update path, as for
        // RealmVersion.
        if (clazz.equals(UserCredentials.class)) {
            x1_2.a_2 columnInfo = (x1_2.a_2) realm.i.b(UserCredentials.class);
            UserCredentials credentials = (UserCredentials) object;
            OsObjectSchemaInfo schemaInfo = x1_2.i;
            if (credentials instanceof RealmObjectProxy && !RealmObject.v0(credentials)) {
                RealmObjectProxy proxy = (RealmObjectProxy) credentials;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(credentials);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(credentials);
            if (cachedProxy != null) {
                credentials = (UserCredentials) cachedProxy;
            } else {
                x1_2 existing;
                if (update) {
                    Table table = realm.K(UserCredentials.class);
                    long pkColumnKey = columnInfo.e;
                    String primaryKey = credentials.z();
                    if (primaryKey == null) {
                        throw new IllegalArgumentException("null is not supported");
                    }
                    // The string key is searched with Table.nativeFindFirstString on the table's
                    // native pointer a_5; -1 means absent and leads to an insert.
                    long nativeFindFirstString = Table.nativeFindFirstString(table.a_5, pkColumnKey, primaryKey);
                    if (nativeFindFirstString == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            objectContext.b(realm, table.q(nativeFindFirstString), columnInfo, false, Collections.emptyList());
                            existing = new x1_2();
                            cache.put(credentials, existing);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    existing = null;
                }
                // Rewrite path: z() goes back into the key column, N() into f, b0() and J() into g
                // and h, and i0() into the integer list column i.
                if (update) {
                    Table table = realm.K(UserCredentials.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.C(columnInfo.e, credentials.z());
                    builder.q(columnInfo.f, credentials.N());
                    builder.C(columnInfo.g, credentials.b0());
                    builder.C(columnInfo.h, credentials.J());
                    // Column i holds the integer list from i0(), written with the integerCallback
                    // read before the RealmSSIDMaster branch.
                    long integerListColumn = columnInfo.i;
                    RealmList integerList = credentials.i0();
                    builder.A(builder.c, integerListColumn, integerList, integerCallback);
                    builder.H();
                    credentials = existing;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(credentials);
                    if (cachedCopy != null) {
                        credentials = (UserCredentials) cachedCopy;
                    } else {
                        // On insert the key and all other columns, the integer list included, are
                        // set on the builder before the row exists; this class has no link list to
                        // fill afterwards.
                        Table table = realm.K(UserCredentials.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.C(columnInfo.e, credentials.z());
                        builder.q(columnInfo.f, credentials.N());
                        builder.C(columnInfo.g, credentials.b0());
                        builder.C(columnInfo.h, credentials.J());
                        long integerListColumn = columnInfo.i;
                        RealmList integerList = credentials.i0();
                        builder.A(builder.c, integerListColumn, integerList, integerCallback);
                        UncheckedRow row = builder.E();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                        context.b(realm, row, realm.i.b(UserCredentials.class), false, Collections.emptyList());
                        x1_2 created = new x1_2();
                        context.a();
                        cache.put(credentials, created);
                        credentials = created;
                    }
                }
            }
            return (RealmModel) clazz.cast(credentials);
        }
        // RealmLegitimateDnsIpAddress has an integer key e() in column e, a string list y() in f
        // and s0() in g; the batch methods write s0() as a boolean.
        if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
            v1_2.a_2 columnInfo = (v1_2.a_2) realm.i.b(RealmLegitimateDnsIpAddress.class);
            RealmLegitimateDnsIpAddress address = (RealmLegitimateDnsIpAddress) object;
            OsObjectSchemaInfo schemaInfo = v1_2.h;
            if (address instanceof RealmObjectProxy && !RealmObject.v0(address)) {
                RealmObjectProxy proxy = (RealmObjectProxy) address;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(address);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(address);
            if (cachedProxy != null) {
                address = (RealmLegitimateDnsIpAddress) cachedProxy;
            } else {
                v1_2 existing;
                // Key lookup through table.g on column e with e(); a result of -1 means the source
                // will be inserted.
                if (update) {
                    Table table = realm.K(RealmLegitimateDnsIpAddress.class);
                    long rowKey = table.g(columnInfo.e, address.e());
                    if (rowKey == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            objectContext.b(realm, table.q(rowKey), columnInfo, false, Collections.emptyList());
                            existing = new v1_2();
                            cache.put(address, existing);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    existing = null;
                }
                // stringCallback is read after the lookup so that it serves both the rewrite
                // builder and the insert builder below.
                OsObjectBuilder.ItemCallback stringCallback = OsObjectBuilder.g;
                if (update) {
                    Table table = realm.K(RealmLegitimateDnsIpAddress.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.q(columnInfo.e, address.e());
                    long stringListColumn = columnInfo.f;
                    RealmList stringList = address.y();
                    builder.A(builder.c, stringListColumn, stringList, stringCallback);
                    builder.l(columnInfo.g, address.s0());
                    builder.H();
                    address = existing;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(address);
                    if (cachedCopy != null) {
                        address = (RealmLegitimateDnsIpAddress) cachedCopy;
                    } else {
                        // The insert path sets the key, the string list and s0() on the builder in
                        // one pass; there is no link list to add after creation.
                        Table table = realm.K(RealmLegitimateDnsIpAddress.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.q(columnInfo.e, address.e());
                        long stringListColumn = columnInfo.f;
                        RealmList stringList = address.y();
                        builder.A(builder.c, stringListColumn, stringList, stringCallback);
                        builder.l(columnInfo.g, address.s0());
                        UncheckedRow row = builder.E();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                        context.b(realm, row, realm.i.b(RealmLegitimateDnsIpAddress.class), false, Collections.emptyList());
                        v1_2 created = new v1_2();
                        context.a();
                        cache.put(address, created);
                        address = created;
                    }
                }
            }
            return (RealmModel) clazz.cast(address);
        }
        // RealmLatestAuthorization has the integer key c() in e, a() in f and the Date k0() in g.
        // The flow matches RealmTermAgreement, with no lists.
        if (clazz.equals(RealmLatestAuthorization.class)) {
            t1_2.a_2 columnInfo = (t1_2.a_2) realm.i.b(RealmLatestAuthorization.class);
            RealmLatestAuthorization authorization = (RealmLatestAuthorization) object;
            OsObjectSchemaInfo schemaInfo = t1_2.g;
            if (authorization instanceof RealmObjectProxy && !RealmObject.v0(authorization)) {
                RealmObjectProxy proxy = (RealmObjectProxy) authorization;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(authorization);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(authorization);
            if (cachedProxy != null) {
                authorization = (RealmLatestAuthorization) cachedProxy;
            } else {
                t1_2 existing;
                // table.g on column e with c(); a hit caches the existing object under the source
                // before the rewrite.
                if (update) {
                    Table table = realm.K(RealmLatestAuthorization.class);
                    long rowKey = table.g(columnInfo.e, authorization.c());
                    if (rowKey == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            objectContext.b(realm, table.q(rowKey), columnInfo, false, Collections.emptyList());
                            existing = new t1_2();
                            cache.put(authorization, existing);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    existing = null;
                }
                if (update) {
                    Table table = realm.K(RealmLatestAuthorization.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.q(columnInfo.e, authorization.c());
                    builder.q(columnInfo.f, authorization.a());
                    builder.p(columnInfo.g, authorization.k0());
                    builder.H();
                    authorization = existing;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(authorization);
                    if (cachedCopy != null) {
                        authorization = (RealmLatestAuthorization) cachedCopy;
                    } else {
                        // Insert path for the three columns, with the row bound through the
                        // context and cached like the others.
                        Table table = realm.K(RealmLatestAuthorization.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.q(columnInfo.e, authorization.c());
                        builder.q(columnInfo.f, authorization.a());
                        builder.p(columnInfo.g, authorization.k0());
                        UncheckedRow row = builder.E();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                        context.b(realm, row, realm.i.b(RealmLatestAuthorization.class), false, Collections.emptyList());
                        t1_2 created = new t1_2();
                        context.a();
                        cache.put(authorization, created);
                        authorization = created;
                    }
                }
            }
            return (RealmModel) clazz.cast(authorization);
        }
        // RealmInternetTerms is handled entirely by r1_2.A0, which gets update, cache and flags.
        // Any key handling for this class in copyOrUpdate happens inside that call.
        if (clazz.equals(RealmInternetTerms.class)) {
            return (RealmModel) clazz.cast(r1_2.A0(realm, (r1_2.a_2) realm.i.b(RealmInternetTerms.class), (RealmInternetTerms) object,
                    update, cache, flags));
        }
        // RealmAuthIdentifier is likewise handed whole to p1_2.z0 together with the update flag.
        if (clazz.equals(RealmAuthIdentifier.class)) {
            return (RealmModel) clazz.cast(p1_2.z0(realm, (p1_2.a_2) realm.i.b(RealmAuthIdentifier.class), (RealmAuthIdentifier) object,
                    update, cache, flags));
        }
        // RealmAuthHistory has no key lookup. update is not read, and each source that is not
        // cached and not owned by this realm gets a new row with a(), I() and g0() in e, f and g.
        if (clazz.equals(RealmAuthHistory.class)) {
            n1_2.a_2 columnInfo = (n1_2.a_2) realm.i.b(RealmAuthHistory.class);
            RealmAuthHistory history = (RealmAuthHistory) object;
            OsObjectSchemaInfo schemaInfo = n1_2.g;
            if (history instanceof RealmObjectProxy && !RealmObject.v0(history)) {
                RealmObjectProxy proxy = (RealmObjectProxy) history;
                if (proxy.K().d != null) {
                    BaseRealm ownerRealm = proxy.K().d;
                    if (ownerRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (ownerRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) clazz.cast(history);
                    }
                }
            }
            ThreadLocal objectContexts = BaseRealm.h;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(history);
            if (cachedProxy != null) {
                history = (RealmAuthHistory) cachedProxy;
            } else {
                RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(history);
                if (cachedCopy != null) {
                    history = (RealmAuthHistory) cachedCopy;
                } else {
                    // The builder gets a long-typed a(), the Date I() and the string g0(),
                    // matching how the batch methods write columns e, f and g.
                    Table table = realm.K(RealmAuthHistory.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.q(columnInfo.e, history.a());
                    builder.p(columnInfo.f, history.I());
                    builder.C(columnInfo.g, history.g0());
                    UncheckedRow row = builder.E();
                    BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContexts.get();
                    context.b(realm, row, realm.i.b(RealmAuthHistory.class), false, Collections.emptyList());
                    n1_2 created = new n1_2();
                    context.a();
                    cache.put(history, created);
                    history = created;
                }
            }
            return (RealmModel) clazz.cast(history);
        }
        // RealmAuthEndpoint is delegated to l1_2.z0 with update, in the same way as the two
        // delegated classes above.
        if (clazz.equals(RealmAuthEndpoint.class)) {
            return (RealmModel) clazz.cast(l1_2.z0(realm, (l1_2.a_2) realm.i.b(RealmAuthEndpoint.class), (RealmAuthEndpoint) object, update,
                    cache, flags));
        }
        // AuthEndpointRecord goes to j1_2.z0 without the update flag; the RealmSSIDMaster branch
        // uses the same call for its endpoint list.
        if (clazz.equals(AuthEndpointRecord.class)) {
            return (RealmModel) clazz.cast(j1_2.z0(realm, (j1_2.a_2) realm.i.b(AuthEndpointRecord.class), (AuthEndpointRecord) object, cache, flags));
        }
        // CachedAccessPoint is tested last. A class that matches none of the fifteen branches gets
        // the exception from RealmProxyMediator.e thrown here.
        if (!clazz.equals(CachedAccessPoint.class)) {
            throw RealmProxyMediator.e(clazz);
        }
        // A top-level CachedAccessPoint is copied by h1_2.D0, the same helper used for list
        // elements of RealmUsedAccessPoint, again without an update flag.
        return (RealmModel) clazz.cast(h1_2.D0(realm, (h1_2.a_2) realm.i.b(CachedAccessPoint.class), (CachedAccessPoint) object, cache, flags));
    }

    /**
     * Builds the column info for one model class from the OsSchemaInfo passed in. Each branch
     * constructs the a_2 type of the same class whose a_2 the other methods cast column info to
     * for that model class, so the two have to be kept paired.
     */
    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null class fails with NullPointerException and a clear message. Without this check the
        // first equals call would also throw on null, but with no message.
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (clazz.equals(RealmVersion.class)) {
            OsObjectSchemaInfo objectSchemaInfo = j2_2.h;
            return new j2_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmUsedSSID.class)) {
            OsObjectSchemaInfo objectSchemaInfo = h2_2.g;
            return new h2_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmUsedAccessPoint.class)) {
            OsObjectSchemaInfo objectSchemaInfo = f2_2.g;
            return new f2_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmTermAgreement.class)) {
            OsObjectSchemaInfo objectSchemaInfo = d2_2.g;
            return new d2_2.a_2(schemaInfo);
        }
        // RealmSSIDMaster's schema info is field y of b2_2, while the other classes use h, g, i, f
        // or e fields. d() and copyOrUpdate read the same fields, so a change here must be made
        // there too.
        if (clazz.equals(RealmSSIDMaster.class)) {
            OsObjectSchemaInfo objectSchemaInfo = b2_2.y;
            return new b2_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmSSIDConfig.class)) {
            OsObjectSchemaInfo objectSchemaInfo = z1_2.h;
            return new z1_2.a_2(schemaInfo);
        }
        if (clazz.equals(UserCredentials.class)) {
            OsObjectSchemaInfo objectSchemaInfo = x1_2.i;
            return new x1_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
            OsObjectSchemaInfo objectSchemaInfo = v1_2.h;
            return new v1_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmLatestAuthorization.class)) {
            OsObjectSchemaInfo objectSchemaInfo = t1_2.g;
            return new t1_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmInternetTerms.class)) {
            OsObjectSchemaInfo objectSchemaInfo = r1_2.g;
            return new r1_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmAuthIdentifier.class)) {
            OsObjectSchemaInfo objectSchemaInfo = p1_2.f;
            return new p1_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmAuthHistory.class)) {
            OsObjectSchemaInfo objectSchemaInfo = n1_2.g;
            return new n1_2.a_2(schemaInfo);
        }
        if (clazz.equals(RealmAuthEndpoint.class)) {
            OsObjectSchemaInfo objectSchemaInfo = l1_2.f;
            return new l1_2.a_2(schemaInfo);
        }
        if (clazz.equals(AuthEndpointRecord.class)) {
            OsObjectSchemaInfo objectSchemaInfo = j1_2.e;
            return new j1_2.a_2(schemaInfo);
        }
        // An unknown class throws through RealmProxyMediator.e, the same ending as every other
        // dispatch chain in this class.
        if (!clazz.equals(CachedAccessPoint.class)) {
            throw RealmProxyMediator.e(clazz);
        }
        // The static schema info for CachedAccessPoint is h1_2.h, the same field d() maps this
        // class to.
        OsObjectSchemaInfo objectSchemaInfo = h1_2.h;
        return new h1_2.a_2(schemaInfo);
    }

    /**
     * Translates an internal table name back to its model class. Several names differ from the
     * Java class names, for example MemberInfo gives UserCredentials and AccessPointInfo gives
     * CachedAccessPoint. The fifteen names match the strings returned by i() one for one.
     */
    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className) {
        // null and the empty string both get NullPointerException rather than the RealmException
        // used for unknown names, so an empty name never reaches the comparisons.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (className.equals("Version")) {
            return RealmVersion.class;
        }
        if (className.equals("UsedSSID")) {
            return RealmUsedSSID.class;
        }
        if (className.equals("UsedAccessPoint")) {
            return RealmUsedAccessPoint.class;
        }
        if (className.equals("TermAgreement")) {
            return RealmTermAgreement.class;
        }
        if (className.equals("SSIDMaster")) {
            return RealmSSIDMaster.class;
        }
        if (className.equals("SSIDConfig")) {
            return RealmSSIDConfig.class;
        }
        // Rows of UserCredentials are kept under the table name MemberInfo.
        if (className.equals("MemberInfo")) {
            return UserCredentials.class;
        }
        if (className.equals("LegitimateDnsIpAddressMaster")) {
            return RealmLegitimateDnsIpAddress.class;
        }
        if (className.equals("LatestAuthorization")) {
            return RealmLatestAuthorization.class;
        }
        if (className.equals("InternetTerms")) {
            return RealmInternetTerms.class;
        }
        if (className.equals("AuthIdentifierMaster")) {
            return RealmAuthIdentifier.class;
        }
        if (className.equals("AuthHistory")) {
            return RealmAuthHistory.class;
        }
        // AuthEndpointMaster gives RealmAuthEndpoint, while Endpoint gives AuthEndpointRecord; the
        // two are separate tables.
        if (className.equals("AuthEndpointMaster")) {
            return RealmAuthEndpoint.class;
        }
        if (className.equals("Endpoint")) {
            return AuthEndpointRecord.class;
        }
        // A name matching none of the fifteen raises RealmException with that name in the message.
        if (!className.equals("AccessPointInfo")) {
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
        return CachedAccessPoint.class;
    }

    /**
     * Builds a new map from each model class to its static OsObjectSchemaInfo. A fresh HashMap is
     * made on every call, so a caller may change the result without affecting later calls.
     */
    @Override
    public final HashMap d() {
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(15);
        map.put(RealmVersion.class, j2_2.h);
        map.put(RealmUsedSSID.class, h2_2.g);
        map.put(RealmUsedAccessPoint.class, f2_2.g);
        map.put(RealmTermAgreement.class, d2_2.g);
        // RealmSSIDMaster maps to b2_2.y, the only y field in the map; the other entries use h, g,
        // i, f or e fields of their classes.
        map.put(RealmSSIDMaster.class, b2_2.y);
        map.put(RealmSSIDConfig.class, z1_2.h);
        map.put(UserCredentials.class, x1_2.i);
        map.put(RealmLegitimateDnsIpAddress.class, v1_2.h);
        map.put(RealmLatestAuthorization.class, t1_2.g);
        map.put(RealmInternetTerms.class, r1_2.g);
        map.put(RealmAuthIdentifier.class, p1_2.f);
        map.put(RealmAuthHistory.class, n1_2.g);
        map.put(RealmAuthEndpoint.class, l1_2.f);
        map.put(AuthEndpointRecord.class, j1_2.e);
        map.put(CachedAccessPoint.class, h1_2.h);
        return map;
    }

    /**
     * Returns the shared unmodifiable MODEL_CLASSES itself rather than a copy, so every call sees
     * the same fifteen classes.
     */
    @Override
    public final Set<Class<? extends RealmModel>> f() {
        return MODEL_CLASSES;
    }

    /**
     * Gives the internal table name for a model class, the reverse of getClazzImpl;
     * UserCredentials yields MemberInfo. Matching uses equals, so a proxy class passed here
     * matches nothing and reaches RealmProxyMediator.e.
     */
    @Override
    public final String i(Class<? extends RealmModel> clazz) {
        if (clazz.equals(RealmVersion.class)) {
            return "Version";
        }
        if (clazz.equals(RealmUsedSSID.class)) {
            return "UsedSSID";
        }
        if (clazz.equals(RealmUsedAccessPoint.class)) {
            return "UsedAccessPoint";
        }
        if (clazz.equals(RealmTermAgreement.class)) {
            return "TermAgreement";
        }
        if (clazz.equals(RealmSSIDMaster.class)) {
            return "SSIDMaster";
        }
        if (clazz.equals(RealmSSIDConfig.class)) {
            return "SSIDConfig";
        }
        if (clazz.equals(UserCredentials.class)) {
            return "MemberInfo";
        }
        if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
            return "LegitimateDnsIpAddressMaster";
        }
        if (clazz.equals(RealmLatestAuthorization.class)) {
            return "LatestAuthorization";
        }
        if (clazz.equals(RealmInternetTerms.class)) {
            return "InternetTerms";
        }
        if (clazz.equals(RealmAuthIdentifier.class)) {
            return "AuthIdentifierMaster";
        }
        if (clazz.equals(RealmAuthHistory.class)) {
            return "AuthHistory";
        }
        if (clazz.equals(RealmAuthEndpoint.class)) {
            return "AuthEndpointMaster";
        }
        if (clazz.equals(AuthEndpointRecord.class)) {
            return "Endpoint";
        }
        // Any class other than the fifteen throws here; CachedAccessPoint is the only class that
        // reaches the final return.
        if (!clazz.equals(CachedAccessPoint.class)) {
            throw RealmProxyMediator.e(clazz);
        }
        return "AccessPointInfo";
    }

    /**
     * Returns true for the ten classes whose rows l creates with createRowWithPrimaryKey.
     * RealmUsedSSID, RealmSSIDConfig, RealmAuthHistory, AuthEndpointRecord and CachedAccessPoint,
     * which l creates with createRow, give false. isAssignableFrom also accepts subclasses, so a
     * proxy class of one of the ten gives true, and a class from outside the module gives false
     * instead of throwing.
     */
    @Override
    public final boolean j(Class<? extends RealmModel> clazz) {
        return RealmVersion.class.isAssignableFrom(clazz) || RealmUsedAccessPoint.class.isAssignableFrom(clazz)
                || RealmTermAgreement.class.isAssignableFrom(clazz) || RealmSSIDMaster.class.isAssignableFrom(clazz)
                || UserCredentials.class.isAssignableFrom(clazz) || RealmLegitimateDnsIpAddress.class.isAssignableFrom(clazz)
                || RealmLatestAuthorization.class.isAssignableFrom(clazz) || RealmInternetTerms.class.isAssignableFrom(clazz)
                || RealmAuthIdentifier.class.isAssignableFrom(clazz) || RealmAuthEndpoint.class.isAssignableFrom(clazz);
    }

    /**
     * Inserts one object through its per-class helper and returns the long that helper returns.
     * The class is resolved as in copyOrUpdate, and cache is passed to the helper unchanged.
     */
    @Override
    public final long k(Realm realm, RealmObject object, HashMap cache) {
        Class clazz;
        if (object instanceof RealmObjectProxy) {
            clazz = object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }
        if (clazz.equals(RealmVersion.class)) {
            return j2_2.B0(realm, (RealmVersion) object, cache);
        }
        if (clazz.equals(RealmUsedSSID.class)) {
            return h2_2.A0(realm, (RealmUsedSSID) object, cache);
        }
        if (clazz.equals(RealmUsedAccessPoint.class)) {
            return f2_2.B0(realm, (RealmUsedAccessPoint) object, cache);
        }
        if (clazz.equals(RealmTermAgreement.class)) {
            return d2_2.A0(realm, (RealmTermAgreement) object, cache);
        }
        if (clazz.equals(RealmSSIDMaster.class)) {
            // RealmSSIDMaster's single insert helper is b2_2.Q0; all other classes here use A0,
            // B0, C0 or E0.
            return b2_2.Q0(realm, (RealmSSIDMaster) object, cache);
        }
        if (clazz.equals(RealmSSIDConfig.class)) {
            return z1_2.B0(realm, (RealmSSIDConfig) object, cache);
        }
        if (clazz.equals(UserCredentials.class)) {
            return x1_2.C0(realm, (UserCredentials) object, cache);
        }
        if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
            return v1_2.A0(realm, (RealmLegitimateDnsIpAddress) object, cache);
        }
        if (clazz.equals(RealmLatestAuthorization.class)) {
            return t1_2.A0(realm, (RealmLatestAuthorization) object, cache);
        }
        if (clazz.equals(RealmInternetTerms.class)) {
            return r1_2.B0(realm, (RealmInternetTerms) object, cache);
        }
        if (clazz.equals(RealmAuthIdentifier.class)) {
            return p1_2.A0(realm, (RealmAuthIdentifier) object, cache);
        }
        if (clazz.equals(RealmAuthHistory.class)) {
            return n1_2.A0(realm, (RealmAuthHistory) object, cache);
        }
        if (clazz.equals(RealmAuthEndpoint.class)) {
            return l1_2.A0(realm, (RealmAuthEndpoint) object, cache);
        }
        if (clazz.equals(AuthEndpointRecord.class)) {
            return j1_2.A0(realm, (AuthEndpointRecord) object, cache);
        }
        if (!clazz.equals(CachedAccessPoint.class)) {
            throw RealmProxyMediator.e(clazz);
        }
        // CachedAccessPoint uses h1_2.E0, the same helper l calls for CachedAccessPoint elements
        // of a RealmUsedAccessPoint list.
        return h1_2.E0(realm, (CachedAccessPoint) object, cache);
    }

    /**
     * Batch insert for a list taken to hold one class. The first element's class picks the branch,
     * that element goes through the same helper as k, and the rest are written inline with native
     * setters. An element of another class fails its cast with ClassCastException, and an empty
     * list returns at once.
     */
    @Override
    public final void l(Realm realm, ArrayList objects) {
        Iterator iterator = objects.iterator();
        // One cache sized to the list is shared by all elements and by nested link inserts. It
        // maps each handled object to its row key, so an object listed twice, or also reached
        // through a link, is written once.
        HashMap cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = (RealmModel) iterator.next();
            Class clazz;
            if (object instanceof RealmObjectProxy) {
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
            if (clazz.equals(RealmVersion.class)) {
                j2_2.B0(realm, (RealmVersion) object, cache);
            } else if (clazz.equals(RealmUsedSSID.class)) {
                h2_2.A0(realm, (RealmUsedSSID) object, cache);
            } else if (clazz.equals(RealmUsedAccessPoint.class)) {
                f2_2.B0(realm, (RealmUsedAccessPoint) object, cache);
            } else if (clazz.equals(RealmTermAgreement.class)) {
                d2_2.A0(realm, (RealmTermAgreement) object, cache);
            } else if (clazz.equals(RealmSSIDMaster.class)) {
                b2_2.Q0(realm, (RealmSSIDMaster) object, cache);
            } else if (clazz.equals(RealmSSIDConfig.class)) {
                z1_2.B0(realm, (RealmSSIDConfig) object, cache);
            } else if (clazz.equals(UserCredentials.class)) {
                x1_2.C0(realm, (UserCredentials) object, cache);
            } else if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
                v1_2.A0(realm, (RealmLegitimateDnsIpAddress) object, cache);
            } else if (clazz.equals(RealmLatestAuthorization.class)) {
                t1_2.A0(realm, (RealmLatestAuthorization) object, cache);
            } else if (clazz.equals(RealmInternetTerms.class)) {
                r1_2.B0(realm, (RealmInternetTerms) object, cache);
            } else if (clazz.equals(RealmAuthIdentifier.class)) {
                p1_2.A0(realm, (RealmAuthIdentifier) object, cache);
            } else if (clazz.equals(RealmAuthHistory.class)) {
                n1_2.A0(realm, (RealmAuthHistory) object, cache);
            } else if (clazz.equals(RealmAuthEndpoint.class)) {
                l1_2.A0(realm, (RealmAuthEndpoint) object, cache);
            } else if (clazz.equals(AuthEndpointRecord.class)) {
                j1_2.A0(realm, (AuthEndpointRecord) object, cache);
            } else {
                if (!clazz.equals(CachedAccessPoint.class)) {
                    throw RealmProxyMediator.e(clazz);
                }
                h1_2.E0(realm, (CachedAccessPoint) object, cache);
            }
            // The inline loops resolve the table, its native pointer a_5 and the column info once,
            // before the first remaining element.
            if (iterator.hasNext()) {
                if (clazz.equals(RealmVersion.class)) {
                    OsObjectSchemaInfo schemaInfo = j2_2.h;
                    Table table = realm.K(RealmVersion.class);
                    long tableNativePtr = table.a_5;
                    j2_2.a_2 columnInfo = (j2_2.a_2) realm.i.b(RealmVersion.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmVersion version = (RealmVersion) iterator.next();
                        // An object already in cache was written earlier in this batch, directly
                        // or as a link target, and is skipped.
                        if (cache.containsKey(version)) {
                            continue;
                        }
                        // When RealmObject.v0 returns false and the proxy's owner has a c.c equal
                        // to this realm's, the proxy is not written again. The value from
                        // objectProxy.K().c.H() is cached for it instead. Other proxies are
                        // inserted like unmanaged objects.
                        if (version instanceof RealmObjectProxy && !RealmObject.v0(version)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) version;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(version, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        String primaryKey = version.k();
                        // A null key skips the search and counts as -1. When the key is already
                        // present, Table.D is called with it before the row is created below.
                        if ((primaryKey != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        // The row is created with its key already set, and its key is cached
                        // before the other columns are written.
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey);
                        cache.put(version, rowKey);
                        String name = version.S();
                        if (name != null) {
                            // A null string is not written at all here, so the new row keeps the
                            // value it was created with. n writes explicit nulls instead, because
                            // there the row may be one that already existed.
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, name, false);
                        }
                        // The boolean h() is written unconditionally; only reference-typed values
                        // are checked for null in this loop.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowKey, version.h(), false);
                        String description = version.l();
                        if (description != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, description, false);
                        }
                    }
                } else if (clazz.equals(RealmUsedSSID.class)) {
                    OsObjectSchemaInfo schemaInfo = h2_2.g;
                    Table table = realm.K(RealmUsedSSID.class);
                    long tableNativePtr = table.a_5;
                    h2_2.a_2 columnInfo = (h2_2.a_2) realm.i.b(RealmUsedSSID.class);
                    while (iterator.hasNext()) {
                        RealmUsedSSID ssid = (RealmUsedSSID) iterator.next();
                        if (cache.containsKey(ssid)) {
                            continue;
                        }
                        if (ssid instanceof RealmObjectProxy && !RealmObject.v0(ssid)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) ssid;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(ssid, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmUsedSSID rows are created without a key, so the same object
                        // inserted in two separate calls gives two rows; only within one call does
                        // cache prevent a second row.
                        long rowKey = OsObject.createRow(table);
                        cache.put(ssid, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, ssid.a(), false);
                        String ssidName = ssid.d();
                        if (ssidName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, ssidName, false);
                        }
                        Date date = ssid.P();
                        if (date != null) {
                            // A Date is stored as its getTime() millisecond value; a null Date
                            // leaves the column as created.
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                        }
                    }
                } else if (clazz.equals(RealmUsedAccessPoint.class)) {
                    OsObjectSchemaInfo schemaInfo = f2_2.g;
                    Table table = realm.K(RealmUsedAccessPoint.class);
                    long tableNativePtr = table.a_5;
                    f2_2.a_2 columnInfo = (f2_2.a_2) realm.i.b(RealmUsedAccessPoint.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmUsedAccessPoint point = (RealmUsedAccessPoint) iterator.next();
                        if (cache.containsKey(point)) {
                            continue;
                        }
                        if (point instanceof RealmObjectProxy && !RealmObject.v0(point)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) point;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(point, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // The key is an Integer. A null skips the search, and an existing key
                        // leads to Table.D as for the string keys.
                        Integer primaryKey = point.a();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, point.a()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, point.a());
                        cache.put(point, rowKey);
                        RealmList accessPoints = point.m0();
                        if (accessPoints != null) {
                            // The link list of the new row is opened on column f and filled by
                            // appending. A cached element reuses its row key; otherwise h1_2.E0
                            // inserts it with the same cache and returns its key, so list order
                            // follows the source.
                            OsList osList = new OsList(table.q(rowKey), columnInfo.f);
                            for (CachedAccessPoint accessPoint : (RealmList<CachedAccessPoint>) accessPoints) {
                                Long cachedRowKey = (Long) cache.get(accessPoint);
                                if (cachedRowKey == null) {
                                    cachedRowKey = h1_2.E0(realm, accessPoint, cache);
                                }
                                osList.k(cachedRowKey);
                            }
                        }
                    }
                } else if (clazz.equals(RealmTermAgreement.class)) {
                    OsObjectSchemaInfo schemaInfo = d2_2.g;
                    Table table = realm.K(RealmTermAgreement.class);
                    long tableNativePtr = table.a_5;
                    d2_2.a_2 columnInfo = (d2_2.a_2) realm.i.b(RealmTermAgreement.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmTermAgreement agreement = (RealmTermAgreement) iterator.next();
                        if (cache.containsKey(agreement)) {
                            continue;
                        }
                        if (agreement instanceof RealmObjectProxy && !RealmObject.v0(agreement)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) agreement;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(agreement, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        Integer primaryKey = agreement.M();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, agreement.M()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, agreement.M());
                        cache.put(agreement, rowKey);
                        // d0() is written as a boolean and c0() as a timestamp, and only the
                        // timestamp is skipped when null.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowKey, agreement.d0(), false);
                        Date date = agreement.c0();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                        }
                    }
                } else if (clazz.equals(RealmSSIDMaster.class)) {
                    OsObjectSchemaInfo schemaInfo = b2_2.y;
                    Table table = realm.K(RealmSSIDMaster.class);
                    long tableNativePtr = table.a_5;
                    b2_2.a_2 columnInfo = (b2_2.a_2) realm.i.b(RealmSSIDMaster.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmSSIDMaster master = (RealmSSIDMaster) iterator.next();
                        if (cache.containsKey(master)) {
                            continue;
                        }
                        if (master instanceof RealmObjectProxy && !RealmObject.v0(master)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) master;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(master, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmSSIDMaster batch insert: after the key row is created, columns are
                        // written in column order, with the integer list in i and the endpoint
                        // links in n in between.
                        Integer primaryKey = master.c();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, master.c()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, master.c());
                        cache.put(master, rowKey);
                        String ssid = master.d();
                        if (ssid != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, ssid, false);
                        }
                        String passphrase = master.x();
                        if (passphrase != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, passphrase, false);
                        }
                        // f() is read as a Number and written through longValue(), so whatever
                        // numeric type it holds is converted to a long; a null leaves column h as
                        // created.
                        Number number = master.f();
                        if (number != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowKey, number.longValue(), false);
                        }
                        RealmList integerList = master.q();
                        if (integerList != null) {
                            // Each integer element is checked for null before unboxing: null goes
                            // to osList.h(), others to osList.g with their long value. Calling
                            // longValue() on a null element would throw NullPointerException.
                            OsList osList = new OsList(table.q(rowKey), columnInfo.i);
                            for (Integer item : (RealmList<Integer>) integerList) {
                                if (item == null) {
                                    osList.h();
                                    continue;
                                }
                                osList.g(item.longValue());
                            }
                        }
                        String iconUrl = master.o0();
                        if (iconUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowKey, iconUrl, false);
                        }
                        // The four boolean columns k, m, r and v take W(), p0(), C() and n0(), and
                        // the long columns l, p and w take t(), D() and U(). None of them is
                        // skipped, since primitives cannot be null.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowKey, master.W(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowKey, master.t(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowKey, master.p0(), false);
                        RealmList endpoints = master.H();
                        if (endpoints != null) {
                            // Endpoint links are appended to column n. A missing endpoint is
                            // inserted with j1_2.A0, the single insert helper k uses for
                            // AuthEndpointRecord, and shares this cache.
                            OsList osList = new OsList(table.q(rowKey), columnInfo.n);
                            for (AuthEndpointRecord endpoint : (RealmList<AuthEndpointRecord>) endpoints) {
                                Long cachedRowKey = (Long) cache.get(endpoint);
                                if (cachedRowKey == null) {
                                    cachedRowKey = j1_2.A0(realm, endpoint, cache);
                                }
                                osList.k(cachedRowKey);
                            }
                        }
                        String redirectUrl = master.G();
                        if (redirectUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowKey, redirectUrl, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowKey, master.D(), false);
                        String versionFrom = master.i();
                        if (versionFrom != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.q, rowKey, versionFrom, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowKey, master.C(), false);
                        String usageLimit = master.Y();
                        if (usageLimit != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.s, rowKey, usageLimit, false);
                        }
                        String serviceDescription = master.n();
                        if (serviceDescription != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.t, rowKey, serviceDescription, false);
                        }
                        String prUrl = master.r();
                        if (prUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.u, rowKey, prUrl, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.v, rowKey, master.n0(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.w, rowKey, master.U(), false);
                    }
                } else if (clazz.equals(RealmSSIDConfig.class)) {
                    OsObjectSchemaInfo schemaInfo = z1_2.h;
                    Table table = realm.K(RealmSSIDConfig.class);
                    long tableNativePtr = table.a_5;
                    z1_2.a_2 columnInfo = (z1_2.a_2) realm.i.b(RealmSSIDConfig.class);
                    while (iterator.hasNext()) {
                        RealmSSIDConfig config = (RealmSSIDConfig) iterator.next();
                        if (cache.containsKey(config)) {
                            continue;
                        }
                        if (config instanceof RealmObjectProxy && !RealmObject.v0(config)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) config;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(config, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmSSIDConfig rows are created without a key; a() goes to e as a long,
                        // F() to f as a boolean, and each Date to g or h only when not null.
                        long rowKey = OsObject.createRow(table);
                        cache.put(config, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, config.a(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowKey, config.F(), false);
                        Date date = config.E();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                        }
                        Date otherDate = config.B();
                        if (otherDate != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowKey, otherDate.getTime(), false);
                        }
                    }
                } else if (clazz.equals(UserCredentials.class)) {
                    OsObjectSchemaInfo schemaInfo = x1_2.i;
                    Table table = realm.K(UserCredentials.class);
                    long tableNativePtr = table.a_5;
                    x1_2.a_2 columnInfo = (x1_2.a_2) realm.i.b(UserCredentials.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        UserCredentials credentials = (UserCredentials) iterator.next();
                        if (cache.containsKey(credentials)) {
                            continue;
                        }
                        if (credentials instanceof RealmObjectProxy && !RealmObject.v0(credentials)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) credentials;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(credentials, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // The key is the String z(). Unlike copyOrUpdate, a null key is not
                        // rejected here; it skips the search and is passed on to
                        // createRowWithPrimaryKey.
                        String primaryKey = credentials.z();
                        if ((primaryKey != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey);
                        cache.put(credentials, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, credentials.N(), false);
                        String loginId = credentials.b0();
                        if (loginId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, loginId, false);
                        }
                        String password = credentials.J();
                        if (password != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, password, false);
                        }
                        RealmList integerList = credentials.i0();
                        if (integerList != null) {
                            // The integer list i0() is appended element by element, with null
                            // elements taking osList.h() as in the RealmSSIDMaster loop.
                            OsList osList = new OsList(table.q(rowKey), columnInfo.i);
                            for (Integer item : (RealmList<Integer>) integerList) {
                                if (item == null) {
                                    osList.h();
                                    continue;
                                }
                                osList.g(item.longValue());
                            }
                        }
                    }
                } else if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
                    OsObjectSchemaInfo schemaInfo = v1_2.h;
                    Table table = realm.K(RealmLegitimateDnsIpAddress.class);
                    long tableNativePtr = table.a_5;
                    v1_2.a_2 columnInfo = (v1_2.a_2) realm.i.b(RealmLegitimateDnsIpAddress.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmLegitimateDnsIpAddress address = (RealmLegitimateDnsIpAddress) iterator.next();
                        if (cache.containsKey(address)) {
                            continue;
                        }
                        if (address instanceof RealmObjectProxy && !RealmObject.v0(address)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) address;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(address, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        Integer primaryKey = address.e();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, address.e()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, address.e());
                        cache.put(address, rowKey);
                        RealmList stringList = address.y();
                        if (stringList != null) {
                            // String list elements: null goes to osList.h(), others to osList.l.
                            // No unboxing is involved, unlike the integer lists.
                            OsList osList = new OsList(table.q(rowKey), columnInfo.f);
                            for (String item : (RealmList<String>) stringList) {
                                if (item == null) {
                                    osList.h();
                                    continue;
                                }
                                osList.l(item);
                            }
                        }
                        // s0() is written as a boolean after the list, once the row already has
                        // its key and list.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowKey, address.s0(), false);
                    }
                } else if (clazz.equals(RealmLatestAuthorization.class)) {
                    OsObjectSchemaInfo schemaInfo = t1_2.g;
                    Table table = realm.K(RealmLatestAuthorization.class);
                    long tableNativePtr = table.a_5;
                    t1_2.a_2 columnInfo = (t1_2.a_2) realm.i.b(RealmLatestAuthorization.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmLatestAuthorization authorization = (RealmLatestAuthorization) iterator.next();
                        if (cache.containsKey(authorization)) {
                            continue;
                        }
                        if (authorization instanceof RealmObjectProxy && !RealmObject.v0(authorization)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) authorization;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(authorization, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        Integer primaryKey = authorization.c();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, authorization.c()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, authorization.c());
                        cache.put(authorization, rowKey);
                        // a() is written to f as a long, and k0() to g as a timestamp when it is
                        // not null.
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, authorization.a(), false);
                        Date date = authorization.k0();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                        }
                    }
                } else if (clazz.equals(RealmInternetTerms.class)) {
                    OsObjectSchemaInfo schemaInfo = r1_2.g;
                    Table table = realm.K(RealmInternetTerms.class);
                    long tableNativePtr = table.a_5;
                    r1_2.a_2 columnInfo = (r1_2.a_2) realm.i.b(RealmInternetTerms.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmInternetTerms terms = (RealmInternetTerms) iterator.next();
                        if (cache.containsKey(terms)) {
                            continue;
                        }
                        if (terms instanceof RealmObjectProxy && !RealmObject.v0(terms)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) terms;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(terms, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // In this batch path RealmInternetTerms is written inline, with key Q() in
                        // e, title X() in f and body f0() in g, while copyOrUpdate hands the class
                        // to r1_2.
                        Integer primaryKey = terms.Q();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, terms.Q()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, terms.Q());
                        cache.put(terms, rowKey);
                        String title = terms.X();
                        if (title != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, title, false);
                        }
                        String body = terms.f0();
                        if (body != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, body, false);
                        }
                    }
                } else if (clazz.equals(RealmAuthIdentifier.class)) {
                    OsObjectSchemaInfo schemaInfo = p1_2.f;
                    Table table = realm.K(RealmAuthIdentifier.class);
                    long tableNativePtr = table.a_5;
                    p1_2.a_2 columnInfo = (p1_2.a_2) realm.i.b(RealmAuthIdentifier.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmAuthIdentifier identifier = (RealmAuthIdentifier) iterator.next();
                        if (cache.containsKey(identifier)) {
                            continue;
                        }
                        if (identifier instanceof RealmObjectProxy && !RealmObject.v0(identifier)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) identifier;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(identifier, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmAuthIdentifier has the integer key c() and a single string column,
                        // v() in f.
                        Integer primaryKey = identifier.c();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, identifier.c()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, identifier.c());
                        cache.put(identifier, rowKey);
                        String value = identifier.v();
                        if (value != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, value, false);
                        }
                    }
                } else if (clazz.equals(RealmAuthHistory.class)) {
                    OsObjectSchemaInfo schemaInfo = n1_2.g;
                    Table table = realm.K(RealmAuthHistory.class);
                    long tableNativePtr = table.a_5;
                    n1_2.a_2 columnInfo = (n1_2.a_2) realm.i.b(RealmAuthHistory.class);
                    while (iterator.hasNext()) {
                        RealmAuthHistory history = (RealmAuthHistory) iterator.next();
                        if (cache.containsKey(history)) {
                            continue;
                        }
                        if (history instanceof RealmObjectProxy && !RealmObject.v0(history)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) history;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(history, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmAuthHistory rows have no key: a() goes to e as a long, I() to f as
                        // a timestamp and g0() to g as a string.
                        long rowKey = OsObject.createRow(table);
                        cache.put(history, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, history.a(), false);
                        Date date = history.I();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowKey, date.getTime(), false);
                        }
                        String status = history.g0();
                        if (status != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, status, false);
                        }
                    }
                } else if (clazz.equals(RealmAuthEndpoint.class)) {
                    OsObjectSchemaInfo schemaInfo = l1_2.f;
                    Table table = realm.K(RealmAuthEndpoint.class);
                    long tableNativePtr = table.a_5;
                    l1_2.a_2 columnInfo = (l1_2.a_2) realm.i.b(RealmAuthEndpoint.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmAuthEndpoint endpoint = (RealmAuthEndpoint) iterator.next();
                        if (cache.containsKey(endpoint)) {
                            continue;
                        }
                        if (endpoint instanceof RealmObjectProxy && !RealmObject.v0(endpoint)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) endpoint;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(endpoint, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmAuthEndpoint has the integer key c() and the single string h0() in
                        // f.
                        Integer primaryKey = endpoint.c();
                        if ((primaryKey != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, endpoint.c()) : -1L) != -1L) {
                            Table.D(primaryKey);
                        }
                        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, endpoint.c());
                        cache.put(endpoint, rowKey);
                        String name = endpoint.h0();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, name, false);
                        }
                    }
                } else if (clazz.equals(AuthEndpointRecord.class)) {
                    OsObjectSchemaInfo schemaInfo = j1_2.e;
                    Table table = realm.K(AuthEndpointRecord.class);
                    long tableNativePtr = table.a_5;
                    j1_2.a_2 columnInfo = (j1_2.a_2) realm.i.b(AuthEndpointRecord.class);
                    while (iterator.hasNext()) {
                        AuthEndpointRecord endpointRecord = (AuthEndpointRecord) iterator.next();
                        if (cache.containsKey(endpointRecord)) {
                            continue;
                        }
                        if (endpointRecord instanceof RealmObjectProxy && !RealmObject.v0(endpointRecord)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) endpointRecord;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(endpointRecord, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // AuthEndpointRecord rows have no key; e() and u0() are both written as
                        // longs, so nothing is ever skipped for this class.
                        long rowKey = OsObject.createRow(table);
                        cache.put(endpointRecord, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, endpointRecord.e(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, endpointRecord.u0(), false);
                    }
                } else {
                    if (!clazz.equals(CachedAccessPoint.class)) {
                        throw RealmProxyMediator.e(clazz);
                    }
                    OsObjectSchemaInfo schemaInfo = h1_2.h;
                    Table table = realm.K(CachedAccessPoint.class);
                    long tableNativePtr = table.a_5;
                    h1_2.a_2 columnInfo = (h1_2.a_2) realm.i.b(CachedAccessPoint.class);
                    while (iterator.hasNext()) {
                        CachedAccessPoint accessPoint = (CachedAccessPoint) iterator.next();
                        if (cache.containsKey(accessPoint)) {
                            continue;
                        }
                        if (accessPoint instanceof RealmObjectProxy && !RealmObject.v0(accessPoint)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) accessPoint;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(accessPoint, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // CachedAccessPoint rows: the string e0() in e, the long m() in f, the
                        // boolean R() in g and the Dates u() and j0() in h and i.
                        long rowKey = OsObject.createRow(table);
                        cache.put(accessPoint, rowKey);
                        String value = accessPoint.e0();
                        if (value != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.e, rowKey, value, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, accessPoint.m(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowKey, accessPoint.R(), false);
                        Date date = accessPoint.u();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowKey, date.getTime(), false);
                        }
                        Date otherDate = accessPoint.j0();
                        if (otherDate != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowKey, otherDate.getTime(), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Single insert-or-update through the per-class helpers that n also uses for its first
     * element. The parameter is declared as RealmLatestAuthorization, but the runtime class picks
     * the branch and each cast goes through Object to the class found.
     */
    @Override
    public final long m(Realm realm, RealmLatestAuthorization object, HashMap cache) {
        Class clazz;
        if (object instanceof RealmObjectProxy) {
            clazz = object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }
        if (clazz.equals(RealmVersion.class)) {
            return j2_2.C0(realm, (RealmVersion) (Object) object, cache);
        }
        if (clazz.equals(RealmUsedSSID.class)) {
            return h2_2.B0(realm, (RealmUsedSSID) (Object) object, cache);
        }
        if (clazz.equals(RealmUsedAccessPoint.class)) {
            return f2_2.C0(realm, (RealmUsedAccessPoint) (Object) object, cache);
        }
        if (clazz.equals(RealmTermAgreement.class)) {
            return d2_2.B0(realm, (RealmTermAgreement) (Object) object, cache);
        }
        if (clazz.equals(RealmSSIDMaster.class)) {
            // RealmSSIDMaster uses b2_2.R0 here, one step after the Q0 used by k; the other
            // classes likewise use the helper one letter past the one k calls.
            return b2_2.R0(realm, (RealmSSIDMaster) (Object) object, cache);
        }
        if (clazz.equals(RealmSSIDConfig.class)) {
            return z1_2.C0(realm, (RealmSSIDConfig) (Object) object, cache);
        }
        if (clazz.equals(UserCredentials.class)) {
            return x1_2.D0(realm, (UserCredentials) (Object) object, cache);
        }
        if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
            return v1_2.B0(realm, (RealmLegitimateDnsIpAddress) (Object) object, cache);
        }
        if (clazz.equals(RealmLatestAuthorization.class)) {
            // Only this branch passes object without a cast, since its declared type is already
            // the class tested.
            return t1_2.B0(realm, object, cache);
        }
        if (clazz.equals(RealmInternetTerms.class)) {
            return r1_2.C0(realm, (RealmInternetTerms) (Object) object, cache);
        }
        if (clazz.equals(RealmAuthIdentifier.class)) {
            return p1_2.B0(realm, (RealmAuthIdentifier) (Object) object, cache);
        }
        if (clazz.equals(RealmAuthHistory.class)) {
            return n1_2.B0(realm, (RealmAuthHistory) (Object) object, cache);
        }
        if (clazz.equals(RealmAuthEndpoint.class)) {
            return l1_2.B0(realm, (RealmAuthEndpoint) (Object) object, cache);
        }
        if (clazz.equals(AuthEndpointRecord.class)) {
            return j1_2.B0(realm, (AuthEndpointRecord) (Object) object, cache);
        }
        if (!clazz.equals(CachedAccessPoint.class)) {
            throw RealmProxyMediator.e(clazz);
        }
        return h1_2.F0(realm, (CachedAccessPoint) (Object) object, cache);
    }

    /**
     * Batch insert-or-update. As in l, the first element picks the class and goes through the
     * helper. Unlike l, keyed classes reuse the row found by key, every nullable column is
     * written, with nativeSetNull for nulls, and lists are rewritten, so a reused row ends up
     * matching its source. Classes without a key still get a new row per object.
     */
    @Override
    public final void n(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // As in l, one cache sized to the collection covers every element and every nested link
        // write.
        HashMap cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            Class clazz;
            if (object instanceof RealmObjectProxy) {
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
            if (clazz.equals(RealmVersion.class)) {
                j2_2.C0(realm, (RealmVersion) object, cache);
            } else if (clazz.equals(RealmUsedSSID.class)) {
                h2_2.B0(realm, (RealmUsedSSID) object, cache);
            } else if (clazz.equals(RealmUsedAccessPoint.class)) {
                f2_2.C0(realm, (RealmUsedAccessPoint) object, cache);
            } else if (clazz.equals(RealmTermAgreement.class)) {
                d2_2.B0(realm, (RealmTermAgreement) object, cache);
            } else if (clazz.equals(RealmSSIDMaster.class)) {
                b2_2.R0(realm, (RealmSSIDMaster) object, cache);
            } else if (clazz.equals(RealmSSIDConfig.class)) {
                z1_2.C0(realm, (RealmSSIDConfig) object, cache);
            } else if (clazz.equals(UserCredentials.class)) {
                x1_2.D0(realm, (UserCredentials) object, cache);
            } else if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
                v1_2.B0(realm, (RealmLegitimateDnsIpAddress) object, cache);
            } else if (clazz.equals(RealmLatestAuthorization.class)) {
                t1_2.B0(realm, (RealmLatestAuthorization) object, cache);
            } else if (clazz.equals(RealmInternetTerms.class)) {
                r1_2.C0(realm, (RealmInternetTerms) object, cache);
            } else if (clazz.equals(RealmAuthIdentifier.class)) {
                p1_2.B0(realm, (RealmAuthIdentifier) object, cache);
            } else if (clazz.equals(RealmAuthHistory.class)) {
                n1_2.B0(realm, (RealmAuthHistory) object, cache);
            } else if (clazz.equals(RealmAuthEndpoint.class)) {
                l1_2.B0(realm, (RealmAuthEndpoint) object, cache);
            } else if (clazz.equals(AuthEndpointRecord.class)) {
                j1_2.B0(realm, (AuthEndpointRecord) object, cache);
            } else {
                if (!clazz.equals(CachedAccessPoint.class)) {
                    throw RealmProxyMediator.e(clazz);
                }
                h1_2.F0(realm, (CachedAccessPoint) object, cache);
            }
            // With a single element the helper call above is all the work; the inline loops only
            // run for the second element onward.
            if (iterator.hasNext()) {
                if (clazz.equals(RealmVersion.class)) {
                    OsObjectSchemaInfo schemaInfo = j2_2.h;
                    Table table = realm.K(RealmVersion.class);
                    long tableNativePtr = table.a_5;
                    j2_2.a_2 columnInfo = (j2_2.a_2) realm.i.b(RealmVersion.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmVersion version = (RealmVersion) iterator.next();
                        if (cache.containsKey(version)) {
                            continue;
                        }
                        if (version instanceof RealmObjectProxy && !RealmObject.v0(version)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) version;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(version, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        String primaryKey = version.k();
                        long rowKey;
                        // A null String key skips the search. A -1 result, found or assumed,
                        // creates the row with that key; any other result reuses the found row.
                        // Example: key "A" already at row 4 makes 4 the row key, and f, g and h of
                        // row 4 are overwritten.
                        if (primaryKey != null) {
                            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey);
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey);
                        }
                        cache.put(version, rowKey);
                        String name = version.S();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, name, false);
                        } else {
                            // An explicit null clears a value left in a reused row; skipping the
                            // write, as l does, would keep the old value.
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowKey, version.h(), false);
                        String description = version.l();
                        if (description != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, description, false);
                            // continue skips the null write that follows; both branches therefore
                            // end the iteration with column h set.
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
                    }
                } else if (clazz.equals(RealmUsedSSID.class)) {
                    OsObjectSchemaInfo schemaInfo = h2_2.g;
                    Table table = realm.K(RealmUsedSSID.class);
                    long tableNativePtr = table.a_5;
                    h2_2.a_2 columnInfo = (h2_2.a_2) realm.i.b(RealmUsedSSID.class);
                    while (iterator.hasNext()) {
                        RealmUsedSSID ssid = (RealmUsedSSID) iterator.next();
                        if (cache.containsKey(ssid)) {
                            continue;
                        }
                        if (ssid instanceof RealmObjectProxy && !RealmObject.v0(ssid)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) ssid;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(ssid, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmUsedSSID still gets a new row for every object in this path, since
                        // it has no key to match.
                        long rowKey = OsObject.createRow(table);
                        cache.put(ssid, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, ssid.a(), false);
                        String ssidName = ssid.d();
                        if (ssidName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, ssidName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                        Date date = ssid.P();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                    }
                } else if (clazz.equals(RealmUsedAccessPoint.class)) {
                    OsObjectSchemaInfo schemaInfo = f2_2.g;
                    Table table = realm.K(RealmUsedAccessPoint.class);
                    long tableNativePtr = table.a_5;
                    f2_2.a_2 columnInfo = (f2_2.a_2) realm.i.b(RealmUsedAccessPoint.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmUsedAccessPoint point = (RealmUsedAccessPoint) iterator.next();
                        if (cache.containsKey(point)) {
                            continue;
                        }
                        if (point instanceof RealmObjectProxy && !RealmObject.v0(point)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) point;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(point, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(point.a()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, point.a());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, point.a());
                        }
                        cache.put(point, rowKey);
                        // The link list on column f is opened for the row whether the row is new
                        // or reused.
                        OsList osList = new OsList(table.q(rowKey), columnInfo.f);
                        RealmList accessPoints = point.m0();
                        // If the source list is not null and its size equals osList.V(), each
                        // position is overwritten in place with S(index, key) and nothing is
                        // appended. Example: three source items and V() of 3 give S(0,..), S(1,..)
                        // and S(2,..). Any other case, a null source included, calls H() and then
                        // appends with k.
                        if (accessPoints != null && accessPoints.size() == osList.V()) {
                            int size = accessPoints.size();
                            for (int index = 0; index < size; index++) {
                                CachedAccessPoint accessPoint = (CachedAccessPoint) accessPoints.get(index);
                                Long cachedRowKey = (Long) cache.get(accessPoint);
                                if (cachedRowKey == null) {
                                    // Missing elements are written through h1_2.F0 with this
                                    // cache, the same helper m uses for a top-level
                                    // CachedAccessPoint.
                                    cachedRowKey = h1_2.F0(realm, accessPoint, cache);
                                }
                                osList.S(index, cachedRowKey);
                            }
                            continue;
                        }
                        // H() runs even when the source list is null, and then nothing is
                        // appended.
                        osList.H();
                        if (accessPoints != null) {
                            for (CachedAccessPoint accessPoint : (RealmList<CachedAccessPoint>) accessPoints) {
                                Long cachedRowKey = (Long) cache.get(accessPoint);
                                if (cachedRowKey == null) {
                                    cachedRowKey = h1_2.F0(realm, accessPoint, cache);
                                }
                                osList.k(cachedRowKey);
                            }
                        }
                    }
                } else if (clazz.equals(RealmTermAgreement.class)) {
                    OsObjectSchemaInfo schemaInfo = d2_2.g;
                    Table table = realm.K(RealmTermAgreement.class);
                    long tableNativePtr = table.a_5;
                    d2_2.a_2 columnInfo = (d2_2.a_2) realm.i.b(RealmTermAgreement.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmTermAgreement agreement = (RealmTermAgreement) iterator.next();
                        if (cache.containsKey(agreement)) {
                            continue;
                        }
                        if (agreement instanceof RealmObjectProxy && !RealmObject.v0(agreement)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) agreement;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(agreement, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(agreement.M()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, agreement.M());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, agreement.M());
                        }
                        // The key row is cached before columns f and g are written; d0() is a
                        // boolean and c0() a timestamp or null.
                        cache.put(agreement, rowKey);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowKey, agreement.d0(), false);
                        Date date = agreement.c0();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                    }
                } else if (clazz.equals(RealmSSIDMaster.class)) {
                    OsObjectSchemaInfo schemaInfo = b2_2.y;
                    Table table = realm.K(RealmSSIDMaster.class);
                    long tableNativePtr = table.a_5;
                    b2_2.a_2 columnInfo = (b2_2.a_2) realm.i.b(RealmSSIDMaster.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmSSIDMaster master = (RealmSSIDMaster) iterator.next();
                        if (cache.containsKey(master)) {
                            continue;
                        }
                        if (master instanceof RealmObjectProxy && !RealmObject.v0(master)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) master;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(master, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(master.c()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, master.c());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, master.c());
                        }
                        cache.put(master, rowKey);
                        String ssid = master.d();
                        if (ssid != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, ssid, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                        String passphrase = master.x();
                        if (passphrase != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, passphrase, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                        }
                        // A null Number becomes an explicit null in column h; otherwise its
                        // longValue() is written.
                        Number number = master.f();
                        if (number != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowKey, number.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
                        }
                        // The integer list has no in-place branch: H() is called on every row and
                        // the items are appended again, nulls through h().
                        OsList integerOsList = new OsList(table.q(rowKey), columnInfo.i);
                        integerOsList.H();
                        RealmList integerList = master.q();
                        if (integerList != null) {
                            for (Integer item : (RealmList<Integer>) integerList) {
                                if (item == null) {
                                    integerOsList.h();
                                    continue;
                                }
                                integerOsList.g(item.longValue());
                            }
                        }
                        String iconUrl = master.o0();
                        if (iconUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowKey, iconUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowKey, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowKey, master.W(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowKey, master.t(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowKey, master.p0(), false);
                        OsList endpointOsList = new OsList(table.q(rowKey), columnInfo.n);
                        RealmList endpoints = master.H();
                        // The endpoint list follows the same rule as the access point list: equal
                        // size with osList.V() overwrites by index, anything else calls H() and
                        // appends. Missing endpoints go through j1_2.B0 with this cache.
                        if (endpoints != null && endpoints.size() == endpointOsList.V()) {
                            int size = endpoints.size();
                            for (int index = 0; index < size; index++) {
                                AuthEndpointRecord endpoint = (AuthEndpointRecord) endpoints.get(index);
                                Long cachedRowKey = (Long) cache.get(endpoint);
                                if (cachedRowKey == null) {
                                    cachedRowKey = j1_2.B0(realm, endpoint, cache);
                                }
                                endpointOsList.S(index, cachedRowKey);
                            }
                        } else {
                            endpointOsList.H();
                            if (endpoints != null) {
                                for (AuthEndpointRecord endpoint : (RealmList<AuthEndpointRecord>) endpoints) {
                                    Long cachedRowKey = (Long) cache.get(endpoint);
                                    if (cachedRowKey == null) {
                                        cachedRowKey = j1_2.B0(realm, endpoint, cache);
                                    }
                                    endpointOsList.k(cachedRowKey);
                                }
                            }
                        }
                        String redirectUrl = master.G();
                        if (redirectUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowKey, redirectUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowKey, false);
                        }
                        // D() and U() are longs and C() and n0() booleans, so they are overwritten
                        // without null checks.
                        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowKey, master.D(), false);
                        String versionFrom = master.i();
                        if (versionFrom != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.q, rowKey, versionFrom, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowKey, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowKey, master.C(), false);
                        String usageLimit = master.Y();
                        if (usageLimit != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.s, rowKey, usageLimit, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowKey, false);
                        }
                        String serviceDescription = master.n();
                        if (serviceDescription != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.t, rowKey, serviceDescription, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowKey, false);
                        }
                        String prUrl = master.r();
                        if (prUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.u, rowKey, prUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowKey, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.v, rowKey, master.n0(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.w, rowKey, master.U(), false);
                    }
                } else if (clazz.equals(RealmSSIDConfig.class)) {
                    OsObjectSchemaInfo schemaInfo = z1_2.h;
                    Table table = realm.K(RealmSSIDConfig.class);
                    long tableNativePtr = table.a_5;
                    z1_2.a_2 columnInfo = (z1_2.a_2) realm.i.b(RealmSSIDConfig.class);
                    while (iterator.hasNext()) {
                        RealmSSIDConfig config = (RealmSSIDConfig) iterator.next();
                        if (cache.containsKey(config)) {
                            continue;
                        }
                        if (config instanceof RealmObjectProxy && !RealmObject.v0(config)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) config;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(config, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmSSIDConfig still gets a new row per object here; both Dates receive
                        // an explicit null when missing.
                        long rowKey = OsObject.createRow(table);
                        cache.put(config, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, config.a(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowKey, config.F(), false);
                        Date date = config.E();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                        }
                        Date otherDate = config.B();
                        if (otherDate != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowKey, otherDate.getTime(), false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
                    }
                } else if (clazz.equals(UserCredentials.class)) {
                    OsObjectSchemaInfo schemaInfo = x1_2.i;
                    Table table = realm.K(UserCredentials.class);
                    long tableNativePtr = table.a_5;
                    x1_2.a_2 columnInfo = (x1_2.a_2) realm.i.b(UserCredentials.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        UserCredentials credentials = (UserCredentials) iterator.next();
                        if (cache.containsKey(credentials)) {
                            continue;
                        }
                        if (credentials instanceof RealmObjectProxy && !RealmObject.v0(credentials)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) credentials;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(credentials, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // A null String key is not rejected; it skips the search, so a row is
                        // created with a null key.
                        String primaryKey = credentials.z();
                        long rowKey;
                        if (primaryKey != null) {
                            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKey);
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            // For a found key the existing row is reused, and N(), b0(), J() and
                            // the integer list are rewritten on it.
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKey);
                        }
                        cache.put(credentials, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, credentials.N(), false);
                        String loginId = credentials.b0();
                        if (loginId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, loginId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                        }
                        String password = credentials.J();
                        if (password != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, password, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
                        }
                        // The integer list of every row gets H() and is then refilled from i0(); a
                        // null i0() leaves it after the H() call with nothing appended.
                        OsList osList = new OsList(table.q(rowKey), columnInfo.i);
                        osList.H();
                        RealmList integerList = credentials.i0();
                        if (integerList != null) {
                            for (Integer item : (RealmList<Integer>) integerList) {
                                if (item == null) {
                                    osList.h();
                                    continue;
                                }
                                osList.g(item.longValue());
                            }
                        }
                    }
                } else if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
                    OsObjectSchemaInfo schemaInfo = v1_2.h;
                    Table table = realm.K(RealmLegitimateDnsIpAddress.class);
                    long tableNativePtr = table.a_5;
                    v1_2.a_2 columnInfo = (v1_2.a_2) realm.i.b(RealmLegitimateDnsIpAddress.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmLegitimateDnsIpAddress address = (RealmLegitimateDnsIpAddress) iterator.next();
                        if (cache.containsKey(address)) {
                            continue;
                        }
                        if (address instanceof RealmObjectProxy && !RealmObject.v0(address)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) address;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(address, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(address.e()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, address.e());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, address.e());
                        }
                        cache.put(address, rowKey);
                        // The string list gets H() before the elements of y() are appended, nulls
                        // through h() and others through l.
                        OsList osList = new OsList(table.q(rowKey), columnInfo.f);
                        osList.H();
                        RealmList stringList = address.y();
                        if (stringList != null) {
                            for (String item : (RealmList<String>) stringList) {
                                if (item == null) {
                                    osList.h();
                                    continue;
                                }
                                osList.l(item);
                            }
                        }
                        // s0() is written last as a boolean on both new and reused rows.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowKey, address.s0(), false);
                    }
                } else if (clazz.equals(RealmLatestAuthorization.class)) {
                    OsObjectSchemaInfo schemaInfo = t1_2.g;
                    Table table = realm.K(RealmLatestAuthorization.class);
                    long tableNativePtr = table.a_5;
                    t1_2.a_2 columnInfo = (t1_2.a_2) realm.i.b(RealmLatestAuthorization.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmLatestAuthorization authorization = (RealmLatestAuthorization) iterator.next();
                        if (cache.containsKey(authorization)) {
                            continue;
                        }
                        if (authorization instanceof RealmObjectProxy && !RealmObject.v0(authorization)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) authorization;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(authorization, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(authorization.c()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, authorization.c());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, authorization.c());
                        }
                        cache.put(authorization, rowKey);
                        // a() is rewritten on every row, and k0() writes a timestamp or an
                        // explicit null.
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, authorization.a(), false);
                        Date date = authorization.k0();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowKey, date.getTime(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                        }
                    }
                } else if (clazz.equals(RealmInternetTerms.class)) {
                    OsObjectSchemaInfo schemaInfo = r1_2.g;
                    Table table = realm.K(RealmInternetTerms.class);
                    long tableNativePtr = table.a_5;
                    r1_2.a_2 columnInfo = (r1_2.a_2) realm.i.b(RealmInternetTerms.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmInternetTerms terms = (RealmInternetTerms) iterator.next();
                        if (cache.containsKey(terms)) {
                            continue;
                        }
                        if (terms instanceof RealmObjectProxy && !RealmObject.v0(terms)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) terms;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(terms, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(terms.Q()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, terms.Q());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, terms.Q());
                        }
                        // Title and body both receive an explicit null when missing, so a reused
                        // row cannot keep an old title or body.
                        cache.put(terms, rowKey);
                        String title = terms.X();
                        if (title != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, title, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                        String body = terms.f0();
                        if (body != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, body, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                        }
                    }
                } else if (clazz.equals(RealmAuthIdentifier.class)) {
                    OsObjectSchemaInfo schemaInfo = p1_2.f;
                    Table table = realm.K(RealmAuthIdentifier.class);
                    long tableNativePtr = table.a_5;
                    p1_2.a_2 columnInfo = (p1_2.a_2) realm.i.b(RealmAuthIdentifier.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmAuthIdentifier identifier = (RealmAuthIdentifier) iterator.next();
                        if (cache.containsKey(identifier)) {
                            continue;
                        }
                        if (identifier instanceof RealmObjectProxy && !RealmObject.v0(identifier)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) identifier;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(identifier, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(identifier.c()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, identifier.c());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, identifier.c());
                        }
                        cache.put(identifier, rowKey);
                        String value = identifier.v();
                        if (value != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, value, false);
                            continue;
                        }
                        // v() is the only non-key column of RealmAuthIdentifier; it is written, or
                        // nulled, on every row.
                        Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                    }
                } else if (clazz.equals(RealmAuthHistory.class)) {
                    OsObjectSchemaInfo schemaInfo = n1_2.g;
                    Table table = realm.K(RealmAuthHistory.class);
                    long tableNativePtr = table.a_5;
                    n1_2.a_2 columnInfo = (n1_2.a_2) realm.i.b(RealmAuthHistory.class);
                    while (iterator.hasNext()) {
                        RealmAuthHistory history = (RealmAuthHistory) iterator.next();
                        if (cache.containsKey(history)) {
                            continue;
                        }
                        if (history instanceof RealmObjectProxy && !RealmObject.v0(history)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) history;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(history, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // RealmAuthHistory rows are created fresh each time, with a() as a long
                        // and I() and g0() written or nulled.
                        long rowKey = OsObject.createRow(table);
                        cache.put(history, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, history.a(), false);
                        Date date = history.I();
                        if (date != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowKey, date.getTime(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                        String status = history.g0();
                        if (status != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, status, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                    }
                } else if (clazz.equals(RealmAuthEndpoint.class)) {
                    OsObjectSchemaInfo schemaInfo = l1_2.f;
                    Table table = realm.K(RealmAuthEndpoint.class);
                    long tableNativePtr = table.a_5;
                    l1_2.a_2 columnInfo = (l1_2.a_2) realm.i.b(RealmAuthEndpoint.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RealmAuthEndpoint endpoint = (RealmAuthEndpoint) iterator.next();
                        if (cache.containsKey(endpoint)) {
                            continue;
                        }
                        if (endpoint instanceof RealmObjectProxy && !RealmObject.v0(endpoint)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) endpoint;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(endpoint, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(endpoint.c()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, endpoint.c());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, endpoint.c());
                        }
                        // The found or created row key is cached before h0() is written or nulled.
                        cache.put(endpoint, rowKey);
                        String name = endpoint.h0();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, name, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                    }
                } else if (clazz.equals(AuthEndpointRecord.class)) {
                    OsObjectSchemaInfo schemaInfo = j1_2.e;
                    Table table = realm.K(AuthEndpointRecord.class);
                    long tableNativePtr = table.a_5;
                    j1_2.a_2 columnInfo = (j1_2.a_2) realm.i.b(AuthEndpointRecord.class);
                    while (iterator.hasNext()) {
                        AuthEndpointRecord endpointRecord = (AuthEndpointRecord) iterator.next();
                        if (cache.containsKey(endpointRecord)) {
                            continue;
                        }
                        if (endpointRecord instanceof RealmObjectProxy && !RealmObject.v0(endpointRecord)) {
                            RealmObjectProxy objectProxy = (RealmObjectProxy) endpointRecord;
                            if (objectProxy.K().d != null && objectProxy.K().d.c.c.equals(realm.c.c)) {
                                cache.put(endpointRecord, objectProxy.K().c.H());
                                continue;
                            }
                        }
                        // AuthEndpointRecord rows are created fresh here too; e() and u0() are
                        // written as longs.
                        long rowKey = OsObject.createRow(table);
                        cache.put(endpointRecord, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, endpointRecord.e(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, endpointRecord.u0(), false);
                    }
                } else {
                    if (!clazz.equals(CachedAccessPoint.class)) {
                        throw RealmProxyMediator.e(clazz);
                    }
                    // CachedAccessPoint hands the partly used iterator and the cache to h1_2.G0,
                    // which receives every element after the first. It is the only class whose
                    // later elements are not written inline in this method.
                    h1_2.G0(realm, iterator, cache);
                }
            }
        }
    }

    /**
     * Returns false for all fifteen classes of the module and throws through RealmProxyMediator.e
     * for any other class, so it never returns true.
     */
    @Override
    public final <E extends RealmModel> boolean o(Class<E> clazz) {
        if (clazz.equals(RealmVersion.class)) {
            return false;
        }
        if (clazz.equals(RealmUsedSSID.class)) {
            return false;
        }
        if (clazz.equals(RealmUsedAccessPoint.class)) {
            return false;
        }
        if (clazz.equals(RealmTermAgreement.class)) {
            return false;
        }
        if (clazz.equals(RealmSSIDMaster.class)) {
            return false;
        }
        if (clazz.equals(RealmSSIDConfig.class)) {
            return false;
        }
        if (clazz.equals(UserCredentials.class)) {
            return false;
        }
        if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
            return false;
        }
        if (clazz.equals(RealmLatestAuthorization.class)) {
            return false;
        }
        if (clazz.equals(RealmInternetTerms.class)) {
            return false;
        }
        if (clazz.equals(RealmAuthIdentifier.class)) {
            return false;
        }
        if (clazz.equals(RealmAuthHistory.class)) {
            return false;
        }
        if (clazz.equals(RealmAuthEndpoint.class)) {
            return false;
        }
        if (clazz.equals(AuthEndpointRecord.class)) {
            return false;
        }
        if (!clazz.equals(CachedAccessPoint.class)) {
            throw RealmProxyMediator.e(clazz);
        }
        return false;
    }

    /**
     * Creates an instance of a model class bound to row. b() hands the realm, row, column info,
     * default-value flag and excluded fields to the per-thread context, and the instance is
     * constructed while they are set. The finally block calls a() on every exit, including the
     * exceptions for a null or unknown class and a failed cast of baseRealm.
     */
    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List<String> excludeFields) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        try {
            objectContext.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The null check comes after b(), so for a null class the context stays filled until
            // the finally block calls a().
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(RealmVersion.class)) {
                return clazz.cast(new j2_2());
            }
            if (clazz.equals(RealmUsedSSID.class)) {
                return clazz.cast(new h2_2());
            }
            if (clazz.equals(RealmUsedAccessPoint.class)) {
                return clazz.cast(new f2_2());
            }
            if (clazz.equals(RealmTermAgreement.class)) {
                return clazz.cast(new d2_2());
            }
            if (clazz.equals(RealmSSIDMaster.class)) {
                return clazz.cast(new b2_2());
            }
            if (clazz.equals(RealmSSIDConfig.class)) {
                return clazz.cast(new z1_2());
            }
            if (clazz.equals(UserCredentials.class)) {
                return clazz.cast(new x1_2());
            }
            if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
                return clazz.cast(new v1_2());
            }
            if (clazz.equals(RealmLatestAuthorization.class)) {
                return clazz.cast(new t1_2());
            }
            if (clazz.equals(RealmInternetTerms.class)) {
                return clazz.cast(new r1_2());
            }
            if (clazz.equals(RealmAuthIdentifier.class)) {
                return clazz.cast(new p1_2());
            }
            if (clazz.equals(RealmAuthHistory.class)) {
                return clazz.cast(new n1_2());
            }
            if (clazz.equals(RealmAuthEndpoint.class)) {
                return clazz.cast(new l1_2());
            }
            if (clazz.equals(AuthEndpointRecord.class)) {
                return clazz.cast(new j1_2());
            }
            if (!clazz.equals(CachedAccessPoint.class)) {
                throw RealmProxyMediator.e(clazz);
            }
            // CachedAccessPoint is the last class tested; any other class has already thrown
            // through RealmProxyMediator.e.
            return clazz.cast(new h1_2());
        } finally {
            objectContext.a();
        }
    }

    /**
     * Returns the constant true; there is no per-class choice.
     */
    @Override
    public final boolean q() {
        return true;
    }

    /**
     * No class of this module can be updated as an embedded object. Each known class throws the
     * exception RealmProxyMediator.g builds from a fixed name string, and any other class throws
     * through RealmProxyMediator.e, so this method never returns normally.
     */
    @Override
    public final void updateEmbeddedObject(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        // The superclass is taken without an instanceof check, so managedObject is expected to be
        // a subclass of its model class, as a managed proxy is in copyOrUpdate.
        Class clazz = managedObject.getClass().getSuperclass();
        if (clazz.equals(RealmVersion.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmVersion");
        }
        if (clazz.equals(RealmUsedSSID.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmUsedSSID");
        }
        if (clazz.equals(RealmUsedAccessPoint.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmUsedAccessPoint");
        }
        if (clazz.equals(RealmTermAgreement.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmTermAgreement");
        }
        if (clazz.equals(RealmSSIDMaster.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmSSIDMaster");
        }
        if (clazz.equals(RealmSSIDConfig.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmSSIDConfig");
        }
        if (clazz.equals(UserCredentials.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmMemberInfo");
        }
        if (clazz.equals(RealmLegitimateDnsIpAddress.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress");
        }
        if (clazz.equals(RealmLatestAuthorization.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmLatestAuthorization");
        }
        if (clazz.equals(RealmInternetTerms.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmInternetTerms");
        }
        if (clazz.equals(RealmAuthIdentifier.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmAuthIdentifier");
        }
        if (clazz.equals(RealmAuthHistory.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmAuthHistory");
        }
        if (clazz.equals(RealmAuthEndpoint.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.RealmAuthEndpoint");
        }
        if (clazz.equals(AuthEndpointRecord.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.Endpoint");
        }
        if (clazz.equals(CachedAccessPoint.class)) {
            throw RealmProxyMediator.g("com.fenletia.jfw2.realm.model.AccessPointInfo");
        }
        // Reached only when managedObject's superclass is none of the fifteen model classes.
        throw RealmProxyMediator.e(clazz);
    }
}
