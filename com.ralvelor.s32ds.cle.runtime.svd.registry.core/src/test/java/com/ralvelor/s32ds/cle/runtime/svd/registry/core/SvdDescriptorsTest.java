/*
 * Starts a fresh Equinox framework per test, installs the runtime, registry, core and test bundles
 * from their class locations, then calls SvdDescriptors in the core bundle by reflection and
 * compares the returned descriptor IDs against the SVDs that the test plug-in declares. Each test
 * calls start first, and the @After method stops the framework.
 */
package com.ralvelor.s32ds.cle.runtime.svd.registry.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdContributor;
import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.After;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Runs the bundles in Equinox; the test classes folder is a plug-in that declares SVDs.
 */
public class SvdDescriptorsTest {

    /**
     * Contributor that removes the "obsolete" descriptor from the filled registry; the first
     * test's expected ID list checks what it left.
     */
    public static class ObsoleteRemover implements SvdContributor {
        @Override
        public void contribute(SvdRegistry registry) {
            registry.removeSvdDescriptor(registry.getSvdDescriptor("obsolete"));
        }
    }

    private Framework framework;

    private Bundle core;

    /**
     * The storage folder is named after System.nanoTime(), so each run starts with empty framework
     * storage. The five bundles are installed in a fixed order, so index 3 is the bundle of
     * SvdDescriptors and index 2 is the bundle of SvdRegistry. core is read before remove(2),
     * because removing first would shift the SvdDescriptors bundle to index 2. The removed bundle
     * is installed and resolved but not started.
     */
    private void start(boolean registryService) throws Exception {
        framework = ServiceLoader.load(FrameworkFactory.class).findFirst().get().newFramework(
                Map.of(Constants.FRAMEWORK_STORAGE, "target/equinox/" + System.nanoTime()));
        framework.start();
        List<Bundle> bundles = new ArrayList<>();
        for (Class<?> type : List.of(CoreException.class, IConfigurationElement.class, SvdRegistry.class, SvdDescriptors.class, getClass())) {
            bundles.add(framework.getBundleContext().installBundle("reference:" + type.getProtectionDomain().getCodeSource().getLocation()));
        }
        framework.adapt(FrameworkWiring.class).resolveBundles(bundles);
        core = bundles.get(3);
        if (!registryService) {
            bundles.remove(2);
        }
        for (Bundle bundle : bundles) {
            bundle.start();
        }
    }

    @After
    public void stop() throws Exception {
        framework.stop();
        // Waits at most 10000 ms for the framework to finish stopping.
        framework.waitForStop(10000);
    }

    /**
     * Reflection is needed because the classes loaded inside the framework are not the test's own
     * copies. A method is matched by name and argument count only, and the first public match is
     * invoked. A Class target means a static call with a null receiver.
     */
    private static Object call(Object target, String name, Object... args) throws Exception {
        boolean isStatic = target instanceof Class;
        for (Method method : (isStatic ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(isStatic ? null : target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private Object query(String name, Object... args) throws Exception {
        // Loads the class through the core bundle, so the calls reach the copy that the framework
        // started.
        return call(core.loadClass(SvdDescriptors.class.getName()), name, args);
    }

    private static List<Object> ids(Object descriptors) throws Exception {
        List<Object> ids = new ArrayList<>();
        // An Optional becomes a list of zero or one element, so single results and list results
        // compare the same way.
        for (Object descriptor : descriptors instanceof Optional ? ((Optional<?>) descriptors).stream().toList() : (List<?>) descriptors) {
            ids.add(call(descriptor, "getId"));
        }
        return ids;
    }

    @Test
    public void startFillsTheRegistryAndRunsTheContributor() throws Exception {
        start(true);
        // The expected order is the order in which the descriptors were added.
        assertEquals(List.of("a.m7", "a.m4", "b.m7", "a.m4.sys"), ids(query("getSvdDescriptors")));
        Object descriptor = query("getSvdDescriptor", "a.m7");
        List<Object> attributes = new ArrayList<>();
        for (String attribute : List.of("DeviceId", "CoreId", "SvdPath", "SprPath", "ArmPath", "SysPath", "CsrSimulatorPath", "CsrPath", "HasPeripheralRegistersSvdSupport")) {
            attributes.add(call(descriptor, "get" + attribute));
        }
        // HasPeripheralRegistersSvdSupport is compared as the string "true".
        assertEquals(List.of("a", "m7", "a.svd", "a.spr", "arm.svd", "sys.svd", "sim.csr", "a.csr", "true"), attributes);
    }

    @Test
    public void addAndRemoveChangeTheRegistry() throws Exception {
        start(true);
        Object descriptor = query("getSvdDescriptor", "a.m4");
        assertEquals("a.m4", call(descriptor, "getId"));
        query("removeSvdDescriptor", descriptor);
        assertEquals(List.of("a.m7", "b.m7", "a.m4.sys"), ids(query("getSvdDescriptors")));
        query("addSvdDescriptor", descriptor);
        // The re-added descriptor now comes last, because the registry keeps insertion order.
        assertEquals(List.of("a.m7", "b.m7", "a.m4.sys", "a.m4"), ids(query("getSvdDescriptors")));
    }

    @Test
    public void findsDescriptorsByDeviceAndCore() throws Exception {
        start(true);
        assertEquals(List.of("a.m7", "a.m4", "a.m4.sys"), ids(query("getSvdDescriptorsByDeviceId", "a")));
        assertEquals(List.of("a.m7", "b.m7"), ids(query("getSvdDescriptorsByCoreId", "m7")));
        assertEquals(List.of("a.m4"), ids(query("getSvdDescriptorsByDeviceIdCoreIds", "a", "m4")));
    }

    @Test
    public void findsTheRegisterSvdsOfACore() throws Exception {
        start(true);
        assertEquals(List.of("a.m7"), ids(query("getSystemRegistersSvdByCoreId", "m7")));
        assertEquals(List.of("a.m4.sys"), ids(query("getCoreRegistersSvdByCoreId", "m4")));
    }

    @Test
    public void stoppingTheCoreBundleDropsTheRegistry() throws Exception {
        start(true);
        core.stop();
        // After the core bundle stops, SvdDescriptors reports no registry.
        assertNull(query("getSvdRegistry"));
    }

    @Test
    public void lookUpsSkipEmptySysPathsAndMatchNoUnknownId() throws Exception {
        start(true);
        // "a.m4" also has core "m4" (see the device-and-core look-up), yet only "a.m4.sys" is
        // returned.
        assertEquals(List.of("a.m4.sys"), ids(query("getSystemRegistersSvdByCoreId", "m4")));
        assertNull(query("getSvdDescriptor", "none"));
        // A null device ID gives an empty list.
        assertEquals(List.of(), ids(query("getSvdDescriptorsByDeviceId", (Object) null)));
    }

    @Test
    public void aRegistryServiceStartedLaterIsFilled() throws Exception {
        start(false);
        // The registry bundle was never started, so no registry is reported yet.
        assertNull(query("getSvdRegistry"));
        for (Bundle bundle : framework.getBundleContext().getBundles()) {
            // Starts every installed bundle, including the registry bundle that start(false)
            // skipped.
            bundle.start();
        }
        assertEquals(List.of("a.m7", "a.m4", "b.m7", "a.m4.sys"), ids(query("getSvdDescriptors")));
    }
}
