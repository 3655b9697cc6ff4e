/*
 * Keeps app settings and state in the default SharedPreferences, one fixed key per value, and each
 * getter supplies a default when the key is absent. Most setters write with apply(); the
 * configuration endpoint, revalidation, beacon registration and security-key flags use commit().
 * Active geofence accounts are a Gson-serialized integer list. Active geofence ids are a JSON
 * array whose slot index equals the id, with "" marking a free slot; insertActiveGeofenceIds and
 * removeInactiveGeofence edit it, and getListGeofenceIds reads it back. setConfigurationUpdateTime
 * stamps the clock, and isValidToUpdateConfiguration compares the elapsed time with the stored
 * time-to-live.
 */
package github.hoanv810.bm_library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Stateless static helpers: every call looks the preferences up again from the given Context, so
 * any Context of the same app reaches the same stored values.
 */
public class PrefUtils {

    /**
     * These strings are the stored keys; changing one leaves values saved under the old key
     * unreachable.
     */
    private static final String ENABLE_MAIL_SYNC_BACKGROUND = "enable_background_mode";
    private static final String OPEN_DRAWER = "open_drawer";
    private static final String FROM_BG_TO_FG = "goes_from_bg_to_fg";
    private static final String CONFIGURATION_ENDPOINT = "configuration_url";
    private static final String ACTIVE_GEOFENCE = "active_geofence";
    private static final String ACTIVE_BEACON = "active_beacon";
    private static final String GEOFENCE_ENDPOINT = "geofence_endpoint";
    private static final String ACTIVE_ACCOUNT = "active_account";
    private static final String ACTIVE_GEOFENCE_ACCOUNT = "active_geofence_account";
    private static final String LIST_ACTIVE_GEOFENCE_ACCOUNT = "list_active_geofence_account";
    private static final String REVALIDATE_CONFIGURATION_ENDPOINT = "revalidate_configuration";
    private static final String REGISTER_BEACON_EVENT = "register_beacon_event";
    private static final String CONFIGURATION_UPDATE_TIME = "configuration_update_time";
    private static final String TIME_TO_LIVE = "time_to_live";
    private static final String SECURITY_KEY_PROVIDED = "security_key_provided";
    private static final String DEFAULT_MAIL_NAME = "default_mail_account_name";
    private static final String ACTIVE_GEOFENCE_IDS = "active_geofence_ids";
    private static final String BEACON_ACCESS_TIME = "beacon_access_time";

    private static SharedPreferences getDefaultSharedPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The username itself is the preference key, so these entries share one key space with the
     * constants above.
     */
    public static void setLastTimeRaiseNotification(Context context, String username, long time) {
        getDefaultSharedPref(context).edit().putLong(username, time).apply();
    }

    /**
     * Returns 0 for a username that has never been stored.
     */
    public static long getLastTimeRaiseNotification(Context context, String username) {
        return getDefaultSharedPref(context).getLong(username, 0);
    }

    public static void enableMailSyncBackground(Context context, boolean enable) {
        getDefaultSharedPref(context).edit().putBoolean(ENABLE_MAIL_SYNC_BACKGROUND, enable).apply();
    }

    /**
     * With nothing stored, sync counts as enabled; mailSyncDisabled is always the opposite.
     */
    public static boolean mailSyncEnabled(Context context) {
        return getDefaultSharedPref(context).getBoolean(ENABLE_MAIL_SYNC_BACKGROUND, true);
    }

    public static boolean mailSyncDisabled(Context context) {
        return !mailSyncEnabled(context);
    }

    public static void setOpenDrawer(Context context, boolean value) {
        getDefaultSharedPref(context).edit().putBoolean(OPEN_DRAWER, value).apply();
    }

    public static boolean getOpenDrawer(Context context) {
        return getDefaultSharedPref(context).getBoolean(OPEN_DRAWER, false);
    }

    public static void setFromBgToFg(Context context, boolean value) {
        getDefaultSharedPref(context).edit().putBoolean(FROM_BG_TO_FG, value).apply();
    }

    public static boolean getFromBgToFg(Context context) {
        return getDefaultSharedPref(context).getBoolean(FROM_BG_TO_FG, false);
    }

    public static void setConfigurationEndpoint(Context context, String url) {
        // commit() writes synchronously before returning, unlike the apply() calls elsewhere; its
        // success result is ignored.
        getDefaultSharedPref(context).edit().putString(CONFIGURATION_ENDPOINT, url).commit();

    }

