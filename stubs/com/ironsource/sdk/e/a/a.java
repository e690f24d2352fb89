/* Stand-in for the mediation SDK's measurement constants (com.ironsource): the OMID version. */
package com.ironsource.sdk.e.a;

public class a {
    public static String a = "1.4.12";
}
