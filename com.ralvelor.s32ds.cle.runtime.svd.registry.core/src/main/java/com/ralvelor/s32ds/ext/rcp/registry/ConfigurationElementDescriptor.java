package com.ralvelor.s32ds.ext.rcp.registry;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Base of the descriptors that read their values from one extension element.
 */
public class ConfigurationElementDescriptor {

    private final IConfigurationElement element;

    /**
     * @param element The extension element to read.
     */
    public ConfigurationElementDescriptor(IConfigurationElement element) {
        this.element = element;
    }

    /**
     * @param name The name of the attribute.
     * @return The value of the attribute as is, or null when the element has none.
     */
    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    /**
     * @return The "id" attribute of the element.
     */
    public String getId() {
        return getAttribute("id");
    }
}
