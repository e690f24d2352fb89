/*
 * Describes one HTTP request for subclasses to fill in: its URL, headers and body, whether a
 * response body is expected, how the response text is parsed, and where the result, failure or
 * error is delivered.
 */
package lorvira;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

abstract class NetworkRequest {
  RequestListener listener;

  abstract String getUrl();

  abstract Map<String, String> getHeaders();

  abstract byte[] getBody();

  abstract boolean hasResponseBody();

  abstract Object parseResponse(String response);

  abstract void deliverResult(int callbackId, Object result);

  abstract void onFailure();

  abstract void onError();

  static InputStream openInputStream(HttpURLConnection connection) throws IOException {
    // HttpURLConnection throws IOException here for error status codes.
    return connection.getInputStream();
  }
}
