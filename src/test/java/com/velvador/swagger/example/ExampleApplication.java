/*
 * Starts a Spring Boot application that scans com.velvador.swagger, declares the versions v1 and
 * v2 through an ApiVersions bean, and serves three GET endpoints from a nested controller. One
 * endpoint is tagged v1, one is tagged v1 and v2, and one has no version. The tests in this
 * package start this context and check which endpoints each documentation group lists.
 */
package com.velvador.swagger.example;

import com.velvador.swagger.annotation.ApiVersion;
import com.velvador.swagger.service.ApiVersions;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例应用：提供 API 版本并扫描 com.velvador.swagger
 */
@SpringBootApplication(scanBasePackages = "com.velvador.swagger")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * @return 版本 v1、v2
     */
    @Bean
    public ApiVersions apiVersions() {
        // The lambda supplies the version list; the enabled test requests groups named v1 and v2
        // from it.
        return () -> Arrays.asList("v1", "v2");
    }

    /**
     * 示例接口
     */
    @Api
    @RestController
    public static class HelloController {

        /**
         * The enabled test expects this path in the v1 group and not in v2.
         */
        @ApiVersion("v1")
        @ApiOperation("only v1")
        @GetMapping("/v1-only")
        public String v1Only() {
            return "v1";
        }

        /**
         * This is the only path the v2 group lists.
         */
        @ApiVersion(version = {"v1", "v2"})
        @ApiOperation("v1 and v2")
        @GetMapping("/both")
        public String both() {
            return "v1, v2";
        }

        @ApiOperation("no version")
        @GetMapping("/unversioned")
        public String unversioned() {
            return "none";
        }

    }

}
