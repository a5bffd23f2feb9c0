/*
 * Unchecked exception whose message lists the concern types that no technology stack supplied, in
 * the list's toString form.
 */
package net.pellenor.concerns;

import java.util.List;

import net.pellenor.elements.ConcernTypeComposite;

public class UnmappedConcernsException
        extends RuntimeException
{

    public UnmappedConcernsException( List<ConcernTypeComposite> concernTypes )
    {
        super("The following concerns have not been provided in any of the given technologyStacks:\n" + concernTypes);
    }
}
