package com.ralvelor.s32ds.cle.runtime.svd.registry;

import java.util.List;

/**
 * The registry of the known SVD descriptors, offered as an OSGi service.
 */
public interface SvdRegistry {

    /**
     * Adds an SVD descriptor to the registry.
     * @param descriptor The {@link SvdDescriptor} to add.
     */
    void addSvdDescriptor(SvdDescriptor descriptor);

    /**
     * @return The SVD descriptors in the order they were added.
     */
    List<SvdDescriptor> getSvdDescriptors();

    /**
     * Removes an SVD descriptor from the registry.
     * @param descriptor The {@link SvdDescriptor} to remove.
     */
    void removeSvdDescriptor(SvdDescriptor descriptor);

    /**
     * @param svdId The ID of the SVD.
     * @return The {@link SvdDescriptor} with the specified ID, or null when there is none.
     */
    SvdDescriptor getSvdDescriptor(String svdId);
}
