/*
 * Walks an artifact composite and its descendants depth-first, passing each node that satisfies
 * the predicate to the consumer. Child nodes are handed to scanners obtained from the factory by
 * class.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.expansion.FeatureSegmentComposite;
import net.pellenor.projection.CompositeProjection;

public class ArtifactCompositeScanner implements CompositeScanner<ArtifactComposite>
{
    @Override
    public void scan(
            ArtifactComposite artifactComposite,
            Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable
    )
    {
        // A rejected artifact prunes its whole subtree, so children are skipped even if they would
        // pass.
        if (!isApplicable.test(artifactComposite))
        {
            return;
        }

        // The parent reaches the consumer before any of its children.
        consumer.accept(artifactComposite);
        for (CustomInsertionComposite customInsertionComposite : artifactComposite.getCustomInsertions())
        {
            CompositeScannerFactory.getCompositeScanner(CustomInsertionComposite.class)
                    .scan(customInsertionComposite, consumer, isApplicable);
        }

        // Feature segments are visited only after every custom insertion.
        for (FeatureSegmentComposite featureSegmentComposite : artifactComposite.getFeatureSegments())
        {
            CompositeScannerFactory.getCompositeScanner(FeatureSegmentComposite.class)
                    .scan(featureSegmentComposite, consumer, isApplicable);
        }
    }
}
