/*
 * Turns a technology composite back into a TechnologyTree. Scalar fields are copied directly, the
 * technology stack and the concern type are reduced to their data references, and each option
 * composite becomes an OptionTree. convertComposite and transformComposite are one entry point:
 * they return null for null input, and any exception raised while mapping is wrapped in a
 * MappingException that names the composite.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ConcernTypeComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.elements.OptionCompositeToTree;
import net.pellenor.elements.OptionTree;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Maps a composite to a tree.
 */
public class TechnologyCompositeToTree
        implements CompositeToTree<TechnologyComposite, TechnologyTree> {

    /**
     * Shared with every OptionCompositeToTree that mapOptions creates.
     */
    private final CompositeMappingContext mappingContext;

    public TechnologyCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The assignment compiles only because TreeToCompositeMappingContext is a kind of
     * CompositeMappingContext, so both constructors fill the same field.
     */
    public TechnologyCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TechnologyTree convertComposite(TechnologyComposite technologyEntity) {

        if (null == technologyEntity)
            return null;

        ModelExecutionStack.getStack().startTrace("TechnologyCompositeToTree.convertComposite")
                .with("composite", technologyEntity);

        // The catch keeps the original exception as the cause and adds which composite failed, so
        // callers see a single exception type.
        try {

            TechnologyTree tree = new TechnologyTree();
            mapComposite(technologyEntity, tree);

            ModelExecutionStack.getStack().stopTrace("TechnologyCompositeToTree.convertComposite");

            return tree;

        } catch (Exception e) {
            throw new MappingException("Failed to transform "
                    + technologyEntity
                    + " to TechnologyTree",
                    e);
        }
    }

    @Override
    public TechnologyTree transformComposite(TechnologyComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(TechnologyComposite technologyEntity
                                    , TechnologyTree technologyTree) {

        technologyTree.setId(technologyEntity.getId());
        technologyTree.setName(technologyEntity.getName());
        technologyTree.setVersion(technologyEntity.getVersion());
        technologyTree.setSubdir(technologyEntity.getSubdir());
        technologyTree.setDescription(technologyEntity.getDescription());
    }

    private void mapComposite(TechnologyComposite technologyEntity
                                , TechnologyTree technologyTree) {

        transformValues(technologyEntity, technologyTree);

        // A missing stack or concern type is written as NullDataRef.EMPTY_DATA_REF rather than
        // null, so the tree holds a reference object in both cases.
        technologyTree.setTechnologyStack(getTechnologyStackDataRef(technologyEntity.getTechnologyStack()));

        technologyTree.setConcernType(getConcernTypeDataRef(technologyEntity.getConcernType()));

        technologyTree.setOptions(mapOptions(technologyEntity));
    }

    /**
     * One OptionCompositeToTree is created per call and reused for every option. The result keeps
     * the composite's option order and is an empty list, not null, when there are no options.
     */
    private List<OptionTree> mapOptions(TechnologyComposite technologyEntity) {

        List<OptionTree> options = new ArrayList<>();

        technologyEntity
                .getOptions()
                .stream()
                .map((new OptionCompositeToTree(this.mappingContext))::convertComposite)
                .forEach(options::add);

        return options;
    }

    private DataRef getTechnologyStackDataRef(TechnologyStackComposite technologyStackEntity) {

        if (null == technologyStackEntity)
            return NullDataRef.EMPTY_DATA_REF;

        return technologyStackEntity.getDataRef();
    }

    private DataRef getConcernTypeDataRef(ConcernTypeComposite concernTypeEntity) {

        if (null == concernTypeEntity)
            return NullDataRef.EMPTY_DATA_REF;

        return concernTypeEntity.getDataRef();
    }
}
