/*
 * Final request class that declares no members.
 */
package lorvira;

public final class AdRequest {
}
