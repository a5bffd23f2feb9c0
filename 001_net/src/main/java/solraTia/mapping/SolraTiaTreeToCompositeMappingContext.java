/*
 * Keeps one lookup table per composite kind so that mapping code can record each composite it
 * builds under the DataRef it came from, and later resolve references to those composites. Every
 * addX method stores an element under a LookupRef key, and every findX method answers a DataRef
 * with one of three results: some(null) when the ref is not defined, none when it is defined but
 * nothing was added under its key, and some(element) otherwise. A find therefore only succeeds
 * after the matching add. The getters hand out the maps themselves, so the tables are state shared
 * with any caller that holds them.
 */
package solraTia.mapping;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.elements.AdditionalExpansionStepComposite;
import net.pellenor.elements.AnchorComposite;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.elements.ConfigurationTypeComposite;
import net.pellenor.elements.CustomAnchorComposite;
import net.pellenor.elements.CustomInsertionComposite;
import net.pellenor.elements.ExpandableElementComposite;
import net.pellenor.elements.ExpanderComposite;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionTypeComposite;
import net.pellenor.elements.ModelExtensionComposite;
import net.pellenor.elements.ModelLoadingListenerComposite;
import net.pellenor.elements.ModelLoadingStepComposite;
import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.elements.SettingTypeComposite;
import net.pellenor.expansion.ApplicationDirectoryComposite;
import net.pellenor.expansion.ApplicationExpansionSettingsComposite;
import net.pellenor.expansion.ComponentDirectoryComposite;
import net.pellenor.expansion.CustomExtensionComposite;
import net.pellenor.expansion.CustomFeatureComposite;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.expansion.DataResourceComposite;
import net.pellenor.expansion.ElementInstanceComposite;
import net.pellenor.expansion.ExpandedExpansionResourceComposite;
import net.pellenor.expansion.ExpanderConfigFileComposite;
import net.pellenor.expansion.ExpanderFeatureComposite;
import net.pellenor.expansion.ExpanderFeatureTestComposite;
import net.pellenor.expansion.ExpansionComposite;
import net.pellenor.expansion.ExpansionConfigurationComposite;
import net.pellenor.expansion.ExpansionGoalComposite;
import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.expansion.ExpansionResourceDependencyComposite;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.expansion.ExpansionTargetElementComposite;
import net.pellenor.expansion.ExpansionTargetElementTypeComposite;
import net.pellenor.expansion.ExpansionTargetExpanderComposite;
import net.pellenor.expansion.FeatureComposite;
import net.pellenor.expansion.FeatureSegmentComposite;
import net.pellenor.expansion.FeatureTypeComposite;
import net.pellenor.expansion.LibraryDependencyFileComposite;
import net.pellenor.expansion.MappingTestComposite;
import net.pellenor.expansion.ModelDirectoryComposite;
import net.pellenor.expansion.ModelResourceComposite;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.expansion.NsfInstallationComposite;
import net.pellenor.expansion.ProgramComposite;
import net.pellenor.expansion.ProgramExpansionComposite;
import net.pellenor.expansion.SettingsDirectoryComposite;
import net.pellenor.expansion.TemplateTestComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.resources.ClassPathDependencyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.dradarex.util.Options;
import net.dradarex.util.Options.Option;

/**
 * Extends the base CompositeMappingContext with typed caches; all of them live in this one object,
 * so a single context instance must be passed through a whole mapping run for adds and finds to
 * see each other.
 */
