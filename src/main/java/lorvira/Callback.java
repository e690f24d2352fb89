/*
 * Generic one-method callback that receives a single value of type T.
 */
package lorvira;

public interface Callback<T> {
    void invoke(T value);
}
