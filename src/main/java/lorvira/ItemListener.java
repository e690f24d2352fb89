/*
 * Item listener interface with no methods, so implementing it requires nothing.
 */
package lorvira;

public interface ItemListener {
}
