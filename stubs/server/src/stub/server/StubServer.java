// Stand-in for the app's back end (its real server can't be had): the server itself.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A proxy-style HTTP server on a free loopback port. Clients reach it through the JVM's proxy
 * setting, so requests keep their real URL and are routed on host + path (path case-insensitive).
 * <p>
 * One front socket takes every connection: "CONNECT host:port" is answered 200 and tunnelled to
 * the HTTPS side (self-signed certificate, see {@link #trustStore()}); anything else is passed
 * byte for byte to the plain side. Both sides run the same handler.
 */
public class StubServer {

    /** Password of the generated key store and trust store. */
    public static final String STORE_PASSWORD = "changeit";
    private static final String[] PROXY_PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};

    interface Endpoint {
        Reply call(Map<String, String> params);

        /** With the raw request body too (uploads); by default the parameters are enough. */
        default Reply call(Map<String, String> params, byte[] body) {
            return call(params);
        }
    }

    /** Endpoints keyed on "METHOD host /path" (path lower case). */
    static class Routes {
        final Map<String, Endpoint> map = new HashMap<String, Endpoint>();

        void add(String method, String host, String path, Endpoint e) {
            map.put(key(method, host, path), e);
        }

        static String key(String method, String host, String path) {
            return method.toUpperCase(Locale.ROOT) + " " + host.toLowerCase(Locale.ROOT) + " "
                    + path.toLowerCase(Locale.ROOT);
        }
    }

    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final Map<String, String> savedProps = new LinkedHashMap<String, String>();
    private ServerSocket front;
    private HttpServer plain;
    private HttpsServer tls;
    private File trustStoreFile;

    private StubServer() {
        new AppApi(store).register(routes);
        new AccountApi(store).register(routes);
        new CourseApi(store).register(routes);
        new PersonApi(store).register(routes);
        new MainlistApi(store).register(routes);
        new PayApi(store).register(routes);
        new HearApi(store).register(routes);
        new FilmApi(store).register(routes);
        new FunnydubApi(store).register(routes);
        new ExamApi(store).register(routes);
        new Practice53Api(store).register(routes);
        new RecordsApi(store).register(routes);
        new DubmatchApi(store).register(routes);
        new ReadersApi(store).register(routes);
        new YouxueApi(store).register(routes);
    }

    /** Starts on a free loopback port; all threads are daemons. */
    public static StubServer start() throws Exception {
        StubServer s = new StubServer();
        s.open();
        return s;
    }

    public int port() {
        return front.getLocalPort();
    }

    public Store store() {
        return store;
    }

    /**
     * Points the JVM at this server: http(s).proxyHost/Port, javax.net.ssl.trustStore (+Password,
     * Type), and the default SSLContext / HttpsURLConnection socket factory (they may have been
     * created before the trust store property was set). stop() puts the properties back.
     */
    public StubServer useAsProxy() throws Exception {
        String[] values = {"127.0.0.1", String.valueOf(port()), "127.0.0.1", String.valueOf(port()),
                trustStoreFile.getPath(), STORE_PASSWORD, "PKCS12"};
        for (int i = 0; i < PROXY_PROPS.length; i++) {
            if (!savedProps.containsKey(PROXY_PROPS[i])) savedProps.put(PROXY_PROPS[i], System.getProperty(PROXY_PROPS[i]));
            System.setProperty(PROXY_PROPS[i], values[i]);
        }
        SSLContext ctx = sslContext();
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        return this;
    }

    /** Path of a PKCS12 trust store (password {@link #STORE_PASSWORD}) holding the HTTPS side's certificate. */
    public String trustStorePath() {
        return trustStoreFile.getPath();
    }

    /** The trust store holding the HTTPS side's certificate. */
    public KeyStore trustStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStoreFile)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        return ks;
    }

    /** A client SSLContext that trusts (only) the HTTPS side. */
    public SSLContext sslContext() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx;
    }

    public SSLSocketFactory sslSocketFactory() throws Exception {
        return sslContext().getSocketFactory();
    }

    /** Stops everything and restores the properties useAsProxy changed. */
    public void stop() {
        for (Map.Entry<String, String> e : savedProps.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
        savedProps.clear();
        try {
            front.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) close(s);
        plain.stop(0);
        tls.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("stub server on 127.0.0.1:" + s.port() + " (use it as http and https proxy)");
        System.out.println("trust store: " + s.trustStorePath() + " (PKCS12, password " + STORE_PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ---- start-up

    private void open() throws Exception {
        File keyStore = keyStoreFile();
        trustStoreFile = new File(keyStore.getParentFile(), "stub-server-trust.p12");

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext serverCtx = SSLContext.getInstance("TLS");
        serverCtx.init(kmf.getKeyManagers(), null, null);
        // Robolectric puts Conscrypt first among the security providers before each test; the JDK's
        // TLS classes then fail their one-time set-up. Creating an engine now does it while the
        // providers are still the JDK's (when Conscrypt is already first, these contexts are its own).
        serverCtx.createSSLEngine();
        sslContext().createSSLEngine();

        plain = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        tls = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
        tls.setHttpsConfigurator(new HttpsConfigurator(serverCtx));
        for (HttpServer server : new HttpServer[]{plain, tls}) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
        }
        front = new ServerSocket(0, 50, loopback);

        // HttpServer's dispatcher thread inherits daemon status from the thread that starts it.
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        Thread starter = new Thread(() -> {
            try {
                plain.start();
                tls.start();
                Thread accept = new Thread(this::acceptLoop, "stub-server-front");
                accept.setDaemon(true);
                accept.start();
            } catch (Exception e) {
                failure.set(e);
            }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (failure.get() != null) throw failure.get();
    }

    /**
     * A PKCS12 key store with a self-signed RSA certificate for the app's hosts, generated with
     * the JDK's keytool once per JVM into a temporary directory (its path is kept in the system
     * property stub.server.keystore), plus the matching trust store next to it.
     */
    private static synchronized File keyStoreFile() throws Exception {
        String known = System.getProperty("stub.server.keystore");
        if (known != null && new File(known).isFile()) return new File(known);
        File dir = Files.createTempDirectory("stub-server").toFile();
        dir.deleteOnExit();                                   // registered first, so deleted last
        File keyStore = new File(dir, "stub-server.p12");
        File trust = new File(dir, "stub-server-trust.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        String san = "SAN=dns:localhost,ip:127.0.0.1";
        for (String host : new String[]{Store.APP_HOST, Store.FILE_HOST, "act.example", "actsys.example",
                "film.example", "readers.example", "ttl.example", "main-api.example", "listen-api.example",
                "api.example", "learning-report.example"}) {
            san += ",dns:" + host;
        }
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + Store.FILE_HOST, "-ext", san,
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD,
                "-keypass", STORE_PASSWORD, "-noprompt").redirectErrorStream(true).start();
        String output = new String(readAll(p.getInputStream()), "UTF-8");
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + output);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        Certificate cert = ks.getCertificate("stub");
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("stub", cert);
        try (OutputStream out = new FileOutputStream(trust)) {
            ts.store(out, STORE_PASSWORD.toCharArray());
        }
        keyStore.deleteOnExit();
        trust.deleteOnExit();
        System.setProperty("stub.server.keystore", keyStore.getPath());
        return keyStore;
    }

    // ---- front socket: CONNECT tunnel or pass-through

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client));
            } catch (Exception e) {
                if (!front.isClosed()) e.printStackTrace();
            }
        }
    }

    private void relay(Socket client) {
        Socket side = null;
        open.add(client);
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String first = readLine(in);
            if (first == null) return;
            boolean connect = first.regionMatches(true, 0, "CONNECT ", 0, 8);
            side = new Socket(loopback, connect ? tls.getAddress().getPort() : plain.getAddress().getPort());
            open.add(side);
            if (connect) {
                String line;
                do {
                    line = readLine(in);
                } while (line != null && !line.isEmpty());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            } else {
                side.getOutputStream().write((first + "\r\n").getBytes("ISO-8859-1"));
            }
            final Socket back = side;
            Thread t = new Thread(() -> copy(inputOf(back), client), "stub-server-relay");
            t.setDaemon(true);
            t.start();
            copy(in, side);
            t.join();
        } catch (Exception ignored) {
        } finally {
            close(client);
            if (side != null) close(side);
        }
    }

    private static InputStream inputOf(Socket s) {
        try {
            return s.getInputStream();
        } catch (IOException e) {
            return new java.io.ByteArrayInputStream(new byte[0]);
        }
    }

    /** Copies until end of input, then ends the output side of {@code to}. */
    private static void copy(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }
    }

    /** One CRLF-terminated line (ISO-8859-1), without its end; null at end of input. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') sb.append((char) c);
        if (c < 0 && sb.length() == 0) return null;
        int end = sb.length();
        if (end > 0 && sb.charAt(end - 1) == '\r') sb.setLength(end - 1);
        return sb.toString();
    }

    private void close(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP handling (both sides)

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "";
                host = host.replaceFirst(":\\d+$", "");
            }
            String method = ex.getRequestMethod();
            String path = uri.getPath() == null ? "/" : uri.getPath();

            byte[] file = "GET".equalsIgnoreCase(method) ? store.file(host, path) : null;
            if (file != null) {
                sendFile(ex, file, store.filePaceMillis);
                return;
            }
            Endpoint endpoint = routes.map.get(Routes.key(method, host, path));
            Reply reply;
            if (endpoint == null) {
                reply = Reply.fail("404", "no such endpoint: " + method + " " + host + path);
                reply.status = 404;
                System.err.println("stub server: " + reply.ErrorMsg);
            } else {
                byte[] body = readAll(ex.getRequestBody());
                try {
                    reply = endpoint.call(params(uri.getRawQuery(), body), body);
                } catch (JsonParseException | IllegalStateException e) {
                    reply = Reply.fail("400", "body is not a JSON object: " + e.getMessage());
                } catch (RuntimeException e) {
                    reply = Reply.fail("500", String.valueOf(e));
                }
            }
            byte[] json = reply.body();
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, json.length);
            ex.getResponseBody().write(json);
        } finally {
            ex.close();
        }
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** The file, or the single byte range asked for ("Range: bytes=a-" or "bytes=a-b"), in 256-byte slices with the pace between. */
    private static void sendFile(HttpExchange ex, byte[] file, int paceMillis) throws IOException {
        int from = 0, to = file.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && Long.parseLong(m.group(1)) < file.length) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = (int) Math.min(to, Long.parseLong(m.group(2)));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = Math.max(0, to - from + 1);
        ex.sendResponseHeaders(status, length == 0 ? -1 : length);
        for (int at = from; at < from + length; at += 256) {
            ex.getResponseBody().write(file, at, Math.min(256, from + length - at));
            if (paceMillis > 0) {
                ex.getResponseBody().flush();
                try {
                    Thread.sleep(paceMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** Query parameters and, if the body is a JSON object, its properties; names case-insensitive. */
    private static Map<String, String> params(String rawQuery, byte[] body) throws IOException {
        Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        String text = new String(body, "UTF-8").trim();
        if (text.startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) >= 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
