/*
 * Serializable, reference-based form of a component dependency as read from and written to XML.
 * The component and the component it depends on are held as DataRefs, not objects, alongside a
 * many-to-many flag and an optional depends-on version. Identity is a DataRef built from the id
 * and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ComponentDependencyTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId = new Long(0L);
    private String mName = "";
    /**
     * Both references default to a no-argument DataRef until a reader or CompositeToTree sets
     * them.
     */
    private DataRef mComponent = new DataRef();
    private DataRef mDependsOn = new DataRef();
    private Boolean mIsManyToMany = Boolean.FALSE;
    /**
     * Stays null unless set. ComponentDependencyTreeToXml writes it as a version attribute on
     * dependsOn only when non-null, and the composite has no such field to carry it.
     */
    private String dependsOnVersion;

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ComponentDependency");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public DataRef getComponent() {
        return mComponent;
    }

    public void setComponent(DataRef component) {
        mComponent = component;
    }

    public DataRef getDependsOn() {
        return mDependsOn;
    }

    public void setDependsOn(DataRef dependsOn) {
        mDependsOn = dependsOn;
    }

    public Boolean getIsManyToMany() {
        return mIsManyToMany;
    }

    public void setIsManyToMany(Boolean isManyToMany) {
        mIsManyToMany = isManyToMany;
    }

    @Override
    public String toString() {
        return "ComponentDependencyTree{" + (mId != 0 ? mId +","  : "")  + '\'' + getDataRef().toString() + '\'' + '}';
    }

    public String getDependsOnVersion() {
        return dependsOnVersion;
    }

    public void setDependsOnVersion(String dependsOnVersion) {
        this.dependsOnVersion = dependsOnVersion;
    }
}
