/*
 * Converts an NSF installation composite back into an NsfInstallationTree. It copies the scalar
 * fields directly, maps each expander config file composite through its own composite-to-tree
 * mapper, and reduces expansion resources to their data refs. Any failure during conversion is
 * rethrown as a MappingException that names the composite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class NsfInstallationCompositeToTree implements CompositeToTree<NsfInstallationComposite, NsfInstallationTree> {

    private final CompositeMappingContext mappingContext;

    public NsfInstallationCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The TreeToCompositeMappingContext is stored in the CompositeMappingContext field, so both
     * constructors share the same behaviour.
     */
    public NsfInstallationCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public NsfInstallationTree convertComposite(NsfInstallationComposite composite) {
        // The try wraps the whole conversion, so exceptions from nested mappers are also wrapped.
        try {
            // A null composite gives a null tree instead of an exception.
            if (composite == null) {
                return null;
            }

            NsfInstallationTree tree = new NsfInstallationTree();
            mapComposite(composite, tree);
            return tree;

        } catch (Exception e) {
            // The message uses the composite's toString, which unboxes the id.
            throw new MappingException("Failed to transform " + composite + " to NsfInstallationTree", e);
        }
    }

    @Override
    public NsfInstallationTree transformComposite(NsfInstallationComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(NsfInstallationComposite composite, NsfInstallationTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setVersion(composite.getVersion());
        tree.setPrimeDataVersion(composite.getPrimeDataVersion());
        tree.setBaseComponentsVersion(composite.getBaseComponentsVersion());
        tree.setWebStylesVersion(composite.getWebStylesVersion());
        tree.setPrimeDataDirectory(composite.getPrimeDataDirectory());
        tree.setRepositoriesDirectory(composite.getRepositoriesDirectory());
        tree.setInfrastructureDirectory(composite.getInfrastructureDirectory());
        tree.setWebStylesDirectory(composite.getWebStylesDirectory());
        tree.setBaseComponentsDirectory(composite.getBaseComponentsDirectory());
    }

    private void mapComposite(NsfInstallationComposite composite, NsfInstallationTree tree) {
        transformValues(composite, tree);
        // Config files stay full trees, but expansion resources become DataRef references only.
        tree.setExpanderConfigFiles(mapExpanderConfigFiles(composite.getExpanderConfigFiles()));
        tree.setExpansionResources(mapExpansionResources(composite.getExpansionResources()));
    }

    private ExpanderConfigFileTree mapExpanderConfigFile(ExpanderConfigFileComposite expanderConfigFileComposite)
    {
        if (expanderConfigFileComposite == null) {
            return null;
        }

        ExpanderConfigFileCompositeToTree expanderConfigFileCompositeToTree =
            new ExpanderConfigFileCompositeToTree(mappingContext);

        return expanderConfigFileCompositeToTree.transformComposite(expanderConfigFileComposite);
    }

    private List<ExpanderConfigFileTree> mapExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFileCompositeList)
    {
        List<ExpanderConfigFileTree> trees = new ArrayList<>();

        for (ExpanderConfigFileComposite expanderConfigFileComposite : expanderConfigFileCompositeList) {
            ExpanderConfigFileTree expanderConfigFileTree =
                mapExpanderConfigFile(expanderConfigFileComposite);

            // Entries that map to null are dropped, so a list of a, null and b gives two trees.
            if (expanderConfigFileTree != null) {
                trees.add(expanderConfigFileTree);
            }
        }

        return trees;
    }

    private List<DataRef> mapExpansionResources(List<ExpansionResourceComposite> composites) {
        // Each resource is replaced by its getDataRef. A null element would throw here and surface
        // as a MappingException.
        return composites.stream()
            .map(ExpansionResourceComposite::getDataRef)
            .collect(Collectors.toList());
    }
}
