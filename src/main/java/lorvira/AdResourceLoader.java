/*
 * Contract for fetching a response for a URL; the call blocks, so make it off the main thread.
 */
package lorvira;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface AdResourceLoader {

  @NonNull
  @WorkerThread
  AdResponse load(@NonNull String url) throws IOException;

}
