package app.cleaner.core.constant;

import android.Manifest;

public class PermissionConstants {

    /** The storage permissions that the rubbish scan needs. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
