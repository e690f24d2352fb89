/*
 * Holds a two-key list that sibling class b copies.
 */
package com.ironsource.environment.d;

import java.util.List;

import lorvira.Lists;

public final class a {
    final List<String> a = Lists.listOfArray(new String[]{"asid", "lat"});
}
