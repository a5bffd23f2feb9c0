/*
 * Holds an expansion configuration: its id and name, references to related composites, and lists
 * of programs, raw options and model directories. It also holds the typed options derived from the
 * raw ones. Raw options arrive through setOptions. An enricher later converts them and stores the
 * result with setElementOptions, and only after that does setOption work. getOption reads only the
 * typed list.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.OptionComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.DataRef;

public class ExpansionConfigurationComposite implements CompositeProjection, CompositeWithOptions<ExpansionConfigurationComposite>, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private ApplicationInstanceComposite mApplicationInstance;
	private ApplicationExpansionSettingsComposite mApplicationExpansionSettings;
	private ExpansionSettingsComposite mExpansionSettings;
	private NsfInstallationComposite mNsfInstallation;
	private ExpansionGoalComposite mExpansionGoal;
	private DataRegistryComposite mDataRegistry;
	/**
	 * These list fields start as Collections.emptyList(), which is immutable. Callers must replace
	 * them through the setters rather than add to them.
	 */
	private List<ProgramComposite> mPrograms = Collections.emptyList();
	private List<OptionComposite> options = Collections.emptyList();
	/**
	 * Stays null until setElementOptions is called. getOption and setOption read null as "options
	 * not yet available".
	 */
	private List<ElementOption<ExpansionConfigurationComposite>> elementOptions;
	private List<String> modelDirectories = Collections.emptyList();

	public ExpansionConfigurationComposite() {
		// An id of 0 is treated as unset by toString, which leaves it out.
		mId = new Long(0);
		mName = "";
	}

	public DataRef getDataRef() {
		// A new DataRef is built on every call from the current id and name plus fixed labels, so
		// it reflects later setId or setName calls.
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionConfiguration");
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

	public ApplicationInstanceComposite getApplicationInstance() {
		return mApplicationInstance;
	}
	public void setApplicationInstance(ApplicationInstanceComposite applicationInstance) {
		mApplicationInstance = applicationInstance;
	}

	public ApplicationExpansionSettingsComposite getApplicationExpansionSettings() {
		return mApplicationExpansionSettings;
	}
	public void setApplicationExpansionSettings(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
		mApplicationExpansionSettings = applicationExpansionSettings;
	}

	public ExpansionSettingsComposite getExpansionSettings() {
		return mExpansionSettings;
	}
	public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
		mExpansionSettings = expansionSettings;
	}

	public NsfInstallationComposite getNsfInstallation() {
		return mNsfInstallation;
	}
	public void setNsfInstallation(NsfInstallationComposite nsfInstallation) {
		mNsfInstallation = nsfInstallation;
	}

	public ExpansionGoalComposite getExpansionGoal() {
		return mExpansionGoal;
	}
	public void setExpansionGoal(ExpansionGoalComposite expansionGoal) {
		mExpansionGoal = expansionGoal;
	}

	public DataRegistryComposite getDataRegistry() {
		return mDataRegistry;
	}
	public void setDataRegistry(DataRegistryComposite dataRegistry) {
		mDataRegistry = dataRegistry;
	}

	public List<ProgramComposite> getPrograms() {
		return mPrograms;
	}
	public void setPrograms(List<ProgramComposite> programs) {
		mPrograms = programs;
	}

	public List<OptionComposite> getOptions() {
		return options;
	}

	public void setOptions(List<OptionComposite> options) {
		this.options = options;
	}

	public List<ElementOption<ExpansionConfigurationComposite>> getElementOptions() {
		return elementOptions;
	}

	public void setElementOptions(List<ElementOption<ExpansionConfigurationComposite>> elementOptions) {
		this.elementOptions = elementOptions;
	}

	/**
	 * Returns the first option whose type name equals the argument. Because setOption prepends,
	 * the most recently set value for a type wins. If the list is null or nothing matches, the
	 * result is ElementOption.none for this composite and name, never null.
	 */
	public ElementOption<ExpansionConfigurationComposite> getOption(String optionTypeName) {
		if (elementOptions == null) {
			return ElementOption.none(this, optionTypeName);
		}

		for(ElementOption<ExpansionConfigurationComposite> option : elementOptions) {
			if(option.getOptionTypeName().equals(optionTypeName)) {
				return option;
			}
		}

		return ElementOption.none(this, optionTypeName);
	}

	/**
	 * Before enrichment this throws IllegalStateException. The insert at index 0 needs a mutable
	 * list, such as the ArrayList the enricher supplies. The lock is on this composite.
	 */
	public synchronized void setOption(String optionTypeName, Object value) {
		if (elementOptions == null) {
			throw new IllegalStateException(
					String.format(
							"<ExpansionConfiguration %s>: Options are not available until after the enrichment step",
							getDataRef().toString()));
		}

		// prepended so getOption finds it before any earlier option of the same type
		elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
	}

	@Override
	public String toString() {
		// mId is unboxed for the != 0 test, so it must be non-null here. With id 7 the result
		// reads ExpansionConfigurationComposite{7,'<data ref>'}. With id 0, the id and its comma
		// are dropped.
		return "ExpansionConfigurationComposite{" +
				((mId != 0) ? (mId + ",") : "") +
				"'" + getDataRef().toString() + "'" +
				"}";
	}

	public List<String> getModelDirectories() {
		return modelDirectories;
	}

	public void setModelDirectories(List<String> modelDirectories) {
		this.modelDirectories = modelDirectories;
	}
}
