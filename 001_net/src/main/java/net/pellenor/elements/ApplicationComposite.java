/*
 * Holds an application's settings as a mutable bean: scalar fields, repository and track
 * references, child lists, typed options and named extensions. Equality rests only on short name
 * and version, and getDataRef builds a fresh reference from id, name, short name and version on
 * each call. Options must be supplied through setElementOptions before getOption or setOption is
 * used. setOption prepends, so a later value shadows earlier ones of the same type.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.composite.ExtendableComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.settings.LayoutStyleComposite;
import net.pellenor.settings.SourceBaseComposite;

/**
 * Represents all of the settings necessary to instantiate an application.
 *
 */
public class ApplicationComposite implements
        CompositeProjection, CompositeWithOptions<ApplicationComposite>, Serializable, ExtendableComposite {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mShortName;
    private String mVersion;
    private String mBaseVersion;
    private String mDescription;
    private Date mReleasePeriod;
    private String mDisabled;

    private ApplicationTrackComposite mApplicationTrack;
    private SourceBaseComposite mModelRepository;
    private SourceBaseComposite mCustomRepository;

    /**
     * Every child list starts as the shared immutable Collections.emptyList(), so its getter
     * returns non-null until a setter stores null. Callers cannot add to a default list; store a
     * mutable list first.
     */
    private List<ComponentComposite> mComponents = Collections.emptyList();
    private List<LayoutStyleComposite> mLayoutStyles = Collections.emptyList();
    private List<DataFlowTaskComposite> mDataFlowTasks = Collections.emptyList();
    private List<ApplicationInstanceComposite> mApplicationInstances = Collections.emptyList();
    private List<ApplicationOptionComposite> mApplicationOptions = Collections.emptyList();
    private List<ApplicationProfileComposite> mApplicationProfiles = Collections.emptyList();
    private List<ApplicationUserComposite> mApplicationUsers = Collections.emptyList();
    private List<ApplicationUserGroupComposite> mApplicationUserGroups = Collections.emptyList();
    private List<AccessRightComposite> mAccessRights = Collections.emptyList();
    private List<CommandAccessRightComposite> mCommandAccessRights = Collections.emptyList();
    private List<TaskAccessRightComposite> mTaskAccessRights = Collections.emptyList();

    /**
     * Options belonging to this application.
     *
     * <strong>NOTE: the owner of these options is this Composite.</strong>
     */
    private List<ElementOption<ApplicationComposite>> elementOptions;
    /**
     * Maps an extension name to its items; the stored lists are handed out and mutated in place,
     * not copied.
     */
    private Map<String, List<CompositeProjection>> extensions = new HashMap<>();
    private ApplicationInstanceComposite applicationInstance;


    /**
     * Constructor
     *
     * Initializes class property values
     */
    public ApplicationComposite() {
        // The id starts at 0, the strings start empty and the release period starts at
        // construction time, so a new instance has no null scalar fields. toString treats id 0 as
        // unset.
        this.mId = Long.valueOf(0);
        this.mName = "";
        this.mShortName = "";
        this.mVersion = "";
        this.mBaseVersion = "";
        this.mDescription = "";
        this.mReleasePeriod =  new Date();
        this.mDisabled = "";
    }

    // Standard Get/Set methods

    @Override
    public ApplicationDataRef getDataRef() {
        // A new ApplicationDataRef is built on every call, so later changes to id, name, short
        // name or version show up in refs made afterwards.
        return new ApplicationDataRef(mId, mName, mShortName, mVersion);
    }

    public Long getId() {
        return mId;
    }
    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }
    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getShortName() {
        return mShortName;
    }
    public void setShortName(String shortName) {
        this.mShortName = shortName;
    }

    public String getVersion() {
        return mVersion;
    }
    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getBaseVersion() {
        return mBaseVersion;
    }
    public void setBaseVersion(String baseVersion) {
        this.mBaseVersion = baseVersion;
    }

    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String description) {
        this.mDescription = description;
    }

    public Date getReleasePeriod() {
        return mReleasePeriod;
    }
    public void setReleasePeriod(Date releasePeriod) {
        this.mReleasePeriod = releasePeriod;
    }

    public String getDisabled() {
        return mDisabled;
    }
    public void setDisabled(String disabled) {
        this.mDisabled = disabled;
    }

    public ApplicationTrackComposite getApplicationTrack() {
        return this.mApplicationTrack;
    }
    public void setApplicationTrack(ApplicationTrackComposite applicationTrack) {
        this.mApplicationTrack = applicationTrack;
    }

    public SourceBaseComposite getModelRepository() {
        return this.mModelRepository;
    }
    public void setModelRepository(SourceBaseComposite modelRepository) {
        this.mModelRepository = modelRepository;
    }

    public SourceBaseComposite getCustomRepository() {
        return this.mCustomRepository;
    }
    public void setCustomRepository(SourceBaseComposite customRepository) {
        this.mCustomRepository = customRepository;
    }

    public List<ComponentComposite> getComponents() {
        return this.mComponents;
    }
    public void setComponents(List<ComponentComposite> components) {
        this.mComponents = components;
    }

    public List<LayoutStyleComposite> getLayoutStyles() {
        return this.mLayoutStyles;
    }
    public void setLayoutStyles(List<LayoutStyleComposite> layoutStyles) {
        this.mLayoutStyles = layoutStyles;
    }

    public List<DataFlowTaskComposite> getDataFlowTasks() {
        return this.mDataFlowTasks;
    }
    public void setDataFlowTasks(List<DataFlowTaskComposite> dataFlowTasks) {
        this.mDataFlowTasks = dataFlowTasks;
    }

    public List<ApplicationInstanceComposite> getApplicationInstances() {
        return mApplicationInstances;
    }
    public void setApplicationInstances(List<ApplicationInstanceComposite> applicationInstances) {
        this.mApplicationInstances = applicationInstances;
    }

    public List<ApplicationOptionComposite> getApplicationOptions() {
        return this.mApplicationOptions;
    }
    public void setApplicationOptions(List<ApplicationOptionComposite> applicationOptions) {
        this.mApplicationOptions = applicationOptions;
    }

    public List<ApplicationProfileComposite> getApplicationProfiles() {
        return this.mApplicationProfiles;
    }
    public void setApplicationProfiles(List<ApplicationProfileComposite> applicationProfiles) {
        this.mApplicationProfiles = applicationProfiles;
    }

    public List<ApplicationUserComposite> getApplicationUsers() {
        return this.mApplicationUsers;
    }
    public void setApplicationUsers(List<ApplicationUserComposite> applicationUsers) {
        this.mApplicationUsers = applicationUsers;
    }

    public List<ApplicationUserGroupComposite> getApplicationUserGroups() {
        return this.mApplicationUserGroups;
    }
    public void setApplicationUserGroups(List<ApplicationUserGroupComposite> applicationUserGroups) {
        this.mApplicationUserGroups = applicationUserGroups;
    }

    public List<AccessRightComposite> getAccessRights() {
        return this.mAccessRights;
    }
    public void setAccessRights(List<AccessRightComposite> accessRights) {
        this.mAccessRights = accessRights;
    }

    public List<CommandAccessRightComposite> getCommandAccessRights() {
        return this.mCommandAccessRights;
    }
    public void setCommandAccessRights(List<CommandAccessRightComposite> commandAccessRights) {
        this.mCommandAccessRights = commandAccessRights;
    }

    public List<TaskAccessRightComposite> getTaskAccessRights() {
        return this.mTaskAccessRights;
    }
    public void setTaskAccessRights(List<TaskAccessRightComposite> taskAccessRights) {
        this.mTaskAccessRights = taskAccessRights;
    }

    /**
     * Stays null until it is set; both getOption and setOption throw IllegalStateException while
     * it is null.
     */
    public List<ElementOption<ApplicationComposite>> getElementOptions() {
        return elementOptions;
    }
    public void setElementOptions(List<ElementOption<ApplicationComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    public ElementOption<ApplicationComposite> getOption(String optionTypeName) {
        // A null list means ApplicationOptions were never converted into ElementOptions, so the
        // lookup throws rather than report every option as absent.
        if (elementOptions == null ) {
            throw new IllegalStateException(String.format("<Application %s>: ApplicationOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }
        // The first match wins; because setOption inserts at index 0, the newest value for a type
        // is the one returned.
        for (ElementOption<ApplicationComposite> option : elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) {
                return option;
            }
        }
        // this is the 'null' return value; will always succeed
        return ElementOption.none(this, optionTypeName);
    }

    /**
     * Uses the same monitor as addExtension. Older entries stay in the list: setting x to 1 and
     * then to 2 keeps both, and getOption("x") returns the 2. The list given to setElementOptions
     * must support add at index 0.
     */
    public synchronized void setOption(String optionTypeName, Object value) {
        if (elementOptions == null ) {
            throw new IllegalStateException(String.format("<Application %s>: ApplicationOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }
        // 'shadow' any existing option by putting this one at front of the list
        elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // The id prefix appears only when the id is not 0. Id 7 gives
        // ApplicationComposite{7,'ref'} and id 0 gives ApplicationComposite{'ref'}, where ref is
        // getDataRef().toString(). The comparison unboxes both sides to a long compare.
        return "ApplicationComposite{" +
                (mId.longValue() != Long.valueOf(0) ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApplicationComposite that = (ApplicationComposite) o;
        // Equality ignores the id, the name, the description and all children, so two instances
        // with short name crm and version 2 are equal even with different ids. The receiver's
        // short name and version must not be null.
        return mShortName.equals(that.mShortName) &&
                mVersion.equals(that.mVersion);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Changing either field after an instance
        // is put in a hash-based collection makes it unfindable there.
        return Objects.hash(mShortName, mVersion);
    }

    public synchronized void addExtension(String name, List<CompositeProjection> extension) {
        // Replaces any list already stored under the name and keeps the given list as it is, so
        // later single-item adds go into that list.
        this.extensions.put(name, extension);
    }

    public synchronized void addExtension(String name, CompositeProjection extensionItem) {
        // Creates a mutable list the first time a name is used, then appends; two adds under
        // reports give a two-item list. If the name was registered with an immutable list, the
        // append fails.
        if (!extensions.containsKey(name)) {
            extensions.put(name, new ArrayList<>());
        }
        extensions.get(name).add(extensionItem);
    }

    public List<CompositeProjection> getExtension(String name) {
        // An unknown name gets an immutable empty list that is not stored. A known name returns
        // the stored list itself, so changes to it change this composite.
        if (!extensions.containsKey(name)) {
            return Collections.emptyList();
        }
        else {
            return extensions.get(name);
        }
    }

    public Map<String, List<CompositeProjection>> getExtensions() {
        // Returns the backing map, not a copy.
        return extensions;
    }

    /**
     * This single instance is separate from the mApplicationInstances list; nothing here links the
     * two.
     */
    public ApplicationInstanceComposite getApplicationInstance() {
        return applicationInstance;
    }

    public void setApplicationInstance(ApplicationInstanceComposite applicationInstance) {
        this.applicationInstance = applicationInstance;
    }

}//class
