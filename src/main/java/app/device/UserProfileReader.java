/*
 * Reads the user profile count, the managed-profile flag and the system-user flag from UserManager
 * into a ProfileSnapshot. If any of these calls throws, an all-null snapshot is returned instead.
 */
package app.device;

import android.os.Build;
import android.os.UserManager;

import kotlin.Result;

/**
 * Reads profile information from the [UserManager] service.
 */
public final class UserProfileReader implements ProfileReader {
    public final UserManager userManager;

    public UserProfileReader(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public final ProfileSnapshot readProfileSnapshot() {
        Object r;
        try {
            Result.a_2 companion = Result.e;
            int profileCount = this.userManager.getUserProfiles().size();
            // isManagedProfile is only called on API level 30 and above; on older devices the
            // field is null.
            Boolean managedProfile = Build.VERSION.SDK_INT >= 30 ? Boolean.valueOf(this.userManager.isManagedProfile()) : null;
            Boolean systemUser = this.userManager.isSystemUser();
            r = Result.b(new ProfileSnapshot(profileCount, managedProfile, systemUser));
        } catch (Throwable error) {
            Result.a_2 companion = Result.e;
            r = Result.b(kotlin.c_2.a(error));
        }

        // Falls back to an empty snapshot when reading failed
        ProfileSnapshot fallback = new ProfileSnapshot(null, null, null);
        return (ProfileSnapshot) (Result.g(r) ? fallback : r);
    }
}
