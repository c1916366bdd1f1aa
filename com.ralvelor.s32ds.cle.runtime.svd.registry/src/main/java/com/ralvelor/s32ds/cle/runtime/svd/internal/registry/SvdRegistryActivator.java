/*
 * At start, registers a new SvdRegistryImplementation under the SvdRegistry interface with no
 * properties. Stop does nothing, because OSGi unregisters a bundle's services when that bundle
 * stops.
 */
package com.ralvelor.s32ds.cle.runtime.svd.internal.registry;

import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdRegistry;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Registers one {@link SvdRegistryImplementation} as the {@link SvdRegistry} service.
 */
public class SvdRegistryActivator implements BundleActivator {

    @Override
    public void start(BundleContext bundleContext) throws Exception {
        bundleContext.registerService(SvdRegistry.class, new SvdRegistryImplementation(), null);
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
    }
}
