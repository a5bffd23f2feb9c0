/*
 * Holds one configuration type as a mutable, serializable value object: id, name, component,
 * element type canonical name, a config directory string and a list of configuration directories.
 * Identity for equals and hashCode is the component plus name pair, the same functional key that
 * getDataRef packs into a ConfigurationTypeDataRef. The id and the other fields play no part in
 * identity, so two composites with different ids but equal component and name compare equal.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

public class ConfigurationTypeComposite implements CompositeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	// Actual data
	private Long mId = new Long(0L);
	/**
	 * String fields start as empty strings, so equals and hashCode work on a freshly built
	 * composite before any setter runs.
	 */
	private String mName = "";
	private String mComponent = "";
	private String mElementTypeCanonicalName = "";
	private String mConfigDirectory = "";
    /**
     * Unlike the other fields this list starts null, and it takes no part in getDataRef, equals,
     * hashCode or toString.
     */
    private List<String> configurationDirectories;

    //////////////////////////////////////////////////////////////////////////////////////
	// DATA REF
	//////////////////////////////////////////////////////////////////////////////////////

	public ConfigurationTypeDataRef getDataRef() {
		// A new reference is built on every call, so it reflects the name and component current at
		// that moment.
		return new ConfigurationTypeDataRef(mId, mName, mComponent);
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// FIELD ACCESSORS
	//////////////////////////////////////////////////////////////////////////////////////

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

	public String getComponent() {
		return mComponent;
	}

	public void setComponent(String component) {
		this.mComponent = component;
	}

	public String getElementTypeCanonicalName() {
		return mElementTypeCanonicalName;
	}

	public void setElementTypeCanonicalName(String elementTypeCanonicalName) {
		this.mElementTypeCanonicalName = elementTypeCanonicalName;
	}

	public String getConfigDirectory() {
		return mConfigDirectory;
	}

	public void setConfigDirectory(String configDirectory) {
		this.mConfigDirectory = configDirectory;
	}

    //////////////////////////////////////////////////////////////////////////////////////

    public String toString() {
        // The id prefix appears only when the id is non-zero: id 5, component core and name db
        // give ConfigurationTypeComposite{5,'core::db'}, while id 0 gives
        // ConfigurationTypeComposite{'core::db'}.
        return "ConfigurationTypeComposite" + "{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }

    //////////////////////////////////////////////////////////////////////////////////////

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ConfigurationTypeComposite that = (ConfigurationTypeComposite) o;
        // Only the functional key fields are compared, matching the fields hashed below.
        return mComponent.equals(that.mComponent) && mName.equals(that.mName);
    }

    public int hashCode() {
        return Objects.hash(mComponent, mName);
    }

    public List<String> getConfigurationDirectories() {
        return configurationDirectories;
    }

    public void setConfigurationDirectories(List<String> configurationDirectories) {
        this.configurationDirectories = configurationDirectories;
    }
}
