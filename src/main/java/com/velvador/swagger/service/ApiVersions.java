package com.velvador.swagger.service;

import java.util.List;

/**
 * 提供可用的 API 版本
 */
public interface ApiVersions {

    /**
     * @return 版本集合
     */
    List<String> getVersions();

}
