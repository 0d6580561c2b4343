/*
 * Registers Springfox Docket beans straight into the bean factory once the application context is
 * handed in. A "default" group is always registered. One more group is added per version from
 * ApiVersions, but only when swagger.enabled is true. Each Docket keeps handlers under the base
 * package whose class has @Api and whose method has @ApiOperation. Groups named after a known
 * version also keep only methods tagged with that version through @ApiVersion.
 */
package com.velvador.swagger.config;

import com.velvador.swagger.annotation.ApiVersion;
import com.velvador.swagger.service.ApiVersions;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;

import javax.annotation.Resource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.AnnotationUtils;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.ApiSelectorBuilder;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * Swagger 配置
 */
@Configuration
@EnableSwagger2
public class SwaggerConfig implements ApplicationContextAware {

    /**
     * Defaults to false, so without the property the default group is still registered but
     * disabled.
     */
    @Value("${swagger.enabled:false}")
    private boolean enabled;

    @Value("${swagger.base-package}")
    private String basePackage;

    @Value("${swagger.title}")
    private String title;

    @Value("${swagger.description}")
    private String description;

    @Resource
    private ApiVersions apiVersions;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // The cast assumes a configurable context whose factory is a DefaultListableBeanFactory.
        DefaultListableBeanFactory defaultListableBeanFactory = (DefaultListableBeanFactory) ((ConfigurableApplicationContext) applicationContext).getBeanFactory();
        this.registerBean(defaultListableBeanFactory, apiDocket("default"), "default");
        // The fields are injected before this Aware callback runs, so enabled and apiVersions are
        // already set here.
        if (enabled) {
            apiVersions.getVersions().forEach(version -> {
                this.registerBean(defaultListableBeanFactory, apiDocket(version), version);
            });
        }
    }

    /**
     * Removing any existing definition first lets a later registration replace an earlier one, for
     * example a version literally named "default" or a version listed twice.
     */
    public void registerBean(DefaultListableBeanFactory defaultListableBeanFactory, Docket docket, String beanName) {
        // The supplier returns the already built Docket instead of letting the factory construct
        // one.
        BeanDefinitionBuilder beanDefinitionBuilder = BeanDefinitionBuilder.genericBeanDefinition(Docket.class, () -> docket);
        if (defaultListableBeanFactory.containsBean(beanName)) {
            defaultListableBeanFactory.removeBeanDefinition(beanName);
        }
        defaultListableBeanFactory.registerBeanDefinition(beanName, beanDefinitionBuilder.getRawBeanDefinition());
    }

    private Docket apiDocket(String version) {
        // Successive apis calls are combined with AND, so a handler must pass every selector.
        ApiSelectorBuilder builder
                = new Docket(DocumentationType.SWAGGER_2)
                .enable(enabled)
                .apiInfo(apiInfo(version))
                .groupName(version)
                .select()
                .apis(RequestHandlerSelectors.basePackage(basePackage))
                .apis(RequestHandlerSelectors.withClassAnnotation(Api.class))
                .apis(RequestHandlerSelectors.withMethodAnnotation(ApiOperation.class))
                .paths(PathSelectors.any());
        // The "default" group skips this filter unless "default" is itself a listed version.
        if (apiVersions.getVersions().contains(version)) {
            // only keep handlers whose @ApiVersion lists this version
            builder.apis(handler -> {
                ApiVersion annotation = AnnotationUtils.getAnnotation(handler.getHandlerMethod().getMethod(), ApiVersion.class);
                // A method tagged @ApiVersion({"v1","v2"}) shows in both the v1 and v2 groups,
                // while an untagged method appears only in the default group.
                return null != annotation && Arrays.asList(annotation.value()).contains(version);
            });
        }
        return builder.build();
    }

    private ApiInfo apiInfo(String version) {
        return new ApiInfoBuilder()
                .title(title)
                .version(version)
                .description(description)
                .build();
    }

}
