/*
 * Resolves a Module composite from either a textual reference or a data reference. The string form
 * is parsed with ModuleDataRefConverter, and a parse error becomes an IllegalArgumentException
 * carrying the converter's message. Otherwise the call goes to the DataRef overload.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ModuleCompositeFinder implements CompositeFinder<ModuleComposite> {

    @Override
    public ModuleComposite find(String reference, CompositeProjection ancestor) {
        ModuleDataRefConverter converter = new ModuleDataRefConverter();
        Result<DataRef> refResult = converter.fromString(reference);
        if (refResult.isError()) {
            throw new IllegalArgumentException(refResult.getMessage());
        }
        return find(refResult.getValue(), ancestor);
    }

    /**
     * Throws for every input, with the reference and the ancestor named in the message.
     */
    @Override
    public ModuleComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find Module with dataRef " + dataRef + " in " + ancestor);
    }

}
