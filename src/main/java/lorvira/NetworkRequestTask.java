/*
 * Runs one HTTP POST for a network request and routes the outcome back to that request. It
 * notifies the listener, sends the headers and an optional body, reads the reply as text only on
 * status 200, parses it and delivers the result tagged with the callback ID. Failures inside the
 * connection block go to the request's onFailure or onError hook. Anything thrown outside that
 * block reaches the listener's onRequestFailed, including an exception from one of those hooks.
 */
package lorvira;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import org.apache.http.conn.ConnectTimeoutException;

final class NetworkRequestTask extends BaseTask {

  final NetworkRequest request;
  /**
   * Passed back with the delivered result so the receiver can match it to its call.
   */
  final int callbackId;

  NetworkRequestTask(
      NetworkRequest request, int callbackId) {
    this.request = request;
    this.callbackId = callbackId;
  }

  @Override
  public final void run() {
    try {
      RequestListener listener = request.listener;

      if (listener != null) {
        // Called before the URL is read, so an exception here skips the request and ends in
        // onRequestFailed.
        listener.onRequestStarted();
      }

      String urlString = request.getUrl();

      HttpURLConnection connection = null;
      try {
        URL url = new URL(urlString);
        connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);

        Map<String, String> headers = request.getHeaders();
        // Headers are added only when the map has entries; a null map would throw and end in
        // onFailure.
        if (headers.size() > 0) {
          Set<String> keys = headers.keySet();
          for (String key : keys) {
            connection.addRequestProperty(key, headers.get(key));
          }
        }

        // Connecting may take up to 20 seconds and each read may wait up to 60 before timing out.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(60000);

        // The connection is opened before the body is written, and the body is sent only when one
        // exists.
        connection.connect();

        byte[] body = request.getBody();
        if (body != null) {
          OutputStream outputStream = connection.getOutputStream();

          outputStream.write(body);
          outputStream.flush();
          outputStream.close();
        }

        int statusCode = connection.getResponseCode();
        // Any status other than 200, including other 2xx codes such as 204, counts as failure, and
        // no body is read.
        if (statusCode != HttpURLConnection.HTTP_OK) {
          request.onFailure();

          return;
        }

        InputStream inputStream = NetworkRequest.openInputStream(connection);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine drops line breaks, so a multi-line reply is joined without separators; "a\nb"
        // becomes "ab".
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }

        reader.close();
        inputStreamReader.close();
        if (inputStream != null) {
          inputStream.close();
        }

        // Without a response body the parser still runs on an empty string, so a 200 reply still
        // yields a delivered result.
        if (request.hasResponseBody()) {
          String response = sb.toString();

          Object result = request.parseResponse(response);
          request.deliverResult(callbackId, result);
        } else {
          Object result = request.parseResponse("");
          request.deliverResult(callbackId, result);
        }
      } catch (UnknownHostException e) {
        request.onFailure();
      } catch (ConnectException e) {
        request.onFailure();
      } catch (SocketTimeoutException e) {
        request.onFailure();
      } catch (ConnectTimeoutException e) {
        request.onError();
      } catch (OutOfMemoryError e) {
        System.gc();
        request.onFailure();
      } catch (StackOverflowError e) {
        System.gc();
        request.onFailure();
      } catch (Error e) {
        System.gc();
        request.onFailure();
      } catch (Exception e) {
        request.onFailure();
      } finally {
        // Runs on every path once the connection is open, including the early return for a status
        // other than 200.
        if (connection != null) {
          connection.disconnect();
        }
      }
    } catch (OutOfMemoryError e) {
      System.gc();

      RequestListener listener = request.listener;
      if (listener != null) {
        listener.onRequestFailed();
      }
    } catch (StackOverflowError e) {
      System.gc();

      RequestListener listener = request.listener;
      if (listener != null) {
        listener.onRequestFailed();
      }
    } catch (Exception e) {
      RequestListener listener = request.listener;
      if (listener != null) {
        listener.onRequestFailed();
      }
    }
  }

}