    public static String getConfigurationUrl(Context context) {
        return getDefaultSharedPref(context).getString(CONFIGURATION_ENDPOINT, "");
    }

    public static void setActiveGeofence(Context context, String id) {
        getDefaultSharedPref(context).edit().putString(ACTIVE_GEOFENCE, id).apply();
    }

    public static String getActiveGeofence(Context context) {
        return getDefaultSharedPref(context).getString(ACTIVE_GEOFENCE, "");
    }

    public static void setGeofenceEndpoint(Context context, String url) {
        getDefaultSharedPref(context).edit().putString(GEOFENCE_ENDPOINT, url).apply();
    }

    public static String getGeofenceEndpoint(Context context) {
        return getDefaultSharedPref(context).getString(GEOFENCE_ENDPOINT, "");
    }

    public static void setActiveAccount(Context context, int id) {
        getDefaultSharedPref(context).edit().putInt(ACTIVE_ACCOUNT, id).apply();
    }

    public static int getActiveAccount(Context context) {
        // -1 means no account was ever stored, whereas resetPresentData and removeInactiveGeofence
        // store 0.
        return getDefaultSharedPref(context).getInt(ACTIVE_ACCOUNT, -1);
    }

    public static void setActiveGeofenceAccount(Context context, int id) {
        getDefaultSharedPref(context).edit().putInt(ACTIVE_GEOFENCE_ACCOUNT, id).apply();
    }

    /**
     * Read-modify-write of the stored list. An id already present is not added twice, and any
     * exception, such as malformed stored JSON, is swallowed with nothing written.
     */
    public static void insertActiveGeofenceAccount(Context context, int id) {
        try {
            String arrayActiveID = getDefaultSharedPref(context).getString(LIST_ACTIVE_GEOFENCE_ACCOUNT, "");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds Integers
            // rather than Doubles. For example, stored "[2]" plus id 5 is saved as "[2,5]", while
            // id 2 leaves "[2]".
            ArrayList<Integer> list = gson.fromJson(arrayActiveID, new TypeToken<ArrayList<Integer>>(){}.getType());
            // Covers the unset key, whose stored value defaults to "".
            if (list == null) {
                list = new ArrayList<>();
            }

            if (!list.contains(id)) {
                list.add(id);
            }

            String json = gson.toJson(list);
            getDefaultSharedPref(context).edit().putString(LIST_ACTIVE_GEOFENCE_ACCOUNT, json).apply();
        } catch (Exception e) {

        }
    }

    public static void removeActiveGeofenceAccount(Context context, int id) {
        try {
            String arrayActiveID = getDefaultSharedPref(context).getString(LIST_ACTIVE_GEOFENCE_ACCOUNT, "");
            Gson gson = new Gson();
            ArrayList<Integer> list = gson.fromJson(arrayActiveID, new TypeToken<ArrayList<Integer>>(){}.getType());
            if (list == null) {
                list = new ArrayList<>();
            } else {

                if (list.size() > 0) {
                    // Boxing selects remove(Object), so for [5,7] and id 5 the value 5 is removed,
                    // not the element at index 5.
                    list.remove(Integer.valueOf(id));
                    String json = gson.toJson(list);
                    getDefaultSharedPref(context).edit().putString(LIST_ACTIVE_GEOFENCE_ACCOUNT, json).apply();
                }

            }
        } catch (Exception e) {

        }
    }

    public static int getActiveGeofenceAccount(Context context) {
        return getDefaultSharedPref(context).getInt(ACTIVE_GEOFENCE_ACCOUNT, -1);
    }

    public static List<Integer> getListActiveGeofenceAccount(Context context) {
        ArrayList<Integer> list = null;

        try {
            String arrayActiveID = getDefaultSharedPref(context).getString(LIST_ACTIVE_GEOFENCE_ACCOUNT, "");
            Gson gson = new Gson();
            // Only an exception gets the empty-list fallback in the catch; otherwise whatever Gson
            // parsed is returned.
            list = gson.fromJson(arrayActiveID, new TypeToken<ArrayList<Integer>>(){}.getType());
        } catch (Exception e) {
            list = new ArrayList<>();
        }

        return list;
    }

    public static void revalidateConfiguration(Context context, boolean val) {
        getDefaultSharedPref(context).edit().putBoolean(REVALIDATE_CONFIGURATION_ENDPOINT, val).commit();
    }

    public static boolean getRevalidateConfiguration(Context context) {
        // Defaults to true, so before anything is stored revalidation is reported as needed.
        return getDefaultSharedPref(context).getBoolean(REVALIDATE_CONFIGURATION_ENDPOINT, true);
    }

