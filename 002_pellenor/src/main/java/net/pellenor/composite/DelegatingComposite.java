package net.pellenor.composite;

import net.pellenor.projection.CompositeProjection;

/**
 * Interface models compositions in which all CompositeProjecition methods are delegated to a backend object.
 * This is a collection of patterns methods interceding between a concrete model class and the backend view.
 */
public interface DelegatingComposite extends CompositeProjection {

	// must implement getModel() to get at the model.
	public Object getModel();
	
	// Must implement setModel(..) to set the model.
	public void setModel(Object model);
}
