/*
 * Turns DataWaterfallTable trees into composites in up to three steps. registerTree creates an
 * empty composite and records it in the elements mapping context under the tree's ref. mapTree
 * then copies the id and name and resolves each DataRef link to a registered composite through
 * that context, and resolveOptions runs DataWaterfallTableCompositeEnricher. convertTree runs the
 * first two steps for one tree and transformTree adds the third, while
 * DataWaterfallTableDataResourceLoader calls the steps separately for whole batches.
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

public class DataWaterfallTableTreeToComposite implements TreeToComposite<DataWaterfallTableTree, DataWaterfallTableComposite> {

  private final CompositeMappingContext mappingContext;

  public DataWaterfallTableTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public DataWaterfallTableTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public DataWaterfallTableComposite convertTree(DataWaterfallTableTree tree) {
    if (tree == null) {
      // A null tree yields null and registers nothing.
      return null;
    }
    DataWaterfallTableComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  @Override
  public DataWaterfallTableComposite transformTree(DataWaterfallTableTree tree) {
    if (tree == null) {
      return null;
    }
    DataWaterfallTableComposite composite = convertTree(tree);
    // Enrichment runs only after registration and mapping have both finished.
    resolveOptions(composite);
    return composite;
  }

  @Override
  public DataWaterfallTableComposite registerTree(DataWaterfallTableTree tree) {
    // The key is the tree's derived ref, built from the id, name and waterfall link, and is taken
    // before any field is mapped onto the composite.
    DataRef dataRef = tree.getDataRef();
    DataWaterfallTableComposite composite = new DataWaterfallTableComposite();
    ElementsTreeToCompositeMappingContext compMappingContext =
      mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addDataWaterfallTable(dataRef, composite);
    return composite;
  }

  @Override
  public void mapTree(DataWaterfallTableTree tree, DataWaterfallTableComposite composite) {

    // Fields are mapped in a fixed order: waterfall, target data child, then sub-waterfall. Each
    // name selects one setter, and a name that matches none of them is skipped.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList("dataWaterfall", "targetDataChild", "subWaterfall"));
    transformValues(tree, composite);
    for(String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("dataWaterfall")) {
        composite.setDataWaterfall(getDataWaterfallRef(tree.getDataWaterfall()));
        continue;
      }
      if (mappedFieldName.equals("targetDataChild")) {
        composite.setTargetDataChild(getDataChildRef(tree.getTargetDataChild()));
        continue;
      }
      if (mappedFieldName.equals("subWaterfall")) {
        composite.setSubWaterfall(getDataWaterfallRef(tree.getSubWaterfall()));
        continue;
      }
    }
  }

  @Override
  public void resolveOptions(DataWaterfallTableComposite composite) {
    new DataWaterfallTableCompositeEnricher(mappingContext).enrich(composite);
  }

  private void transformValues(DataWaterfallTableTree tree, DataWaterfallTableComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
  }

  private DataWaterfallComposite getDataWaterfallRef(DataRef dataWaterfallRef) {

    // An undefined link maps to null rather than failing, which matches the empty ref written by
    // DataWaterfallTableCompositeToTree for a missing link.
    if (!DataRefValidation.isDataRefDefined(dataWaterfallRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext =
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    Options.Option<DataWaterfallComposite> maybeDataWaterfall = compMappingContext.findDataWaterfall(dataWaterfallRef);
    // A defined waterfall ref that is not registered is a hard error, so the waterfall must be
    // registered in the mapping context before this runs.
    if (maybeDataWaterfall.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find DataWaterfall('%s')", dataWaterfallRef.toString()));
    }
    return maybeDataWaterfall.getValue();
  }

  private DataChildComposite getDataChildRef(DataRef dataChildRef) {

    // The same rule applies as for waterfalls: an undefined ref gives null, and a defined but
    // unknown ref throws with the ref in the message.
    if (!DataRefValidation.isDataRefDefined(dataChildRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext =
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    Options.Option<DataChildComposite> maybeDataChild = compMappingContext.findDataChild(dataChildRef);
    if (maybeDataChild.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find DataChild('%s')", dataChildRef.toString()));
    }
    return maybeDataChild.getValue();
  }


}
