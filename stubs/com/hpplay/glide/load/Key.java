// Stand-in for the Glide 3 copy inside the LeLink SDK (com.hpplay.glide): a cache key.
package com.hpplay.glide.load;

public interface Key {
    /** The key's value, used as the signature of a load. */
    String getKeyString();
}
