package com.ironsource.environment.a;

import java.util.List;

import lorvira.Lists;

public final class a {
    /**
     * The device model, OS version and API level keys of this package's collector.
     */
    final List<String> a = Lists.listOf("md", "osv", "apiLevel");
}
