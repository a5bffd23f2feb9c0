/*
 * Turns a deploy-base type composite back into a tree. Plain values are copied and the technology
 * link becomes its DataRef. transformComposite does the same as convertComposite, and a failure
 * while mapping is rethrown as a MappingException naming the composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DeployBaseTypeCompositeToTree implements CompositeToTree<DeployBaseTypeComposite, DeployBaseTypeTree> {
    private final CompositeMappingContext mappingContext;

    public DeployBaseTypeCompositeToTree(CompositeMappingContext mappingContext){
        this.mappingContext = mappingContext;
    }

    public DeployBaseTypeCompositeToTree(TreeToCompositeMappingContext mappingContext){
        this.mappingContext = mappingContext;
    }

    @Override
    public DeployBaseTypeTree convertComposite(DeployBaseTypeComposite composite) {
        // Null in gives null out; this check sits outside the try block, so it is never wrapped.
        if(composite == null){ return null; }
        try {
            DeployBaseTypeTree tree = new DeployBaseTypeTree();
            mapComposite(composite, tree);

            return tree;
        }catch(Exception e){
            throw new MappingException("Failed to transform " + composite + " to DeployBaseTypeTree", e);
        }
    }

    @Override
    public DeployBaseTypeTree transformComposite(DeployBaseTypeComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(DeployBaseTypeComposite composite, DeployBaseTypeTree tree){
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setSubDirectory(composite.getSubDirectory());
    }

    private void mapComposite(DeployBaseTypeComposite composite, DeployBaseTypeTree tree){
        transformValues(composite, tree);

        tree.setTechnology(getTechnologyDataRef(composite.getTechnology()));
    }

    private DataRef getTechnologyDataRef(TechnologyComposite technology){
        // A composite without a technology gets the empty reference, so this path never sets a
        // null technology reference on the tree.
        if(technology == null){
            return NullDataRef.EMPTY_DATA_REF;
        }
        return technology.getDataRef();
    }
}
