/*
 * Holds expansion settings: an id, a name, model and expansion directories, and lists of child
 * composites. Element options are a second view of the expansion options, filled in by
 * ExpansionSettingsCompositeEnricher. getOption and setOption throw until that list has been set,
 * so enrichment has to come before any option access.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.DataRef;

public class ExpansionSettingsComposite implements CompositeProjection, CompositeWithOptions<ExpansionSettingsComposite>, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mModelDirectory;
    private String mExpansionDirectory;
    /**
     * Lists start as Collections.emptyList(), which is immutable, so callers must replace them
     * through the setters rather than add to them.
     */
    private List<ProgramExpansionComposite> mProgramExpansions = Collections.emptyList();
    private List<SettingsDirectoryComposite> mSettingsDirectorys = Collections.emptyList();
    private List<ExpansionResourceComposite> mExpansionResources = Collections.emptyList();
    private List<ExpansionOptionComposite> mExpansionOptions = Collections.emptyList();
    private List<ModelDirectoryComposite> mModelDirectories = Collections.emptyList();
    /**
     * Null until setElementOptions is called; getOption and setOption both check for this.
     */
    private List<ElementOption<ExpansionSettingsComposite>> elementOptions;

    public ExpansionSettingsComposite() {
        // Id 0 counts as unset, and toString leaves it out.
        mId = new Long(0);
        mName = "";
        mModelDirectory = "";
        mExpansionDirectory = "";
    }

    // projectionDerived
    @Override
    public DataRef getDataRef() {
        // Built fresh on each call from the current id and name plus fixed module and type
        // strings, so it reflects later setId or setName calls.
        return new DataRef(mId,mName,"solraTia","net.pellenor.expansion","ExpansionSettings");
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
    public String getModelDirectory() {
        return mModelDirectory;
    }

    public void setModelDirectory(String modelDirectory) {
        mModelDirectory = modelDirectory;
    }
    public String getExpansionDirectory() {
        return mExpansionDirectory;
    }

    public void setExpansionDirectory(String expansionDirectory) {
        mExpansionDirectory = expansionDirectory;
    }
    public List<ProgramExpansionComposite> getProgramExpansions() {
        return mProgramExpansions;
    }

    public void setProgramExpansions(List<ProgramExpansionComposite> programExpansions) {
        mProgramExpansions = programExpansions;
    }
    public List<SettingsDirectoryComposite> getSettingsDirectorys() {
        return mSettingsDirectorys;
    }

    public void setSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectorys) {
        mSettingsDirectorys = settingsDirectorys;
    }
    public List<ExpansionResourceComposite> getExpansionResources() {
        return mExpansionResources;
    }

    public void setExpansionResources(List<ExpansionResourceComposite> expansionResources) {
        mExpansionResources = expansionResources;
    }
    public List<ExpansionOptionComposite> getExpansionOptions() {
        return mExpansionOptions;
    }

    public void setExpansionOptions(List<ExpansionOptionComposite> expansionOptions) {
        mExpansionOptions = expansionOptions;
    }
    public List<ModelDirectoryComposite> getModelDirectories() {
        return mModelDirectories;
    }

    public void setModelDirectories(List<ModelDirectoryComposite> modelDirectories) {
        mModelDirectories = modelDirectories;
    }

    public List<ElementOption<ExpansionSettingsComposite>> getElementOptions() {
        return elementOptions;
    }

    public void setElementOptions(List<ElementOption<ExpansionSettingsComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    public ElementOption<ExpansionSettingsComposite> getOption(String optionTypeName) {
        if (this.elementOptions == null) {
            throw new IllegalStateException(String.format("<ExpansionSettings %s>: ExpansionOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }

        // Linear scan that returns the first match; because setOption inserts at the front, the
        // latest value wins. For example, with [a=1], setOption("a", 2) gives [a=2, a=1], and
        // getOption("a") returns a=2.
        for (ElementOption<ExpansionSettingsComposite> option : this.elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) {
                return option;
            }
        }
        // A missing option yields ElementOption.none rather than null, so callers need no null
        // check.
        return ElementOption.none(this, optionTypeName);
    }

    public synchronized void setOption(String optionTypeName, Object value) {
        if (this.elementOptions == null) {
            throw new IllegalStateException(String.format("<ExpansionSettings %s>: ExpansionOptions should have been transformed into ElementOptions", getDataRef().toString()));
        }

        // The older entry stays behind the new one, so the list grows on every call; the list must
        // support add.
        this.elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // With id 5 this gives ExpansionSettingsComposite{5,'…'}; with id 0 the id and its comma
        // are dropped.
        return "ExpansionSettingsComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }

}
