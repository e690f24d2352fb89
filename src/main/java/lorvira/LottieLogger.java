package lorvira;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the warnings raised while parsing, each once.
 */
public class LottieLogger {
  final List<String> warnings = new ArrayList<>();

  public void addWarning(String warning) {
    if (!warnings.contains(warning)) {
      warnings.add(warning);
    }
  }
}
