/*
 * Host part of the device stand-in: Robolectric calls this before it creates the application (the
 * manifest's ApplicationController, whose onCreate opens SecurePrefs), so the keystore stand-in is
 * there from the start, as it is on a device.
 */
package stubs.device;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class KeyStorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStore.install();
    }
}
