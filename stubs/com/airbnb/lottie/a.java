/* Stand-in for the animation library's composition type (com.airbnb.lottie): a type only. */
package com.airbnb.lottie;

public class a {
}
