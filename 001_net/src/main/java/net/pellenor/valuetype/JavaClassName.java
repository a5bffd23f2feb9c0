/*
 * Holds a qualified Java class name and keeps its package part and simple class part beside it.
 * The one-string constructor and setValue derive both parts by cutting at the last dot, while the
 * two-part constructor joins them, leaving out the dot when the package is empty. Equality and
 * hash code go by the full qualified name only.
 */
package net.pellenor.valuetype;

import java.io.Serializable;

public class JavaClassName implements Serializable {
	private static final long serialVersionUID = 1L;

	private String javaClassName;
    private String packageName;
    private String className;

    public JavaClassName() {}

    /**
     * A null name becomes "", giving class name "" and package ""; the no-argument constructor
     * leaves all three fields null.
     */
    public JavaClassName(String javaClassName) {
        this.javaClassName = javaClassName;
        if (javaClassName == null) {
            this.javaClassName = "";
        }
        className = toClassName(this.javaClassName);
        packageName = toPackageName(this.javaClassName);
    }

    @Override
	public boolean equals(Object obj) {
		// TODO: Should we make subclasses non comparable to this?
		if(!(obj instanceof JavaClassName)) return false;
		JavaClassName other = (JavaClassName)obj;
		boolean isEqual = super.equals(other);
		isEqual = (this.javaClassName.equals(other.javaClassName));
		return isEqual;
	}

    @Override
	public int hashCode() {
		int hashCode = super.hashCode();
		hashCode = this.javaClassName.hashCode();
		return hashCode;
	}

    public String getValue() { return javaClassName; }

    /**
     * value must not be null, since both helpers call lastIndexOf on it and no null is replaced
     * here.
     */
    public void setValue(String value) { 
    	this.className = toClassName(value);
    	this.packageName = toPackageName(value);
    	this.javaClassName = value; 
    }

    public JavaClassName(String packageName, String className) {
    	this.packageName = packageName;
    	this.className = className;
    	this.javaClassName = "".equals(packageName) ? className : packageName + "." + className;
    }
    
    public String getClassName() { return className; }
    
    public String getPackageName() { return packageName; }

    public String getQualifiedName() { return getValue(); }

    /**
     * replaceAll takes a regex, so the dot is escaped: "net.pellenor" gives "net/pellenor".
     */
    public String getPackagePath() { return packageName.replaceAll("\\.", "/"); }

    /**
     * Keeps the package and appends to the simple name: "a.b.Foo" with "Dto" gives "a.b.FooDto".
     */
    public JavaClassName withPostfix(String postfix) {
    	return new JavaClassName(packageName, className + postfix);
    }
    
    /**
     * "a.b.C" gives "C"; a name without a dot is returned whole.
     */
    private static String toClassName(String qualifiedName) {
    	int idx = qualifiedName.lastIndexOf('.');
    	if(idx < 0) return qualifiedName;
    	return qualifiedName.substring(idx + 1);
    }

    /**
     * "a.b.C" gives "a.b"; with no dot the class is in the default package and "" is returned.
     */
    private static String toPackageName(String qualifiedName) {
    	int idx = qualifiedName.lastIndexOf('.');
    	if(idx < 0) return "";
    	return qualifiedName.substring(0, idx);
    }
    
    @Override
    public String toString() {
    	return "JavaClass[" + javaClassName + "]";
    }
}
