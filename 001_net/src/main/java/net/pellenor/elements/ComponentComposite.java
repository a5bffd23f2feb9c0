/*
 * Holds one component of the model in composite form: scalar attributes, two repository settings,
 * lists of child composites, options, named extension lists and a link to an application. A new
 * instance has empty strings, id 0 and shared immutable empty child lists until setters replace
 * them. Options live in two stages: the raw component option list, and elementOptions, which stays
 * null until set; getOption and setOption throw before then. Equality and hashing use the name
 * alone. Extension maps and option insertion are guarded by synchronized methods, while plain
 * getters and setters are not.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.composite.ExtendableComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.settings.SourceBaseComposite;

public class ComponentComposite implements CompositeProjection
                                  ,CompositeWithOptions<ComponentComposite>
                                  ,Serializable
                                  ,ExtendableComposite {

  private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, and toString treats 0 as no id.
     */
    private Long       mId;
    private String     mName;
    private String     mVersion;
    private String     mFullName;
    private String     mDescription;
    private String     mMainScreen;
    private String     mDisabled;
    private SourceBaseComposite       mModelRepository;
    private SourceBaseComposite       mCustomRepository;
  /**
   * Collections.emptyList is immutable, so adding to a list taken from a getter before its setter
   * has run throws UnsupportedOperationException.
   */
  private List<ApplicationComposite> mApplications = Collections.emptyList();
  private List<ComponentDependencyComposite> mComponentDependencys = Collections.emptyList();
  private List<ComponentOptionComposite> mComponentOptions = Collections.emptyList();
  private List<DataElementComposite> mDataElements = Collections.emptyList();
  private List<TaskElementComposite> mTaskElements = Collections.emptyList();
  private List<FlowElementComposite> mFlowElements = Collections.emptyList();
  private List<ServiceElementComposite> mServiceElements = Collections.emptyList();
  private List<ValueFieldTypeComposite> mValueFieldTypes = Collections.emptyList();
  private List<ConnectorComposite> mConnectors = Collections.emptyList();
  /**
   * Stays null until setElementOptions is called; getOption and setOption throw
   * IllegalStateException while it is null.
   */
  private List<ElementOption<ComponentComposite>> elementOptions;

  /**
   * Maps an extension name to its items; the list form of addExtension replaces an entry, while
   * the single-item form appends to it.
   */
  private Map<String,List<CompositeProjection>> extensions = new HashMap<>();
  
  private ApplicationComposite applicationComposite;
    /**
     * Strings start empty rather than null so that equals, hashCode and toString work on a fresh
     * instance; the repositories, elementOptions and application stay null.
     */
    public ComponentComposite( )  {
      mId = new Long(0);
          mName = "";
          mVersion = "";
          mFullName = "";
          mDescription = "";
          mMainScreen = "";
          mDisabled = "";
    }

    @Override
    public ComponentDataRef getDataRef() {
       return new ComponentDataRef(mId,mName);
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
    
    public String getVersion() {
        return mVersion;
    }
    
    public void setVersion(String version) {
        mVersion = version;
    }
    
    public String getFullName() {
        return mFullName;
    }
    
    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getDescription() {
        return mDescription;
    }
    
    public void setDescription(String description) {
        mDescription = description;
    }

    public String getMainScreen() {
        return mMainScreen;
    }
    
    public void setMainScreen(String mainScreen) {
        mMainScreen = mainScreen;
    }

    public String getDisabled() {
        return mDisabled;
    }
    
    public void setDisabled(String disabled) {
        mDisabled = disabled;
    }

    public SourceBaseComposite getModelRepository() {
        return mModelRepository;
    }

    public void setModelRepository(SourceBaseComposite modelRepository) {
    	  mModelRepository = modelRepository;
    }
    
    public SourceBaseComposite getCustomRepository() {
        return mCustomRepository;
    }

    public void setCustomRepository(SourceBaseComposite customRepository) {
    	  mCustomRepository = customRepository;
    }
  /**
   * List setters store the caller's list itself rather than a copy, so later changes to that list
   * show through the getter.
   */
  public List<ApplicationComposite> getApplications() {
    return mApplications;
  }
  
  public void setApplications(List<ApplicationComposite> applications) {
    mApplications = applications;
  }
  public List<ComponentDependencyComposite> getComponentDependencys() {
    return mComponentDependencys;
  }
  
  public void setComponentDependencys(List<ComponentDependencyComposite> componentDependencys) {
    mComponentDependencys = componentDependencys;
  }
  public List<ComponentOptionComposite> getComponentOptions() {
    return mComponentOptions;
  }
  
  public void setComponentOptions(List<ComponentOptionComposite> componentOptions) {
    mComponentOptions = componentOptions;
  }
  public List<DataElementComposite> getDataElements() {
    return mDataElements;
  }
  
  public void setDataElements(List<DataElementComposite> dataElements) {
    mDataElements = dataElements;
  }
  public List<TaskElementComposite> getTaskElements() {
    return mTaskElements;
  }
  
  public void setTaskElements(List<TaskElementComposite> taskElements) {
    mTaskElements = taskElements;
  }
  public List<FlowElementComposite> getFlowElements() {
    return mFlowElements;
  }
  
  public void setFlowElements(List<FlowElementComposite> flowElements) {
    mFlowElements = flowElements;
  }
  public List<ServiceElementComposite> getServiceElements() {
    return mServiceElements;
  }
  
  public void setServiceElements(List<ServiceElementComposite> serviceElements) {
    mServiceElements = serviceElements;
  }
  public List<ValueFieldTypeComposite> getValueFieldTypes() {
    return mValueFieldTypes;
  }
  
  public void setValueFieldTypes(List<ValueFieldTypeComposite> valueFieldTypes) {
    mValueFieldTypes = valueFieldTypes;
  }
  public List<ConnectorComposite> getConnectors() {
    return mConnectors;
  }
  
  public void setConnectors(List<ConnectorComposite> connectors) { mConnectors = connectors; }

  public List<ElementOption<ComponentComposite>> getElementOptions() {
    return this.elementOptions;
  }

  /**
   * setOption inserts into this list, so it has to support add.
   */
  public void setElementOptions(List<ElementOption<ComponentComposite>> elementOptions) {
    this.elementOptions = elementOptions;
  }

  /**
   * Returns the first option whose type name matches; because setOption inserts at the front, the
   * most recently set value shadows older ones. With no match it returns ElementOption.none for
   * this component and name rather than null.
   */
  public ElementOption<ComponentComposite> getOption(String optionTypeName) {
    if(this.elementOptions == null){
      throw new IllegalStateException(String.format("<Component %s>: ComponentOptions should have been transformed into ElementOptions",this.getDataRef().toString()));
    }
    for(ElementOption<ComponentComposite> option : this.elementOptions){
      if(option.getOptionTypeName().equals(optionTypeName)){
        return option;
      }
    }
    return ElementOption.none(this,optionTypeName);
  }

  /**
   * Prepends instead of replacing, so older entries with the same name stay in the list but are
   * shadowed. For example, with options [a=1], setOption("a", 2) gives [a=2, a=1], and
   * getOption("a") then yields 2.
   */
  public synchronized void setOption(String optionTypeName, Object value) {
    if(this.elementOptions == null){
      throw new IllegalStateException(String.format("<Component %s>: ComponentOptions should have been transformed into ElementOptions",this.getDataRef().toString()));
    }
    this.elementOptions.add(0,ElementOption.some(this,optionTypeName, value));
  }

  @Override
  public String toString() {
  	// For example, id 5 prints as ComponentComposite{5,'ref'} with the data ref text in place of
  	// ref, while id 0 leaves the id and comma out. mId is unboxed here, so a null id set through
  	// setId makes this throw NullPointerException.
  	return  "ComponentComposite{" +
        (this.mId != 0 ? this.mId + "," : "") +
               "'" + getDataRef().toString() + "'" +  '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ComponentComposite that = (ComponentComposite) o;
    // Only names are compared; id, version and children are ignored, so two components with the
    // same name count as one in sets and as map keys.
    return mName.equals(that.mName);
  }

  @Override
  public int hashCode() {

    // Hashes the name alone to stay consistent with equals.
    return Objects.hash(mName);
  }

  /**
   * Replaces any list already stored under this name.
   */
  public synchronized void addExtension(String name, List<CompositeProjection> extension){
    this.extensions.put(name, extension);
  }
  /**
   * Creates a mutable list the first time a name is used, then appends the item to it.
   */
  public synchronized void addExtension(String name,CompositeProjection extensionItem){
    if(!this.extensions.containsKey(name)){
      this.extensions.put(name,new ArrayList<>());
    }
    this.extensions.get(name).add(extensionItem);
  }
  /**
   * An unknown name gives an immutable empty list, while a known name gives the stored list
   * itself.
   */
  public List<CompositeProjection> getExtension(String name){
    if(!this.extensions.containsKey(name))
      return Collections.emptyList();
    else {
      return this.extensions.get(name);
    }
  }
  /**
   * Returns the live map, so changes made through it bypass the synchronized add methods.
   */
  public Map<String,List<CompositeProjection>> getExtensions(){
    return this.extensions;
  }

  public ApplicationComposite getApplication(){
    return this.applicationComposite;
  }
  public void setApplication(ApplicationComposite application){
     this.applicationComposite = application;
  }
}
