/*
 * Fetches text synchronously on the calling thread and delivers it through exactly one listener
 * callback, also on that thread. baseUrl is read once when the class loads, and the endpoint is
 * appended to it with no separator.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Blocking GET of baseUrl + endpoint for the "more apps" JSON. baseUrl is a setting: the system
 * property "apps.server.url" (default http://127.0.0.1:8044/, the stubs/ server on this machine).
 */
public final class JsonRequester {
    public static String baseUrl = System.getProperty("apps.server.url", "http://127.0.0.1:8044/");

    private JsonRequester() {
    }

    public interface ResponseListener {
        void onResponse(int status, String body);

        void onError(int status, String body);
    }

    /**
     * A 2xx answer goes to onResponse, anything else (or no connection, status -1) to onError.
     * The callers pass "" for params and false for post: every request is a plain GET.
     */
    public static void fetch(String params, String endpoint, boolean post, ResponseListener listener) {
        int status = -1;
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + endpoint).openConnection();
            // Each limit is 15 seconds; a timeout throws an IOException and ends in onError.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            status = connection.getResponseCode();
            InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; a null or empty stream gives "".
            Scanner scanner = in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A");
            body = scanner != null && scanner.hasNext() ? scanner.next() : "";
            connection.disconnect();
        } catch (IOException e) {
            // status is still -1 when the failure comes before a status line, and the body is the
            // exception's text.
            listener.onError(status, e.toString());
            return;
        }
        // Integer division picks the status class: 204 / 100 is 2 and goes to onResponse, while
        // 304 gives 3 and goes to onError.
        if (status / 100 == 2) {
            listener.onResponse(status, body);
        } else {
            listener.onError(status, body);
        }
    }
}
