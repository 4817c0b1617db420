/*
 * Checks the interceptor with an in-memory lock manager whose locks are entries in a sorted set,
 * and a key generator returning the first argument.
 */
package com.github.drararen.spring.distributelock.interceptor;

import com.github.drararen.spring.distributelock.Lock;
import com.github.drararen.spring.distributelock.annotation.DistributeLock;
import java.util.*;
import org.springframework.aop.framework.ProxyFactory;

public class DistributeLockInterceptorTest {
    Set<String> held = new TreeSet<>();

    /**
     * The first lock "k" is kept after the call; the second takes its key from the generator.
     */
    @DistributeLock(key = "k", autoUnLock = false, errorCode = "E1", errMsg = "busy")
    @DistributeLock
    public String run(String id) {
        return held.toString();
    }

    public void testLocks() {
        ProxyFactory factory = new ProxyFactory(this);
        factory.addAdvisor(new DistributeLockInterceptor((context, key) -> new Lock() {
            public boolean tryLock(long timeout, long expire) {
                return held.add(key);
            }

            public void unlock() {
                held.remove(key);
            }
        }, (target, method, params) -> params[0]));
        var proxy = (DistributeLockInterceptorTest) factory.getProxy();
        // The first call holds "a" and "k", so TreeSet order gives "[a, k]"; then "a" is released.
        assert proxy.run("a").equals("[a, k]");
        try {
            // This fails on "k", which is still held, so "b" is never locked.
            proxy.run("b");
            assert false;
        } catch (IllegalStateException e) {
            assert held.equals(Set.of("k")) && e.getMessage().equals("E1 busy");
        }
    }
}
