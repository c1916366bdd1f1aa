/*
 * Gives bundle activators start and stop methods that do nothing, so a subclass overrides only the
 * step it needs.
 */
package com.ralvelor.s32ds.ext.rcp.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Base of the bundle activators.
 */
public abstract class RcpBundle implements BundleActivator {

    @Override
    public void start(BundleContext bundleContext) throws Exception {
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
    }
}
