package com.github.drararen.spring.distributelock.annotation;

/**
 * 乐观锁
 */
public @interface OptimisticLock {

}
