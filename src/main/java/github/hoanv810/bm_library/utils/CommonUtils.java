/*
 * Static helpers for unit and hex conversions, time checks, Android foreground and service checks,
 * a repeating alarm, and the Triple DES step that turns coordinates into a geofence address.
 * generateGeofenceEmail formats each coordinate with six decimals and drops the separator. It pads
 * each value's int hex to eight digits and passes the 16-digit pair to tripleDESEncryption, which
 * parses it into 8 bytes, encrypts one CBC block and returns lowercase hex. MailUtils builds its
 * beacon address on the same encryption.
 */
package github.hoanv810.bm_library.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;

import github.hoanv810.bm_library.mail.MailSyncService;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.altbeacon.beacon.service.BeaconService;

import timber.log.Timber;

public class CommonUtils {

    private static final int HEX_LENGTH = 8;
    private static final long ONE_HOUR = 3600 * 1000;

    public static int dpToPx(int dp) {
        // The cast truncates: 10 dp at density 2.625 is 26.25, giving 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String convertIntToHexString(int intNumber) {
        String hexString = Integer.toHexString(intNumber);
        // Pads to an even digit count so the string maps to whole bytes: 255 gives ff, while 4095
        // gives fff and then 0fff.
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }
        return hexString;
    }

    public static String convertLocationToHexString(double doubleNumber) {

        // %f always gives six decimals, so 35.5 becomes 35.500000 and then the integer 35500000;
        // commas are removed for locales that use one as the decimal mark. Integer.valueOf throws
        // NumberFormatException once the magnitude passes about 2147.48.
        String text = String.format("%f", doubleNumber);
        text = text.replace(".", "");
        text = text.replace(",", "");
        Timber.d("Text value: %s", text);
        // 32-bit two's complement, so a negative value also takes 8 hex digits (4 bytes).
        return Integer.toHexString(Integer.valueOf(text));
    }

    public static boolean itsTimeToRaiseNotification(long oldDate, long newDate) {
        Timber.d("current time: %d", newDate);
        // True once at least an hour has passed, so a gap of exactly 3,600,000 ms counts.
        return (newDate - oldDate >= ONE_HOUR);
    }

    public static String toHexString(final byte data[]) {

        String hex = "";
        if (data != null) {
            for (byte b : data) {
                // Masking with 255 stops sign extension, so byte -1 gives ff rather than ffffffff;
                // single digits get a leading zero.
                String tmp = Integer.toHexString(b & 255).toLowerCase();
                hex += (tmp.length() == 1 ? "0" : "") + tmp;
            }
        }

        return hex;
    }


    /**
     * Left-pads to eight hex digits, so 1a becomes 0000001a; longer input comes back unchanged.
     */
    public static String toCompleteHexString(String hexData) {
        int count = 0;
        String tmp = hexData;

        if (tmp.length() < HEX_LENGTH) {
            count = HEX_LENGTH - tmp.length();
        }

        for (int i = 0; i < count; i++) {
            tmp = "0" + tmp;
        }

        return tmp;
    }

    public static byte[] convertHexStringToByteArray(String hex) {
        // An odd-length string gains a leading zero, so abc becomes 0abc and yields bytes 0x0a and
        // 0xbc; non-hex characters make parseInt throw NumberFormatException.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        int hexLength = hex.length();
        byte[] retBytes = new byte[hexLength / 2];


        for (int i = 0; i < hexLength; i += 2) {
            retBytes[i / 2] = (byte) Integer.parseInt(String.valueOf(hex.charAt(i)) + String.valueOf(hex.charAt(i + 1)), 16);
        }
        return retBytes;
    }

    public static String tripleDESEncryption(String encryptData) throws Exception {

        String keyString = "REPLACE_WITH_24_BYTE_KEY";
        String initVector = "d0faef14";

        // The DESedeKeySpec constructor needs at least 24 key bytes and throws InvalidKeyException
        // otherwise.
        byte[] keyBytes = keyString.getBytes();

        // Set up secret key spec for triple DES encryption
        DESedeKeySpec spec = new DESedeKeySpec(keyBytes);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey theKey = keyFactory.generateSecret(spec);

        // Set up the cipher
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");

        // Set up the initialization vector
        IvParameterSpec IvParameters = new IvParameterSpec(initVector.getBytes());

        // CBC needs an IV of exactly one 8-byte block, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, theKey, IvParameters);

        // Encrypt the data

        byte[] data = convertHexStringToByteArray(encryptData);
        // With NoPadding the input must be a whole number of 8-byte blocks, or doFinal throws
        // IllegalBlockSizeException; 16 hex digits make exactly one block.
        byte[] encrypted = cipher.doFinal(data);
        // Ciphertext has the input's length, so one block returns as 16 hex digits.
        return toHexString(encrypted);
    }


    @SuppressLint("DefaultLocale")
    public static String generateGeofenceEmail(double latitude, double longitude) throws Exception {
        String lat = String.format("%f", latitude);
        lat = lat.replace(",", "");
        lat = lat.replace(".", "");

        String lon = String.format("%f", longitude);
        lon = lon.replace(",", "");
        lon = lon.replace(".", "");

        // 8 hex digits (4 bytes) each, as two's complement when negative: one 8-byte cipher block.
        return CommonUtils.generateGeofenceEmail(CommonUtils.toCompleteHexString(Integer.toHexString(Integer.valueOf(lat))),
                CommonUtils.toCompleteHexString(Integer.toHexString(Integer.valueOf(lon))));
    }

    public static String generateGeofenceEmail(String latHex, String lonHex) throws Exception {
        // Latitude hex comes first and longitude second.
        return CommonUtils.tripleDESEncryption(latHex + lonHex);
    }

    public static boolean isInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        if (runningProcesses != null) {
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        process.processName.equals(packageName)) {
                    Timber.d("BeaconMail is in foreground");
                    return true;
                }
            }
        }
        Timber.d("BeaconMail is not in foreground");
        return false;
    }

    public static boolean beaconServiceRunning(Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the cap on how many running services are listed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

            if (BeaconService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean mailSyncRunning(Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

            if (MailSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Arms a repeating alarm (every 15 minutes) that broadcasts to the receiver. Request code 0
     * with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so arming again replaces
     * the earlier alarm.
     */
    public static void setRepeatingAlarm(Context context, Class<? extends BroadcastReceiver> receiver) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device; the first broadcast comes
        // fifteen minutes from now, and inexact timing lets the system batch it with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }
}
