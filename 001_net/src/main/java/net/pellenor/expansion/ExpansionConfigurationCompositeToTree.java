/*
 * Turns an in-memory expansion configuration composite back into its serializable tree form. Id
 * and name are copied. Each single linked composite is replaced by its data ref, or by the shared
 * empty ref when absent. Programs and options are converted one by one by their own converters,
 * which share this object's mapping context. Any failure during mapping is wrapped in a
 * MappingException naming the composite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceComposite;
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
 * Holds no state but the mapping context, and each call builds its own result, so one instance can
 * convert many composites in turn.
 */
public class ExpansionConfigurationCompositeToTree implements CompositeToTree<ExpansionConfigurationComposite, ExpansionConfigurationTree> {

    /* *************************************************************************
     * Fields:
     */

    private final CompositeMappingContext mappingContext;

    /* *************************************************************************
     * Constructor:
     */

    /**
     * @param mappingContext Used to map a Composite to its parent data.
     */
    public ExpansionConfigurationCompositeToTree(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * @param mappingContext Used to map a Composite to its parent data.
     */
    public ExpansionConfigurationCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        // This assignment compiles because a TreeToCompositeMappingContext is a
        // CompositeMappingContext; the overload lets callers holding that type pass it without a
        // cast.
        this.mappingContext = mappingContext;
    }

    /* *************************************************************************
     * Interface Implementation:
     */

    /**
     * Converts a Composite object into a Tree object.
     *
     * @param expansionConfigurationComposite The Composite to convert to a Tree.
     * @return The Tree converted from the Composite, or null if the Composite is null.
     */
    @Override
    public ExpansionConfigurationTree convertComposite(final ExpansionConfigurationComposite expansionConfigurationComposite) {
        // A null input gives null without opening a trace.
        if (expansionConfigurationComposite == null) {
            return null;
        }
        // Opens a trace labelled with this method's name and records the composite; the stopTrace
        // below uses the same label.
        ModelExecutionStack.getStack().startTrace("ExpansionConfigurationCompositeToTree.convertComposite").with("composite", expansionConfigurationComposite);

        try {
            ExpansionConfigurationTree expansionConfigurationTree = new ExpansionConfigurationTree();
            mapComposite(expansionConfigurationComposite, expansionConfigurationTree);
            ModelExecutionStack.getStack().stopTrace("ExpansionConfigurationCompositeToTree.convertComposite");
            return expansionConfigurationTree;
        } catch (Exception e) {
            // Any exception, including one thrown by a nested program or option converter, is
            // rethrown with the composite's toString in the message and the original as its cause.
            throw new MappingException("Failed to transform " + expansionConfigurationComposite + " to ExpansionConfigurationTree", e);
        }
    }

    @Override
    public ExpansionConfigurationTree transformComposite(final ExpansionConfigurationComposite expansionConfigurationComposite) {
        // Behaves exactly like convertComposite, including returning null for null.
        return convertComposite(expansionConfigurationComposite);
    }

    /**
     * Copies only the scalar fields; references and lists are set afterwards by mapComposite.
     */
    private void transformValues(final ExpansionConfigurationComposite expansionConfigurationCompositeFrom, final ExpansionConfigurationTree expansionConfigurationTreeTo) {
        expansionConfigurationTreeTo.setId(expansionConfigurationCompositeFrom.getId());
        expansionConfigurationTreeTo.setName(expansionConfigurationCompositeFrom.getName());
    }

    private void mapComposite(final ExpansionConfigurationComposite expansionConfigurationComposite, final ExpansionConfigurationTree expansionConfigurationTree) {
        transformValues(expansionConfigurationComposite, expansionConfigurationTree);
        // Linked composites are stored in the tree as data references
        expansionConfigurationTree.setApplicationInstance(getApplicationInstanceDataRef(expansionConfigurationComposite.getApplicationInstance()));
        expansionConfigurationTree.setApplicationExpansionSettings(getApplicationExpansionSettingsDataRef(expansionConfigurationComposite.getApplicationExpansionSettings()));
        expansionConfigurationTree.setExpansionSettings(getExpansionSettingsDataRef(expansionConfigurationComposite.getExpansionSettings()));
        expansionConfigurationTree.setNsfInstallation(getNsfInstallationDataRef(expansionConfigurationComposite.getNsfInstallation()));
        expansionConfigurationTree.setExpansionGoal(getExpansionGoalDataRef(expansionConfigurationComposite.getExpansionGoal()));
        expansionConfigurationTree.setDataRegistry(getDataRegistryDataRef(expansionConfigurationComposite.getDataRegistry()));
        // Programs become full nested trees, unlike the single links above, which are stored only
        // as refs.
        expansionConfigurationTree.setPrograms(mapPrograms(expansionConfigurationComposite.getPrograms()));
        expansionConfigurationTree.setOptions(mapOptions(expansionConfigurationComposite));
    }

    /**
     * The method reference builds one OptionCompositeToTree per call and reuses it for every
     * option. Results keep the composite's order, and a null result from the converter is added as
     * it is.
     */
    private List<OptionTree> mapOptions(final ExpansionConfigurationComposite expansionConfigurationComposite) {
        final List<OptionTree> options = new ArrayList<>();
        expansionConfigurationComposite.getOptions()
                .stream().map(new OptionCompositeToTree(mappingContext)::convertComposite)
                .forEach(options::add);
        return options;
    }

    /**
     * An absent link becomes NullDataRef.EMPTY_DATA_REF rather than null; the five helpers below
     * follow the same rule for their own link types.
     */
    private DataRef getApplicationInstanceDataRef(final ApplicationInstanceComposite applicationInstanceComposite) {
        if (applicationInstanceComposite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationInstanceComposite.getDataRef();
    }

    private DataRef getApplicationExpansionSettingsDataRef(final ApplicationExpansionSettingsComposite applicationExpansionSettingsComposite) {
        if (applicationExpansionSettingsComposite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationExpansionSettingsComposite.getDataRef();
    }

    private DataRef getExpansionSettingsDataRef(final ExpansionSettingsComposite expansionSettingsComposite) {
        if (expansionSettingsComposite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionSettingsComposite.getDataRef();
    }

    private DataRef getNsfInstallationDataRef(final NsfInstallationComposite nsfInstallationComposite) {
        if (nsfInstallationComposite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return nsfInstallationComposite.getDataRef();
    }

    private DataRef getExpansionGoalDataRef(final ExpansionGoalComposite expansionGoalComposite) {
        if (expansionGoalComposite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionGoalComposite.getDataRef();
    }

    private DataRef getDataRegistryDataRef(final DataRegistryComposite dataRegistryComposite) {
        if (dataRegistryComposite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataRegistryComposite.getDataRef();
    }

    /**
     * The input list itself must not be null, or the loop throws. Null entries are dropped, so the
     * result can be shorter than the input: for example [p1, null, p2] gives two trees.
     */
    private List<ProgramTree> mapPrograms(final List<ProgramComposite> programCompositeList) {
        final List<ProgramTree> trees = new ArrayList<>();
        for (final ProgramComposite programComposite : programCompositeList) {
            final ProgramTree programTree = mapProgram(programComposite);
            if (programTree == null) {
                continue;
            }
            trees.add(programTree);
        }
        return trees;
    }

    private ProgramTree mapProgram(final ProgramComposite programComposite) {
        if (programComposite == null) {
            return null;
        }
        // A new converter is created for each program, sharing this mapper's context.
        final ProgramCompositeToTree programCompositeToTree = new ProgramCompositeToTree(mappingContext);
        return programCompositeToTree.convertComposite(programComposite);
    }

}
