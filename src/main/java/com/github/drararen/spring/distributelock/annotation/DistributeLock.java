/*
 * Runtime annotation placed on methods to describe a lock: value and key strings, an error code
 * and message, the wait timeout, the maximum business execution time, and whether to unlock once
 * the method finishes.
 */
package com.github.drararen.spring.distributelock.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(DistributeLocks.class)
public @interface DistributeLock {
    String value() default "";
    String key() default "";

    String errorCode() default "";
    String errMsg() default "";
    /**
     * 尝试获取锁超时时间 (单位秒)，
     * @return 0 不等待失败后返回
     * @return -1 一直等待，直到获取成功
     */
    long timeout() default 20;

    /**
     * 业务执行最大耗时
     */
    long expire() default 120L;

    // 业务执行完毕后是否立即放开锁
    boolean autoUnLock() default true;
}
