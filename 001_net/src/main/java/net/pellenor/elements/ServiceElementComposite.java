/*
 * Holds one service element in composite form: a numeric id, string attributes, the owning
 * component and its service options. Equality and hashing use only component and name, matching
 * the functional key that getDataRef builds. Options exist in two forms: the raw
 * ServiceOptionComposite list as loaded, and a list of ElementOptions. That second list starts
 * null and is filled by ServiceElementCompositeEnricher. getOption and setOption throw
 * IllegalStateException until enrichment has run.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.NullDataRef;

//-------------
// Elements::ServiceElement
//-------------
public class ServiceElementComposite implements CompositeProjection, CompositeWithOptions<ServiceElementComposite>, Serializable
{
    /**
     * Fixed serialization version for the Serializable contract.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts at 0, which toString treats as "no id" and leaves out.
     */
    private Long mId;
    private String mName;

    private String mPackageName;
    private String mTargetClass;
    private String mTargetFind;
    private String mActionClass;
    private String mArchiveName;
    private String mDescription;
    private String mDisabled;

    /**
     * May be null; getDataRef then puts the empty data reference in the component slot.
     */
    private ComponentComposite mComponent;

    // repeatable/composites
    private List<ServiceOptionComposite> mServiceOptions = Collections.emptyList();

    // extensions
    private List<ElementOption<ServiceElementComposite>> elementOptions;



    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementComposite()
    {
        // Initial values
        this.mId = new Long(0L);
        // Strings start empty rather than null, so ServiceElementCompositeToTree copies "" for
        // unset attributes. The component and the element option list stay null.
        this.mName = "";
        this.mPackageName = "";
        this.mTargetClass = "";
        this.mTargetFind = "";
        this.mActionClass = "";
        this.mArchiveName = "";
        this.mDescription = "";
        this.mDisabled = "";
    }

    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementDataRef getDataRef()
    {
        // The reference carries id, name and the component's own reference; its string form is the
        // component text, "::" and the name.
        return new ServiceElementDataRef(mId, mName, mComponent==null ? NullDataRef.EMPTY_DATA_REF : mComponent.getDataRef());
    }

    //------------------------------------------------------------------------------------------------------------------
    public Long getId()
    {
        return mId;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setId(Long id)
    {
        mId = id;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public String getName()
    {
        return mName;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void setName(String name)
    {
        mName = name;
    }

    //------------------------------------------------------------------------------------------------------------------
    public String getPackageName()
    {
        return mPackageName;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setPackageName(String packageName)
    {
        mPackageName = packageName;
    }

    //------------------------------------------------------------------------------------------------------------------
    public String getTargetClass()
    {
        return mTargetClass;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setTargetClass(String targetClass)
    {
        mTargetClass = targetClass;
    }

    //------------------------------------------------------------------------------------------------------------------
    public String getTargetFind()
    {
        return mTargetFind;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setTargetFind(String targetFind)
    {
        mTargetFind = targetFind;
    }

    //------------------------------------------------------------------------------------------------------------------
    public String getActionClass()
    {
        return mActionClass;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setActionClass(String actionClass)
    {
        mActionClass = actionClass;
    }

    //------------------------------------------------------------------------------------------------------------------
    public String getArchiveName()
    {
        return mArchiveName;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setArchiveName(String archiveName)
    {
        mArchiveName = archiveName;
    }

    //------------------------------------------------------------------------------------------------------------------
    public String getDescription()
    {
        return mDescription;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setDescription(String description)
    {
        mDescription = description;
    }

    //------------------------------------------------------------------------------------------------------------------
    public String getDisabled()
    {
        return mDisabled;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setDisabled(String disabled)
    {
        mDisabled = disabled;
    }

    //------------------------------------------------------------------------------------------------------------------
    public ComponentComposite getComponent()
    {
        return mComponent;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setComponent(ComponentComposite component)
    {
        mComponent = component;
    }

    //------------------------------------------------------------------------------------------------------------------
    public List<ServiceOptionComposite> getServiceOptions()
    {
        // Until setServiceOptions is called this is an immutable empty list, so add on it throws
        // UnsupportedOperationException. The enricher, registrar and tree converter iterate it
        // without a null check.
        return mServiceOptions;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setServiceOptions(List<ServiceOptionComposite> serviceOptions)
    {
        // A null list here makes the enricher, registrar and tree converter throw
        // NullPointerException when they iterate it.
        mServiceOptions = serviceOptions;
    }

    //------------------------------------------------------------------------------------------------------------------
    public List<ElementOption<ServiceElementComposite>> getElementOptions()
    {
        return this.elementOptions;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setElementOptions(List<ElementOption<ServiceElementComposite>> elementOptions)
    {
        // Filled by the enricher from the converted service options. setOption later calls add(0,
        // …) on this list, so it must support insertion.
        this.elementOptions = elementOptions;
    }

    //------------------------------------------------------------------------------------------------------------------
    public ElementOption<ServiceElementComposite> getOption(String optionTypeName)
    {
        // Null means ServiceElementCompositeEnricher has not run for this composite yet.
        if (elementOptions == null) throw new IllegalStateException(String.format("<ServiceElement %s>: ServiceOptions should have been transformed into ElementOptions", getDataRef().toString()));

        // The first match wins. Because setOption inserts at index 0, the latest setOption for a
        // name shadows earlier entries.
        for (ElementOption<ServiceElementComposite> elementOption : elementOptions)
        {
            if (elementOption.getOptionTypeName().equals(optionTypeName))
            {
                return elementOption;
            }
        }

        // A missing option gives an ElementOption.none placeholder instead of null, so callers
        // need no null check.
        return ElementOption.none(this, optionTypeName);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Adds at front, giving it priority over others.
    public synchronized void setOption(String optionTypeName, Object value)
    {
        // Same guard as getOption: options can only be added after enrichment has created the
        // list.
        if (elementOptions == null) throw new IllegalStateException(String.format("<ServiceElement %s>: ServiceOptions should have been transformed into ElementOptions", getDataRef().toString()));

        // For example, with [x=a] in the list, setOption("x", b) gives [x=b, x=a], and
        // getOption("x") returns b. The old entry stays in the list.
        elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // For example, id 0 gives "ServiceElementComposite{'<key>'}" and id 7 gives
        // "ServiceElementComposite{7,'<key>'}", where <key> is the component::name form.
        return "ServiceElementComposite{" +
                ((mId.longValue() == 0L) ? "" : mId + ",") +
                "'" + getDataRef().toString() + "'}";
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceElementComposite that = (ServiceElementComposite) o;
        // Only component and name count, so two composites with different ids or descriptions are
        // equal. The component comparison uses ComponentComposite.equals.
        return Objects.equals(mComponent, that.mComponent) &&
                Objects.equals(mName, that.mName);
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals so equal objects hash alike. Both fields are mutable,
        // so changing them while the object is a hash key makes it unreachable.
        return Objects.hash(mComponent, mName);
    }
}