public class SolraTiaTreeToCompositeMappingContext extends CompositeMappingContext
{
    /**
     * All caches below follow one pattern: a HashMap from LookupRef, a key string derived from a
     * DataRef, to the composite of one kind. A map's size counts distinct key strings, not add
     * calls; adds with keys "a", "b", "a" leave two entries.
     */
    private final Map< LookupRef, ExpandableElementComposite > expandableElementCache = new HashMap<>();
    private final Map< LookupRef, ModelExtensionComposite > modelExtensionCache = new HashMap<>();
    private final Map< LookupRef, ProgramTypeComposite > programTypeCache = new HashMap<>();
    private final Map< LookupRef, ProgramComposite > programCache = new HashMap<>();
    private final Map< LookupRef, ModuleComposite > moduleCache = new HashMap<>();
    private final Map< LookupRef, SettingsDirectoryComposite > settingsDirectoryCache = new HashMap<>();
    private final Map< LookupRef, ModelLoadingListenerComposite > modelLoadingListenerCache = new HashMap<>();
    private final Map< LookupRef, ExpansionTargetElementTypeComposite > expansionTargetElementTypeCache = new HashMap<>();
    private final Map< LookupRef, DataRegistryComposite > dataRegistryCache = new HashMap<>();
    private final Map< LookupRef, ComponentDirectoryComposite > componentDirectoryCache = new HashMap<>();
    private final Map< LookupRef, ExpansionGoalComposite > expansionGoalCache = new HashMap<>();
    private final Map< LookupRef, ModelDirectoryComposite > modelDirectoryCache = new HashMap<>();
    private final Map< LookupRef, FeatureTypeComposite > featureTypeCache = new HashMap<>();
    private final Map< LookupRef, NsfInstallationComposite > nsfInstallationCache = new HashMap<>();
    private final Map< LookupRef, ExpanderFeatureComposite > expanderFeatureCache = new HashMap<>();
    private final Map< LookupRef, ApplicationDirectoryComposite > applicationDirectoryCache = new HashMap<>();
    private final Map< LookupRef, ExpanderComposite > expanderCache = new HashMap<>();
    private final Map< LookupRef, FeatureSegmentComposite > featureSegmentCache = new HashMap<>();
    private final Map< LookupRef, AdditionalExpansionStepComposite > additionalExpansionStepCache = new HashMap<>();
    private final Map< LookupRef, ExpanderFeatureTestComposite > expanderFeatureTestCache = new HashMap<>();
    private final Map< LookupRef, ExpansionSettingsComposite > expansionSettingsCache = new HashMap<>();
    private final Map< LookupRef, ExpansionResourceDependencyComposite > expansionResourceDependencyCache = new HashMap<>();
    private final Map< LookupRef, CustomAnchorComposite > customAnchorCache = new HashMap<>();
    private final Map< LookupRef, ExpansionResourceComposite > expansionResourceCache = new HashMap<>();
    private final Map< LookupRef, CustomExtensionComposite > customExtensionCache = new HashMap<>();
    private final Map< LookupRef, AnchorComposite > anchorCache = new HashMap<>();
    private final Map< LookupRef, ExpansionConfigurationComposite > expansionConfigurationCache = new HashMap<>();
    private final Map< LookupRef, ExpansionTargetElementComposite > expansionTargetElementCache = new HashMap<>();
    private final Map< LookupRef, ExpansionOptionComposite > expansionOptionCache = new HashMap<>();
    private final Map< LookupRef, ExpansionOptionTypeComposite > expansionOptionTypeCache = new HashMap<>();
    private final Map< LookupRef, ProgramExpansionComposite > programExpansionCache = new HashMap<>();
    private final Map< LookupRef, CustomInsertionComposite > customInsertionCache = new HashMap<>();
    private final Map< LookupRef, SettingTypeComposite > settingTypeCache = new HashMap<>();
    private final Map< LookupRef, ElementInstanceComposite > elementInstanceCache = new HashMap<>();
    private final Map< LookupRef, CustomFeatureComposite > customFeatureCache = new HashMap<>();
    private final Map< LookupRef, ExpansionTargetExpanderComposite > expansionTargetExpanderCache = new HashMap<>();
    private final Map< LookupRef, ModelResourceComposite > modelResourceCache = new HashMap<>();
    private final Map< LookupRef, ArtifactComposite > artifactCache = new HashMap<>();
    private final Map< LookupRef, ModuleTypeComposite > moduleTypeCache = new HashMap<>();
    private final Map< LookupRef, ModelLoadingStepComposite > modelLoadingStepCache = new HashMap<>();
    private final Map< LookupRef, LibraryDependencyFileComposite > libraryDependencyFileCache = new HashMap<>();
    private final Map< LookupRef, ExpandedExpansionResourceComposite > expandedExpansionResourceCache = new HashMap<>();
    private final Map< LookupRef, ExpanderConfigFileComposite > expanderConfigFileCache = new HashMap<>();
    private final Map< LookupRef, MappingTestComposite > mappingTestCache = new HashMap<>();
    private final Map< LookupRef, DataResourceComposite > dataResourceCache = new HashMap<>();
    private final Map< LookupRef, ConfigurationTypeComposite > configurationTypeCache = new HashMap<>();
    private final Map< LookupRef, TemplateTestComposite > templateTestCache = new HashMap<>();
    private final Map< LookupRef, ExpansionComposite > expansionCache = new HashMap<>();
    private final Map< LookupRef, ApplicationExpansionSettingsComposite > applicationExpansionSettingsCache = new HashMap<>();
    private final Map< LookupRef, FeatureComposite > featureCache = new HashMap<>();
    /**
     * Filled by addClassPathDependency under the same LookupRef keying as the other caches.
     */
    private final Map< LookupRef, ClassPathDependencyComposite > classPathDependencyCache = new HashMap<>();


