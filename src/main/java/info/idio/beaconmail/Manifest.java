/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package info.idio.beaconmail;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "info.idio.sign.permission.C2D_MESSAGE";
    }
}
