/*
 * Serializable tree form of an expansion configuration: an id and name, six links held as DataRef
 * values, and lists of option and program trees. Its own data ref is computed on each call from id
 * and name, so changing either changes the ref. A new instance starts with id 0, an empty name, a
 * fresh DataRef in each link, and immutable empty lists. Those lists must be replaced through the
 * setters before anything is added.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionConfigurationTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // Fields:
    private Long mId;
    private String mName;
    private DataRef mApplicationInstance;
    private DataRef mApplicationExpansionSettings;
    private DataRef mExpansionSettings;
    private DataRef mNsfInstallation;
    private DataRef mExpansionGoal;
    private DataRef mDataRegistry;

    // Lists:
    private List<OptionTree> options = Collections.emptyList();
    private List<ProgramTree> mPrograms = Collections.emptyList();

    //
    // Constructors:
    //
    public ExpansionConfigurationTree() {
        // Defaults keep the fields non-null, and id 0 also leaves out the id prefix in toString.
        mId = 0L;
        mName = "";

        mApplicationInstance = new DataRef();
        mApplicationExpansionSettings = new DataRef();
        mExpansionSettings = new DataRef();
        mNsfInstallation = new DataRef();
        mExpansionGoal = new DataRef();
        mDataRegistry = new DataRef();
    }

    /* *************************************************************************
     * Interface Implementation:
     */

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on every call from the current id and name; the other three
        // arguments are fixed.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionConfiguration");

    }

    /* *************************************************************************
     * Public Accessor Methods:
     */

    public Long getId() {
        return mId;
    }

    /**
     * A null id is accepted, but toString then unboxes it in the comparison with 0 and throws a
     * NullPointerException.
     */
    public void setId(final Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        mName = name;
    }

    public DataRef getApplicationInstance() {
        return mApplicationInstance;
    }

    public void setApplicationInstance(final DataRef applicationInstance) {
        mApplicationInstance = applicationInstance;
    }

    public DataRef getApplicationExpansionSettings() {
        return mApplicationExpansionSettings;
    }

    public void setApplicationExpansionSettings(final DataRef applicationExpansionSettings) {
        mApplicationExpansionSettings = applicationExpansionSettings;
    }

    public DataRef getExpansionSettings() {
        return mExpansionSettings;
    }

    public void setExpansionSettings(final DataRef expansionSettings) {
        mExpansionSettings = expansionSettings;
    }

    public DataRef getNsfInstallation() {
        return mNsfInstallation;
    }

    public void setNsfInstallation(final DataRef nsfInstallation) {
        mNsfInstallation = nsfInstallation;
    }

    public DataRef getExpansionGoal() {
        return mExpansionGoal;
    }

    public void setExpansionGoal(final DataRef expansionGoal) {
        mExpansionGoal = expansionGoal;
    }

    public DataRef getDataRegistry() {
        return mDataRegistry;
    }

    public void setDataRegistry(final DataRef dataRegistry) {
        mDataRegistry = dataRegistry;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<OptionTree> getOptions() {
        return options;
    }

    public void setOptions(final List<OptionTree> options) {
        this.options = options;
    }

    public List<ProgramTree> getPrograms() {
        return mPrograms;
    }

    public void setPrograms(final List<ProgramTree> programs) {
        mPrograms = programs;
    }

    @Override
    public String toString() {
        // The id prefix appears only when the id is non-zero. For example, id 5 gives
        // "ExpansionConfigurationTree{5,'…'}", while id 0 gives "ExpansionConfigurationTree{'…'}".
        return "ExpansionConfigurationTree{" +
                ((mId != 0) ? (mId + ",") : "") +
                "'" + getDataRef().toString() + "'}";
    }

}
