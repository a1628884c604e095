/*
 * Stand-in for the device's data directory /data/data/<package>, which every device has and this
 * host lacks (the older notification service's XMLHelper keeps its list there by that absolute
 * path). Written for this project: as on a device, the path is the app's own data directory, here
 * a link to the one that Robolectric gives the app (fresh for each test). The host installs it:
 * the tests and the start command call install().
 */
package standin.device;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class DeviceDataDirectory {

    private DeviceDataDirectory() {
    }

    /** Points /data/data/<package> at the app's data directory (replacing an earlier link at once). */
    public static void install(Context context) {
        try {
            Path link = Paths.get("/data/data", context.getPackageName());
            Path next = link.resolveSibling(context.getPackageName() + "." + ProcessHandle.current().pid());
            Files.createDirectories(link.getParent());
            Files.deleteIfExists(next);
            Files.createSymbolicLink(next, Files.createDirectories(context.getDataDir().toPath()));
            Files.move(next, link, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
