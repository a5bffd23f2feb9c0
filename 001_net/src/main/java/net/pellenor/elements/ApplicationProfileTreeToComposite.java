/*
 * Turns ApplicationProfileTree objects into ApplicationProfileComposite objects linked to their
 * ApplicationComposite. The work is split into steps: registerTree creates and registers every
 * composite, mapTree fills them, and resolveOptions runs the enricher. convertTree does the first
 * two steps for one tree, and transformTree does all three. The shared
 * ElementsTreeToCompositeMappingContext receives the registrations and also answers the
 * application lookups. The referenced application therefore has to be registered there before
 * mapTree runs.
 */
package net.pellenor.elements;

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

public class ApplicationProfileTreeToComposite
    implements TreeToComposite<ApplicationProfileTree, ApplicationProfileComposite> {

    private final CompositeMappingContext mappingContext;

    public ApplicationProfileTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public ApplicationProfileTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The composite is registered empty, keyed by the tree's DataRef from its id and name; it
     * stays empty until mapTree copies the fields in, and each call creates a new composite.
     */
    public ApplicationProfileComposite registerTree( ApplicationProfileTree tree ) {
        DataRef dataRef = tree.getDataRef();
        ApplicationProfileComposite composite = new ApplicationProfileComposite();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplicationProfile( dataRef, composite );
        return composite;
    }

    /**
    * Maps a tree to a composite. The reason this returns void
    * is to allow applications to construct the composites
    * via MappingContext, register them with MappingContext, then
    * have the tree and composite mapped later.
    */
    public void mapTree( ApplicationProfileTree tree, ApplicationProfileComposite composite) {
        // Reference fields are handled by name: a new reference field needs both an entry here and
        // a matching branch in the loop.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("application" ));

        // Scalar fields are copied before the reference lookup, so if the lookup throws, the
        // composite already has its id, name and main screen.
        transformValues( tree, composite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("application")) {
                composite.setApplication(
                    getApplicationRef( tree.getApplication() )
                );
            }
        }

    }

    /**
    * Resolve all options
    */
    public void resolveOptions(ApplicationProfileComposite composite) {
        new ApplicationProfileCompositeEnricher( mappingContext ).enrich( composite );
    }

    /**
     * Registers, then maps; the application lookup runs inside this call, so an unregistered
     * application makes it throw.
     */
    public ApplicationProfileComposite convertTree( ApplicationProfileTree tree)  {
        if (tree == null) return null;
        ApplicationProfileComposite composite = registerTree( tree );
        mapTree( tree, composite );

        return composite;
    }

    public ApplicationProfileComposite transformTree( ApplicationProfileTree tree)  {

        // Null gives null; otherwise the result is convertTree followed by resolveOptions, which
        // makes a new enricher on each call.
        if (tree == null) return null;
        ApplicationProfileComposite composite = convertTree( tree );
        resolveOptions( composite );
        return composite;
    }


    private void transformValues( ApplicationProfileTree tree, ApplicationProfileComposite composite )  {
        composite.setId( tree.getId() );
        composite.setName( tree.getName() );
        composite.setMainScreen( tree.getMainScreen() );
    }
    private ApplicationComposite getApplicationRef( DataRef applicationRef ) {
        // An undefined ref gives a null application rather than an error.
        if ( !DataRefValidation.isDataRefDefined( applicationRef ) ) return null;

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext)
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ApplicationComposite> maybeApplication =
            compMappingContext.
                findApplication( applicationRef );
        // A defined ref that the context cannot find throws a RuntimeException with a message such
        // as "Cannot find Application('<ref text>')".
        if ( maybeApplication.isEmpty() ) {
            throw new RuntimeException( String.format("Cannot find Application('%s')", applicationRef.toString()) );
        }
        return maybeApplication.getValue();

    }


}
