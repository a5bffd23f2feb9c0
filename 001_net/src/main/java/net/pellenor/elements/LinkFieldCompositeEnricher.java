/*
 * Checks, after a link field composite has been mapped, that its target element belongs to the
 * owning component or to one the owner declares as a dependency, and throws a RuntimeException
 * naming all three otherwise.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class LinkFieldCompositeEnricher implements CompositeEnricher<LinkFieldComposite> {

	private final CompositeMappingContext mappingContext;

	public LinkFieldCompositeEnricher( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich( LinkFieldComposite composite ) {
		this.checkTargetElement( composite );
	}

	/** The target element must live in the owning component or in a component it depends on. */
	private void checkTargetElement( LinkFieldComposite composite ) {
		ComponentComposite component;
		// The owning component comes from the plain field if there is one, else from the connector
		// field's data command; with neither, nothing is checked.
		if ( composite.getField() != null ) {
			component = composite.getField().getDataElement().getComponent();
		} else if ( composite.getConnectorField() != null ) {
			component = composite.getConnectorField().getDataCommand().getDataElement().getComponent();
		} else {
			return;
		}
		ComponentComposite targetComponent;
		targetComponent = composite.getTargetElement().getComponent();
		// Components are compared by name: an owner core targeting an element in billing passes
		// only if one of core's dependencies is billing.
		if ( component.getName().equals( targetComponent.getName() ) ) {
			return;
		}
		for ( ComponentDependencyComposite componentDependency : component.getComponentDependencys() ) {
			if ( componentDependency.getDependsOn().getName().equals( targetComponent.getName() ) ) {
				return;
			}
		}
		throw new RuntimeException(
			composite +
			" has targetElement " + composite.getTargetElement() +
			", but " +
			component +
			" does not depend on " +
			targetComponent
		);
	}
}
