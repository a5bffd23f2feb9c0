/*
 * Turns an NsfInstallationTree into an NsfInstallationComposite in phases. registerTree creates an
 * empty composite, records it in the SolraTia mapping context under the tree's DataRef and
 * registers the child expander config files. mapTree copies plain values, maps each child onto the
 * composite registered for it and resolves expansion resource references. resolveOptions runs the
 * enricher; convertTree runs the first two phases and transformTree runs all three. Registering
 * must come before mapping for the same tree, because mapTree reads the child composites that
 * registerTree created.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class NsfInstallationTreeToComposite implements TreeToComposite<NsfInstallationTree, NsfInstallationComposite> {
  /**
   * Both constructors store their argument here; it is used to reach the SolraTia context and is
   * passed to each child converter.
   */
  private final CompositeMappingContext mappingContext;

  public NsfInstallationTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Works like the other constructor; this type must be a CompositeMappingContext to fit the
   * field.
   */
  public NsfInstallationTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public NsfInstallationComposite convertTree(NsfInstallationTree tree) {
    // A null tree gives null instead of an exception.
    if (tree == null) {
      return null;
    }

    // register tree
    NsfInstallationComposite existingComposite = this.registerTree(tree);

    // resolve tree references into composites
    this.mapTree(tree, existingComposite);

    return existingComposite;
  }

  @Override
  public NsfInstallationComposite transformTree(NsfInstallationTree tree) {
    if (tree == null) {
      return null;
    }

    // convert and register the tree, resolve its composite references
    NsfInstallationComposite converted = this.convertTree(tree);

    // enrich the composite in a second phase
    this.resolveOptions(converted);
    return converted;
  }

  @Override
  public NsfInstallationComposite registerTree(NsfInstallationTree tree) {
    DataRef dataRef = tree.getDataRef();

    // The empty composite goes into the context before any value is mapped, and mapTree later
    // fills this same object in place. The cast needs getMappingContext to return a
    // SolraTiaTreeToCompositeMappingContext for that key.
    NsfInstallationComposite newComposite = new NsfInstallationComposite();
    ((SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext(
        SolraTiaTreeToCompositeMappingContext.class)).addNsfInstallation(dataRef, newComposite);

    // view field (references view)
    newComposite.setExpanderConfigFiles(this.registerExpanderConfigFiles(tree, tree.getExpanderConfigFiles()));

    return newComposite;
  }

  @Override
  public void mapTree(NsfInstallationTree tree, NsfInstallationComposite existingComposite) {
    // Only 'expanderConfigFiles' is listed, so the loop makes one call; expansion resources are
    // resolved after it.
    List<String> mappedFields = new ArrayList<>(Arrays.asList(
        "expanderConfigFiles"
    ));

    this.transformValues(tree, existingComposite);
    for (String mappedField: mappedFields) {
      if (mappedField.equals("expanderConfigFiles")) {
        // Needs the composite list from registerTree to match the tree list in length and order;
        // if the list changed in between, a child can be paired with the wrong composite or the
        // index can go out of bounds.
        this.mapExpanderConfigFiles(tree, tree.getExpanderConfigFiles(), existingComposite.getExpanderConfigFiles());
      }
    }

    // Runs last, so a MappingException here leaves the scalar values and config files already
    // mapped.
    existingComposite.setExpansionResources(this.mapExpansionResources(tree.getExpansionResources()));
  }

  @Override
  public void resolveOptions(NsfInstallationComposite composite) {
    // composite outbound references
    NsfInstallationCompositeEnricher enricher = new NsfInstallationCompositeEnricher(this.mappingContext);
    // Builds a new enricher on every call, using this converter's mapping context.
    enricher.enrich(composite);
  }

  /**
   * Copies id, name, versions and directories one to one, without checks.
   */
  private void transformValues(NsfInstallationTree tree, NsfInstallationComposite existingComposite) {
    // Basic mapped values
    existingComposite.setId(tree.getId());
    existingComposite.setName(tree.getName());
    existingComposite.setVersion(tree.getVersion());
    existingComposite.setPrimeDataVersion(tree.getPrimeDataVersion());
    existingComposite.setBaseComponentsVersion(tree.getBaseComponentsVersion());
    existingComposite.setWebStylesVersion(tree.getWebStylesVersion());
    existingComposite.setPrimeDataDirectory(tree.getPrimeDataDirectory());
    existingComposite.setRepositoriesDirectory(tree.getRepositoriesDirectory());
    existingComposite.setInfrastructureDirectory(tree.getInfrastructureDirectory());
    existingComposite.setWebStylesDirectory(tree.getWebStylesDirectory());
    existingComposite.setBaseComponentsDirectory(tree.getBaseComponentsDirectory());
  }

  /**
   * Sets the child's back reference to this installation's DataRef before the child converter
   * registers it; a null child gives null.
   */
  private ExpanderConfigFileComposite registerExpanderConfigFiles(NsfInstallationTree nsfInstallationTree, ExpanderConfigFileTree expanderConfigFileTree) {
    if (expanderConfigFileTree == null) {
      return null;
    }
    // Set inbound tree reference
    expanderConfigFileTree.setNsfInstallation(nsfInstallationTree.getDataRef());
    ExpanderConfigFileTreeToComposite expanderConfigFileTreeToComposite = new ExpanderConfigFileTreeToComposite(this.mappingContext);
    return expanderConfigFileTreeToComposite.registerTree(expanderConfigFileTree);
  }

  /**
   * Produces one entry per tree, with null for a null tree, so index i stays aligned with the tree
   * list.
   */
  private List<ExpanderConfigFileComposite> registerExpanderConfigFiles(NsfInstallationTree nsfInstallationTree, List<ExpanderConfigFileTree> expanderConfigFileTreeList) {
    List<ExpanderConfigFileComposite> expanderConfigFileCompositeList = new ArrayList<>();
    for (ExpanderConfigFileTree expanderConfigFile: expanderConfigFileTreeList) {
      expanderConfigFileCompositeList.add(this.registerExpanderConfigFiles(nsfInstallationTree, expanderConfigFile));
    }
    return expanderConfigFileCompositeList;
  }

  private void mapExpanderConfigFile(
      NsfInstallationTree nsfInstallationTree, ExpanderConfigFileTree expanderConfigFileTree, ExpanderConfigFileComposite expanderConfigFileComposite) {
    // Null trees are skipped, matching the null composite registered for them.
    if (expanderConfigFileTree == null) {
      return;
    }
    ExpanderConfigFileTreeToComposite expanderConfigFileTreeToComposite = new ExpanderConfigFileTreeToComposite(this.mappingContext);
    expanderConfigFileTreeToComposite.mapTree(expanderConfigFileTree, expanderConfigFileComposite);
  }

  /**
   * Maps each expander config file tree onto the composite registered at the same index.
   */
  private void mapExpanderConfigFiles(NsfInstallationTree nsfInstallationTree,
                                      List<ExpanderConfigFileTree> expanderConfigFileTreeList,
                                      List<ExpanderConfigFileComposite> expanderConfigFileCompositeList) {
    for (int i = 0; i < expanderConfigFileTreeList.size(); i++) {
      ExpanderConfigFileTree expanderConfigFileTree = expanderConfigFileTreeList.get(i);
      ExpanderConfigFileComposite expanderConfigFileComposite = expanderConfigFileCompositeList.get(i);
      this.mapExpanderConfigFile(nsfInstallationTree, expanderConfigFileTree, expanderConfigFileComposite);
    }
  }

  /**
   * Looks up each referenced ExpansionResource in the SolraTia context. Example: for references
   * [a, b] with only a registered, the method throws MappingException for b and returns nothing.
   */
  private List<ExpansionResourceComposite> mapExpansionResources(List<DataRef> expansionResourceRefs) {
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    List<ExpansionResourceComposite> expansionResourceComposites = new ArrayList<>();

    for (DataRef expansionResourceRef : expansionResourceRefs) {
      Options.Option<ExpansionResourceComposite> expansionResource = compMappingContext.findExpansionResource(expansionResourceRef);
      if (expansionResource.isEmpty()) {
        throw new MappingException("Missing ExpansionResource '" + expansionResourceRef + "'");
      }
      expansionResourceComposites.add(expansionResource.getValue());
    }

    return expansionResourceComposites;
  }
}
