/*
 * Holds one application's data as a serializable tree: scalar details, references to related data,
 * typed child lists and named extension lists. A new instance starts with empty strings, id 0, the
 * current time, empty references and empty lists, so no getter returns null until a setter stores
 * null. Getters and setters hand over the stored objects directly, so changes on either side are
 * shared. getDataRef and toString are computed on each call from the current id, name, short name
 * and version.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pellenor.composite.ExtendableTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationTree implements TreeProjection, Serializable, ExtendableTree {

	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private String mShortName;
	private String mVersion;
	private String mBaseVersion;
	private String mDescription;
	private Date   mReleasePeriod;

	private DataRef mApplicationTrack;
	private DataRef mModelRepository;
	private DataRef mCustomRepository;

	private String mDisabled;

	/**
	 * Components and layout styles start as mutable ArrayLists, so callers may add to the lists
	 * returned by their getters.
	 */
	private List<DataRef> mComponents;
	private List<DataRef> mLayoutStyles;

	/**
	 * These child lists start as the immutable Collections.emptyList(), so adding through a getter
	 * throws UnsupportedOperationException; callers must pass a mutable list to the setter first.
	 */
	private List<DataFlowTaskTree> mDataFlowTasks;
	private List<ApplicationInstanceTree> mApplicationInstances;
	private List<ApplicationOptionTree> mApplicationOptions;
	private List<ApplicationProfileTree> mApplicationProfiles;
	private List<ApplicationUserTree> mApplicationUsers;
	private List<ApplicationUserGroupTree> mApplicationUserGroups;
	private List<AccessRightTree> mAccessRights;
	private List<CommandAccessRightTree> mCommandAccessRights;
	private List<TaskAccessRightTree> mTaskAccessRights;

	/**
	 * Maps an extension name to the projections gathered under it; only addExtension and
	 * setExtensions change it.
	 */
	private Map<String, List<TreeProjection>> extensions;
	
	public ApplicationTree() {
		mDataFlowTasks = Collections.emptyList();
		mApplicationInstances = Collections.emptyList();
		mApplicationOptions = Collections.emptyList();
		mApplicationProfiles = Collections.emptyList();
		mApplicationUsers = Collections.emptyList();
		mApplicationUserGroups = Collections.emptyList();
		mAccessRights = Collections.emptyList();
		mCommandAccessRights = Collections.emptyList();
		mTaskAccessRights = Collections.emptyList();

		// Id 0 is the "not set" value: toString leaves the id out when it is 0.
		mId = 0L;
		mName = "";
		mShortName = "";
		mVersion = "";
		mBaseVersion = "";
		mDescription = "";
		// The default release period is the time the instance was built, not an empty date.
		mReleasePeriod = new Date();
		mApplicationTrack = new DataRef();
		mModelRepository = new DataRef();
		mCustomRepository = new DataRef();
		
		mDisabled = "";
		mComponents = new ArrayList<DataRef>();
		mLayoutStyles = new ArrayList<DataRef>();

		extensions = new HashMap<>();

	}
	
	/**
	 * Builds a new reference on every call from id, name, short name and version only;
	 * description, dates and lists have no effect on it.
	 */
	public ApplicationDataRef getDataRef() {
		return new ApplicationDataRef(mId, mName, mShortName, mVersion);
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

	public String getShortName() {
		return mShortName;
	}

	public void setShortName(String shortName) {
		mShortName = shortName;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	public String getBaseVersion() {
		return mBaseVersion;
	}

	public void setBaseVersion(String baseVersion) {
		mBaseVersion = baseVersion;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public Date getReleasePeriod() {
		return mReleasePeriod;
	}

	public void setReleasePeriod(Date releasePeriod) {
		mReleasePeriod = releasePeriod;
	}

	public DataRef getApplicationTrack() {
		return mApplicationTrack;
	}

	public void setApplicationTrack(DataRef applicationTrack) {
		mApplicationTrack = applicationTrack;
	}

	public DataRef getModelRepository() {
		return mModelRepository;
	}

	public void setModelRepository(DataRef modelRepository) {
		mModelRepository = modelRepository;
	}

	public DataRef getCustomRepository() {
		return mCustomRepository;
	}

	public void setCustomRepository(DataRef customRepository) {
		mCustomRepository = customRepository;
	}

	public String getDisabled() {
		return mDisabled;
	}

	public void setDisabled(String disabled) {
		mDisabled = disabled;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits through it change this tree.
	 */
	public List<DataRef> getComponents() {
		return mComponents;
	}

	public void setComponents(List<DataRef> components) {
		mComponents = components;
	}

	public List<DataRef> getLayoutStyles() {
		return mLayoutStyles;
	}

	public void setLayoutStyles(List<DataRef> layoutStyles) {
		mLayoutStyles = layoutStyles;
	}

	public List<DataFlowTaskTree> getDataFlowTasks() {
		return mDataFlowTasks;
	}
	
	public void setDataFlowTasks(List<DataFlowTaskTree> dataFlowTasks) {
		mDataFlowTasks = dataFlowTasks;
	}
	
	public List<ApplicationInstanceTree> getApplicationInstances() {
		return mApplicationInstances;
	}
	
	public void setApplicationInstances(List<ApplicationInstanceTree> applicationInstances) {
		mApplicationInstances = applicationInstances;
	}
	
	public List<ApplicationOptionTree> getApplicationOptions() {
		return mApplicationOptions;
	}
	
	public void setApplicationOptions(List<ApplicationOptionTree> applicationOptions) {
		mApplicationOptions = applicationOptions;
	}
	
	public List<ApplicationProfileTree> getApplicationProfiles() {
		return mApplicationProfiles;
	}

	public void setApplicationProfiles(List<ApplicationProfileTree> applicationProfiles) {
		mApplicationProfiles = applicationProfiles;
	}

	public List<ApplicationUserTree> getApplicationUsers() {
		return mApplicationUsers;
	}

	public void setApplicationUsers(List<ApplicationUserTree> applicationUsers) {
		mApplicationUsers = applicationUsers;
	}

	public List<ApplicationUserGroupTree> getApplicationUserGroups() {
		return mApplicationUserGroups;
	}

	public void setApplicationUserGroups(List<ApplicationUserGroupTree> applicationUserGroups) {
		mApplicationUserGroups = applicationUserGroups;
	}

	public List<AccessRightTree> getAccessRights() {
		return mAccessRights;
	}

	public void setAccessRights(List<AccessRightTree> accessRights) {
		mAccessRights = accessRights;
	}

	public List<CommandAccessRightTree> getCommandAccessRights() {
		return mCommandAccessRights;
	}

	public void setCommandAccessRights(List<CommandAccessRightTree> commandAccessRights) {
		mCommandAccessRights = commandAccessRights;
	}

	public List<TaskAccessRightTree> getTaskAccessRights() {
		return mTaskAccessRights;
	}

	public void setTaskAccessRights(List<TaskAccessRightTree> taskAccessRights) {
		mTaskAccessRights = taskAccessRights;
	}

	/**
	 * The id comparison unboxes mId, so mId must be non-null here. With id 42 the result is
	 * "ApplicationTree{42," then the quoted data ref text and "}". With id 0 the "42," part is
	 * left out.
	 */
	public String toString() {
		return new StringBuilder()
			.append("ApplicationTree{")
			.append(mId != 0 ? 
					mId + ","
					: "")
			.append("'" + getDataRef().toString() + "'")
			.append("}")
			.toString();
	}

	/**
	 * The first call for a name creates a new ArrayList under that name; later calls append to it.
	 * Entries are never replaced or de-duplicated, so adding the same list twice stores every item
	 * twice. A null extension list makes addAll throw.
	 */
	public void addExtension(String name, List<TreeProjection> extension) {
		if (!extensions.containsKey(name)) {
			extensions.put(name, new ArrayList<>());
		}
		extensions.get(name).addAll(extension);
	}

	/**
	 * Returns null, not an empty list, for a name that was never added.
	 */
	public List<TreeProjection> getExtension(String name) {
		return extensions.get(name);
	}

	/**
	 * Returns the live map, so changes through it affect later addExtension and getExtension
	 * calls.
	 */
	public Map<String, List<TreeProjection>> getExtensions() {
		return extensions;
	}

	/**
	 * Replaces the whole map, dropping all earlier extensions; addExtension later writes into the
	 * given map, so it must be mutable and non-null.
	 */
	public void setExtensions(Map<String, List<TreeProjection>> extensions) {
		this.extensions = extensions;
	}
}
