/*
 * Wraps one extension configuration element as an SvdDescriptor, answering every getter by reading
 * one named attribute through the inherited getAttribute, so values come back as the raw strings
 * the element holds. The activator creates one instance per hardwaresvd element and adds it to the
 * registry.
 */
package com.ralvelor.s32ds.cle.runtime.svd.internal.registry.core;

import com.ralvelor.s32ds.cle.runtime.svd.registry.SvdDescriptor;
import com.ralvelor.s32ds.ext.rcp.registry.ConfigurationElementDescriptor;

import org.eclipse.core.runtime.IConfigurationElement;

public class SvdDescriptorImplementation extends ConfigurationElementDescriptor implements SvdDescriptor {

    /**
     * The key strings must equal the attribute names used in the extension contributions;
     * SvdRegistryCore declares the same names for several of them.
     */
    protected static final String KEY_DEVICE_ID = "deviceId";
    
    protected static final String KEY_CORE_ID = "coreId";
    
    protected static final String KEY_SVD_PATH = "svdPath";
    
    protected static final String KEY_SPR_PATH = "sprPath";
    
    protected static final String KEY_ARM_PATH = "armPath";
    
    protected static final String KEY_SYS_PATH = "sysPath";
    
    protected static final String KEY_CSR_SIMULATOR_PATH = "csrSimulatorPath";
    
    protected static final String KEY_CSR_PATH = "csrPath";
    
    protected static final String KEY_PERIPHERAL_REGISTERS_SVD = "hasPeripheralRegistersSvdSupport";
    
    /**
     * The element is handed to the superclass, which serves every attribute read in this class.
     */
    public SvdDescriptorImplementation(IConfigurationElement element) {
        super(element);
    }

    @Override
    public String getDeviceId() {
        return this.getAttribute(KEY_DEVICE_ID);
    }

    @Override
    public String getCoreId() {
        return this.getAttribute(KEY_CORE_ID);
    }

    public String getSvdPath() {
        return this.getAttribute(KEY_SVD_PATH);
    }

    public String getSprPath() {
        return this.getAttribute(KEY_SPR_PATH);
    }
    
    @Override
    public String getArmPath() {
        return this.getAttribute(KEY_ARM_PATH);
    }
    
    @Override
    public String getSysPath() {
        return this.getAttribute(KEY_SYS_PATH);
    }
    
    public String getCsrSimulatorPath() {
        return this.getAttribute(KEY_CSR_SIMULATOR_PATH);
    }
    
    public String getCsrPath() {
        return this.getAttribute(KEY_CSR_PATH);
    }
    
    /**
     * Returns the attribute text unparsed, not a boolean, so each caller decides how to read the
     * flag.
     */
    public String getHasPeripheralRegistersSvdSupport() {
        return this.getAttribute(KEY_PERIPHERAL_REGISTERS_SVD);
    }
}
