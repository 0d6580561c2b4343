/*
 * Starts the example context with swagger.enabled=false and checks through MockMvc that no
 * documentation is served. The docs endpoint answers 404 both with and without a group parameter,
 * and the resource list is an empty JSON array.
 */
package com.velvador.swagger.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * swagger.enabled=false 时不提供文档
 */
@SpringBootTest(properties = "swagger.enabled=false")
@AutoConfigureMockMvc
class SwaggerDisabledTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void servesNoGroup() throws Exception {
        mockMvc.perform(get("/v2/api-docs")).andExpect(status().isNotFound());
        // A declared version name still gets 404, so the switch turns off the version groups as
        // well as the default one.
        mockMvc.perform(get("/v2/api-docs").param("group", "v1")).andExpect(status().isNotFound());
        // The resource endpoint still answers, but it lists no groups.
        mockMvc.perform(get("/swagger-resources")).andExpect(content().json("[]"));
    }

}
