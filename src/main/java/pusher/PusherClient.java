/*
 * Sets up the push client. start saves the service name and api key to the shared "Pusher"
 * preferences, prepares logging and the local database, and makes sure a per-install UUID is
 * stored. It then configures an HTTP Client whose query carries that UUID AES-encrypted and
 * Base64-encoded, and enqueues two WorkManager jobs: token fetch, then token registration.
 * setDeviceToken writes into the same user row as the UUID. It needs start to have run first,
 * because store is only assigned there.
 */
package pusher;

import logging.Logger;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.solvania.pusher.FetchTokenService;
import com.solvania.pusher.RegisterTokenService;

import com.fenletia.jw2.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

import network.Client;

import pusher.store.PusherDbHelper;
import pusher.store.QueueRemover;
import pusher.store.UserStore;

public final class PusherClient {
    public PusherPrefs prefs;
    public UserStore store;
    public QueueRemover queueStore;

    public Client requestParams;

    public static PusherClient instance;

    /**
     * Used for preferences, the database, string resources and WorkManager, so it must stay valid
     * for the client's lifetime.
     */
    public final Context context;

    public PusherClient(Context context) {
        this.context = context;
    }

    public void start(String serviceName, String apiKey) {
        String secret = "1";

        // The preferences holder is created once under the class lock and shared through the
        // static field with any other code that reads PusherPrefs.instance.
        if (PusherPrefs.instance == null) {
            synchronized (PusherPrefs.class) {
                if (PusherPrefs.instance == null) {
                    PusherPrefs.instance = new PusherPrefs(context);
                }
            }
        }
        prefs = PusherPrefs.instance;
        // apply persists in the background but updates the in-memory values at once, so the reads
        // below already see the new service name and api key.
        prefs.prefs.edit()
                .putString("serviceName", serviceName)
                .putString("apiKey", apiKey)
                .apply();

        // 디버그 모드 인지 검사
        boolean isDebug =
                (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        // remove all planted trees
        Timber.uprootAll();
        // Only debuggable builds get a DebugTree, so after uprootAll a release build has no Timber
        // output.
        if (isDebug) {
            Timber.plant(new Timber.DebugTree());
        }

        // DB 초기화
        PusherDbHelper dbHelper = new PusherDbHelper(context);
        // Opening a writable database forces the schema to be created or upgraded before the
        // content provider is used; only that side effect is needed, so the helper is closed at
        // once.
        dbHelper.getWritableDatabase();
        dbHelper.close();
        this.store = new UserStore(context);
        this.queueStore = new QueueRemover(context);

        // A UUID is generated only when none is stored. It goes to the row URI with id 1, the same
        // row setDeviceToken and PusherUtils write to.
        if(this.store.getUuid() == null) {
            String uuid = UUID.randomUUID().toString();
            UserStore userStore = this.store;
            ContentValues values = userStore.newContentValues();
            values.put("uuid", uuid);
            // getTimeInMillis is epoch milliseconds whatever the calendar's zone, so the GMT+09:00
            // zone does not change the stored value.
            values.put("created_at",
                    Long.valueOf(Calendar.getInstance(TimeZone.getTimeZone("GMT+09:00")).getTimeInMillis()));
            userStore.context.getContentResolver()
                    .insert(ContentUris.withAppendedId(userStore.getContentUri(), 1L), values);
        }

        this.requestParams = new Client(context.getString(R.string.pusher_base_url));

        // Capacity 4 matches the four query keys: service, api_key, uuid and secret.
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("service", prefs.prefs.getString("serviceName", null));
        params.put("api_key", prefs.prefs.getString("apiKey", null));

        // apiKey must be non-null and 16, 24 or 32 bytes long for AES. Fewer than 16 bytes fails
        // in cipher.init and start returns. Both getBytes calls use the platform default charset.
        String key = prefs.prefs.getString("apiKey", null);
        String userUUID = this.store.getUuid();

        // encrypt the uuid with AES; the api key is the key and its first 16 bytes the IV
        byte[] keyBytes = key.getBytes();
        byte[] iv = new byte[16];
        byte[] ivSource = key.getBytes();
        for (int i = 0; i < 16 && i < ivSource.length; i++) {
            iv[i] = ivSource[i];
        }
        // A 36-character UUID string is 36 bytes, which PKCS5 padding extends to 48 bytes (three
        // AES blocks), which Base64 turns into 64 characters with no '=' padding.
        byte[] plain = userUUID.getBytes();
        byte[] encrypted;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encrypted = cipher.doFinal(plain);
        } catch (Exception e) {
            Logger.error(e, "Unable to encrypt");
            encrypted = null;
            return;
        }

        // URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP drops line breaks, so the value
        // can go into a query string as is.
        params.put("uuid", Base64.encodeToString(encrypted, Base64.NO_WRAP | Base64.URL_SAFE));
        params.put("secret", secret);

        requestParams.queryParams = params;

        // The headers repeat the service name and api key sent in the query.
        HashMap<String, Object> headerParams = new HashMap<>(2);
        headerParams.put("service", prefs.prefs.getString("serviceName", null));
        headerParams.put("api_key", prefs.prefs.getString("apiKey", null));
        requestParams.setHeaders(headerParams);

        // fetch token and then register token to server
        Constraints.Builder c = new Constraints.Builder();
        c.setRequiredNetworkType(NetworkType.CONNECTED);
        c.setRequiresCharging(false);
        c.setTriggerContentUpdateDelay(TimeUnit.SECONDS.toMillis(180), TimeUnit.MILLISECONDS);

        Constraints constraint = c.build();

        // fetch registration token
        OneTimeWorkRequest fetch =
                new OneTimeWorkRequest.Builder(FetchTokenService.class)
                        .addTag("FetchTokenService")
                        .setConstraints(constraint)
                        .build();

        // register token to the server
        OneTimeWorkRequest.Builder registrationBuilder =
                new OneTimeWorkRequest.Builder(RegisterTokenService.class)
                        .addTag("RegisterTokenService");
        // The registration job builds its own constraints, equal to the fetch job's: a connected
        // network, and charging not required.
        Constraints.Builder registrationConstraints = new Constraints.Builder();
        registrationConstraints.setRequiredNetworkType(NetworkType.CONNECTED);
        registrationConstraints.setRequiresCharging(false);
        registrationConstraints.setTriggerContentUpdateDelay(TimeUnit.SECONDS.toMillis(180), TimeUnit.MILLISECONDS);
        OneTimeWorkRequest registration = registrationBuilder
                .setConstraints(registrationConstraints.build())
                .build();

        // then makes registration wait for the fetch job to succeed; if the fetch fails or is
        // cancelled, registration does not run. This is plain enqueue rather than unique work, so
        // each start call queues another chain.
        WorkManager.getInstance(this.context)
                .beginWith(Collections.singletonList(fetch))
                .then(Collections.singletonList(registration))
                .enqueue();
    }

    /**
     * Throws NullPointerException if start has not assigned store yet. The token goes into the
     * user row with id 1.
     */
    public void setDeviceToken(String deviceToken) {
        ContentValues values = store.newContentValues();
        values.put("device_token", deviceToken);
        store.context.getContentResolver()
                .insert(ContentUris.withAppendedId(store.getContentUri(), 1L), values);
    }
}
