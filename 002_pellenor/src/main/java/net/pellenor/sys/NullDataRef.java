/*
 * Keeps one shared undefined reference. Renaming it is refused, and deserializing it yields that
 * same instance.
 */
package net.pellenor.sys;

/**
 * The undefined reference: no element is referenced.
 */
public class NullDataRef extends DataRef {
    private static final long serialVersionUID = 1L;

    public static final NullDataRef EMPTY_DATA_REF = new NullDataRef();

    private NullDataRef() {
        super(0L, "", "", "", "");
    }

    @Override
    public void setName(String name) {
        throw new UnsupportedOperationException("The empty data ref cannot be named");
    }

    /**
     * Java serialization calls this, so a copy read from a stream is replaced by EMPTY_DATA_REF
     * and identity checks still hold.
     */
    private Object readResolve() {
        return EMPTY_DATA_REF;
    }
}
