/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package mn.datacare.emartmobile;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mn.datacare.emartmobile.permission.C2D_MESSAGE";
    }
}
