/*
 * Turns a FeatureComposite into a FeatureTree. Scalar fields are copied, and expander features are
 * converted one by one through ExpanderFeatureCompositeToTree. The type and expansion resource are
 * reduced to data refs rather than nested trees. Both constructors store their context in the one
 * field, which is passed unchanged to each expander-feature converter. Any failure inside the
 * mapping reaches the caller as a MappingException naming the composite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Converts {@link FeatureComposite} into {@link FeatureTree}.
 */
public class FeatureCompositeToTree implements CompositeToTree<FeatureComposite, FeatureTree>
{
	/**
	 * Both constructor forms end up here; a TreeToCompositeMappingContext is accepted because it
	 * is assignable to CompositeMappingContext.
	 */
	private final CompositeMappingContext	mappingContext;


	public FeatureCompositeToTree(CompositeMappingContext mappingContext)
	{
		super();
		this.mappingContext = mappingContext;
	}


	public FeatureCompositeToTree(TreeToCompositeMappingContext mappingContext)
	{
		super();
		this.mappingContext = mappingContext;
	}


	/* (non-Javadoc)
	 * @see net.pellenor.io.CompositeToTree#convertComposite(java.lang.Object)
	 */
	@Override
	public FeatureTree convertComposite(FeatureComposite composite)
	{
		// A null composite maps to null rather than failing.
		if (composite == null)
		{
			return null;
		}

		try
		{
			FeatureTree featureTree = new FeatureTree();

			mapComposite(composite, featureTree);

			return featureTree;
		}
		catch (Exception exception)
		{
			// Wraps every exception, including a NullPointerException from a null expander list,
			// and keeps it as the cause.
			throw new MappingException("Failed to transform " + composite + " to FeatureTree", exception);
		}
	}


	@Override
	public FeatureTree transformComposite(FeatureComposite composite)
	{
		return convertComposite(composite);
	}




	private void transformValues(FeatureComposite composite, FeatureTree featureTree)
	{
		featureTree.setId(composite.getId());
		featureTree.setName(composite.getName());
		featureTree.setPackageName(composite.getPackageName());
		featureTree.setCondition(composite.getCondition());
		featureTree.setDescription(composite.getDescription());
	}


	/**
	 * Plain fields come first, then expander features, then references. The type and resource are
	 * stored as data refs, not as converted trees.
	 */
	private void mapComposite(FeatureComposite composite, FeatureTree featureTree)
	{
		transformValues(composite, featureTree);

		featureTree.setExpanderFeatures(mapExpanderFeatures(composite.getExpanderFeatures()));

		featureTree.setType(getFeatureTypeDataRef(composite.getType()));
		featureTree.setExpansionResource(getExpansionResourceDataRef(composite.getExpansionResource()));
	}


	private DataRef getFeatureTypeDataRef(FeatureTypeComposite featureType)
	{
		// A missing type becomes NullDataRef.EMPTY_DATA_REF, so the tree never receives null here.
		if (featureType == null)
		{
			return NullDataRef.EMPTY_DATA_REF;
		}

		return featureType.getDataRef();
	}


	private DataRef getExpansionResourceDataRef(ExpansionResourceComposite expansionResource)
	{
		// The same rule as for the type applies.
		if (expansionResource == null)
		{
			return NullDataRef.EMPTY_DATA_REF;
		}

		return expansionResource.getDataRef();
	}


	private ExpanderFeatureTree mapExpanderFeature(ExpanderFeatureComposite expanderFeatureComposite)
	{
		if (expanderFeatureComposite == null)
		{
			return null;
		}

		ExpanderFeatureCompositeToTree expanderFeatureCompositeToTree = new ExpanderFeatureCompositeToTree(mappingContext);
		return expanderFeatureCompositeToTree.transformComposite(expanderFeatureComposite);
	}


	private List<ExpanderFeatureTree> mapExpanderFeatures(List<ExpanderFeatureComposite> expanderFeatureCompositeList)
	{
		// Nulls in the source are dropped, so [a, null, b] gives a list of two trees, a then b.
		List<ExpanderFeatureTree> expanderFeatureTrees = new ArrayList<ExpanderFeatureTree>();

		for (ExpanderFeatureComposite expanderFeatureComposite : expanderFeatureCompositeList)
		{
			ExpanderFeatureTree expanderFeatureTree = mapExpanderFeature(expanderFeatureComposite);

			if (expanderFeatureTree != null)
			{
				expanderFeatureTrees.add(expanderFeatureTree);
			}
		}

		return expanderFeatureTrees;
	}
}
