/*
 * No fields. AdSessionImpl holds an instance as its context.
 */
package lorvira;

public final class AdSessionContext {
}
