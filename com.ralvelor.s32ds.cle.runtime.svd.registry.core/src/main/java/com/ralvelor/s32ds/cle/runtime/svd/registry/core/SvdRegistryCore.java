package com.ralvelor.s32ds.cle.runtime.svd.registry.core;

/**
 * Names of the extension point, its elements and attributes. SvdDescriptorImplementation repeats
 * the attribute names in its own keys, so a change here must be made there too.
 */
public class SvdRegistryCore {
    
    public static final String BUNDLE_SYMBOLIC_NAME = "com.ralvelor.s32ds.cle.runtime.svd.registry.core";
    
    public static final String SVD_EXTENSION_POINT = "hardwareSvds";
    
    public static final String SVD_ELEMENT = "hardwaresvd";
    
    public static final String SVD_ID_ATTRIBUTE = "id";
    
    public static final String SVD_NAME_ATTRIBUTE = "name";
    
    public static final String SVD_DESCRIPTION_ATTRIBUTE = "description";
    
    public static final String SVD_DEVICE_ID_ATTRIBUTE = "deviceId";
    
    public static final String SVD_CORE_ID_ATTRIBUTE = "coreId";
    
    public static final String SVD_PATH_ATTRIBUTE = "svdPath";
    
    public static final String SPR_PATH_ATTRIBUTE = "sprPath";
    
    public static final String ARM_PATH_ATTRIBUTE = "armPath";
    
    public static final String CONTRIBUTOR_ELEMENT = "contributor";
    
    public static final String CONTRIBUTOR_CLASS_ATTRIBUTE = "class";
}