    /**
     * Stores element under the key string of dataRef. HashMap.put keeps one value per key, so a
     * later add whose ref yields the same string replaces the earlier element.
     */
    public void addExpandableElement( DataRef dataRef, ExpandableElementComposite element )
    {
        expandableElementCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Undefined dataRef gives some(null), a defined ref never added gives none, and a registered
     * ref gives some(element). Callers can so tell "no reference at all" from "reference not
     * mapped yet".
     */
    public Option< ExpandableElementComposite > findExpandableElement( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // containsKey is tested before get so that an element stored as null still counts as
        // registered and comes back as some(null), not none.
        if ( false == expandableElementCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expandableElementCache.get( lookupRef ) );
    }


    /**
     * Returns the live map, not a copy. Entries put or removed through it are seen by
     * findExpandableElement at once.
     */
    public Map< LookupRef, ExpandableElementComposite > getExpandableElementCache()
    {
        return expandableElementCache;
    }


    /**
     * For a DataRefWithFunctionalKey the key is its functional key string, otherwise its name. Two
     * distinct DataRef objects with equal strings therefore share one entry.
     */
    public void addModelExtension( DataRef dataRef, ModelExtensionComposite element )
    {
        modelExtensionCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ModelExtensionComposite > findModelExtension( DataRef dataRef )
    {
        // The definedness check runs before any LookupRef is built, so an undefined ref never
        // reaches the key computation.
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == modelExtensionCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( modelExtensionCache.get( lookupRef ) );
    }


    /**
     * HashMap iteration order is unspecified; code walking this map must not rely on the order in
     * which model extensions were added.
     */
    public Map< LookupRef, ModelExtensionComposite > getModelExtensionCache()
    {
        return modelExtensionCache;
    }


    /**
     * Example: addProgramType(refA, t1) then addProgramType(refB, t2), where both refs yield the
     * key string "Main", leaves only t2 in the map, and findProgramType(refA) then returns
     * some(t2).
     */
    public void addProgramType( DataRef dataRef, ProgramTypeComposite element )
    {
        programTypeCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ProgramTypeComposite > findProgramType( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // Reaching none means the ref is defined but no program type was added under its key; the
        // add for that key has to happen before this lookup.
        if ( false == programTypeCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( programTypeCache.get( lookupRef ) );
    }


    /**
     * Clearing this map makes every later findProgramType call with a defined ref return none.
     */
    public Map< LookupRef, ProgramTypeComposite > getProgramTypeCache()
    {
        return programTypeCache;
    }


    /**
     * Each kind has its own map, so a program and a module added under the same key string do not
     * collide; only refs within programCache compete for a key.
     */
    public void addProgram( DataRef dataRef, ProgramComposite element )
    {
        programCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ProgramComposite > findProgram( DataRef dataRef )
    {
        // some(null) is a present Option that holds null. Callers that unwrap it must be ready for
        // a null ProgramComposite even though the Option is not empty.
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == programCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( programCache.get( lookupRef ) );
    }


    public Map< LookupRef, ProgramComposite > getProgramCache()
    {
        return programCache;
    }


    /**
     * HashMap accepts a null element. findModule would then answer some(null) for this key,
     * exactly as it does for an undefined ref.
     */
    public void addModule( DataRef dataRef, ModuleComposite element )
    {
        moduleCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ModuleComposite > findModule( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        // A fresh LookupRef is built on each call. The lookup still hits because LookupRef
        // equality and hash depend only on the key string, not on object identity.
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == moduleCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( moduleCache.get( lookupRef ) );
    }


    public Map< LookupRef, ModuleComposite > getModuleCache()
    {
        return moduleCache;
    }


    /**
     * The map holds the composite reference itself, so later changes to that object are visible to
     * anyone who finds it through findSettingsDirectory.
     */
    public void addSettingsDirectory( DataRef dataRef, SettingsDirectoryComposite element )
    {
        settingsDirectoryCache.put( new LookupRef( dataRef ), element );
    }


    public Option< SettingsDirectoryComposite > findSettingsDirectory( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == settingsDirectoryCache.containsKey( lookupRef ) )
            return Options.none();
        // Reached only after containsKey returned true, so the value handed back is exactly what
        // was last added under this key, null included.
        return Options.some( settingsDirectoryCache.get( lookupRef ) );
    }


    public Map< LookupRef, SettingsDirectoryComposite > getSettingsDirectoryCache()
    {
        return settingsDirectoryCache;
    }


    /**
     * A functional-key ref is keyed by getFunctionalKeyAsString, so listeners are matched by that
     * string alone; the ref's name plays no part.
     */
    public void addModelLoadingListener( DataRef dataRef, ModelLoadingListenerComposite element )
    {
        modelLoadingListenerCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Example: a listener added with a functional-key ref whose key string is "L1" is found by any
     * later functional-key ref with key string "L1", and also by a plain ref whose name is "L1".
     */
    public Option< ModelLoadingListenerComposite > findModelLoadingListener( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == modelLoadingListenerCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( modelLoadingListenerCache.get( lookupRef ) );
    }


    public Map< LookupRef, ModelLoadingListenerComposite > getModelLoadingListenerCache()
    {
        return modelLoadingListenerCache;
    }


    /**
     * Re-adding under an existing key is silent; the replaced value is neither returned nor
     * checked, so duplicates overwrite without notice.
     */
    public void addExpansionTargetElementType( DataRef dataRef, ExpansionTargetElementTypeComposite element )
    {
        expansionTargetElementTypeCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionTargetElementTypeComposite > findExpansionTargetElementType( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // Tested only for defined refs. Testing the map first would build a LookupRef from an
        // undefined ref, which this order of checks avoids.
        if ( false == expansionTargetElementTypeCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionTargetElementTypeCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionTargetElementTypeComposite > getExpansionTargetElementTypeCache()
    {
        return expansionTargetElementTypeCache;
    }


    /**
     * Unlike the find method, add runs no definedness check; whatever key string dataRef yields is
     * used as it stands.
     */
    public void addDataRegistry( DataRef dataRef, DataRegistryComposite element )
    {
        // A null dataRef fails the instanceof test in LookupRef and then hits dataRef.getName(),
        // so it raises NullPointerException before anything is stored.
        dataRegistryCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * The lookup never changes the map, so repeated calls with the same ref give the same answer
     * until an add or a change through the getter.
     */
    public Option< DataRegistryComposite > findDataRegistry( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == dataRegistryCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( dataRegistryCache.get( lookupRef ) );
    }


    /**
     * LookupRef is private, so outside code can read values and the size of this map but cannot
     * build a key to look up one entry by itself.
     */
    public Map< LookupRef, DataRegistryComposite > getDataRegistryCache()
    {
        return dataRegistryCache;
    }


    /**
     * The key string is fixed when the LookupRef is created. If the DataRef's name or functional
     * key changes later, this entry stays under the old string.
     */
    public void addComponentDirectory( DataRef dataRef, ComponentDirectoryComposite element )
    {
        componentDirectoryCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ComponentDirectoryComposite > findComponentDirectory( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == componentDirectoryCache.containsKey( lookupRef ) )
            return Options.none();
        // Returns whatever was stored, even if the registered component directory was built from a
        // different DataRef object with the same key string.
        return Options.some( componentDirectoryCache.get( lookupRef ) );
    }


    public Map< LookupRef, ComponentDirectoryComposite > getComponentDirectoryCache()
    {
        return componentDirectoryCache;
    }


    /**
     * Calling add again for the same goal with a new composite swaps it in; earlier finds already
     * returned the old object and keep holding it.
     */
    public void addExpansionGoal( DataRef dataRef, ExpansionGoalComposite element )
    {
        expansionGoalCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Example: with goal ref g defined and added as x, findExpansionGoal(g) gives some(x); for a
     * defined ref h never added it gives none; for an undefined ref it gives some(null).
     */
    public Option< ExpansionGoalComposite > findExpansionGoal( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expansionGoalCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionGoalCache.get( lookupRef ) );
    }


    /**
     * Querying this map with a plain String never matches, because LookupRef.equals rejects any
     * object that is not a LookupRef.
     */
    public Map< LookupRef, ExpansionGoalComposite > getExpansionGoalCache()
    {
        return expansionGoalCache;
    }


    /**
     * Keyed by the name unless the ref carries a functional key; a plain ref and a functional-key
     * ref can collide when the name equals the key string.
     */
    public void addModelDirectory( DataRef dataRef, ModelDirectoryComposite element )
    {
        modelDirectoryCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ModelDirectoryComposite > findModelDirectory( DataRef dataRef )
    {
        // Undefined refs short-circuit here, so the cache is never consulted for them, even if an
        // entry exists under some key.
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == modelDirectoryCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( modelDirectoryCache.get( lookupRef ) );
    }


    public Map< LookupRef, ModelDirectoryComposite > getModelDirectoryCache()
    {
        return modelDirectoryCache;
    }


    /**
     * The cache grows only through this method or the map handed out by getFeatureTypeCache; no
     * other method shown removes entries.
     */
    public void addFeatureType( DataRef dataRef, FeatureTypeComposite element )
    {
        featureTypeCache.put( new LookupRef( dataRef ), element );
    }


    public Option< FeatureTypeComposite > findFeatureType( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // The same key string is used for put and for this test, so a type added from one DataRef
        // is found from any other ref that yields the same string.
        if ( false == featureTypeCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( featureTypeCache.get( lookupRef ) );
    }


    public Map< LookupRef, FeatureTypeComposite > getFeatureTypeCache()
    {
        return featureTypeCache;
    }


    /**
     * Overwrites an existing entry with the same key string; the map holds at most one
     * installation per key.
     */
    public void addNsfInstallation( DataRef dataRef, NsfInstallationComposite element )
    {
        nsfInstallationCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Answers from the cache alone; a ref that was never added yields none even if an installation
     * composite for it exists somewhere else.
     */
    public Option< NsfInstallationComposite > findNsfInstallation( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == nsfInstallationCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( nsfInstallationCache.get( lookupRef ) );
    }


    public Map< LookupRef, NsfInstallationComposite > getNsfInstallationCache()
    {
        return nsfInstallationCache;
    }


    /**
     * Example: adding features under keys "f1" and "f2" and then "f1" again leaves two entries,
     * and the second add for "f1" decides what findExpanderFeature returns for it.
     */
    public void addExpanderFeature( DataRef dataRef, ExpanderFeatureComposite element )
    {
        expanderFeatureCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpanderFeatureComposite > findExpanderFeature( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // A miss here covers both a ref never added and a ref whose key string differs from the
        // one used when adding.
        if ( false == expanderFeatureCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expanderFeatureCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpanderFeatureComposite > getExpanderFeatureCache()
    {
        return expanderFeatureCache;
    }


    /**
     * Stores element as given; the method neither copies nor validates it.
     */
    public void addApplicationDirectory( DataRef dataRef, ApplicationDirectoryComposite element )
    {
        applicationDirectoryCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ApplicationDirectoryComposite > findApplicationDirectory( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == applicationDirectoryCache.containsKey( lookupRef ) )
            return Options.none();
        // The returned Option wraps the stored reference, so the caller and this cache share the
        // same directory object.
        return Options.some( applicationDirectoryCache.get( lookupRef ) );
    }


    public Map< LookupRef, ApplicationDirectoryComposite > getApplicationDirectoryCache()
    {
        return applicationDirectoryCache;
    }


    /**
     * Expanders are indexed by key string only, so two expanders from refs with equal names cannot
     * coexist in this cache.
     */
    public void addExpander( DataRef dataRef, ExpanderComposite element )
    {
        expanderCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Resolution must follow registration: a find issued before addExpander for the same key
     * returns none, and a later retry can succeed.
     */
    public Option< ExpanderComposite > findExpander( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expanderCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expanderCache.get( lookupRef ) );
    }


    /**
     * Iterating this map visits each registered expander once per distinct key string.
     */
    public Map< LookupRef, ExpanderComposite > getExpanderCache()
    {
        return expanderCache;
    }


    /**
     * A later add under the same key replaces the segment for every subsequent find; callers
     * holding the old one are not told.
     */
    public void addFeatureSegment( DataRef dataRef, FeatureSegmentComposite element )
    {
        featureSegmentCache.put( new LookupRef( dataRef ), element );
    }


    public Option< FeatureSegmentComposite > findFeatureSegment( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // containsKey and get both hash the key string; hashCode comes straight from
        // String.hashCode of the key.
        if ( false == featureSegmentCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( featureSegmentCache.get( lookupRef ) );
    }


    public Map< LookupRef, FeatureSegmentComposite > getFeatureSegmentCache()
    {
        return featureSegmentCache;
    }


    /**
     * The element parameter is stored without a null check, so a null step can be added and later
     * comes back as some(null).
     */
    public void addAdditionalExpansionStep( DataRef dataRef, AdditionalExpansionStepComposite element )
    {
        additionalExpansionStepCache.put( new LookupRef( dataRef ), element );
    }


    public Option< AdditionalExpansionStepComposite > findAdditionalExpansionStep( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // none is reserved for a defined ref with no entry; it never signals an undefined ref,
        // which the earlier check answers.
        if ( false == additionalExpansionStepCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( additionalExpansionStepCache.get( lookupRef ) );
    }


    public Map< LookupRef, AdditionalExpansionStepComposite > getAdditionalExpansionStepCache()
    {
        return additionalExpansionStepCache;
    }


    /**
     * Keyed like every other cache here, so test composites from separate DataRef objects with one
     * key string overwrite each other.
     */
    public void addExpanderFeatureTest( DataRef dataRef, ExpanderFeatureTestComposite element )
    {
        expanderFeatureTestCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpanderFeatureTestComposite > findExpanderFeatureTest( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expanderFeatureTestCache.containsKey( lookupRef ) )
            return Options.none();
        // Hands back the test composite last added under this key.
        return Options.some( expanderFeatureTestCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpanderFeatureTestComposite > getExpanderFeatureTestCache()
    {
        return expanderFeatureTestCache;
    }


    /**
     * Example: a DataRefWithFunctionalKey whose key string is "s" and whose name is "t" is stored
     * under "s"; a plain ref named "t" will not find it.
     */
    public void addExpansionSettings( DataRef dataRef, ExpansionSettingsComposite element )
    {
        expansionSettingsCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionSettingsComposite > findExpansionSettings( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // Fails for every defined ref until addExpansionSettings has been called with a ref
        // yielding the same key string.
        if ( false == expansionSettingsCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionSettingsCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionSettingsComposite > getExpansionSettingsCache()
    {
        return expansionSettingsCache;
    }


    /**
     * The dependency is stored under the key string of dataRef; the composite's own contents play
     * no part in the key.
     */
    public void addExpansionResourceDependency( DataRef dataRef, ExpansionResourceDependencyComposite element )
    {
        expansionResourceDependencyCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * A some(null) answer can come from an undefined ref or from a null stored by add; the Option
     * alone does not tell them apart.
     */
    public Option< ExpansionResourceDependencyComposite > findExpansionResourceDependency( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expansionResourceDependencyCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionResourceDependencyCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionResourceDependencyComposite > getExpansionResourceDependencyCache()
    {
        return expansionResourceDependencyCache;
    }


    /**
     * HashMap.put replaces silently, so adding the same custom anchor key twice keeps only the
     * second element.
     */
    public void addCustomAnchor( DataRef dataRef, CustomAnchorComposite element )
    {
        customAnchorCache.put( new LookupRef( dataRef ), element );
    }


    public Option< CustomAnchorComposite > findCustomAnchor( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // Key matching is exact String equality, so case or spacing differences in the key string
        // give none.
        if ( false == customAnchorCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( customAnchorCache.get( lookupRef ) );
    }


    public Map< LookupRef, CustomAnchorComposite > getCustomAnchorCache()
    {
        return customAnchorCache;
    }


    /**
     * The resource is found later only through a ref that yields the same key string as dataRef
     * does here.
     */
    public void addExpansionResource( DataRef dataRef, ExpansionResourceComposite element )
    {
        expansionResourceCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionResourceComposite > findExpansionResource( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expansionResourceCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionResourceCache.get( lookupRef ) );
    }


    /**
     * Changes made through this map, such as a put or a remove, act on the same table that
     * findExpansionResource reads.
     */
    public Map< LookupRef, ExpansionResourceComposite > getExpansionResourceCache()
    {
        return expansionResourceCache;
    }


    /**
     * Same keying rule as the rest: the functional key string when the ref has one, otherwise the
     * name.
     */
    public void addCustomExtension( DataRef dataRef, CustomExtensionComposite element )
    {
        customExtensionCache.put( new LookupRef( dataRef ), element );
    }


    public Option< CustomExtensionComposite > findCustomExtension( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // An empty cache makes every defined ref land here and return none.
        if ( false == customExtensionCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( customExtensionCache.get( lookupRef ) );
    }


    public Map< LookupRef, CustomExtensionComposite > getCustomExtensionCache()
    {
        return customExtensionCache;
    }


    /**
     * Anchors share no table with custom anchors; each has its own cache, so equal key strings in
     * the two do not clash.
     */
    public void addAnchor( DataRef dataRef, AnchorComposite element )
    {
        anchorCache.put( new LookupRef( dataRef ), element );
    }


    public Option< AnchorComposite > findAnchor( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == anchorCache.containsKey( lookupRef ) )
            return Options.none();
        // get is safe to call here since containsKey has just confirmed the key, and it returns
        // the stored anchor or a stored null.
        return Options.some( anchorCache.get( lookupRef ) );
    }


    public Map< LookupRef, AnchorComposite > getAnchorCache()
    {
        return anchorCache;
    }


    /**
     * A configuration added under an existing key replaces the previous one for all later finds.
     */
    public void addExpansionConfiguration( DataRef dataRef, ExpansionConfigurationComposite element )
    {
        expansionConfigurationCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Example: if addExpansionConfiguration(c, cfg) ran with a defined ref c, any defined ref
     * yielding c's key string finds cfg; an undefined ref still gets some(null).
     */
    public Option< ExpansionConfigurationComposite > findExpansionConfiguration( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expansionConfigurationCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionConfigurationCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionConfigurationComposite > getExpansionConfigurationCache()
    {
        return expansionConfigurationCache;
    }


    /**
     * The target element stays in the map for the life of this context object unless removed
     * through the getter's map.
     */
    public void addExpansionTargetElement( DataRef dataRef, ExpansionTargetElementComposite element )
    {
        expansionTargetElementCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionTargetElementComposite > findExpansionTargetElement( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // Looks only at expansionTargetElementCache; a target element type added under the same
        // key string in its own cache is not seen here.
        if ( false == expansionTargetElementCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionTargetElementCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionTargetElementComposite > getExpansionTargetElementCache()
    {
        return expansionTargetElementCache;
    }


    /**
     * Overwrite semantics as in the other caches; the number of options stored equals the number
     * of distinct key strings added.
     */
    public void addExpansionOption( DataRef dataRef, ExpansionOptionComposite element )
    {
        expansionOptionCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionOptionComposite > findExpansionOption( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // The answer depends only on the key string, so two DataRef objects with equal strings
        // always get the same result here.
        if ( false == expansionOptionCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionOptionCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionOptionComposite > getExpansionOptionCache()
    {
        return expansionOptionCache;
    }


    /**
     * Storing under a LookupRef means the HashMap bucket is chosen by the key string's hash.
     */
    public void addExpansionOptionType( DataRef dataRef, ExpansionOptionTypeComposite element )
    {
        expansionOptionTypeCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionOptionTypeComposite > findExpansionOptionType( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expansionOptionTypeCache.containsKey( lookupRef ) )
            return Options.none();
        // Returns the option type last added for this key string.
        return Options.some( expansionOptionTypeCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionOptionTypeComposite > getExpansionOptionTypeCache()
    {
        return expansionOptionTypeCache;
    }


    /**
     * The program expansion is paired with the key of dataRef; a second program expansion with the
     * same key replaces the first.
     */
    public void addProgramExpansion( DataRef dataRef, ProgramExpansionComposite element )
    {
        programExpansionCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Same three-way answer as the other finds, and it never throws for a miss; none is returned
     * instead.
     */
    public Option< ProgramExpansionComposite > findProgramExpansion( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == programExpansionCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( programExpansionCache.get( lookupRef ) );
    }


    public Map< LookupRef, ProgramExpansionComposite > getProgramExpansionCache()
    {
        return programExpansionCache;
    }


    /**
     * No definedness check here, so the key is computed for whatever ref is passed, defined or
     * not.
     */
    public void addCustomInsertion( DataRef dataRef, CustomInsertionComposite element )
    {
        customInsertionCache.put( new LookupRef( dataRef ), element );
    }


    public Option< CustomInsertionComposite > findCustomInsertion( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // A defined ref missing from the map ends at none here without touching any other cache.
        if ( false == customInsertionCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( customInsertionCache.get( lookupRef ) );
    }


    public Map< LookupRef, CustomInsertionComposite > getCustomInsertionCache()
    {
        return customInsertionCache;
    }


    /**
     * The stored setting type is shared by reference with later finders.
     */
    public void addSettingType( DataRef dataRef, SettingTypeComposite element )
    {
        settingTypeCache.put( new LookupRef( dataRef ), element );
    }


    public Option< SettingTypeComposite > findSettingType( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == settingTypeCache.containsKey( lookupRef ) )
            return Options.none();
        // Example: two adds, "a" to t1 and "b" to t2, followed by a find with a ref yielding "b",
        // return some(t2).
        return Options.some( settingTypeCache.get( lookupRef ) );
    }


    public Map< LookupRef, SettingTypeComposite > getSettingTypeCache()
    {
        return settingTypeCache;
    }


    /**
     * Element instances from refs with equal key strings collapse into a single entry, the last
     * one added.
     */
    public void addElementInstance( DataRef dataRef, ElementInstanceComposite element )
    {
        elementInstanceCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ElementInstanceComposite > findElementInstance( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // The key built from dataRef here must equal, by string, the key built at add time for the
        // lookup to hit.
        if ( false == elementInstanceCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( elementInstanceCache.get( lookupRef ) );
    }


    public Map< LookupRef, ElementInstanceComposite > getElementInstanceCache()
    {
        return elementInstanceCache;
    }


    /**
     * The custom feature replaces any earlier feature stored under the same key string.
     */
    public void addCustomFeature( DataRef dataRef, CustomFeatureComposite element )
    {
        customFeatureCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * An undefined ref is answered before the map is read, so even an empty cache gives some(null)
     * for it.
     */
    public Option< CustomFeatureComposite > findCustomFeature( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == customFeatureCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( customFeatureCache.get( lookupRef ) );
    }


    public Map< LookupRef, CustomFeatureComposite > getCustomFeatureCache()
    {
        return customFeatureCache;
    }


    /**
     * Keyed by the ref's functional key string when it has one, so refs with the same functional
     * key but different names map to one entry.
     */
    public void addExpansionTargetExpander( DataRef dataRef, ExpansionTargetExpanderComposite element )
    {
        expansionTargetExpanderCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionTargetExpanderComposite > findExpansionTargetExpander( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expansionTargetExpanderCache.containsKey( lookupRef ) )
            return Options.none();
        // Yields exactly what addExpansionTargetExpander last stored for this key string.
        return Options.some( expansionTargetExpanderCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionTargetExpanderComposite > getExpansionTargetExpanderCache()
    {
        return expansionTargetExpanderCache;
    }


    /**
     * Stores the model resource; the HashMap grows without a bound, one entry per distinct key
     * string.
     */
    public void addModelResource( DataRef dataRef, ModelResourceComposite element )
    {
        modelResourceCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ModelResourceComposite > findModelResource( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // none tells the caller to add the model resource first or to treat the reference as
        // unresolved.
        if ( false == modelResourceCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( modelResourceCache.get( lookupRef ) );
    }


    public Map< LookupRef, ModelResourceComposite > getModelResourceCache()
    {
        return modelResourceCache;
    }


    /**
     * A second artifact with the same key string displaces the first; earlier find results keep
     * the old object.
     */
    public void addArtifact( DataRef dataRef, ArtifactComposite element )
    {
        artifactCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Example: after addArtifact(r, a1), findArtifact(r) gives some(a1); after addArtifact(r, a2)
     * it gives some(a2); for an undefined ref it gives some(null).
     */
    public Option< ArtifactComposite > findArtifact( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == artifactCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( artifactCache.get( lookupRef ) );
    }


    public Map< LookupRef, ArtifactComposite > getArtifactCache()
    {
        return artifactCache;
    }


    /**
     * Module types live apart from modules, so equal key strings in the two caches stay
     * independent.
     */
    public void addModuleType( DataRef dataRef, ModuleTypeComposite element )
    {
        moduleTypeCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ModuleTypeComposite > findModuleType( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // The membership test uses LookupRef.equals, which compares only the key strings.
        if ( false == moduleTypeCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( moduleTypeCache.get( lookupRef ) );
    }


    public Map< LookupRef, ModuleTypeComposite > getModuleTypeCache()
    {
        return moduleTypeCache;
    }


    /**
     * Loading steps with equal key strings cannot both be held; the later add wins.
     */
    public void addModelLoadingStep( DataRef dataRef, ModelLoadingStepComposite element )
    {
        modelLoadingStepCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ModelLoadingStepComposite > findModelLoadingStep( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == modelLoadingStepCache.containsKey( lookupRef ) )
            return Options.none();
        // Returns the step stored for the key, which may be null if null was added.
        return Options.some( modelLoadingStepCache.get( lookupRef ) );
    }


    public Map< LookupRef, ModelLoadingStepComposite > getModelLoadingStepCache()
    {
        return modelLoadingStepCache;
    }


    /**
     * The file composite is stored as given under the key string of dataRef.
     */
    public void addLibraryDependencyFile( DataRef dataRef, LibraryDependencyFileComposite element )
    {
        libraryDependencyFileCache.put( new LookupRef( dataRef ), element );
    }


    public Option< LibraryDependencyFileComposite > findLibraryDependencyFile( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // A defined ref whose key string was never added ends here with none.
        if ( false == libraryDependencyFileCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( libraryDependencyFileCache.get( lookupRef ) );
    }


    public Map< LookupRef, LibraryDependencyFileComposite > getLibraryDependencyFileCache()
    {
        return libraryDependencyFileCache;
    }


    /**
     * Expanded resources use their own cache, so equal key strings in expansionResourceCache do
     * not clash with them.
     */
    public void addExpandedExpansionResource( DataRef dataRef, ExpandedExpansionResourceComposite element )
    {
        expandedExpansionResourceCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * The answer is stable across calls until the map changes through add or through the getter's
     * map.
     */
    public Option< ExpandedExpansionResourceComposite > findExpandedExpansionResource( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == expandedExpansionResourceCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expandedExpansionResourceCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpandedExpansionResourceComposite > getExpandedExpansionResourceCache()
    {
        return expandedExpansionResourceCache;
    }


    /**
     * Adding a config file for an existing key replaces the stored file composite silently.
     */
    public void addExpanderConfigFile( DataRef dataRef, ExpanderConfigFileComposite element )
    {
        expanderConfigFileCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpanderConfigFileComposite > findExpanderConfigFile( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // Defined refs that miss get none; only undefined refs get some(null) without a stored
        // value.
        if ( false == expanderConfigFileCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expanderConfigFileCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpanderConfigFileComposite > getExpanderConfigFileCache()
    {
        return expanderConfigFileCache;
    }


    /**
     * Mapping tests are keyed by the same rule as every other kind, the functional key string or
     * else the name.
     */
    public void addMappingTest( DataRef dataRef, MappingTestComposite element )
    {
        mappingTestCache.put( new LookupRef( dataRef ), element );
    }


    public Option< MappingTestComposite > findMappingTest( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == mappingTestCache.containsKey( lookupRef ) )
            return Options.none();
        // Hands back the mapping test last stored for this key.
        return Options.some( mappingTestCache.get( lookupRef ) );
    }


    public Map< LookupRef, MappingTestComposite > getMappingTestCache()
    {
        return mappingTestCache;
    }


    /**
     * Each distinct key string holds one data resource, the one from the last add.
     */
    public void addDataResource( DataRef dataRef, DataResourceComposite element )
    {
        dataResourceCache.put( new LookupRef( dataRef ), element );
    }


    public Option< DataResourceComposite > findDataResource( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // Two refs with equal key strings always give the same answer here, whatever their other
        // fields.
        if ( false == dataResourceCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( dataResourceCache.get( lookupRef ) );
    }


    public Map< LookupRef, DataResourceComposite > getDataResourceCache()
    {
        return dataResourceCache;
    }


    /**
     * Overwrites any earlier configuration type under the same key without returning it.
     */
    public void addConfigurationType( DataRef dataRef, ConfigurationTypeComposite element )
    {
        configurationTypeCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Example: with an empty cache, a defined ref gives none and an undefined ref gives
     * some(null); once added under its key, the defined ref gives some(element).
     */
    public Option< ConfigurationTypeComposite > findConfigurationType( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == configurationTypeCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( configurationTypeCache.get( lookupRef ) );
    }


    public Map< LookupRef, ConfigurationTypeComposite > getConfigurationTypeCache()
    {
        return configurationTypeCache;
    }


    /**
     * Template tests share one entry per key string, like all other caches in this context.
     */
    public void addTemplateTest( DataRef dataRef, TemplateTestComposite element )
    {
        templateTestCache.put( new LookupRef( dataRef ), element );
    }


    public Option< TemplateTestComposite > findTemplateTest( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // The map is read only after the definedness check has passed.
        if ( false == templateTestCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( templateTestCache.get( lookupRef ) );
    }


    public Map< LookupRef, TemplateTestComposite > getTemplateTestCache()
    {
        return templateTestCache;
    }


    /**
     * The expansion is stored by reference; finders get the same object that was added.
     */
    public void addExpansion( DataRef dataRef, ExpansionComposite element )
    {
        expansionCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ExpansionComposite > findExpansion( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        // A miss means no expansion was added under this key string in this context.
        if ( false == expansionCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( expansionCache.get( lookupRef ) );
    }


    public Map< LookupRef, ExpansionComposite > getExpansionCache()
    {
        return expansionCache;
    }


    /**
     * One settings composite per key string; re-adding replaces the old one.
     */
    public void addApplicationExpansionSettings( DataRef dataRef, ApplicationExpansionSettingsComposite element )
    {
        applicationExpansionSettingsCache.put( new LookupRef( dataRef ), element );
    }


    public Option< ApplicationExpansionSettingsComposite > findApplicationExpansionSettings( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == applicationExpansionSettingsCache.containsKey( lookupRef ) )
            return Options.none();
        // Returns what was stored, null included when null was added.
        return Options.some( applicationExpansionSettingsCache.get( lookupRef ) );
    }


    public Map< LookupRef, ApplicationExpansionSettingsComposite > getApplicationExpansionSettingsCache()
    {
        return applicationExpansionSettingsCache;
    }


    /**
     * Features are held in their own cache, apart from feature types and segments, so equal key
     * strings do not collide across them.
     */
    public void addFeature( DataRef dataRef, FeatureComposite element )
    {
        featureCache.put( new LookupRef( dataRef ), element );
    }


    /**
     * Like every find method, it returns some(null) for an undefined ref without consulting
     * featureCache.
     */
    public Option< FeatureComposite > findFeature( DataRef dataRef )
    {
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
            return Options.some( null );
        LookupRef lookupRef = new LookupRef( dataRef );
        if ( false == featureCache.containsKey( lookupRef ) )
            return Options.none();
        return Options.some( featureCache.get( lookupRef ) );
    }


    public Map< LookupRef, FeatureComposite > getFeatureCache()
    {
        return featureCache;
    }


    /**
     * Uses the same keying as the other add methods, so a later add with an equal key string
     * replaces this dependency.
     */
    public void addClassPathDependency( DataRef dataRef, ClassPathDependencyComposite element )
    {
        classPathDependencyCache.put( new LookupRef( dataRef ), element );
    }

    /**
     * Reduces a DataRef to one key string so that different DataRef objects naming the same thing
     * land on the same map entry.
     */
    private class LookupRef
    {
        /**
         * Fixed at construction; equals and hashCode use only this string, which keeps each key's
         * hash stable while it sits in a map.
         */
        private final String mName;


        /**
         * A functional key, when the ref has one, takes precedence over the name. Example: a
         * functional-key ref whose key string is "k" and whose name is "n" gets the key "k".
         */
        LookupRef( DataRef dataRef )
        {
            if ( dataRef instanceof DataRefWithFunctionalKey )
                mName = ( ( DataRefWithFunctionalKey ) dataRef ).getFunctionalKeyAsString();
            else
                mName = dataRef.getName();
        }


        /**
         * Equal when the other object is a LookupRef with an equal key string; any other type, a
         * String included, is not equal.
         */
        @Override
        public boolean equals( Object object )
        {
            if ( this == object )
                return true;
            if ( !( object instanceof LookupRef ) )
                return false;
            LookupRef other = ( LookupRef ) object;
            return mName.equals( other.mName );
        }


        /**
         * Consistent with equals: equal key strings give equal hashes, as HashMap needs in order
         * to find an entry.
         */
        @Override
        public int hashCode()
        {
            return mName.hashCode();
        }

    }
}
