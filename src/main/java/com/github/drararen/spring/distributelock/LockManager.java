/*
 * Hands out a Lock for a given lock operation context and an extra key string.
 */
package com.github.drararen.spring.distributelock;

import com.github.drararen.spring.distributelock.interceptor.LockOperationContext;

public interface LockManager {
    Lock getLock(LockOperationContext context, String otherKey);
}
