package com.ralvelor.s32ds.cle.runtime.svd.registry;

/**
 * The SVD of a core of a device.
 */
public interface SvdDescriptor {

    /**
     * @return The ID of the SVD.
     */
    String getId();

    /**
     * @return The ID of the device.
     */
    String getDeviceId();

    /**
     * @return The ID of the core.
     */
    String getCoreId();

    /**
     * @return The path of the core registers SVD.
     */
    String getArmPath();

    /**
     * @return The path of the system registers SVD.
     */
    String getSysPath();
}
