/*
 * Tests the two AnalyticsBridge upload paths against a local HTTP or HTTPS server on a free port.
 * The server records each request's User-Agent, one other header and body, and answers with
 * statuses given by the test. Scheduled work is run by advancing the shadow clock and idling the
 * WorkManager loopers. tearDown stops the server and puts back the default socket factory, which
 * httpsServer replaces for the whole process.
 */
package com.renvolix.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AnalyticsBridgeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> requests = new ArrayList<>();
    /**
     * Kept so tearDown can undo the process-wide change made by httpsServer.
     */
    private final SSLSocketFactory defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private HttpServer server;

    @After
    public void tearDown() {
        // Assigned by serve, which every test calls; stop(0) closes it without waiting.
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory);
    }

    /** Records "user agent|other header|body" of each POST and answers with the next status. */
    private String serve(HttpServer server, String otherHeader, int... statuses) {
        server.createContext("/events", exchange -> {
            requests.add(exchange.getRequestHeaders().getFirst("User-Agent") + "|" + exchange.getRequestHeaders().getFirst(otherHeader)
                    + "|" + new String(exchange.getRequestBody().readAllBytes()));
            // The status follows the request count and sticks at the last one: with 500, 200 the
            // first request gets 500, the second 200, and a third min(3, 2) - 1 = 1, so 200 again.
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(statuses[Math.min(requests.size(), statuses.length) - 1], -1);
            exchange.close();
        });
        server.start();
        this.server = server;
        // Port 0 at creation lets the system pick a free port, which is read back here to build
        // the URL.
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/events";
    }

    /** Lets the given time pass and waits until the work due by then has run. */
    private static void runWorkDueIn(Duration duration) {
        ShadowSystemClock.advanceBy(duration);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only loopers on a thread named WorkManager are idled.
            if (looper.getThread().getName().equals("WorkManager")) {
                shadowOf(looper).idle();
            }
        }
    }

    private HttpsServer httpsServer() throws Exception {
        File keyStoreFile = new File(folder.getRoot(), "server.p12");
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keyStoreFile.getPath(),
                "-storepass", "secret", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1")
                .start().waitFor();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(keyStoreFile), "secret".toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same key store serves as trust store, so the client accepts the server's self-signed
        // certificate.
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // Set as the default so HttpsURLConnection instances opened by the code under test use
        // this context.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }

    @Test
    public void closedAppUploadKeepsFileOnServerErrorAndRetries() throws Exception {
        // The first upload gets 500 and every later one 200.
        String url = serve(httpsServer(), "Content-Encoded", 500, 200);
        File chunk = folder.newFile("Sybo_Analytics_Chunk_0.log");
        Files.writeString(chunk.toPath(), "chunk");
        File buffer = new File(folder.newFolder("enc"), "Sybo_Analytics_Buffer.log");
        Files.writeString(buffer.toPath(), "buffer");

        UnityPlayer.currentActivity = activity;
        AnalyticsBridge.SetupWorkerForAppClosed(url, "Game/1.0", folder.getRoot().getPath(), 2, 5f, false);
        // The activity is set only for setup and cleared before the work runs.
        UnityPlayer.currentActivity = null;
        // After ten minutes exactly one upload of the chunk file is expected; the 500 answer
        // leaves the file in place.
        runWorkDueIn(Duration.ofMinutes(10));
        assertEquals(List.of("Game/1.0|false|chunk"), requests);
        assertTrue(chunk.exists());

        // Ten seconds later the chunk is sent again and gets 200, then the buffer file from the
        // enc folder follows with "true" in Content-Encoded, and both files are expected to be
        // gone.
        runWorkDueIn(Duration.ofSeconds(10));
        assertEquals(List.of("Game/1.0|false|chunk", "Game/1.0|false|chunk", "Game/1.0|true|buffer"), requests);
        assertFalse(chunk.exists());
        assertFalse(buffer.exists());
    }

    @Test
    public void runningAppUploadSendsCallbackDataAndReportsResponse() throws Exception {
        String url = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), "Content-MD5", 202);
        List<String> events = new ArrayList<>();
        AnalyticsBridge.FlushWhileRunningCallback callback = new AnalyticsBridge.FlushWhileRunningCallback() {
            public byte[] GetData() { return "events".getBytes(); }
            public String GetDataMd5() { return "md5"; }
            // True only until the first event is recorded, so after OnDataSendStarted the callback
            // reports no more data and one upload is expected.
            public boolean HasData() { return events.isEmpty(); }
            public void OnDataSendStarted() { events.add("started"); }
            public boolean OnDataSendComplete(int responseCode, String responseMessage) { events.add("complete " + responseCode); return true; }
        };

        UnityPlayer.currentActivity = activity;
        AnalyticsBridge.SetupWorkerForAppRunning(url, "Game/1.0", callback, 5f, false);
        // A zero duration runs only work that is already due.
        runWorkDueIn(Duration.ZERO);
        // The value of GetDataMd5 is expected in the Content-MD5 header and the bytes of GetData
        // as the body.
        assertEquals(List.of("Game/1.0|md5|events"), requests);
        // The server's 202 is expected to reach OnDataSendComplete.
        assertEquals(List.of("started", "complete 202"), events);
    }
}
