package net.pellenor.mapping;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the mapping context of each module (e.g. ElementsTreeToCompositeMappingContext), one
 * instance per class, created on first use. Every context of the group shares the same map, so
 * each module context reaches the others.
 */
public class CompositeMappingContext {

    private Map<Class<?>, CompositeMappingContext> mappingContexts;

    public CompositeMappingContext() {
        this.mappingContexts = new HashMap<>();
    }

    /**
     * Shares the module contexts of the given context, so both see the same registered composites.
     */
    public CompositeMappingContext(CompositeMappingContext mappingContext) {
        this.mappingContexts = mappingContext.mappingContexts;
    }

    public synchronized <T extends CompositeMappingContext> T getMappingContext(Class<T> contextClass) {
        if (contextClass.isInstance(this)) {
            return contextClass.cast(this);
        }
        CompositeMappingContext context = mappingContexts.get(contextClass);
        if (context == null) {
            try {
                context = contextClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create mapping context " + contextClass.getName(), e);
            }
            context.mappingContexts = mappingContexts;
            mappingContexts.put(contextClass, context);
        }
        return contextClass.cast(context);
    }
}
