package com.ralvelor.s32ds.cle.runtime.svd.registry;

/**
 * Declared under the "contributor" element of the hardwareSvds extension point and called once
 * the registry holds the declared SVD descriptors.
 */
public interface SvdContributor {

    /**
     * @param registry The filled {@link SvdRegistry} to contribute to.
     */
    void contribute(SvdRegistry registry);
}
