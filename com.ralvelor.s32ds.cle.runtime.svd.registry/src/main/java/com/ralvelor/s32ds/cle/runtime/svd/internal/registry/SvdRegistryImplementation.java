/*
 * Backs the registry with an ArrayList. Adding accepts duplicates. Removing drops the first equal
 * entry, and does nothing if no entry is equal. An ID look-up returns the first match or null.
 * getSvdDescriptors returns an unmodifiable copy, so later changes to the registry don't show in a
 * list already handed out.
 */
package com.ralvelor.s32ds.cle.runtime.svd.internal.registry;

import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdDescriptor;
import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the SVD descriptors in a list, in the order they were added.
 */
public class SvdRegistryImplementation implements SvdRegistry {

    private final List<SvdDescriptor> descriptors = new ArrayList<>();

    @Override
    public void addSvdDescriptor(SvdDescriptor descriptor) {
        descriptors.add(descriptor);
    }

    @Override
    public List<SvdDescriptor> getSvdDescriptors() {
        return List.copyOf(descriptors);
    }

    @Override
    public void removeSvdDescriptor(SvdDescriptor descriptor) {
        descriptors.remove(descriptor);
    }

    @Override
    public SvdDescriptor getSvdDescriptor(String svdId) {
        return descriptors.stream().filter(d -> Objects.equals(d.getId(), svdId)).findFirst().orElse(null);
    }
}
