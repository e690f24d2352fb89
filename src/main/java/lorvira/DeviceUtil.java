/*
 * True on Android runtimes, judged by the JVM vendor or a Dalvik VM name.
 */
package lorvira;

final class DeviceUtil {
  static boolean isAndroid() {
    return "The Android Project".equals(System.getProperty("java.vendor"))
        || System.getProperty("java.vm.name", "").contains("Dalvik");
  }
}
