/*
 * Package-private abstract Runnable; a concrete subclass supplies run().
 */
package lorvira;

abstract class BaseTask implements Runnable {
}
