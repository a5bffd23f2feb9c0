/*
 * Looks up a TemplateTest composite from a reference string. The text is parsed into a DataRef by
 * TemplateTestDataRefConverter, and unparsable text is rejected with an IllegalArgumentException
 * carrying the converter's message before the DataRef overload is called.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TemplateTestCompositeFinder implements CompositeFinder<TemplateTestComposite> {

        public TemplateTestComposite find(String reference, CompositeProjection ancestor) {
            // Null or empty text does not count as an error here, because the converter turns it
            // into EMPTY_DATA_REF; any other text becomes a DataRef with id 0 and that text as its
            // name.
            Result<DataRef> dataRefResult = new TemplateTestDataRefConverter().fromString(reference);
            if (dataRefResult.isError()) {
                throw new IllegalArgumentException(dataRefResult.getMessage());
            }
            DataRef dataRef = dataRefResult.getValue();
            
            return find(dataRef, ancestor);
        }

        public TemplateTestComposite find(DataRef dataRef, CompositeProjection ancestor) {
            throw new IllegalArgumentException("Cannot find TemplateTest with dataRef " + dataRef + " in " + ancestor); 
        }
    
}
