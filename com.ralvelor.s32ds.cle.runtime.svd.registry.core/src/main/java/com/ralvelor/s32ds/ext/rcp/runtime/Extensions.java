package com.ralvelor.s32ds.ext.rcp.runtime;

import java.util.List;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Reads the extensions declared in the Eclipse extension registry.
 */
public class Extensions {

    /**
     * @param namespace The namespace of the extension point.
     * @param extensionPointId The simple ID of the extension point.
     * @param elementName The name of the elements.
     * @return The elements of that name in all extensions of the extension point.
     */
    public static List<IConfigurationElement> getConfigurationElements(String namespace, String extensionPointId, String elementName) {
        return Stream.of(RegistryFactory.getRegistry().getConfigurationElementsFor(namespace, extensionPointId))
                     .filter(e -> e.getName().equals(elementName))
                     .toList();
    }

    /**
     * @param namespace The namespace of the extension point.
     * @param extensionPointId The simple ID of the extension point.
     * @param elementName The name of the elements.
     * @param attributeName The attribute that names the class.
     * @param type The type of the instances.
     * @return One new instance of the named class per element.
     */
    public static <T> List<T> createSimpleExecutableExtensions(String namespace, String extensionPointId, String elementName, String attributeName, Class<T> type) {
        return getConfigurationElements(namespace, extensionPointId, elementName).stream().map(e -> {
            try {
                return type.cast(e.createExecutableExtension(attributeName));
            } catch (CoreException ex) {
                throw new IllegalStateException(ex);
            }
        }).toList();
    }
}
