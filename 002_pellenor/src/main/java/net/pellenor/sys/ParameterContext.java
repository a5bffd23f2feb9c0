package net.pellenor.sys;

/**
 * A parameter handed on together with the context it is used in.
 */
public class ParameterContext<REF> {

    private final ContextGroup context;
    private final REF value;

    public ParameterContext(ContextGroup context, REF value) {
        this.context = context;
        this.value = value;
    }

    public ContextGroup getContext() {
        return context;
    }

    public REF getValue() {
        return value;
    }
}
