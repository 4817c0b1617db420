/*
 * Derives a lock key object from a call's target, method and arguments.
 */
package com.github.drararen.spring.distributelock;

import java.lang.reflect.Method;

public interface LockKeyGenerator {
    Object generate(Object target, Method method, Object... params);
}
