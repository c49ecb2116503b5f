// Stand-in for the permission helper (a shrunk name).
package pub.devrel.easypermissions;

/**
 * Requests permissions with code 0 and never shows the rationale text.
 */
public class b {
    public static boolean a(android.content.Context context, String[] permissions) {
        for (String permission : permissions) if (context.checkSelfPermission(permission) != 0) return false;
        return true;
    }

    public static void a(android.app.Activity activity, String rationale, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
