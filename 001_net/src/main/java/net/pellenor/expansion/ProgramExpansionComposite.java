/*
 * Holds one program expansion in memory: identity fields, a program type, expansion settings and
 * two option lists. The enricher reads the raw options list and converts it into elementOptions.
 * Until that happens, elementOptions is null, getOption answers with an empty option and setOption
 * throws. Equality and hashing use only type, target and variant, not id or name.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.elements.OptionComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.NullDataRef;

public class ProgramExpansionComposite implements CompositeProjection, CompositeWithOptions<ProgramExpansionComposite>, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;

    private String mName;

    private String mTarget;

    private String mVariant;

    private ExpansionSettingsComposite mExpansionSettings;

    private ProgramTypeComposite mType;

    /**
     * Starts as an empty list, so the enricher and tree mapping can stream it without a null
     * check.
     */
    private List<OptionComposite> options = Collections.emptyList();

    /**
     * Stays null until enrichment sets it; getOption and setOption both branch on that.
     */
    private List<ElementOption<ProgramExpansionComposite>> elementOptions;

    /**
     * The defaults let getDataRef, toString and equals read these fields before any setter runs.
     */
    public ProgramExpansionComposite() {
        this.mId = new Long(0);
        this.mName = "";
        this.mTarget = "";
        this.mVariant = "";
    }

    @Override
    public ProgramExpansionDataRef getDataRef() {
        // A missing type is replaced by the shared empty data reference, so a reference can be
        // built before a type is set.
        return new ProgramExpansionDataRef(
            this.mId,
            this.mName,
            this.mType == null ? NullDataRef.EMPTY_DATA_REF : this.mType.getDataRef(),
            this.mTarget,
            this.mVariant
        );
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return this.mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getTarget() {
        return this.mTarget;
    }

    public void setTarget(String target) {
        this.mTarget = target;
    }

    public String getVariant() {
        return this.mVariant;
    }

    public void setVariant(String variant) {
        this.mVariant = variant;
    }

    public ExpansionSettingsComposite getExpansionSettings() {
        return mExpansionSettings;
    }

    public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
        this.mExpansionSettings = expansionSettings;
    }

    public ProgramTypeComposite getType() {
        return mType;
    }

    public void setType(ProgramTypeComposite type) {
        this.mType = type;
    }

    public List<OptionComposite> getOptions() {
        return options;
    }

    public void setOptions(List<OptionComposite> options) {
        this.options = options;
    }

    public List<ElementOption<ProgramExpansionComposite>> getElementOptions() {
        return elementOptions;
    }

    public void setElementOptions(List<ElementOption<ProgramExpansionComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    public ElementOption<ProgramExpansionComposite> getOption(String optionTypeName) {
        if (elementOptions == null) return ElementOption.none(this, optionTypeName);

        // Returns the first entry with a matching type name; because setOption inserts at index 0,
        // that entry is the most recently set value.
        for (ElementOption<ProgramExpansionComposite> option : elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) return option;
        }

        return ElementOption.none(this, optionTypeName);
    }

    /**
     * Synchronized so concurrent inserts do not interleave; the list must accept adds, which holds
     * for the ArrayList the enricher builds.
     */
    public synchronized void setOption(String optionTypeName, Object value) {
        if (elementOptions == null) {
            throw new IllegalStateException(String.format(
                "<ProgramExpansion %s>: Options are not available until after the enrichment step",
                this.getDataRef().toString()));
        }

        // Add to the front of the list so the latest value is always returned
        this.elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // An id of 0, the constructor default, is left out; id 7 gives
        // ProgramExpansionComposite{7,'<ref>'}.
        return "ProgramExpansionComposite{" +
            ((this.mId != 0) ? (this.mId + ",") : "") +
            "'" + this.getDataRef().toString() + "'" +
            '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramExpansionComposite that = (ProgramExpansionComposite) o;

        // Two composites with the same type, target and variant are equal even when their ids or
        // names differ; hashCode uses the same three fields.
        return Objects.equals(this.mType, that.mType)
            && this.mTarget.equals(that.mTarget)
            && this.mVariant.equals(that.mVariant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mType, this.mTarget, this.mVariant);
    }
}
