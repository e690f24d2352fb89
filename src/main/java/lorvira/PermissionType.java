/*
 * Declares an enum of permission types whose only constant is PermissionChecker.
 */
package lorvira;

public enum PermissionType {
    PermissionChecker
}
