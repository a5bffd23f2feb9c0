/*
 * Models a Java type as a class name plus nested type arguments, so Map<String,List<String>> is a
 * tree of JavaType nodes. Simple and qualified names are rendered recursively and cached on first
 * use, and equality and hash code rest on the qualified rendering.
 */
package net.pellenor.valuetype;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class JavaType {

    private final JavaClassName className;

    private final List<JavaType> parameterTypes;

    private String typeName;

    private String qualifiedTypeName;

    public JavaType(JavaClassName className, JavaType... parameterTypes) {
        this.className = className;
        // Arrays.asList wraps the varargs array in a fixed-size list, so the parameter list cannot
        // grow or shrink.
        this.parameterTypes = Arrays.asList(parameterTypes);
    }

    public JavaClassName getClassName() {
        return className;
    }

    public List<JavaType> getParameterTypes() {
        return parameterTypes;
    }

    /**
     * Walks the tree depth first, own class first, and drops repeats by JavaClassName equality:
     * Map<String,List<String>> yields Map, String, List.
     */
    public List<JavaClassName> getAllReferencedClasses() {
        return Stream.concat(Stream.of(className),
                parameterTypes.stream().flatMap(javaType -> javaType.getAllReferencedClasses().stream())).distinct()
                .collect(Collectors.toList());
    }

    public String getTypeName() {
        // Computed once and cached; Map with String and Integer renders as Map<String,Integer>,
        // with no space after the comma.
        if (typeName == null) {
            typeName = className.getClassName();
            if (!parameterTypes.isEmpty()) {
                typeName = typeName + "<" + parameterTypes.stream().map(JavaType::getTypeName).collect(Collectors.joining(",")) + ">";
            }
        }
        return typeName;
    }

    public String getQualifiedTypeName() {
        if (qualifiedTypeName == null) {
            qualifiedTypeName = className.getValue();
            if (!parameterTypes.isEmpty()) {
                qualifiedTypeName = qualifiedTypeName + "<"
                        + parameterTypes.stream().map(JavaType::getQualifiedTypeName).collect(Collectors.joining(",")) + ">";
            }
        }
        return qualifiedTypeName;
    }

    @Override
    public String toString() {
        return getQualifiedTypeName();
    }

    public static JavaType fromQualifiedName(String className, JavaType... parameterTypes) {
        return new JavaType(new JavaClassName(className), parameterTypes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass never equals a plain JavaType.
        if (o == null || getClass() != o.getClass()) return false;
        JavaType javaType = (JavaType) o;
        return Objects.equals(getQualifiedTypeName(), javaType.getQualifiedTypeName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getQualifiedTypeName());
    }
}
