/*
 * Converts an NsfBaseTree into an NsfBaseComposite, either in one call or in the separate steps a
 * loader needs. registerTree creates an empty composite and records it in the elements mapping
 * context under the tree's data reference. mapTree copies the plain fields and resolves the
 * primeBase reference to a PrimeBase composite already known to that context. resolveOptions runs
 * the enricher. convertTree does register plus map, and transformTree adds enrichment on top.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class NsfBaseTreeToComposite implements TreeToComposite<NsfBaseTree, NsfBaseComposite> {
	private final CompositeMappingContext mappingContext;

	public NsfBaseTreeToComposite( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	public NsfBaseTreeToComposite( TreeToCompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public NsfBaseComposite convertTree( NsfBaseTree tree ) {
		if( tree == null ) {
			return null;
		}
		NsfBaseComposite composite = registerTree( tree );
		mapTree( tree, composite );
		return composite;
	}

	@Override
	public NsfBaseComposite transformTree( NsfBaseTree tree ) {
		if( tree == null ) {
			return null;
		}
		NsfBaseComposite composite = convertTree( tree );
		resolveOptions( composite );
		return composite;
	}

	@Override
	public NsfBaseComposite registerTree( NsfBaseTree tree ) {
		final DataRef dataRef = tree.getDataRef();
		NsfBaseComposite composite = new NsfBaseComposite();
		((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addNsfBase(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree( NsfBaseTree tree, NsfBaseComposite composite ) {

		// Names the fields that need more than a straight copy. The loop below dispatches on each
		// name, so a new such field needs both an entry here and a matching branch.
		List<String> defaultMapping = new ArrayList<>( Arrays.asList(
				"primeBase"
		) );

		// Transfer elements that map 1-to-1
		transformValues( tree, composite );

		// Transfer elements that need transformation
		for( String mappedFieldName : defaultMapping ) {
			if( mappedFieldName.equals( "primeBase" ) ) {
				// An undefined primeBase reference leaves the composite's primeBase null rather
				// than failing.
				composite.setPrimeBase( getPrimeBaseRef( tree.getPrimeBase() ) );
			}
		}
	}

	@Override
	public void resolveOptions( NsfBaseComposite composite ) {
		new NsfBaseCompositeEnricher( mappingContext ).enrich( composite );
	}

	private void transformValues( NsfBaseTree tree, NsfBaseComposite composite ) {
		composite.setId( tree.getId() );
		composite.setName( tree.getName() );
		composite.setFullName( tree.getFullName() );
		composite.setVersion( tree.getVersion() );
		composite.setNsfRoot( tree.getNsfRoot() );
		composite.setNsfRepos( tree.getNsfRepos() );
		composite.setExpanders( tree.getExpanders() );
		composite.setBasecomps( tree.getBasecomps() );
		composite.setWebstyles( tree.getWebstyles() );
		composite.setDescription( tree.getDescription() );
		composite.setDisabled( tree.getDisabled() );
	}

	private PrimeBaseComposite getPrimeBaseRef( DataRef primeBaseRef ) {
		if( !DataRefValidation.isDataRefDefined( primeBaseRef ) ) {
			return null;
		}
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext( ElementsTreeToCompositeMappingContext.class );
		// The PrimeBase must already be in the context, so PrimeBases have to be registered before
		// the NsfBases that refer to them. A defined but unknown reference fails with a
		// RuntimeException that names the reference.
		Options.Option<PrimeBaseComposite> maybePrimeBase = compMappingContext.findPrimeBase( primeBaseRef );
		if( maybePrimeBase.isEmpty() ) {
			throw new RuntimeException( String.format( "Cannot find PrimeBase('%s')", primeBaseRef.toString() ) );
		}
		return maybePrimeBase.getValue();
	}
}
