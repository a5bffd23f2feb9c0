/*
 * Walks a goal composite in pre-order, reporting the goal and then, via scanners fetched per child
 * type, its target elements, element types and expanders to one consumer, while one predicate
 * prunes whole subtrees.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ExpansionGoalCompositeScanner implements CompositeScanner<ExpansionGoalComposite> {
  public void scan(ExpansionGoalComposite expansionGoalComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    // A rejected goal ends the scan, so none of its children are tested or reported.
    if(!isApplicable.test(expansionGoalComposite)) { return; }
    // The goal is reported before any of its children.
    consumer.accept(expansionGoalComposite);

    // Each child scanner gets the same consumer and predicate, so filtering applies at every
    // depth.
    for (ExpansionTargetElementComposite expansionTargetElementComposite : expansionGoalComposite.getExpansionTargetElements()) {
      CompositeScannerFactory
              .getCompositeScanner(ExpansionTargetElementComposite.class)
              .scan(expansionTargetElementComposite, consumer, isApplicable);
    }
    for (ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite : expansionGoalComposite.getExpansionTargetElementTypes()) {
      CompositeScannerFactory
              .getCompositeScanner(ExpansionTargetElementTypeComposite.class)
              .scan(expansionTargetElementTypeComposite, consumer, isApplicable);
    }
    // Expanders come last, after all elements and element types.
    for (ExpansionTargetExpanderComposite expansionTargetExpanderComposite : expansionGoalComposite.getExpansionTargetExpanders()) {
      CompositeScannerFactory
              .getCompositeScanner(ExpansionTargetExpanderComposite.class)
              .scan(expansionTargetExpanderComposite, consumer, isApplicable);
    }
  }
}
