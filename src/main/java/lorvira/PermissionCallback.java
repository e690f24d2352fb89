/*
 * Permission callback interface that declares no methods.
 */
package lorvira;

public interface PermissionCallback {
}
