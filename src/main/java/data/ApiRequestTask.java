/*
 * Runs one HTTP request on the AsyncTask background thread and reports only whether and how the
 * server answered.
 */
package data;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET of url[0] (MainActivity's API_SPLASH_URL request) off the main thread. The answer is
 * not used: doInBackground returns the status code, or null when there is no connection.
 */
public class ApiRequestTask extends AsyncTask<String, Void, String> {
    public ApiRequestTask(Context context) {
    }

    @Override
    protected String doInBackground(String... url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url[0]).openConnection();
            // getResponseCode sends the request and reads the status line; the body is never read
            // before the disconnect.
            int status = connection.getResponseCode();
            connection.disconnect();
            // A not-found answer, for example, comes back as the string "404".
            return String.valueOf(status);
        } catch (IOException e) {
            return null;
        }
    }
}
