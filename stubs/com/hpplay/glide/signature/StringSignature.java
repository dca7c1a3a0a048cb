// Stand-in for the Glide 3 copy inside the LeLink SDK (com.hpplay.glide): a signature from a string.
package com.hpplay.glide.signature;

import com.hpplay.glide.load.Key;

public class StringSignature implements Key {
    private final String signature;

    public StringSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String getKeyString() {
        return signature;
    }
}
