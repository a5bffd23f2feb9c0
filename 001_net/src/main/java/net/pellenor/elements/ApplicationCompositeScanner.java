/*
 * Walks an application composite tree depth-first and feeds each accepted node to a consumer. The
 * application is tested against the predicate, passed to the consumer, and then each of its child
 * collections is handed to the scanner that CompositeScannerFactory returns for that child's
 * class. The same consumer and predicate go down to every child scanner. Extensions are dispatched
 * by their runtime class.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ApplicationCompositeScanner implements CompositeScanner<ApplicationComposite> {
    @Override
    public void scan(ApplicationComposite applicationComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected application is not given to the consumer, and none of its children are
        // scanned, because the return comes before every loop.
        if(! isApplicable.test(applicationComposite)) {
            return;
        }
        // The consumer sees the application before any of its descendants, so the traversal is
        // pre-order.
        consumer.accept(applicationComposite);
        // The loop order sets the order the consumer sees child kinds: data flow tasks first, then
        // instances, options, profiles, users, user groups, the three access-right kinds, and
        // extensions last.
        for(DataFlowTaskComposite dataFlowTaskComposite : applicationComposite.getDataFlowTasks()) {
            CompositeScannerFactory.getCompositeScanner(DataFlowTaskComposite.class).scan(dataFlowTaskComposite, consumer, isApplicable);
        }
        for(ApplicationInstanceComposite applicationInstanceComposite : applicationComposite.getApplicationInstances()) {
            CompositeScannerFactory.getCompositeScanner(ApplicationInstanceComposite.class).scan(applicationInstanceComposite, consumer, isApplicable);
        }
        for(ApplicationOptionComposite applicationOptionComposite : applicationComposite.getApplicationOptions()) {
            CompositeScannerFactory.getCompositeScanner(ApplicationOptionComposite.class).scan(applicationOptionComposite, consumer, isApplicable);
        }
        for(ApplicationProfileComposite applicationProfileComposite : applicationComposite.getApplicationProfiles()) {
            CompositeScannerFactory.getCompositeScanner(ApplicationProfileComposite.class).scan(applicationProfileComposite, consumer, isApplicable);
        }
        for(ApplicationUserComposite applicationUserComposite : applicationComposite.getApplicationUsers()) {
            CompositeScannerFactory.getCompositeScanner(ApplicationUserComposite.class).scan(applicationUserComposite, consumer, isApplicable);
        }
        for(ApplicationUserGroupComposite applicationUserGroupComposite : applicationComposite.getApplicationUserGroups()) {
            CompositeScannerFactory.getCompositeScanner(ApplicationUserGroupComposite.class).scan(applicationUserGroupComposite, consumer, isApplicable);
        }
        for(AccessRightComposite accessRightComposite : applicationComposite.getAccessRights()) {
            CompositeScannerFactory.getCompositeScanner(AccessRightComposite.class).scan(accessRightComposite, consumer, isApplicable);
        }
        for(CommandAccessRightComposite commandAccessRightComposite : applicationComposite.getCommandAccessRights()) {
            CompositeScannerFactory.getCompositeScanner(CommandAccessRightComposite.class).scan(commandAccessRightComposite, consumer, isApplicable);
        }
        for(TaskAccessRightComposite taskAccessRightComposite : applicationComposite.getTaskAccessRights()) {
            CompositeScannerFactory.getCompositeScanner(TaskAccessRightComposite.class).scan(taskAccessRightComposite, consumer, isApplicable);
        }
        // Only the map's values are used and its keys are ignored, so extension order follows the
        // map implementation's iteration order.
        for(List<CompositeProjection> extensions: applicationComposite.getExtensions().values()) {
            for(CompositeProjection extension : extensions) {
                // The scanner is looked up by getClass() rather than a fixed class, so each
                // extension subtype is scanned by its own registered scanner.
                CompositeScanner<CompositeProjection> compositeScanner = CompositeScannerFactory.getCompositeScanner(extension.getClass());
                compositeScanner.scan(extension, consumer, isApplicable);
            }

        }

    }
}
