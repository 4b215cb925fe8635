// Stand-in for the RxCache 2 library (io.rx_cache2): whether the cached record of a key is to
// be dropped.
package io.rx_cache2;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
