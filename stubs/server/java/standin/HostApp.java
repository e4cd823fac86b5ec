// The app's Application as a device starts it: Robolectric leaves the native library folder unset, which Fresco's SoLoader reads.
package standin;

import com.example.cloudcat.cloudcat.base.BaseApplication;

import java.io.File;

public class HostApp extends BaseApplication {
    @Override
    public void onCreate() {
        File lib = new File(getFilesDir().getParentFile(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
        super.onCreate();
    }
}
