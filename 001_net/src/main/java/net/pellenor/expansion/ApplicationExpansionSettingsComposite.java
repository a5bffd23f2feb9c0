/*
 * Holds the in-memory form of one application's expansion settings. It has scalar values, a link
 * to the owning application instance, child lists of directory, config-file, resource and option
 * composites, and a list of typed element options. Equality, hash code and the data ref rest on
 * the application instance and name, not on the id. The element option list starts null and must
 * be filled, as ApplicationExpansionSettingsCompositeEnricher does, before getOption or setOption
 * is called; until then both throw IllegalStateException.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.NullDataRef;

public class ApplicationExpansionSettingsComposite
 implements CompositeProjection, CompositeWithOptions<ApplicationExpansionSettingsComposite>, Serializable {
    private static final long serialVersionUID = 1L;
 
    /**
     * Scalar fields start non-null: id 0, empty strings, and both flags false. The application
     * instance and element options stay null.
     */
    public ApplicationExpansionSettingsComposite() {
        super();
        
        mId = new Long(0L);
        mName = "";
        mExpandersVersion = "";
        mExpansionDirectory = "";
        mExcludeDefaultExpanders = Boolean.FALSE;
        mUseComponentFile = Boolean.FALSE;
    }
    /**
     * Builds a new data ref on each call from id, name and the instance's data ref. When no
     * application instance is set it uses NullDataRef.EMPTY_DATA_REF, so the composite can be
     * described before it is linked.
     */
    public ApplicationExpansionSettingsDataRef getDataRef() {
        return new ApplicationExpansionSettingsDataRef(mId, mName, mApplicationInstance == null ? NullDataRef.EMPTY_DATA_REF : mApplicationInstance.getDataRef());
    }
    public Long getId() {
        return mId;
    }
    public void setId(Long id) {
        this.mId = id;
    }
    public String getName() {
        return mName;
    }
    public void setName(String name) {
        this.mName = name;
    }
    public String getExpandersVersion() {
        return mExpandersVersion;
    }
    public void setExpandersVersion(String expandersVersion) {
        this.mExpandersVersion = expandersVersion;
    }
    public String getExpansionDirectory() {
        return mExpansionDirectory;
    }
    public void setExpansionDirectory(String expansionDirectory) {
        this.mExpansionDirectory = expansionDirectory;
    }
    public Boolean getExcludeDefaultExpanders() {
        return mExcludeDefaultExpanders;
    }
    public void setExcludeDefaultExpanders(Boolean excludeDefaultExpanders) {
        this.mExcludeDefaultExpanders = excludeDefaultExpanders;
    }
    public Boolean getUseComponentFile() {
        return mUseComponentFile;
    }
    public void setUseComponentFile(Boolean useComponentFile) {
        this.mUseComponentFile = useComponentFile;
    }
    

    public ApplicationInstanceComposite getApplicationInstance() {
        return mApplicationInstance;
    }
    public void setApplicationInstance(ApplicationInstanceComposite applicationInstance) {
        this.mApplicationInstance = applicationInstance;
    }
    /**
     * The list getters return the stored list itself. The initial values come from
     * Collections.emptyList, so adding to a list before a setter replaces it throws
     * UnsupportedOperationException.
     */
    public List<ApplicationDirectoryComposite> getApplicationDirectorys() {
        return mApplicationDirectorys;
    }
    public void setApplicationDirectorys(List<ApplicationDirectoryComposite> applicationDirectorys) {
        this.mApplicationDirectorys = applicationDirectorys;
    }
    public List<ComponentDirectoryComposite> getComponentDirectorys() {
        return mComponentDirectorys;
    }
    public void setComponentDirectorys(List<ComponentDirectoryComposite> componentDirectorys) {
        this.mComponentDirectorys = componentDirectorys;
    }
    public List<SettingsDirectoryComposite> getSettingsDirectorys() {
        return mSettingsDirectorys;
    }
    public void setSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectorys) {
        this.mSettingsDirectorys = settingsDirectorys;
    }
    public List<ExpanderConfigFileComposite> getExpanderConfigFiles() {
        return mExpanderConfigFiles;
    }
    public void setExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFiles) {
        this.mExpanderConfigFiles = expanderConfigFiles;
    }
    public List<ExpansionResourceComposite> getExpansionResources() {
        return mExpansionResources;
    }
    public void setExpansionResources(List<ExpansionResourceComposite> expansionResources) {
        this.mExpansionResources = expansionResources;
    }
    public List<ExpansionOptionComposite> getExpansionOptions() {
        return mExpansionOptions;
    }
    public void setExpansionOptions(List<ExpansionOptionComposite> expansionOptions) {
        this.mExpansionOptions = expansionOptions;
    }

    public List<ElementOption<ApplicationExpansionSettingsComposite>> getElementOptions() {
        return elementOptions;
    }
    public void setElementOptions(List<ElementOption<ApplicationExpansionSettingsComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    /**
     * Returns the first option whose type name matches. Because setOption inserts at index 0, the
     * most recently set value for a name shadows older ones. If nothing matches, a 'none' option
     * for that name is returned instead of null.
     */
    public ElementOption<ApplicationExpansionSettingsComposite> getOption(String optionTypeName) {
        if (elementOptions == null) {
            throw new IllegalStateException(String.format(
                    "<ApplicationExpansionSettings %s>: ExpansionOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }

        for (ElementOption<ApplicationExpansionSettingsComposite> option : elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) {
                return option;
            }
        }
        // Note: return 'none' so that we always have something
        return ElementOption.none(this, optionTypeName);
    }
    /**
     * Options are prepended, not replaced, so earlier entries stay in the list. For example,
     * setting "x" to 1 and then to 2 leaves two entries, and getOption("x") finds 2. This method
     * is synchronized on the composite; getOption is not. An unmodifiable list given to
     * setElementOptions makes the add throw UnsupportedOperationException.
     */
    public synchronized void setOption(String optionTypeName, Object value) {
        if (elementOptions == null) {
            throw new IllegalStateException(String.format("<ApplicationExpansionSettings %s>: ExpansionOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }
        elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    /**
     * The id prefix appears only when the id is not 0; id 7 gives
     * "ApplicationExpansionSettingsComposite{7,'<dataRef>'}".
     */
    @Override
    public String toString() {
        return "ApplicationExpansionSettingsComposite{" +
            (mId != 0L ? mId + "," : "") +
            "'" + getDataRef().toString() + '\'' +
            '}';
    }

    /**
     * Two composites are equal when they have the same application instance (both may be null) and
     * the same name. Id, flags and child lists are ignored, and hashCode uses the same two fields
     * so the two methods agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ApplicationExpansionSettingsComposite that = (ApplicationExpansionSettingsComposite)o;
        return Objects.equals(mApplicationInstance, that.mApplicationInstance) && mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mApplicationInstance, mName);
    }

    private Long mId;
    
    private String mName;

    private String mExpandersVersion;

    private String mExpansionDirectory;

    private Boolean mExcludeDefaultExpanders;

    private Boolean mUseComponentFile;

    private ApplicationInstanceComposite mApplicationInstance;

    private List<ApplicationDirectoryComposite> mApplicationDirectorys = Collections.emptyList();

    private List<ComponentDirectoryComposite> mComponentDirectorys = Collections.emptyList();

    private List<SettingsDirectoryComposite> mSettingsDirectorys = Collections.emptyList();

    private List<ExpanderConfigFileComposite> mExpanderConfigFiles = Collections.emptyList();

    private List<ExpansionResourceComposite> mExpansionResources = Collections.emptyList();

    private List<ExpansionOptionComposite> mExpansionOptions = Collections.emptyList();

    /**
     * Left null until set; getOption and setOption treat the null state as a sign that option
     * conversion has not run.
     */
    private List<ElementOption<ApplicationExpansionSettingsComposite>> elementOptions;

}
