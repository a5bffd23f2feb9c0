/*
 * Reports a connector field composite to the consumer, then passes its value and link fields to
 * the scanners for those types, with the same consumer and filter.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ConnectorFieldCompositeScanner implements CompositeScanner<ConnectorFieldComposite> {

	@Override
	public void scan(ConnectorFieldComposite connectorFieldComposite, Consumer<CompositeProjection> consumer,
			Predicate<CompositeProjection> isApplicable) {
		// A rejected composite ends the walk, so its fields are never visited either.
		if (!isApplicable.test(connectorFieldComposite)) {
			return;
		}
		consumer.accept(connectorFieldComposite);
		// The consumer gets the parent first, then the value field, then the link field.
		CompositeScannerFactory.getCompositeScanner(ValueFieldComposite.class).scan(connectorFieldComposite.getValueField(), consumer, isApplicable);
		CompositeScannerFactory.getCompositeScanner(LinkFieldComposite.class).scan(connectorFieldComposite.getLinkField(), consumer, isApplicable);
	}

}
