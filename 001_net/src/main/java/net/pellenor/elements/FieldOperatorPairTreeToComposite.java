/*
 * Turns a field-operator pair tree into its composite in two steps. registerTree creates an empty
 * composite and records it in the elements mapping context under the tree's data ref. mapTree
 * fills in the values and resolves the field and finder refs through that same context. Before
 * resolving, mapTree may rebuild the field ref from the finder's data element, and it may clear an
 * unknown "name" field paired with findByNameEq.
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

public class FieldOperatorPairTreeToComposite implements TreeToComposite<FieldOperatorPairTree, FieldOperatorPairComposite>
{
    private final CompositeMappingContext mappingContext;
    public FieldOperatorPairTreeToComposite(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }
    public FieldOperatorPairTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }
    /**
     * Runs both steps back to back, so refs resolve only against composites already in the
     * context.
     */
    public FieldOperatorPairComposite convertTree(FieldOperatorPairTree tree)
    {
        if (tree == null)
            return null;
        FieldOperatorPairComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }
    /**
     * Like convertTree, but also enriches the composite through resolveOptions.
     */
    public FieldOperatorPairComposite transformTree(FieldOperatorPairTree tree)
    {
        if (tree == null)
            return null;
        FieldOperatorPairComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    /**
     * The composite is still empty when added; it is keyed by the tree's id and name, so mapTree
     * must later fill that same instance.
     */
    public FieldOperatorPairComposite registerTree(FieldOperatorPairTree tree)
    {

        DataRef dataRef = tree.getDataRef();
        FieldOperatorPairComposite composite = new FieldOperatorPairComposite();
        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addFieldOperatorPair(dataRef, composite);
        return composite;
    }

    public void mapTree(FieldOperatorPairTree tree, FieldOperatorPairComposite composite)
    {
        // The list is fixed, so both field and finder are always assigned, in that order.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("field", "finder"));
        // Order matters here. The functional-key rewrite comes first so that the next two steps
        // see the rebuilt ref. The nullable check must also run before getFieldRef, which throws
        // for a defined field it cannot find.
        useFieldFunctionalKey(tree);
        setNullableField(tree);
        transformValues(tree, composite);
        for(String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("field"))
            {
                composite.setField(getFieldRef(tree.getField()));
            }
            else if (mappedFieldName.equals("finder"))
            {
                composite.setFinder(getFinderRef(tree.getFinder()));
            }
        }
    }

    /**
     * Uses a new enricher that shares this converter's mapping context.
     */
    public void resolveOptions(FieldOperatorPairComposite composite)
    {
        new FieldOperatorPairCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(FieldOperatorPairTree tree, FieldOperatorPairComposite composite)
    {
        composite.setId(tree.getId());
        
        composite.setName(tree.getName());
        
        composite.setOperator(tree.getOperator());
        
    }


    /**
     * An undefined ref gives a null link; a defined ref with no registered field throws a
     * RuntimeException that shows the ref.
     */
    private FieldComposite getFieldRef(DataRef fieldRef)
    {
        if (!DataRefValidation.isDataRefDefined(fieldRef))
            return null;
        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<FieldComposite> maybeField = compMappingContext.findField(fieldRef);
        if (maybeField.isEmpty())
            throw new RuntimeException(String.format("Cannot find Field('%s')", fieldRef.toString()));
        return maybeField.getValue();
    }


    private FinderComposite getFinderRef(DataRef finderRef)
    {
        if (!DataRefValidation.isDataRefDefined(finderRef))
            return null;
        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<FinderComposite> maybeFinder = compMappingContext.findFinder(finderRef);
        if (maybeFinder.isEmpty())
            throw new RuntimeException(String.format("Cannot find Finder('%s')", finderRef.toString()));
        return maybeFinder.getValue();
    }

    /**
     * Nothing happens for an undefined field ref. A defined ref that is not a FieldDataRef with a
     * defined data element is rebuilt, but only when the finder is a FinderDataRef. The new ref
     * comes from FieldDataRef.withFunctionalKey, using the finder's data element and the field's
     * name. For example, field "age" with finder data element E is rebuilt from E and "age"; any
     * other finder leaves the field unchanged.
     */
    private void useFieldFunctionalKey(FieldOperatorPairTree tree)
    {
        DataRef fieldRef = tree.getField();
        if (!DataRefValidation.isDataRefDefined(fieldRef))
            return;
        if (!(fieldRef instanceof FieldDataRef && DataRefValidation.isDataRefDefined(((FieldDataRef) fieldRef).getDataElement())))
        {
            DataRef finderRef = tree.getFinder();
            if (finderRef instanceof FinderDataRef)
            {
                DataRef dataElementRef = ((FinderDataRef) finderRef).getDataElement();
                DataRef fixedRef = FieldDataRef.withFunctionalKey(dataElementRef, fieldRef.getName());
                tree.setField(fixedRef);
            }
        }
    }

    private void setNullableField(FieldOperatorPairTree tree)
    {
        DataRef fieldRef = tree.getField();
        if (!DataRefValidation.isDataRefDefined(fieldRef))
            return;
        // This applies only to the field "name" paired with the finder "findByNameEq";
        // tree.getFinder() must be non-null here.
        if (fieldRef.getName().equals("name") && tree.getFinder().getName().equals("findByNameEq"))
        {
            ElementsTreeToCompositeMappingContext compMappingContext =
                    (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
            // When no such field is registered, the field is cleared so that mapping does not look
            // up a field known to be absent.
            if (compMappingContext.findField(fieldRef).isEmpty())
                tree.setField(null);
        }
    }
}
