/*
 * Holds a one-key list that sibling class b copies.
 */
package com.ironsource.environment.b;

import java.util.List;

import lorvira.Lists;

public final class a {
    final List<String> a = Lists.listOf("asid");
}
