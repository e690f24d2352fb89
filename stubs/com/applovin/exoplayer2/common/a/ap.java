/* Stand-in for the media library's multimap type (com.applovin): the caller hands one in. */
package com.applovin.exoplayer2.common.a;

import java.util.Collection;

public interface ap {
    Collection a(Object key);
}
