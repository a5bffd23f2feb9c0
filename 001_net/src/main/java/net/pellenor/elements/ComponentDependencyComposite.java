/*
 * Holds the linked, object form of a component dependency: an id, a name, a many-to-many flag, and
 * direct references to the component that has the dependency and the component it depends on. Its
 * identity is a DataRef built from the id and name, so mapping-context lookups key on those two
 * values.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ComponentDependencyComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId = new Long(0L);
    private String mName = "";
    private Boolean mIsManyToMany = Boolean.FALSE;
    /**
     * Both component references start null, and tree-to-composite mapping leaves them null when
     * the tree's reference is undefined.
     */
    private ComponentComposite mComponent;
    private ComponentComposite mDependsOn;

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

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public Boolean getIsManyToMany() {
        return mIsManyToMany;
    }

    public void setIsManyToMany(Boolean isManyToMany) {
        mIsManyToMany = isManyToMany;
    }

    public ComponentComposite getComponent() {
        return mComponent;
    }

    public void setComponent(ComponentComposite component) {
        mComponent = component;
    }

    public ComponentComposite getDependsOn() {
        return mDependsOn;
    }

    public void setDependsOn(ComponentComposite dependsOn) {
        mDependsOn = dependsOn;
    }

    @Override
    public String toString() {
        // The id prefix is written only for a non-zero id: id 7 gives
        // ComponentDependencyComposite{7,'<dataRef>'}, while the default 0 gives just the quoted
        // DataRef.
        return "ComponentDependencyComposite{" + (mId != 0 ? mId +","  : "")  + '\'' + getDataRef().toString() + '\'' + '}';
    }
}
