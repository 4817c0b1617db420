/*
 * Pairs the DistributeLock annotation being processed with the intercepted invocation, for lock
 * managers.
 */
package com.github.drararen.spring.distributelock.interceptor;

import com.github.drararen.spring.distributelock.annotation.DistributeLock;
import org.aopalliance.intercept.MethodInvocation;

public record LockOperationContext(DistributeLock operation, MethodInvocation invocation) {
}
