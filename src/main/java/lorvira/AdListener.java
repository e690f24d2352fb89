/*
 * Public interface that declares no methods, so implementing it requires nothing.
 */
package lorvira;

public interface AdListener {
}
