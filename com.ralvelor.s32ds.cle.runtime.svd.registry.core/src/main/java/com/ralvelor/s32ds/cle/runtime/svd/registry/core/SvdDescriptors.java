package com.ralvelor.s32ds.cle.runtime.svd.registry.core;

import com.ralvelor.s32ds.cle.runtime.svd.internal.registry.core.SvdRegistryCoreActivator;
import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdDescriptor;
import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdRegistry;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Static access to the registry held by the started activator.
 */
public class SvdDescriptors {
    
    /**
     * @return The SVD registry.
     */
    public static SvdRegistry getSvdRegistry() { 
        // Null before a registry service is registered; every method below then throws
        // NullPointerException.
        return SvdRegistryCoreActivator.getInstance().getSvdRegistry();
    }
    
    /**
     * Adds an SVD descriptor to the SVD registry.
     * @param descriptor The {@link SvdDescriptor} to add to the registry.
     */
    public static void addSvdDescriptor(SvdDescriptor descriptor) {
        getSvdRegistry().addSvdDescriptor(descriptor);
    }
    
    /**
     * @return A list of the SVD descriptors contained by the SVD registry.
     */
    public static List<SvdDescriptor> getSvdDescriptors() {
        return getSvdRegistry().getSvdDescriptors();
    }
    
    /**
     * Removes an SVD descriptor from the SVD registry.
     * @param descriptor The {@link SvdDescriptor} to remove from the registry.
     */
    public static void removeSvdDescriptor(SvdDescriptor descriptor) {
        getSvdRegistry().removeSvdDescriptor(descriptor);
    }
    
    /**
     * @param svdId The ID of the SVD.
     * @return The {@link SvdDescriptor} with a specified ID.
     */
    public static SvdDescriptor getSvdDescriptor(String svdId) {
        return getSvdRegistry().getSvdDescriptor(svdId);
    }
    
    /**
     * @param deviceId The desired device ID.
     * @return The {@link SvdDescriptor}s that contain the specified device ID.
     */
    public static List<SvdDescriptor> getSvdDescriptorsByDeviceId(String deviceId) {
        // A descriptor whose getDeviceId returns null makes this throw. A null argument matches
        // nothing and gives an empty list.
        return getSvdDescriptors().stream().filter(d -> d.getDeviceId().equals(deviceId)).collect(Collectors.toList());
    }
    
    /**
     * @param coreId The desired core ID.
     * @return The {@link SvdDescriptor}s that contain the specified core ID.
     */
    public static List<SvdDescriptor> getSvdDescriptorsByCoreId(String coreId) {
        // A descriptor whose getCoreId returns null makes this throw.
        return getSvdDescriptors().stream().filter(d -> d.getCoreId().equals(coreId)).collect(Collectors.toList());
    }
    
    /**
     * @param deviceId The desired device ID.
     * @param coreId The desired core ID.
     * @return The first {@link SvdDescriptor} that contains the specified device ID and core ID.
     */
    public static Optional<SvdDescriptor> getSvdDescriptorsByDeviceIdCoreIds(String deviceId, String coreId) {
        // Only the first match in registry list order is returned; later descriptors with the same
        // pair are ignored.
        return getSvdDescriptors().stream().filter(d -> d.getCoreId().equals(coreId) && d.getDeviceId().equals(deviceId)).findFirst();
    }
    
    /**
     * @param coreId The desired coreId.
     * @return The {@link SvdDescriptor} containing the system registers.
     */
    public static Optional<SvdDescriptor> getSystemRegistersSvdByCoreId(String coreId) {
        // Only descriptors with a non-empty sysPath qualify, so an empty attribute counts as
        // absent.
        return getSvdDescriptors().stream().filter(d -> d.getCoreId().equals(coreId))
                                           .filter(d -> d.getSysPath() != null && !d.getSysPath().isEmpty())
                                           .findFirst();
    }
    
    /**
     * @param coreId The desired coreId.
     * @return The {@link SvdDescriptor} containing the core registers.
     */
    public static Optional<SvdDescriptor> getCoreRegistersSvdByCoreId(String coreId) {
        // Unlike the sysPath check, armPath is only tested for null, so an empty armPath still
        // qualifies.
        return getSvdDescriptors().stream().filter(d -> d.getCoreId().equals(coreId))
                                           .filter(d -> d.getArmPath() != null)
                                           .findFirst();
    }
}