    public static void registerBeaconEvent(Context context, boolean val) {
        getDefaultSharedPref(context).edit().putBoolean(REGISTER_BEACON_EVENT, val).commit();
    }

    public static boolean isBeaconEventRegistered(Context context) {
        return getDefaultSharedPref(context).getBoolean(REGISTER_BEACON_EVENT, false);
    }

    public static void setConfigurationUpdateTime(Context context) {
        // Stamps the current epoch milliseconds that isValidToUpdateConfiguration measures from.
        getDefaultSharedPref(context).edit().putLong(CONFIGURATION_UPDATE_TIME, new Date().getTime()).apply();
    }

    public static long getConfigurationUpdateTime(Context context) {
        return getDefaultSharedPref(context).getLong(CONFIGURATION_UPDATE_TIME, 0);
    }

    public static void setTimeToLive(Context context, long timeToLive) {
        getDefaultSharedPref(context).edit().putLong(TIME_TO_LIVE, timeToLive).apply();
    }

    public static long getTimeToLive(Context context) {
        // The default 259200000 ms equals 72 hours.
        return getDefaultSharedPref(context).getLong(TIME_TO_LIVE, 259200000L);
    }

    public static boolean isValidToUpdateConfiguration(Context context) {
        long currentTime = new Date().getTime();
        // With no stamp stored the update time is 0, so the elapsed time is the whole epoch and
        // the result is true. After an update at time T with the default TTL, T+71h gives false
        // and T+73h gives true; exactly equal gives false.
        return (currentTime - getConfigurationUpdateTime(context)) > getTimeToLive(context);
    }

    public static void setSecurityKeyProvided(Context context, boolean value) {
        getDefaultSharedPref(context).edit().putBoolean(SECURITY_KEY_PROVIDED, value).commit();
    }

    public static boolean isSecurityKeyProvided(Context context) {
        return getDefaultSharedPref(context).getBoolean(SECURITY_KEY_PROVIDED, false);
    }

    public static void resetPresentData(Context context) {
        // Stores 0 for both account ids, not the -1 their getters use as the unset default.
        setActiveAccount(context,0);
        setActiveGeofence(context, "");
        setActiveGeofenceAccount(context, 0);
    }

