package com.velvador.swagger.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * 标记接口方法所属的 API 版本
 */
@Documented
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ApiVersion {

    /**
     * 版本
     */
    @AliasFor(value = "version")
    String[] value() default {};

    /**
     * 版本
     */
    @AliasFor(value = "value")
    String[] version() default {};

}
