/*
 * Converts a PrimeBaseComposite back into a new PrimeBaseTree by copying its id and six string
 * fields. convertComposite and transformComposite behave the same way. Null input yields null, and
 * any failure while copying is rethrown as MappingException naming the composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class PrimeBaseCompositeToTree
		implements CompositeToTree<PrimeBaseComposite, PrimeBaseTree> {

	/**
	 * Either constructor stores its context here as the general CompositeMappingContext type.
	 */
	private final CompositeMappingContext mappingContext;

	public PrimeBaseCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public PrimeBaseCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	// Object Role Transformers

	@Override
	public PrimeBaseTree convertComposite(PrimeBaseComposite primeBase) {
		// Null passes through as null instead of raising MappingException.
		if (primeBase == null) {
			return null;
		}
		try {
			PrimeBaseTree primeBaseData = new PrimeBaseTree();
			mapComposite(primeBase, primeBaseData);
			return primeBaseData;
		} catch (Exception ex) {
			// The message uses the composite's toString. If that call itself throws, for example
			// on a null id, that exception escapes instead.
			throw new MappingException("Failed to transform " + primeBase + " to PrimeBaseTree", ex);
		}
	}

	@Override
	public PrimeBaseTree transformComposite(PrimeBaseComposite primeBase) {
		return convertComposite(primeBase);
	}

   private void transformValues(PrimeBaseComposite primeBase, PrimeBaseTree primeBaseData) {
		// Values are copied by reference, but String and Long are immutable, so later setter calls
		// on one object do not change the other.
		primeBaseData.setId(primeBase.getId());
		primeBaseData.setName(primeBase.getName());
		primeBaseData.setVersion(primeBase.getVersion());
		primeBaseData.setPrimeRoot(primeBase.getPrimeRoot());
		primeBaseData.setRepositories(primeBase.getRepositories());
		primeBaseData.setInfrastructure(primeBase.getInfrastructure());
		primeBaseData.setDescription(primeBase.getDescription());
	}

	private void mapComposite(PrimeBaseComposite primeBase, PrimeBaseTree primeBaseData) {
		transformValues(primeBase, primeBaseData);
	}

}
