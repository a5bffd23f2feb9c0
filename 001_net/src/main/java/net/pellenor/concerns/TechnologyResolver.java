/*
 * Collects the technologies of the given stacks and checks that together they cover every expected
 * concern type, failing with UnmappedConcernsException that lists those left uncovered.
 */
package net.pellenor.concerns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.pellenor.elements.ConcernTypeComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.settings.TechnologyStackComposite;

public class TechnologyResolver
{

    public static List<TechnologyComposite> resolveTechnologies( List<ConcernTypeComposite> expectedConcerns,
                                                                 List<TechnologyStackComposite> technologyStacks )
    {
        // Flattens all stacks into one list, dropping repeats by equals while keeping first-seen
        // order.
        List<TechnologyComposite> technologies = technologyStacks
                .stream()
                .map(TechnologyStackComposite::getTechnologies)
                .flatMap(Collection::stream)
                .distinct()
                .collect(Collectors.toList());

        Set<ConcernTypeComposite> concernsInStacks = technologies.stream()
                                                                 .map(TechnologyComposite::getConcernType)
                                                                 .collect(Collectors.toSet());

        List<ConcernTypeComposite> missingConcerns = new ArrayList<>(expectedConcerns);
        // removeAll drops every occurrence, so a concern that is listed twice but covered
        // disappears entirely; for example, expected A, B, C with stacks covering A and C leaves
        // [B].
        missingConcerns.removeAll(concernsInStacks);

        if ( !missingConcerns.isEmpty() )
        {
            throw new UnmappedConcernsException(missingConcerns);
        }

        return technologies;
    }
}
