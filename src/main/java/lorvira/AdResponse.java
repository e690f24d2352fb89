/*
 * Final response class that declares no members.
 */
package lorvira;

public final class AdResponse {
}
