/*
 * Turns a DataStateTree into a DataStateComposite in up to three steps. registerTree creates an
 * empty composite and records it in the elements mapping context under the tree's reference.
 * mapTree copies the id and name and resolves the data element reference to its composite.
 * resolveOptions runs the enricher. convertTree runs the first two steps and transformTree runs
 * all three; a caller can also register every tree first and map the trees later.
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

public class DataStateTreeToComposite implements TreeToComposite<DataStateTree, DataStateComposite>
{
    private final CompositeMappingContext mappingContext;

    public DataStateTreeToComposite(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }
    
    public DataStateTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public DataStateComposite convertTree(DataStateTree tree)
    {
        if (null == tree)
        {
            return null;
        }

        DataStateComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    public DataStateComposite transformTree(DataStateTree tree)
    {
        if (null == tree)
        {
            return null;
        }

        // convertTree already registers and maps the tree, so only enrichment is added here.
        DataStateComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    public DataStateComposite registerTree(DataStateTree tree)
    {
        DataRef dataRef = tree.getDataRef();
        DataStateComposite composite = new DataStateComposite();
        // The value from the context is cast; if it is not an
        // ElementsTreeToCompositeMappingContext, this throws ClassCastException.
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) (this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class));
        compMappingContext.addDataState(dataRef, composite);
        return composite;
    }

    public void mapTree(DataStateTree tree, DataStateComposite composite)
    {
        // Only dataElement is listed, so it is the only reference field this loop resolves.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("dataElement"));

        /* Transform Simple Values */
        transformValues(tree, composite);

        /* Map Fields */
        for (String mappedFieldName : defaultMapping)
        {
            if (mappedFieldName.equals("dataElement"))
            {
                composite.setDataElement(getDataElementRef(tree.getDataElement()));
                continue;
            }

        }
    }

    public void resolveOptions(DataStateComposite composite)
    {
        // A new enricher is created on each call and shares this converter's mapping context.
        DataStateCompositeEnricher enricher = new DataStateCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(DataStateTree tree, DataStateComposite composite)
    {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    private DataElementComposite getDataElementRef(DataRef dataElementRef)
    {
        // An undefined element reference leaves the composite's data element null instead of
        // failing.
        if (!DataRefValidation.isDataRefDefined(dataElementRef))
        {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) (this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class));
        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        // A defined reference with no matching composite is an error, so the data elements must be
        // registered in the context before this DataState is mapped.
        if (maybeDataElement.isEmpty())
        {
            throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }

        return maybeDataElement.getValue();
    }

}
