/*
 * Public listener interface that declares no callback methods.
 */
package lorvira;

public interface InitListener {
}
