/*
 * Starts the full example context with documentation on and fetches the generated docs through
 * MockMvc, first for the default group and then for the v1 and v2 groups. The default group
 * reports version "default" and lists every controller path. Each version group reports its own
 * name and keeps only methods whose @ApiVersion includes it.
 */
package com.velvador.swagger.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 启用时的分组文档
 */
@SpringBootTest
@AutoConfigureMockMvc
class SwaggerEnabledTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void defaultGroupListsEveryMethod() throws Exception {
        // Three paths means /v1-only, /both and /unversioned all appear, so the default group
        // applies no version filter.
        mockMvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.info.title").value("Example API"))
                .andExpect(jsonPath("$.info.description").value("Versioned example"))
                .andExpect(jsonPath("$.info.version").value("default"))
                .andExpect(jsonPath("$.paths.length()").value(3));
    }

    @Test
    void versionGroupsKeepOnlyTheirMethods() throws Exception {
        // /unversioned has no @ApiVersion, so it drops out of every version group.
        mockMvc.perform(get("/v2/api-docs").param("group", "v1"))
                .andExpect(jsonPath("$.info.version").value("v1"))
                .andExpect(jsonPath("$.paths['/v1-only']").exists())
                .andExpect(jsonPath("$.paths['/both']").exists())
                .andExpect(jsonPath("$.paths['/unversioned']").doesNotExist());
        // A length of 1 shows that /v1-only and /unversioned are both left out of v2.
        mockMvc.perform(get("/v2/api-docs").param("group", "v2"))
                .andExpect(jsonPath("$.paths.length()").value(1))
                .andExpect(jsonPath("$.paths['/both']").exists());
    }

}
