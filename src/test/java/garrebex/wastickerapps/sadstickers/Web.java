/*
 * Keeps one server per JVM in a static field and sends the app's plain HTTP to it through the JVM
 * proxy properties, so the app's own addresses need no change. Tests call serve, build an
 * activity, call waitFor for the answer, then read the started screen with next.
 */
package garrebex.wastickerapps.sadstickers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import advert.Server;

/** Runs the web server stand-in for the start and the tests, and waits for its answers. */
public class Web {
    public static final Path DATA = Paths.get("stubs/advert/apps.tsv");
    private static HttpServer server;

    /** Serves the data on a free port of this machine, where the JVM's proxy setting sends the app. */
    public static HttpServer serve(Path data) throws Exception {
        // Stopping the last server first means only the newest one answers once the proxy port
        // points to it.
        if (server != null) {
            server.stop(0);
        }
        server = Server.start(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // An empty list stops local hosts from bypassing the proxy.
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    /** A copy of DATA with each line mapped. */
    public static Path data(UnaryOperator<String> line) throws Exception {
        Path copy = Files.createTempFile("apps", ".tsv");
        Files.write(copy, Files.readAllLines(DATA).stream().map(line).collect(Collectors.toList()));
        return copy;
    }

    /** Runs the main looper until done holds, while the answers arrive. */
    public static void waitFor(BooleanSupplier done) throws Exception {
        // done is checked first, so a condition that is already true returns without idling; after
        // each failing check come the time-limit check, one idle and a 20 ms sleep.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("no answer in 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The class name of the activity that the given one started last. */
    public static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
