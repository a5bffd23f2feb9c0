/*
 * Feeds a data command to the consumer, then hands each connector field to the factory's scanner
 * for that type.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class DataCommandCompositeScanner implements CompositeScanner<DataCommandComposite> {
	@Override
	public void scan(DataCommandComposite dataCommandComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
		// A rejected command skips its connector fields as well, pruning the whole subtree.
		if (isApplicable.test(dataCommandComposite) == false) {
			return;
		}
		consumer.accept(dataCommandComposite);
		for (ConnectorFieldComposite connectorFieldComposite : dataCommandComposite.getConnectorFields()) {
			// Passing the same consumer and predicate keeps one filter across levels.
			CompositeScannerFactory.getCompositeScanner(ConnectorFieldComposite.class).scan(connectorFieldComposite, consumer, isApplicable);
		}
	}
}
