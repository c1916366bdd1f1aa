package com.ralvelor.s32ds.cle.runtime.svd.registry;

/**
 * A declared contributor, called with the filled registry.
 */
public interface SvdContributor {

    /**
     * @param registry The filled {@link SvdRegistry} to contribute to.
     */
    void contribute(SvdRegistry registry);
}
