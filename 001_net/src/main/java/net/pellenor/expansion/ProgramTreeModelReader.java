/*
 * Reads the program tree for a program expansion. The converter for the expansion's program type
 * turns the expansion into a DataRef, the type's reader loads the tree from it, and the
 * expansion's variant is then selected on that tree before it is returned.
 */
package net.pellenor.expansion;

import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ProgramTreeModelReader {
  private final ProgramServiceFactory serviceFactory;

  public ProgramTreeModelReader(ModelLoadingContext modelLoadingContext) {
    this.serviceFactory = new ProgramServiceFactory(modelLoadingContext);
  }

  public <D extends DataRef, T extends TreeProjection> T readProgram(ProgramExpansionComposite programExpansion) {
    // The conversion runs outside the try, so its failures propagate unwrapped, while reader
    // failures are wrapped in a ModelImportException naming the expansion.
    D dataRef = this.serviceFactory.<D>getProgramDataRefConverter(programExpansion.getType())
                                   .toDataRef(programExpansion);

    try {
      ProgramReader<D, T> programReader = this.serviceFactory.getProgramReader(programExpansion.getType());
      T tree = programReader.readTree(dataRef);

      // The reader decides what a null or empty variant selects.
      programReader.selectVariant(tree, programExpansion.getVariant());
      return tree;
    }
    catch (Exception e) {
      throw new ModelImportException("Failed to read model for " + programExpansion, e);
    }
  }
}
