/*
 * Creates an Equinox framework, installs the runtime, registry, core and example bundles, and
 * resolves them together. It then starts them in order, which runs the example's printing, and
 * stops the framework.
 */
package com.ralvelor.s32ds.cle.runtime.svd.registry.example;

import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdRegistry;
import com.ralvelor.s32ds.cle.runtime.svd.registry.core.SvdDescriptors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Starts Equinox with the SVD registry bundles and this example, then stops it.
 */
public class ExampleLauncher {

    /**
     * @param args Not used.
     * @throws Exception When a bundle can't be installed or started.
     */
    public static void main(String[] args) throws Exception {
        // The storage folder is named after System.nanoTime(), so each run starts with empty
        // storage.
        Framework framework = ServiceLoader.load(FrameworkFactory.class).findFirst().get().newFramework(
                Map.of(Constants.FRAMEWORK_STORAGE, "target/equinox/" + System.nanoTime()));
        framework.start();
        List<Bundle> bundles = new ArrayList<>();
        for (Class<?> type : List.of(CoreException.class, IConfigurationElement.class, SvdRegistry.class, SvdDescriptors.class, ExampleLauncher.class)) {
            // Each bundle is installed from the location its class was loaded from, and the
            // "reference:" prefix makes Equinox use that location in place.
            bundles.add(framework.getBundleContext().installBundle("reference:" + type.getProtectionDomain().getCodeSource().getLocation()));
        }
        framework.adapt(FrameworkWiring.class).resolveBundles(bundles);
        for (Bundle bundle : bundles) {
            bundle.start();
        }
        framework.stop();
        // A timeout of 0 waits until the framework has stopped, however long that takes.
        framework.waitForStop(0);
    }
}
