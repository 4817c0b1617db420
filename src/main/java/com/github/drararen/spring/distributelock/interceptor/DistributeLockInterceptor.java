/*
 * Spring AOP advisor that, around any method carrying one or more DistributeLock annotations,
 * takes one lock per annotation before the call and releases the auto-unlock ones afterwards. Each
 * key is the annotation's literal key or, when that is empty, the key generator's result, and the
 * lock manager turns it into a Lock.
 */
package com.github.drararen.spring.distributelock.interceptor;

import com.github.drararen.spring.distributelock.*;
import com.github.drararen.spring.distributelock.annotation.DistributeLock;
import java.lang.reflect.Method;
import java.util.*;
import org.aopalliance.intercept.MethodInterceptor;
import org.springframework.aop.support.StaticMethodMatcherPointcutAdvisor;

public class DistributeLockInterceptor extends StaticMethodMatcherPointcutAdvisor {
    public DistributeLockInterceptor(LockManager lockManager, LockKeyGenerator keyGenerator) {
        setAdvice((MethodInterceptor) invocation -> {
            Method method = invocation.getMethod();
            List<Lock> held = new ArrayList<>();
            try {
                // Locks are taken in the order getAnnotationsByType returns them; if one fails,
                // the finally block still releases every auto-unlock lock already taken.
                for (DistributeLock op : method.getAnnotationsByType(DistributeLock.class)) {
                    Object key = op.key().isEmpty()
                            ? keyGenerator.generate(invocation.getThis(), method, invocation.getArguments()) : op.key();
                    // String.valueOf turns a null generated key into the string "null".
                    Lock lock = lockManager.getLock(new LockOperationContext(op, invocation), String.valueOf(key));
                    if (!lock.tryLock(op.timeout(), op.expire())) {
                        // The message is errorCode and errMsg joined by one space, for example "E1
                        // busy".
                        throw new IllegalStateException(op.errorCode() + " " + op.errMsg());
                    }
                    // Locks with autoUnLock false stay held after the call returns or throws.
                    if (op.autoUnLock()) {
                        held.add(lock);
                    }
                }
                return invocation.proceed();
            } finally {
                held.forEach(Lock::unlock);
            }
        });
    }

    /**
     * Only method-level annotations count; targetClass is ignored.
     */
    public boolean matches(Method method, Class<?> targetClass) {
        return method.getAnnotationsByType(DistributeLock.class).length > 0;
    }
}
