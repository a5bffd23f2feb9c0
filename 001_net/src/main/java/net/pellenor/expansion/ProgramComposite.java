/*
 * Holds a resolved program: its id and name, which together with fixed package and type values
 * form its DataRef; links to its expansion configuration, program type and technologies; its
 * modules; and an element projection kept in programElement.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;

public class ProgramComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private ExpansionConfigurationComposite mExpansionConfiguration;
    private ProgramTypeComposite mType;
    private List<ModuleComposite> mModules = Collections.emptyList();
    private List<TechnologyComposite> mTechnologies = Collections.emptyList();
    private CompositeProjection programElement;

    /**
     * A new composite has id 0 and an empty name. Both lists start as immutable empty lists, and
     * the configuration, type and program element start null.
     */
    public ProgramComposite() {
        this.mId = Long.valueOf(0);
        this.mName = "";
    }

    /**
     * A new DataRef is built on every call from the current id and name, so it follows later setId
     * and setName calls.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "Program");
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

    public ExpansionConfigurationComposite getExpansionConfiguration() {
        return mExpansionConfiguration;
    }

    public void setExpansionConfiguration(ExpansionConfigurationComposite expansionConfiguration) {
        mExpansionConfiguration = expansionConfiguration;
    }

    public ProgramTypeComposite getType() {
        return mType;
    }

    public void setType(ProgramTypeComposite type) {
        mType = type;
    }

    public List<ModuleComposite> getModules() {
        return mModules;
    }

    public void setModules(List<ModuleComposite> modules) {
        mModules = modules;
    }

    public List<TechnologyComposite> getTechnologies() {
        return mTechnologies;
    }

    public void setTechnologies(List<TechnologyComposite> technologies) {
        mTechnologies = technologies;
    }

    @Override
    public String toString() {
        // The id prefix appears only for a nonzero id: id 7 gives ProgramComposite{7,' followed by
        // the DataRef text and '}, while id 0 omits the 7, part.
        return "ProgramComposite{" + (mId != 0 ? mId  + "," : "") + "'" + getDataRef().toString() + "'}";
    }

    /**
     * The caller's target type decides C and the cast is unchecked, so a mismatch fails with
     * ClassCastException where the result is assigned, not inside this method.
     */
    public <C extends CompositeProjection> C getProgramElement() {
        return (C) programElement;
    }

    public void setProgramElement(CompositeProjection programElement) {
        this.programElement = programElement;
    }
}
