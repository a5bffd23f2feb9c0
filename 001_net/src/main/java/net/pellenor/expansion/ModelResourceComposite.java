/*
 * Serializable composite for a model resource: an id, a name, a path, and links to a module type
 * and an expansion resource composite. Its data ref is built from id and name. The module type and
 * expansion resource start as null; ModelResourceCompositeEnricher later supplies a default module
 * type if none was set.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ModelResourceComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1;

	private Long mId = new Long(0);
	private String mName = "";

	private String mPath = "";
	private ModuleTypeComposite mModuleType;
	private ExpansionResourceComposite mExpansionResource;

	@Override
	public DataRef getDataRef() {
		// Built anew on each call from the current id and name, so the ref follows later calls to
		// setId or setName.
		return new DataRef(this.mId, this.mName, "solraTia",
        "net.pellenor.expansion", "ModelResource");
	}

	public Long getId() {
		return this.mId;
	}

	public void setId(final Long id) {
		this.mId = id;
	}

	@Override
	public String getName() {
		return this.mName;
	}

	@Override
	public void setName(final String name) {
		this.mName = name;
	}

	public String getPath() {
		return this.mPath;
	}

	public void setPath(final String path) {
		this.mPath = path;
	}

	public ModuleTypeComposite getModuleType() {
		return this.mModuleType;
	}

	public void setModuleType(final ModuleTypeComposite moduleType) {
		this.mModuleType = moduleType;
	}

	public ExpansionResourceComposite getExpansionResource() {
		return this.mExpansionResource;
	}

	public void setExpansionResource(final ExpansionResourceComposite expansionResource) {
		this.mExpansionResource = expansionResource;
	}

	@Override
	public String toString() {
		// The id prefix is shown only for a nonzero id; id 0 prints just the data ref. A null id
		// throws NullPointerException on unboxing.
		return "ModelResourceComposite{" + (this.mId != 0 ? this.mId + "," : "") + "'"
				+ this.getDataRef().toString() + "'" + "}";
	}
}
