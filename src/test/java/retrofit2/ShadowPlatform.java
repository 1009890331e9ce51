package retrofit2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host: Retrofit picks its platform from java.vm.name, so on the JVM it calls the app back on
 * OkHttp's threads, where on a device (Dalvik) it calls back on the main thread. Under Robolectric
 * this gives Retrofit its Android platform, as on the device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowPlatform {
    @Implementation
    protected static Platform findPlatform() {
        return new Platform.Android();
    }
}
