/*
 * At bundle start, prints the descriptor IDs from each SvdDescriptors query, using the example
 * device and two cores. As a contributor, it prints how many descriptors the registry holds when
 * it is called.
 */
package com.ralvelor.s32ds.cle.runtime.svd.registry.example;

import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdContributor;
import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdDescriptor;
import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdRegistry;
import com.ralvelor.s32ds.cle.runtime.svd.registry.core.SvdDescriptors;

import java.util.List;
import java.util.stream.Stream;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Prints the SVDs and the look-ups of {@link SvdDescriptors} at start; as the contributor, prints
 * the registry's size.
 */
public class ExampleActivator implements BundleActivator, SvdContributor {

    @Override
    public void contribute(SvdRegistry registry) {
        System.out.println("contributor: the registry holds " + registry.getSvdDescriptors().size() + " SVD descriptors");
    }

    @Override
    public void start(BundleContext bundleContext) throws Exception {
        System.out.println("descriptors: " + ids(SvdDescriptors.getSvdDescriptors().stream()));
        // getId is called on the result directly, so this line requires "example.core1" to be
        // registered.
        System.out.println("by SVD id example.core1: " + SvdDescriptors.getSvdDescriptor("example.core1").getId());
        System.out.println("by device example.device: " + ids(SvdDescriptors.getSvdDescriptorsByDeviceId("example.device").stream()));
        // For each core, prints the results of four look-ups: by core, by device and core, system
        // registers and core registers.
        for (String core : List.of("core0", "core1")) {
            System.out.println(core + ": by core " + ids(SvdDescriptors.getSvdDescriptorsByCoreId(core).stream())
                    + ", by device and core " + ids(SvdDescriptors.getSvdDescriptorsByDeviceIdCoreIds("example.device", core).stream())
                    + ", system registers " + ids(SvdDescriptors.getSystemRegistersSvdByCoreId(core).stream())
                    + ", core registers " + ids(SvdDescriptors.getCoreRegistersSvdByCoreId(core).stream()));
        }
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
    }

    /**
     * Takes a stream, so any result that offers stream() can be reduced to its IDs in the same
     * way.
     */
    private static List<String> ids(Stream<SvdDescriptor> descriptors) {
        return descriptors.map(SvdDescriptor::getId).toList();
    }
}
