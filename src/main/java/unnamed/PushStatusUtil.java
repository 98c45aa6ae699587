package unnamed;

public class PushStatusUtil {

    public static int getPushStatus() {
        // Returns 1 until setPushStatus has run.
        return PreferenceStore.getInt("setting_push_status",
                1);
    }

    public static void setPushStatus(int status) {
        // Setting a status also marks it as requested, which isPushStatusRequested reports.
        PreferenceStore.set("setting_push_status", status);
        PreferenceStore.set("push_status_requesed", true);
    }
    
    public static boolean isPushStatusRequested() {
        return PreferenceStore.getBoolean("push_status_requesed", false);
    }
}
