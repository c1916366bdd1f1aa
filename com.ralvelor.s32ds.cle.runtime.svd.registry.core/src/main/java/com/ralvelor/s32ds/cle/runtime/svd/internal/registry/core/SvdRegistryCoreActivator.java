/*
 * Fills the SVD registry service from extensions when the bundle starts. start opens a service
 * tracker; when the first SvdRegistry service appears, registerSvds wraps each hardwaresvd element
 * in SvdDescriptorImplementation and adds it, then creates the contributor extensions and lets
 * each add to the same registry. Static fields hold the started activator so getInstance can reach
 * it from static helpers, and stop closes the tracker and clears them all.
 */
package com.ralvelor.s32ds.cle.runtime.svd.internal.registry.core;

import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdContributor;
import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdRegistry;
import com.ralvelor.s32ds.cle.runtime.svd.registry.core.SvdRegistryCore;
import com.ralvelor.s32ds.ext.rcp.runtime.Extensions;
import com.ralvelor.s32ds.ext.rcp.runtime.RcpBundle;

import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class SvdRegistryCoreActivator extends RcpBundle {
    
    private static SvdRegistryCoreActivator activator;
    
    private static BundleContext context;
    
    private ServiceTracker<SvdRegistry, SvdRegistry> svdRegistryServiceTracker;
    
    private SvdRegistry svdRegistryService;
    
    /**
     * Before start or after stop this builds a new instance that was never started, so its
     * getSvdRegistry returns null.
     */
    public static SvdRegistryCoreActivator getInstance() {
        if (activator == null) {
            activator = new SvdRegistryCoreActivator();
        }
        return activator;
    }
    
    @Override
    public void start(BundleContext bundleContext) throws Exception {
        super.start(bundleContext);
        context = bundleContext;
        activator = this;
        svdRegistryServiceTracker = new ServiceTracker<>(context, SvdRegistry.class.getName(), null) {
            @Override
            public SvdRegistry addingService(ServiceReference<SvdRegistry> reference) {
                SvdRegistry registry = super.addingService(reference);
                // Only the first registry is kept and filled; any later SvdRegistry service is
                // tracked but gets no descriptors.
                if (svdRegistryService == null) {
                    svdRegistryService = registry;
                    registerSvds(registry);
                }
                return registry;
            }
        };
        // Opening reports services that are already registered, so registerSvds may run inside
        // this call.
        svdRegistryServiceTracker.open();
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
        // super.stop runs before the tracker is closed, and the fields are cleared last.
        super.stop(bundleContext);
        svdRegistryServiceTracker.close();
        svdRegistryServiceTracker = null;
        svdRegistryService = null;
        activator = null;
        context = null;
    }
    
    protected String getBundleId() {
        return SvdRegistryCore.BUNDLE_SYMBOLIC_NAME;
    }
    
    /**
     * @return The registered SVD registry instance.
     */
    public SvdRegistry getSvdRegistry() {
        // Null until a registry service has been added, and again after stop.
        return svdRegistryService;
    }
    
    /**
     * Processes the registered SVD extensions. 
     * @param registry The {@link SvdRegistry} to fill with SVD descriptors and to pass to the contributors.
     */
    private void registerSvds(SvdRegistry registry) {
        
        String ns = SvdRegistryCore.BUNDLE_SYMBOLIC_NAME;
        String ep = SvdRegistryCore.SVD_EXTENSION_POINT;
        
        // Add the SVD descriptors.
        List<IConfigurationElement> configurationElements = Extensions.getConfigurationElements(ns, ep, SvdRegistryCore.SVD_ELEMENT);
        // Each configuration element becomes its own descriptor, added in the order the list
        // gives.
        configurationElements.stream().map(SvdDescriptorImplementation::new).forEach(registry::addSvdDescriptor);
        
        // Activate the SVD contributors.
        List<SvdContributor> executables = Extensions.createSimpleExecutableExtensions(ns, ep, SvdRegistryCore.CONTRIBUTOR_ELEMENT, SvdRegistryCore.CONTRIBUTOR_CLASS_ATTRIBUTE, SvdContributor.class);
        // A contributor that throws stops the remaining ones; when called from start, start fails.
        executables.forEach(executable -> executable.contribute(registry));
    }
}
