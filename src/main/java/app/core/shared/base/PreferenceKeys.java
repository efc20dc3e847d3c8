/*
 * Central names for preference keys that several classes share.
 */
package app.core.shared.base;

/**
 * Preference keys that more than one class reads or writes.
 */
public class PreferenceKeys {

    /**
     * LogoutClickListener writes the literal "UserId" instead of this constant, so both must
     * change together.
     */
    public static final String USER_ID = "UserId";

    /**
     * Both the stored FCM token and DEVICE_TOKEN read through this key.
     */
    public static final String FCM_TOKEN = "FcmToken";

    /**
     * The device token that login sends is the FCM token, which only FCM_TOKEN stores.
     */
    public static final String DEVICE_TOKEN = FCM_TOKEN;
}
