package lorvira;

/**
 * No flags are declared here; the class is final and memberless.
 */
public final class AdSessionFlags {}