    /**
     * Stores ids in a JSON array where each id's number is its index. For example, newIds ["3"] on
     * an empty store gives [null,null,null,"3"], and the loop below turns that into
     * ["","","","3"].
     */
    public static String insertActiveGeofenceIds(Context context, List<String> newIds) {
        try {
            JSONArray ids;
            // The getter defaults to "[]", so this branch is taken only when an empty string was
            // explicitly stored.
            if (TextUtils.isEmpty(getActiveGeofenceIds(context))) {
                 ids = new JSONArray();
            } else {
                 ids = new JSONArray(getActiveGeofenceIds(context));
            }

            for (String item : newIds) {
                // A non-numeric id throws NumberFormatException, and a negative one makes put
                // throw; the outer catch then returns "" with nothing saved.
                Integer val = Integer.valueOf(item);
                // Putting past the end extends the array, padding the gap with nulls.
                ids.put(val, item);
            }

            Timber.d("Active ids after insert: %s", ids.toString());
            for (int i = 0; i < ids.length(); i++) {
                try {
                    if (ids.get(i) == null) {
                        ids.put(i,"");
                    }
                } catch (Exception e) {
                    Timber.d("Some shit here: %s", e.toString());
                    // JSONArray.get throws for a padding null, so this catch is what turns the
                    // padding into "".
                    ids.put(i,  "");
                }
            }

            // The array is saved before newIds.get(0). An empty newIds list still stores the
            // array, then throws, and the method returns "".
            setActiveGeofenceIds(context, ids.toString());
            // Returns only the first of the new ids, not the stored array.
            return newIds.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static void setActiveGeofenceIds(Context context, String arrIds) {
        getDefaultSharedPref(context).edit().putString(ACTIVE_GEOFENCE_IDS, arrIds).apply();
    }

    private static String getActiveGeofenceIds(Context context) {
        return getDefaultSharedPref(context).getString(ACTIVE_GEOFENCE_IDS, "[]");
    }

    /**
     * Parses slot values, not indices; for example stored ["","","","3"] yields [3].
     */
    public static List<Integer> getListGeofenceIds(Context context) {
        List<Integer> ids = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(getActiveGeofenceIds(context));

            for (int i = 0; i < array.length(); i++) {
                try {

                    // Blank slots are skipped and non-numeric ones are logged by the inner catch.
                    // A JSON null slot makes get throw JSONException, which escapes the inner
                    // catch and ends the loop in the outer one, so only ids gathered so far are
                    // returned.
                    if (array.get(i) == null || TextUtils.isEmpty(array.getString(i))) {

                    } else {
                        ids.add(Integer.valueOf(array.getString(i)));
                    }
                } catch (NumberFormatException e) {
                    Timber.d("nan");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ids;
    }

    /**
     * Same filtering on a plain list with no storage involved; for example ["4","","x",null,"7"]
     * gives [4,7].
     */
    public static List<Integer> getListNewGeofenceIds(List<String> geofenceIds) {
        List<Integer> ids = new ArrayList<>();

        try {

            for (int i = 0; i < geofenceIds.size(); i++) {
                try {

                    if (geofenceIds.get(i) == null || TextUtils.isEmpty(geofenceIds.get(i))) {

                    } else {
                        ids.add(Integer.valueOf(geofenceIds.get(i)));
                    }
                } catch (NumberFormatException e) {
                    Timber.d("nan");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ids;
    }

    /**
     * Blanks the slot of each inactive id and saves the array. If the current active geofence is
     * among them, the first remaining non-blank slot becomes the active geofence.
     */
    public static void removeInactiveGeofence(Context context, List<String> inActiveIds) {
        try {
            JSONArray activeIds = new JSONArray(getActiveGeofenceIds(context));
            Timber.d("Active ids before remove: %s", activeIds.toString());
            for (String id : inActiveIds) {
                // A non-numeric id throws here and is caught by the outer catch, so none of this
                // call's changes are saved.
                int val = Integer.valueOf(id);

                try {
                    if (activeIds.get(val) != null) {
                        // The slot is blanked rather than removed so every other id stays at the
                        // index equal to its value.
                        activeIds.put(val, "");
                    }

                } catch (Exception e) {
                    // get() throws for an index past the end or a null slot. Putting "" there
                    // extends the array, padding any slots before it with null.
                    activeIds.put(val, "");
                }
            }

            Timber.d("Active ids after remove: %s", activeIds.toString());
            setActiveGeofenceIds(context, activeIds.toString());

            // Compares strings, so an active "3" matches an inactive "3" but not "03".
            if (inActiveIds.contains(getActiveGeofence(context))) {

                setActiveGeofence(context, "");
                setActiveAccount(context, 0);
                for (int i = 0; i < activeIds.length(); i++) {
                    // Null padding (JSON null once stored) is skipped like a blank slot.
                    if (!activeIds.isNull(i) && !TextUtils.isEmpty(activeIds.getString(i))) {
                        // For example, stored ["","","2","3"] with inactive ["3"] and active "3"
                        // leaves ["","","2",""] and makes "2" the active geofence.
                        setActiveGeofence(context, activeIds.get(i).toString());
                        break;
                    }
                }

                Timber.d("Active geofence: %s", getActiveGeofence(context));

                if (TextUtils.isEmpty(getActiveGeofence(context))) {
                    Timber.d("Reset active geofence account");
                }

                // The geofence account is set to -1 whether or not a replacement geofence was
                // found.
                setActiveGeofenceAccount(context, -1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getListActiveGeofenceAccount, but it also appends the active account if it is missing;
     * the result is not saved. For example, stored "[2]" with active account 4 gives [2,4], and
     * with nothing stored at all it gives [-1].
     */
    public static List<Integer> getListActiveIds(Context context) {
        ArrayList<Integer> list = null;

        try {
            String arrayActiveID = getDefaultSharedPref(context).getString(LIST_ACTIVE_GEOFENCE_ACCOUNT, "");
            Gson gson = new Gson();
            list = gson.fromJson(arrayActiveID, new TypeToken<ArrayList<Integer>>(){}.getType());
            if (list == null) {
                list = new ArrayList<>();
            }

            if (!list.contains(getActiveAccount(context))) {
                list.add(getActiveAccount(context));
            }
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void setBeaconAccessTime(Context context, long time) {
        getDefaultSharedPref(context).edit().putLong(BEACON_ACCESS_TIME, time).apply();
    }

    public static long getBeaconAccessTime(Context context) {
        // Returns 0 when no access time has been stored.
        return getDefaultSharedPref(context).getLong(BEACON_ACCESS_TIME, 0);
    }
}
