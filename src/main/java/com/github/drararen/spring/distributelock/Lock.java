/*
 * Lock contract: acquire with a wait timeout and an expiry, then release.
 */
package com.github.drararen.spring.distributelock;

public interface Lock {
    boolean tryLock(long timeout, long expire) throws InterruptedException;

    void unlock();
}
