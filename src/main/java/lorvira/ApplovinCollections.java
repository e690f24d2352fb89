/*
 * One static helper that passes a possibly null key to the multimap's a method and returns the
 * collection it gives.
 */
package lorvira;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ApplovinCollections<K, V> {

  public static Collection toCollection(com.applovin.exoplayer2.common.a.ap multimap, @NullableDecl Object key) {
    return multimap.a(key);
  }

}
