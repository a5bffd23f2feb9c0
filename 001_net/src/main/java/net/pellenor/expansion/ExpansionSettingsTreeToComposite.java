/*
 * Converts an ExpansionSettingsTree into an ExpansionSettingsComposite in two passes that share
 * one mapping context. registerTree creates the composite, registers it under the tree's DataRef,
 * and registers each child list through its own child converter, producing composite lists that
 * match the tree lists index by index. mapTree then copies the scalar values, maps each child pair
 * by index, and looks up expansion resources already held in the context. convertTree runs both
 * passes and transformTree also enriches the result. mapTree must therefore get a composite
 * registered from the same, unchanged tree.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.ExpansionOptionTreeToComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class ExpansionSettingsTreeToComposite implements TreeToComposite<ExpansionSettingsTree, ExpansionSettingsComposite>
{
  /**
   * Passed on to every child converter created below, so all registrations land in the same
   * context.
   */
  private final CompositeMappingContext mappingContext;

  /**
   * The field assignment shows that a TreeToCompositeMappingContext is also a
   * CompositeMappingContext. Both constructors only store the context.
   */
  public ExpansionSettingsTreeToComposite(TreeToCompositeMappingContext mappingContext)
  {
    this.mappingContext = mappingContext;
  }

  public ExpansionSettingsTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Null in gives null out. Registration runs first so every child composite exists before mapTree
   * pairs them; no enrichment is done here.
   */
  public ExpansionSettingsComposite convertTree(ExpansionSettingsTree tree) {
    if (tree == null) {
      return null;
    }

    ExpansionSettingsComposite composite = registerTree(tree);

    mapTree(tree, composite);

    return composite;
  }

  /**
   * Runs convertTree and then option resolution, so the composite is fully mapped before the
   * enricher sees it.
   */
  public ExpansionSettingsComposite transformTree(ExpansionSettingsTree tree)
  {
    if (tree == null) {
      return null;
    }

    ExpansionSettingsComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  /**
   * The mapping context must provide an SolraTiaTreeToCompositeMappingContext, or the cast
   * fails. The settings are registered under the tree's DataRef before any child is registered.
   */
  public ExpansionSettingsComposite registerTree(ExpansionSettingsTree tree) {
    DataRef dataRef = tree.getDataRef();

    ExpansionSettingsComposite composite = new ExpansionSettingsComposite();

    ((SolraTiaTreeToCompositeMappingContext)this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
      .addExpansionSettings(dataRef, composite);

    // Each child tree is given the parent's DataRef as its back-reference before its own
    // registration. The tree lists must be non-null. A null element yields a null composite in the
    // same slot, keeping the indexes aligned for mapTree.
    composite.setProgramExpansions(registerProgramExpansions(tree, tree.getProgramExpansions()));
    composite.setSettingsDirectorys(registerSettingsDirectorys(tree, tree.getSettingsDirectorys()));
    composite.setExpansionOptions(registerExpansionOptions(tree, tree.getExpansionOptions()));
    composite.setModelDirectories(registerModelDirectories(tree, tree.getModelDirectories()));

    return composite; }

  /**
   * Copies values first, then the child lists in defaultMapping order, then expansion resources
   * last. Each child list is walked by index against the composite list from registerTree, so an
   * element added to a tree list after registration makes get(i) throw IndexOutOfBoundsException.
   */
  public void mapTree(ExpansionSettingsTree tree, ExpansionSettingsComposite composite) {
    List<String> defaultMapping = new ArrayList<>(Arrays.asList(new String[] { "programExpansions", 
      "settingsDirectorys", 
      "expansionOptions", 
      "modelDirectories" }));

    transformValues(tree, composite);

    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("programExpansions")) {
        mapProgramExpansions(tree, tree.getProgramExpansions(), composite.getProgramExpansions());
      }
      else if (mappedFieldName.equals("settingsDirectorys")) {
        mapSettingsDirectorys(tree, tree.getSettingsDirectorys(), composite.getSettingsDirectorys());
      }
      else if (mappedFieldName.equals("expansionOptions")) {
        mapExpansionOptions(tree, tree.getExpansionOptions(), composite.getExpansionOptions());
      }
      else if (mappedFieldName.equals("modelDirectories")) {
        mapModelDirectorys(tree, tree.getModelDirectories(), composite.getModelDirectories());
      }
    }
    // Expansion resources are only looked up, never registered by this converter, so they must
    // already be in the context.
    composite.setExpansionResources(mapExpansionResources(tree.getExpansionResources()));
  }

  /**
   * A new enricher is made on each call, built on the same mapping context.
   */
  public void resolveOptions(ExpansionSettingsComposite composite)
  {
    new ExpansionSettingsCompositeEnricher(this.mappingContext).enrich(composite);
  }

  /**
   * Only the four scalar fields are copied here; the list fields are filled during registration
   * and mapping.
   */
  private void transformValues(ExpansionSettingsTree tree, ExpansionSettingsComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setModelDirectory(tree.getModelDirectory());
    composite.setExpansionDirectory(tree.getExpansionDirectory());
  }

  /**
   * Returns null for a null element so the list caller still fills that slot. The
   * setExpansionSettings call changes the passed tree itself.
   */
  private ProgramExpansionComposite registerProgramExpansions(ExpansionSettingsTree tree, ProgramExpansionTree programExpansionTree) {
    if (programExpansionTree == null) {
      return null;
    }
    programExpansionTree.setExpansionSettings(tree.getDataRef());

    ProgramExpansionTreeToComposite programExpansionTreeToComposite = new ProgramExpansionTreeToComposite(this.mappingContext);
    return programExpansionTreeToComposite.registerTree(programExpansionTree);
  }

  /**
   * Yields one entry per tree element in the same order, so [a, null, b] becomes [A, null, B]. A
   * null list throws NullPointerException.
   */
  private List<ProgramExpansionComposite> registerProgramExpansions(ExpansionSettingsTree tree, List<ProgramExpansionTree> programExpansionTreeList) {
    List<ProgramExpansionComposite> programExpansionCompositeList = new ArrayList<>();

    for (ProgramExpansionTree programExpansion : programExpansionTreeList) {
      programExpansionCompositeList.add(registerProgramExpansions(tree, programExpansion));
    }

    return programExpansionCompositeList;
  }

  /**
   * Same pattern as the program expansion helper: null stays null, the child gets the parent's
   * DataRef, and then its own converter registers it.
   */
  private SettingsDirectoryComposite registerSettingsDirectorys(ExpansionSettingsTree tree, SettingsDirectoryTree settingsDirectoryTree) {
    if (settingsDirectoryTree == null) {
      return null;
    }
    settingsDirectoryTree.setExpansionSettings(tree.getDataRef());

    SettingsDirectoryTreeToComposite settingsDirectoryTreeToComposite = new SettingsDirectoryTreeToComposite(this.mappingContext);
    return settingsDirectoryTreeToComposite.registerTree(settingsDirectoryTree);
  }

  /**
   * One entry per settings directory, order kept, so mapSettingsDirectorys can pair by index.
   */
  private List<SettingsDirectoryComposite> registerSettingsDirectorys(ExpansionSettingsTree tree, List<SettingsDirectoryTree> settingsDirectoryTreeList) {
    List<SettingsDirectoryComposite> settingsDirectoryCompositeList = new ArrayList<>();

    for (SettingsDirectoryTree settingsDirectory : settingsDirectoryTreeList) {
      settingsDirectoryCompositeList.add(registerSettingsDirectorys(tree, settingsDirectory));
    }

    return settingsDirectoryCompositeList;
  }

  /**
   * Same pattern again, using the expansion option converter.
   */
  private ExpansionOptionComposite registerExpansionOptions(ExpansionSettingsTree tree, ExpansionOptionTree expansionOptionTree) {
    if (expansionOptionTree == null) {
      return null;
    }
    expansionOptionTree.setExpansionSettings(tree.getDataRef());

    ExpansionOptionTreeToComposite expansionOptionTreeToComposite = new ExpansionOptionTreeToComposite(this.mappingContext);
    return expansionOptionTreeToComposite.registerTree(expansionOptionTree);
  }

  /**
   * Keeps order and size so mapExpansionOptions can pair by index.
   */
  private List<ExpansionOptionComposite> registerExpansionOptions(ExpansionSettingsTree tree, List<ExpansionOptionTree> expansionOptionTreeList) {
    List<ExpansionOptionComposite> expansionOptionCompositeList = new ArrayList<>();

    for (ExpansionOptionTree expansionOption : expansionOptionTreeList) {
      expansionOptionCompositeList.add(registerExpansionOptions(tree, expansionOption));
    }

    return expansionOptionCompositeList;
  }

  /**
   * Same pattern again, using the model directory converter.
   */
  private ModelDirectoryComposite registerModelDirectories(ExpansionSettingsTree tree, ModelDirectoryTree modelDirectoryTree) {
    if (modelDirectoryTree == null) {
      return null;
    }
    modelDirectoryTree.setExpansionSettings(tree.getDataRef());

    ModelDirectoryTreeToComposite modelDirectoryTreeToComposite = new ModelDirectoryTreeToComposite(this.mappingContext);
    return modelDirectoryTreeToComposite.registerTree(modelDirectoryTree);
  }

  /**
   * Keeps order and size so mapModelDirectorys can pair by index.
   */
  private List<ModelDirectoryComposite> registerModelDirectories(ExpansionSettingsTree tree, List<ModelDirectoryTree> modelDirectoryTreeList) {
    List<ModelDirectoryComposite> modelDirectoryCompositeList = new ArrayList<>();

    for (ModelDirectoryTree modelDirectory : modelDirectoryTreeList) {
      modelDirectoryCompositeList.add(registerModelDirectories(tree, modelDirectory));
    }

    return modelDirectoryCompositeList;
  }

  /**
   * A null tree element is skipped; registration left its composite slot null too. A fresh child
   * converter is built per element.
   */
  private void mapProgramExpansion(ExpansionSettingsTree tree, ProgramExpansionTree programExpansionTree, ProgramExpansionComposite programExpansionComposite) {
    if (programExpansionTree == null) {
      return;
    }
    ProgramExpansionTreeToComposite programExpansionTreeToComposite = new ProgramExpansionTreeToComposite(this.mappingContext);
    programExpansionTreeToComposite.mapTree(programExpansionTree, programExpansionComposite);
  }

  private void mapSettingsDirectory(ExpansionSettingsTree tree, SettingsDirectoryTree settingsDirectoryTree, SettingsDirectoryComposite settingsDirectoryComposite) {
    if (settingsDirectoryTree == null) {
      return;
    }
    SettingsDirectoryTreeToComposite settingsDirectoryTreeToComposite = new SettingsDirectoryTreeToComposite(this.mappingContext);
    settingsDirectoryTreeToComposite.mapTree(settingsDirectoryTree, settingsDirectoryComposite);
  }

  private void mapExpansionOption(ExpansionSettingsTree tree, ExpansionOptionTree expansionOptionTree, ExpansionOptionComposite expansionOptionComposite) {
    if (expansionOptionTree == null) {
      return;
    }
    ExpansionOptionTreeToComposite expansionOptionTreeToComposite = new ExpansionOptionTreeToComposite(this.mappingContext);
    expansionOptionTreeToComposite.mapTree(expansionOptionTree, expansionOptionComposite);
  }

  private void mapModelDirectory(ExpansionSettingsTree tree, ModelDirectoryTree modelDirectoryTree, ModelDirectoryComposite modelDirectoryComposite) {
    if (modelDirectoryTree == null) {
      return;
    }
    ModelDirectoryTreeToComposite modelDirectoryTreeToComposite = new ModelDirectoryTreeToComposite(this.mappingContext);
    modelDirectoryTreeToComposite.mapTree(modelDirectoryTree, modelDirectoryComposite);
  }

  /**
   * Pairs element i of the tree list with element i of the composite list. With [a, null, b] and
   * [A, null, B], i=0 maps a to A, i=1 is skipped, and i=2 maps b to B. The composite list must be
   * at least as long as the tree list.
   */
  private void mapProgramExpansions(ExpansionSettingsTree tree, List<ProgramExpansionTree> programExpansionTreeList, List<ProgramExpansionComposite> programExpansionCompositeList) {
    for (int i = 0; i < programExpansionTreeList.size(); i++) {
      ProgramExpansionTree programExpansionTree = programExpansionTreeList.get(i);
      ProgramExpansionComposite programExpansionComposite = programExpansionCompositeList.get(i);
      mapProgramExpansion(tree, programExpansionTree, programExpansionComposite);
    }
  }

  /**
   * Same index pairing as mapProgramExpansions.
   */
  private void mapSettingsDirectorys(ExpansionSettingsTree tree, List<SettingsDirectoryTree> settingsDirectoryTreeList, List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
    for (int i = 0; i < settingsDirectoryTreeList.size(); i++) {
      SettingsDirectoryTree settingsDirectoryTree = settingsDirectoryTreeList.get(i);
      SettingsDirectoryComposite settingsDirectoryComposite = settingsDirectoryCompositeList.get(i);
      mapSettingsDirectory(tree, settingsDirectoryTree, settingsDirectoryComposite);
    }
  }

  /**
   * Same index pairing as mapProgramExpansions.
   */
  private void mapExpansionOptions(ExpansionSettingsTree tree, List<ExpansionOptionTree> expansionOptionTreeList, List<ExpansionOptionComposite> expansionOptionCompositeList) {
    for (int i = 0; i < expansionOptionTreeList.size(); i++) {
      ExpansionOptionTree expansionOptionTree = expansionOptionTreeList.get(i);
      ExpansionOptionComposite expansionOptionComposite = expansionOptionCompositeList.get(i);
      mapExpansionOption(tree, expansionOptionTree, expansionOptionComposite);
    }
  }

  /**
   * Same index pairing as mapProgramExpansions.
   */
  private void mapModelDirectorys(ExpansionSettingsTree tree, List<ModelDirectoryTree> modelDirectoryTreeList, List<ModelDirectoryComposite> modelDirectoryCompositeList) {
    for (int i = 0; i < modelDirectoryTreeList.size(); i++) {
      ModelDirectoryTree modelDirectoryTree = modelDirectoryTreeList.get(i);
      ModelDirectoryComposite modelDirectoryComposite = modelDirectoryCompositeList.get(i);
      mapModelDirectory(tree, modelDirectoryTree, modelDirectoryComposite);
    }
  }

  /**
   * Looks up each DataRef in the context and keeps the input order; an empty list gives an empty
   * result. A ref with no registered resource stops the whole mapping with a MappingException
   * naming the ref, so resources must be registered before this runs.
   */
  private List<ExpansionResourceComposite> mapExpansionResources(List<DataRef> refs) {
    SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    List<ExpansionResourceComposite> composites = new ArrayList<>();

    for (DataRef dataRef : refs) {
      Options.Option<ExpansionResourceComposite> composite = compMappingContext.findExpansionResource(dataRef);
      if (composite.isEmpty()) {
        throw new MappingException(new StringBuilder().append("Missing ExpansionResource '").append(dataRef).append("'").toString());
      }
      composites.add(composite.getValue());
    }
    return composites;
  }
}
