package github.hoanv810.bm_library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.Locale;

public class DeviceUtils {

    /**
     * The language code of the current default locale, e.g. "en", in the form of the lang values of
     * the XML documents.
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getAndroidUUID(Context context) {
        // A factory reset changes it; from Android 8.0 it also differs per app signing key and per
        // user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        // Only fine location counts, so a grant of coarse location alone returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
