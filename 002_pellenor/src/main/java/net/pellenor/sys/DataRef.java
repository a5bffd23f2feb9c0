package net.pellenor.sys;

import java.io.Serializable;
import java.util.Objects;

/**
 * Reference to a model element: its id and name, with the component, package and class name of
 * the element type it points to. Subclasses with a functional key print that key as toString.
 */
public class DataRef implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String componentName;
    private String packageName;
    private String className;

    public DataRef() {
        this(0L, "", "", "", "");
    }

    public DataRef(Long id, String name, String componentName, String packageName, String className) {
        this.id = id;
        this.name = name;
        this.componentName = componentName;
        this.packageName = packageName;
        this.className = className;
    }

    /**
     * A reference known by its name only.
     */
    public static DataRef withName(String name) {
        return new DataRef(0L, name, "", "", "");
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getComponentName() { return componentName; }
    public void setComponentName(String componentName) { this.componentName = componentName; }

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }

    /**
     * Two references are equal when they point to the same element: same reference string and
     * element type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataRef)) return false;
        DataRef that = (DataRef) o;
        return Objects.equals(toString(), that.toString()) && Objects.equals(className, that.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(toString(), className);
    }

    /**
     * The reference string: the name for a plain reference.
     */
    @Override
    public String toString() {
        return name;
    }
}
